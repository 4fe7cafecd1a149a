/*
 * Plain data holder for one operator entry: six public String fields, each with a matching getter
 * and setter.
 */
package com.norvano.itwhiz4U.intalpay.model;

public class Operator {
   /**
    * Fields are public, so callers may bypass the accessors; nothing here validates or converts
    * the values.
    */
   public String operatorName;
    /**
     * Kept as text, not a number, so any parsing or arithmetic on the amount happens in the
     * caller.
     */
    public String operatoramount;
    public String operatorDate;
    /**
     * Stored as a String like every other field, so any flag or count meaning is left to the code
     * that reads it.
     */
    public String operatorRepeat;
    public String operatorId;
    public String operatorNumber;

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatoramount() {
        return operatoramount;
    }

    public void setOperatoramount(String operatoramount) {
        this.operatoramount = operatoramount;
    }

    public String getOperatorDate() {
        return operatorDate;
    }

    public void setOperatorDate(String operatorDate) {
        this.operatorDate = operatorDate;
    }

    public String getOperatorRepeat() {
        return operatorRepeat;
    }

    public void setOperatorRepeat(String operatorRepeat) {
        this.operatorRepeat = operatorRepeat;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorNumber() {
        return operatorNumber;
    }

    public void setOperatorNumber(String operatorNumber) {
        this.operatorNumber = operatorNumber;
    }
}
