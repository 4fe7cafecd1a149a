/*
 * Gson response model shared by the OTP verify and resend calls, read only through getters.
 */
package com.norvano.itwhiz4U.intalpay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResenOtp {
    /**
     * Boxed Integer fields stay null when a key is absent from the JSON, so callers must
     * null-check before unboxing.
     */
    @SerializedName("response_status_id")
    @Expose
    private Integer responseStatusId;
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

    public Integer getResponseTypeId() {
        return responseTypeId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }
}
