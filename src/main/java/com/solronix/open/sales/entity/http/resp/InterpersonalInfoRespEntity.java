/*
 * Holds a three-part breakdown of counts: two groups of five member counters, and one set of card
 * counters. Each nested bean only holds fields, and every value is kept as text, as the sample
 * values of "0" show. Fields are public and are also reachable through getters and setters, so
 * both paths read and write the same state. Nothing is validated or derived here, and each nested
 * object stays null until something assigns it.
 */
package com.solronix.open.sales.entity.http.resp;

/**
 * The three nested objects are independent: filling one does not create or fill the others, so
 * check each for null before reading its counters.
 */
public class InterpersonalInfoRespEntity {

    /**
     * direct : {"memOne":"0","memTwo":"0","memThr":"0","memFou":"0","memFiv":"0"}
     * team : {"memOne":"0","memTwo":"0","memThr":"0","memFou":"0","memFiv":"0"}
     * card : {"levelCount":"0","valid":"0","invalid":"0"}
     */

    public DirectBean direct;
    /**
     * TeamBean has the same five counters as DirectBean but is a separate type, so an instance of
     * one cannot be assigned to a field of the other.
     */
    public TeamBean team;
    public CardBean card;

    public CardBean getCard() {
        return card;
    }

    public DirectBean getDirect() {
        return direct;
    }

    public TeamBean getTeam() {
        return team;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    public void setDirect(DirectBean direct) {
        this.direct = direct;
    }

    public void setTeam(TeamBean team) {
        this.team = team;
    }

    /**
     * Counts are Strings, so any sum or comparison needs parsing first. For example,
     * Integer.parseInt("0") gives 0, while a null or empty value throws NumberFormatException.
     */
    public static class CardBean {
        /**
         * levelCount : 0
         * valid : 0
         * invalid : 0
         */

        public String levelCount;
        public String valid;
        public String invalid;

        public String getInvalid() {
            return invalid ;
        }

        public String getLevelCount() {
            return levelCount ;
        }

        public String getValid() {
            return valid ;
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

    /**
     * Mirrors DirectBean field for field, but the two are separate classes, so adding a counter to
     * one leaves the other unchanged.
     */
    public static class TeamBean {
        /**
         * memOne : 0
         * memTwo : 0
         * memThr : 0
         * memFou : 0
         * memFiv : 0
         */

        public String memOne;
        public String memTwo;
        public String memThr;
        public String memFou;
        public String memFiv;

        public String getMemFiv() {
            return memFiv;
        }

        public String getMemFou() {
            return memFou;
        }

        public String getMemOne() {
            return memOne;
        }

        public String getMemThr() {
            return memThr;
        }

        public String getMemTwo() {
            return memTwo;
        }

        public void setMemFiv(String memFiv) {
            this.memFiv = memFiv;
        }

        public void setMemFou(String memFou) {
            this.memFou = memFou;
        }

        public void setMemOne(String memOne) {
            this.memOne = memOne;
        }

        public void setMemThr(String memThr) {
            this.memThr = memThr;
        }

        public void setMemTwo(String memTwo) {
            this.memTwo = memTwo;
        }
    }

    /**
     * Same five String counters as TeamBean, held under the outer class's direct field rather than
     * its team field.
     */
    public static class DirectBean {
        /**
         * memOne : 0
         * memTwo : 0
         * memThr : 0
         * memFou : 0
         * memFiv : 0
         */

        public String memOne;
        public String memTwo;
        public String memThr;
        public String memFou;
        public String memFiv;

        public String getMemFiv() {
            return memFiv;
        }

        public String getMemFou() {
            return memFou;
        }

        public String getMemOne() {
            return memOne;
        }

        public String getMemThr() {
            return memThr;
        }

        public String getMemTwo() {
            return memTwo;
        }

        public void setMemFiv(String memFiv) {
            this.memFiv = memFiv;
        }

        public void setMemFou(String memFou) {
            this.memFou = memFou;
        }

        public void setMemOne(String memOne) {
            this.memOne = memOne;
        }

        public void setMemThr(String memThr) {
            this.memThr = memThr;
        }

        public void setMemTwo(String memTwo) {
            this.memTwo = memTwo;
        }
    }
}
