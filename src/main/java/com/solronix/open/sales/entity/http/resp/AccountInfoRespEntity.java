/*
 * Holds an account summary as response data: balance, deposit figures, four income figures, two
 * threshold values, and a nested Card with three values of its own. Every amount is a String, so
 * comparing or summing them needs parsing first. The fields are public and each has a getter and
 * setter; nothing is computed or checked here.
 */
package com.solronix.open.sales.entity.http.resp;

public class AccountInfoRespEntity {

    public String accountBalance;
    /**
     * Stays null until setCard or a direct assignment supplies a Card, so code reading card.valid
     * must check for null first.
     */
    public Card card;
    public String depositFee;
    public String deviceDeposit;
    public String deviceDepositState;
    public String incomeAllowTake;
    public String incomeFreezen;
    public String incomeTot;
    public String incomeWithdraw;
    public String thresholdValue;
    /**
     * activeCardThresholdValue and thresholdValue are separate Strings. Nothing here relates one
     * to the other or to the balance fields.
     */
    public String activeCardThresholdValue;

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getActiveCardThresholdValue() {
        return activeCardThresholdValue;
    }

    public Card getCard() {
        return card;
    }

    public String getDepositFee() {
        return depositFee;
    }

    public String getDeviceDeposit() {
        return deviceDeposit;
    }

    public String getDeviceDepositState() {
        return deviceDepositState;
    }

    public String getIncomeAllowTake() {
        return incomeAllowTake;
    }

    public String getIncomeFreezen() {
        return incomeFreezen;
    }

    public String getIncomeTot() {
        return incomeTot;
    }

    public String getIncomeWithdraw() {
        return incomeWithdraw;
    }

    public String getThresholdValue() {
        return thresholdValue;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setActiveCardThresholdValue(String activeCardThresholdValue) {
        this.activeCardThresholdValue = activeCardThresholdValue;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setDepositFee(String depositFee) {
        this.depositFee = depositFee;
    }

    public void setDeviceDeposit(String deviceDeposit) {
        this.deviceDeposit = deviceDeposit;
    }

    public void setDeviceDepositState(String deviceDepositState) {
        this.deviceDepositState = deviceDepositState;
    }

    public void setIncomeAllowTake(String incomeAllowTake) {
        this.incomeAllowTake = incomeAllowTake;
    }

    public void setIncomeFreezen(String incomeFreezen) {
        this.incomeFreezen = incomeFreezen;
    }

    public void setIncomeTot(String incomeTot) {
        this.incomeTot = incomeTot;
    }

    public void setIncomeWithdraw(String incomeWithdraw) {
        this.incomeWithdraw = incomeWithdraw;
    }

    public void setThresholdValue(String thresholdValue) {
        this.thresholdValue = thresholdValue;
    }

    /**
     * Card is an inner class, not a static one, so each instance needs an enclosing
     * AccountInfoRespEntity and is created as outer.new Card(). Its implicit constructor takes
     * that outer instance as a hidden parameter.
     */
    public class Card{
        public String invalid;
        public String levelCount;
        public String valid;

        public String getInvalid() {
            return invalid;
        }

        public String getLevelCount() {
            return levelCount;
        }

        public String getValid() {
            return valid;
        }

        public void setInvalid(String invalid) {
            this.invalid = invalid;
        }

        public void setLevelCount(String levelCount) {
            this.levelCount = levelCount;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }
    }
}
