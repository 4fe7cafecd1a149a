/*
 * Gson model of a create-customer response: an envelope of response status id, response type id,
 * message and status, plus a Data object with customer id, id type, name, state and state
 * description. Keys map through @SerializedName and are marked by @Expose, which matters when Gson
 * excludes unexposed fields. There are only getters, so Gson fills the instances.
 */
package com.norvano.itwhiz4U.intalpay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateAddCustomer {

    /**
     * Integer rather than int, so a missing key reads as null instead of 0.
     */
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

    /**
     * Carries the same state fields as GetCustomerMT.Data, without mobile, balance, currency or
     * limits.
     */
    public class Data {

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
        @SerializedName("customer_id_type")
        @Expose
        private String customerIdType;

        public String getCustomerIdType() {
            return customerIdType;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }

        public String getCustomerId() {
            return customerId;
        }

    }
}
