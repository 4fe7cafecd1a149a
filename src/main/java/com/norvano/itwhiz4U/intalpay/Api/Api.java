package com.norvano.itwhiz4U.intalpay.Api;

public class Api {

    // Server address: one setting (ending with '/'), this machine by default
    public static final String SERVER = System.getProperty("intalpay.server", "http://localhost:8089/");

    // App42 keys
    public static final String APIKEY = "YOUR_API_KEY";
    public static final String SECRETKEY = "YOUR_SECRET_KEY";

    // SMS PIN gateway: OTP + number + "/" + pin + "/login" (or "/FP")
    public static final String OTP = SERVER + "sms-api/otp/";

    // Recharge: BASEURL + "&number=..&provider_id=..&amount=..&client_id=.."
    public static final String BASEURL = SERVER + "recharge-api/recharge?api_token=YOUR_API_TOKEN";

    // Money transfer bank codes, "CODE:Bank name"
    public static final String[] BANCODE = {
            "SBIN:State Bank of India",
            "HDFC:HDFC Bank",
            "ICIC:ICICI Bank",
            "UTIB:Axis Bank",
            "PUNB:Punjab National Bank",
            "BARB:Bank of Baroda",
            "CNRB:Canara Bank",
            "KKBK:Kotak Mahindra Bank"
    };
}
