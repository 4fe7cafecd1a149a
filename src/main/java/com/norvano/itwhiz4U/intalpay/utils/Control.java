/*
 * Integer codes: payment categories, provider ids, and sentinels for dashboard or no selection.
 * The values are plain ints, so nothing enforces which group a number belongs to.
 */
package com.norvano.itwhiz4U.intalpay.utils;

public class Control
{

    /**
     * Set to 10, outside the consecutive 0 to 9 range used by the other payment categories.
     */
    public static final int PAY_MONEY_TRANSFER=10;

    public static final int PAY_PRE_PAID = 0;
    public static final int PAY_POST_PAID = 1;
    public static final int PAY_DHT_TV = 2;
    public static final int PAY_DATA_CARD = 3;
    public static final int PAY_TELEPHONE = 4;
    public static final int PAY_FLIGHT=5;
    public static final int PAY_HOTEL=6;
    public static final int PAY_PRE_BUS=7;
    public static final int PAY_ELECTRICITY=8;
    public static final int PAY_GAS=9;

    /**
     * Provider ids are not consecutive: 41 is Money_Remittance and 45 is absent.
     */
    public static final int PROV_MOB_RELIANCE_GSM=39;
    public static final int PROV_MOB_RELIANCE_CDMA=40;

    public static final int PROV_MOB_BSNL_STV=42;
    public static final int PROV_MOB_TATA_DOCOMO_STV=43;
    public static final int PROV_MOB_TELENOR_STV=44;
    public static final int PROV_MOB_VIDEOCON_STV=46;
    public static final int PROV_MOB_MTNL_STV=47;

    public static final int Money_Remittance=41;

    public static final int PAY_DASHBOARD=-2;
    /**
     * NO_CONTAINER and PAY_NOTHING share -1, so an int comparison cannot tell them apart.
     */
    public static final int NO_CONTAINER = -1;
    public static final int PAY_NOTHING = -1;


}
