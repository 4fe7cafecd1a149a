/*
 * Gson model of a create-beneficiary response: the same envelope fields as the customer responses,
 * and a Data object whose only value is the new recipient id.
 */
package com.norvano.itwhiz4U.intalpay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateBeneficiary {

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

        /**
         * Integer, like recipient_id in GetBeneficiary.RecipientList, so an id returned here can
         * be matched against listed recipients.
         */
        @SerializedName("recipient_id")
        @Expose
        private Integer recipientId;

        public Integer getRecipientId() {
            return recipientId;
        }

    }
}
