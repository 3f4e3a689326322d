package com.solronix.open.sales.entity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Result of PayTask.pay, which answers text such as
 * "resultStatus={9000};memo={};result={...}". resultStatus "9000" means paid; it stays null when
 * the text is null or has no resultStatus.
 */
public class AlipayResultEntity {

    public String resultStatus;

    public AlipayResultEntity(String rawResult) {
        if (rawResult != null) {
            Matcher matcher = Pattern.compile("resultStatus=\\{([^}]*)\\}").matcher(rawResult);
            if (matcher.find()) {
                resultStatus = matcher.group(1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
