/*
 * Gson model of a customer lookup response: the shared envelope of status ids, message and status,
 * plus a Data object with name, mobile, state, currency, balance and a list of Limit entries. Keys
 * map through @SerializedName and are included by @Expose, and a key missing from the JSON leaves
 * its field null.
 */
package com.norvano.itwhiz4U.intalpay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCustomerMT {

    @SerializedName("response_status_id")
    @Expose
    private Integer responseStatusId;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("response_type_id")
    @Expose
    private Integer responseTypeId;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getResponseStatusId() {
        return responseStatusId;
    }

    public Data getData() {
        return data;
    }

    public Integer getResponseTypeId() {
        return responseTypeId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public class Data {

        @SerializedName("currency")
        @Expose
        private String currency;
        @SerializedName("customer_id")
        @Expose
        private String customerId;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("state_desc")
        @Expose
        private String stateDesc;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("customer_id_type")
        @Expose
        private String customerIdType;
        /**
         * Balance is held as a String, so callers must parse it before any arithmetic, and a
         * non-numeric value fails there rather than during deserialization.
         */
        @SerializedName("balance")
        @Expose
        private String balance;
        /**
         * Null when "limit" is absent, so iterate only after a null check.
         */
        @SerializedName("limit")
        @Expose
        private List<Limit> limit = null;

        public String getCustomerIdType() {
            return customerIdType;
        }

        public String getBalance() {
            return balance;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public List<Limit> getLimit() {
            return limit;
        }

        public String getCurrency() {
            return currency;
        }

        public String getState() {
            return state;
        }

        public String getCustomerId() {
            return customerId;
        }

    }

    /**
     * One limit entry. used and remaining are Strings like balance, so comparing or subtracting
     * them needs parsing first.
     */
    public class Limit {

        /**
         * Declared as Object so any JSON type is accepted. With default Gson settings a number
         * becomes a Double, text a String and an object a map.
         */
        @SerializedName("priority")
        @Expose
        private Object priority;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("used")
        @Expose
        private String used;
        @SerializedName("remaining")
        @Expose
        private String remaining;
        @SerializedName("status")
        @Expose
        private String status;

        public String getName() {
            return name;
        }

        public String getPipe() {
            return pipe;
        }

        public String getUsed() {
            return used;
        }

        public Object getPriority() {
            return priority;
        }

        public String getRemaining() {
            return remaining;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Mapped like the other fields even though it is declared after the getters, because Gson
         * matches fields by annotation, not by position.
         */
        @SerializedName("pipe")
        @Expose
        private String pipe;

    }
}
