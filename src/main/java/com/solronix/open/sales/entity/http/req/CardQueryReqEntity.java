package com.solronix.open.sales.entity.http.req;

/**
 * 卡号查询接口入参: the 19-digit card number (scanned from the card)
 */
public class CardQueryReqEntity extends HttpBaseReqEntity {

    public String cardNo;

    public CardQueryReqEntity(String cardNo) {
        super();
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }
}
