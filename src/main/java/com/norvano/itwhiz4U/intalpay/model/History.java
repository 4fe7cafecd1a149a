/*
 * Mutable record of one history entry, holding amount, remaining, status, user id and date as
 * plain Strings with no parsing or validation. The fields are public and also have getters and
 * setters, so both routes read and change the same value.
 */
package com.norvano.itwhiz4U.intalpay.model;

public class History {
    public String historyamount;
    public String historyremaining;
    public String historystatus;
    public String historyuserid;
    public String historydate;

    /**
     * Leaves every field null, for filling one value at a time through the setters.
     */
    public History() {
    }

    /**
     * Arguments are stored in the order amount, remaining, status, user id, date. All five are
     * Strings, so swapping two still compiles, and callers must keep this order.
     */
    public History(String historyamount, String historyremaining, String historystatus, String historyuserid,String historydate) {
        this.historyamount = historyamount;
        this.historyremaining = historyremaining;
        this.historystatus = historystatus;
        this.historyuserid = historyuserid;
        this.historydate = historydate;
    }

    public String getHistoryamount() {
        return historyamount;
    }

    public void setHistoryamount(String historyamount) {
        this.historyamount = historyamount;
    }

    public String getHistoryremaining() {
        return historyremaining;
    }

    public void setHistoryremaining(String historyremaining) {
        this.historyremaining = historyremaining;
    }

    public String getHistorystatus() {
        return historystatus;
    }

    public void setHistorystatus(String historystatus) {
        this.historystatus = historystatus;
    }

    public String getHistoryuserid() {
        return historyuserid;
    }

    public void setHistoryuserid(String historyuserid) {
        this.historyuserid = historyuserid;
    }

    public String getHistorydate() {
        return historydate;
    }

    public void setHistorydate(String historydate) {
        this.historydate = historydate;
    }
}
