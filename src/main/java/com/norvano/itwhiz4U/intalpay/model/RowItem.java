/*
 * Holds a contact's name and number, set only by the constructor and read through getters, with no
 * setters.
 */
package com.norvano.itwhiz4U.intalpay.model;

public class RowItem {
    private String contact_name;
    private String contact_number;

    public RowItem(String contact_name, String contact_number) {
        this.contact_name = contact_name;
        this.contact_number = contact_number;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_number() {
        return contact_number;
    }
}
