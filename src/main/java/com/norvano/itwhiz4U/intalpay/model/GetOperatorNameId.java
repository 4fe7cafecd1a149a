/*
 * Gson model of a provider listing. Its single key, "providers", holds Provider entries, each with
 * id, name, code, service, image and status, all kept as Strings.
 */
package com.norvano.itwhiz4U.intalpay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOperatorNameId {
    @SerializedName("providers")
    @Expose
    private List<Provider> providers = null;

    public List<Provider> getProviders() {
        return providers;
    }

    /**
     * provider_id is a String here, as it is in GetOperator, so values from the two models compare
     * directly with equals.
     */
    public class Provider {

        @SerializedName("provider_id")
        @Expose
        private String providerId;
        @SerializedName("provider_name")
        @Expose
        private String providerName;
        @SerializedName("provider_code")
        @Expose
        private String providerCode;
        @SerializedName("service")
        @Expose
        private String service;
        @SerializedName("provider_image")
        @Expose
        private String providerImage;
        @SerializedName("status")
        @Expose
        private String status;

        public String getProviderId() {
            return providerId;
        }

        public String getProviderName() {
            return providerName;
        }

        public String getProviderCode() {
            return providerCode;
        }

        public String getService() {
            return service;
        }

        public String getProviderImage() {
            return providerImage;
        }

        public String getStatus() {
            return status;
        }

    }
}
