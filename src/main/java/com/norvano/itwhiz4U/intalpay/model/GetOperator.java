/*
 * Gson model of one operator lookup: circle id as an Integer, and provider id, plan code and plan
 * provider as Strings, filled from the snake_case keys given in @SerializedName, with null for any
 * missing key.
 */
package com.norvano.itwhiz4U.intalpay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetOperator {

    @SerializedName("circle_id")
    @Expose
    private Integer circleId;
    @SerializedName("provider_id")
    @Expose
    private String providerId;
    @SerializedName("plan_code")
    @Expose
    private String planCode;
    @SerializedName("plan_provider")
    @Expose
    private String planProvider;

    public Integer getCircleId() {
        return circleId;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getPlanCode() {
        return planCode;
    }

    public String getPlanProvider() {
        return planProvider;
    }
}
