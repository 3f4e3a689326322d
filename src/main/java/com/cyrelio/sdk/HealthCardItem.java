/*
 * Represents one health card read result, either as an error holder or parsed from a raw record.
 * The int constructor keeps only the error code and blanks the rest. The byte-array constructor
 * slices fixed offsets out of the record: most text uses the default charset, the issuing
 * organization uses GBK, and the date and city code become hex. toString prints every field except
 * the error code and photo.
 */
package com.cyrelio.sdk;

import com.cyrelio.sdk.utils.Base16Utils;
import com.cyrelio.sdk.utils.ByteUtils;

import java.util.Arrays;

public class HealthCardItem {
    /**
     * 错误码
     */
    public int errorCode;
    /**
     * 卡类型
     */
    public int cardType;
    /**
     * 版本
     */
    public String version;
    /**
     * 发卡机构
     */
    public String issuingOrg;
    /**
     * 发卡机构编码
     */
    public byte[] issuingOrgCode;
    /**
     * 发卡时间
     */
    public String issueDate;
    /**
     * 卡号
     */
    public String cardNumber;
    /**
     * 安全码
     */
    public String securityCode;
    /**
     * 发卡序列号
     */
    public String issueSerialNumber;
    /**
     * 城市编码
     */
    public String cityCode;

    public byte[] photoData;


    public HealthCardItem(int errorCode) {
        this.errorCode = errorCode;
        this.cardType = 0;
        this.version = "";
        this.issuingOrg = null;
        this.issuingOrgCode = null;
        this.issueDate = "";
        this.cardNumber = "";
        this.securityCode = null;
        this.photoData = null;
        this.cityCode = "";
        this.issueSerialNumber = "";
    }

    /**
     * Offsets: type 0, version 1 to 4, organization 5 to 34, organization code 35 to 45, photo 46
     * to 225, date 226 to 229, card number 230 to 247, security code 248 to 250, serial 251 to
     * 260, city 261 to 263.
     */
    public HealthCardItem(byte[] healthCardData) {
        try {
            this.errorCode = 0;
            this.cardType = healthCardData[0];
            this.version = new String(Arrays.copyOfRange(healthCardData, 1, 5));
            this.issuingOrgCode = Arrays.copyOfRange(healthCardData, 35, 46);
            this.photoData = Arrays.copyOfRange(healthCardData, 46, 226);
            // Four raw bytes become eight hex digits, and the three city bytes at 261 become six.
            this.issueDate = Base16Utils.toHexString(Arrays.copyOfRange(healthCardData, 226, 230));
            this.cardNumber = new String(Arrays.copyOfRange(healthCardData, 230, 248));
            this.securityCode = new String(Arrays.copyOfRange(healthCardData, 248, 251));
            this.issueSerialNumber = new String(Arrays.copyOfRange(healthCardData, 251, 261));
            this.cityCode = Base16Utils.toHexString(Arrays.copyOfRange(healthCardData, 261, 264));
            this.issuingOrg = new String(Arrays.copyOfRange(healthCardData, 5, 35), "GBK");
        } catch (Exception e) {
            // A null array or a start offset past the end lands here as code 51, and fields
            // assigned before the failure keep their values. A record that ends inside a range is
            // zero-padded by copyOfRange rather than failing. The GBK decode runs last, so its
            // failure still leaves every other field parsed.
            errorCode = 51;
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "健康卡{" +
                "\n卡类型=" + cardType +
                "版本=" + version +
                "\n发卡机构=" + issuingOrg +
                "\n发卡机构编码=" + ByteUtils.bytesToString(issuingOrgCode,100) +
                "\n发卡时间=" + issueDate +
                "\n卡号=" + cardNumber +
                "\n安全码=" + securityCode +
                "\n城市编码=" + cityCode +
                "\n发卡序列号='" + issueSerialNumber +
                "\n}";
    }
}
