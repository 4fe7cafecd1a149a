/*
 * Gson model of a beneficiary listing: the common envelope of status ids, message and status, then
 * Data holding a list of RecipientList entries, one per recipient with bank details, verification
 * and channel values. Each field maps a snake_case key through @SerializedName and @Expose and has
 * only a getter. Gson therefore fills every field, and absent keys stay null.
 */
package com.norvano.itwhiz4U.intalpay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBeneficiary {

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
     * Wraps only the recipient list.
     */
    public class Data {

        @SerializedName("recipient_list")
        @Expose
        private List<RecipientList> recipientList = null;

        public List<RecipientList> getRecipientList() {
            return recipientList;
        }

    }

    /**
     * One recipient: name, mobile, bank, account, ifsc and account type as text, plus numeric
     * channel values and flags.
     */
    public class RecipientList {

        /**
         * Channel values are kept as Integers and are not interpreted here; callers decide what
         * each number means.
         */
        @SerializedName("channel_absolute")
        @Expose
        private Integer channelAbsolute;
        @SerializedName("available_channel")
        @Expose
        private Integer availableChannel;
        @SerializedName("account_type")
        @Expose
        private String accountType;
        @SerializedName("ifsc_status")
        @Expose
        private Integer ifscStatus;
        @SerializedName("channel")
        @Expose
        private Integer channel;
        @SerializedName("is_imps_scheduled")
        @Expose
        private Integer isImpsScheduled;
        @SerializedName("recipient_id_type")
        @Expose
        private String recipientIdType;
        /**
         * is_self_account and is_otp_required are Strings, while is_verified, is_imps_scheduled,
         * ifsc_status and is_rblbc_recipient are Integers. Checks on the first group compare text
         * and checks on the second compare numbers.
         */
        @SerializedName("is_self_account")
        @Expose
        private String isSelfAccount;
        @SerializedName("imps_inactive_reason")
        @Expose
        private String impsInactiveReason;
        @SerializedName("allowed_channel")
        @Expose
        private Integer allowedChannel;
        @SerializedName("is_verified")
        @Expose
        private Integer isVerified;
        @SerializedName("bank")
        @Expose
        private String bank;
        @SerializedName("is_otp_required")
        @Expose
        private String isOtpRequired;
        @SerializedName("recipient_mobile")
        @Expose
        private String recipientMobile;
        @SerializedName("recipient_name")
        @Expose
        private String recipientName;
        /**
         * ifsc and account are held as text, so no numeric conversion is applied to them.
         */
        @SerializedName("ifsc")
        @Expose
        private String ifsc;
        @SerializedName("account")
        @Expose
        private String account;
        /**
         * Integer, matching CreateBeneficiary.Data, so newly created and listed recipients can be
         * compared by id.
         */
        @SerializedName("recipient_id")
        @Expose
        private Integer recipientId;
        @SerializedName("is_rblbc_recipient")
        @Expose
        private Integer isRblbcRecipient;
        @SerializedName("recipient_info")
        @Expose
        private String recipientInfo;

        public Integer getChannelAbsolute() {
            return channelAbsolute;
        }

        public Integer getAvailableChannel() {
            return availableChannel;
        }

        public String getAccountType() {
            return accountType;
        }

        public Integer getIfscStatus() {
            return ifscStatus;
        }

        public String getIsSelfAccount() {
            return isSelfAccount;
        }

        public Integer getChannel() {
            return channel;
        }

        public Integer getIsImpsScheduled() {
            return isImpsScheduled;
        }

        public String getRecipientIdType() {
            return recipientIdType;
        }

        public String getImpsInactiveReason() {
            return impsInactiveReason;
        }

        public Integer getAllowedChannel() {
            return allowedChannel;
        }

        public Integer getIsVerified() {
            return isVerified;
        }

        public String getBank() {
            return bank;
        }

        public String getIsOtpRequired() {
            return isOtpRequired;
        }

        public String getRecipientMobile() {
            return recipientMobile;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public String getIfsc() {
            return ifsc;
        }

        public String getAccount() {
            return account;
        }

        public Integer getRecipientId() {
            return recipientId;
        }

        public Integer getIsRblbcRecipient() {
            return isRblbcRecipient;
        }

        public String getRecipientInfo() {
            return recipientInfo;
        }

    }
}
