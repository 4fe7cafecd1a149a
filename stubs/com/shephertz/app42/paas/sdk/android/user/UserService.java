// Stand-in for the App42 PaaS SDK's UserService (the App42 sign-in service): a plain
// stand-in. It records the meta headers it is given; password reset is not offered
// and answers through the callback, synchronously, with onException.
package com.shephertz.app42.paas.sdk.android.user;

import com.shephertz.app42.paas.sdk.android.App42CallBack;

import java.util.HashMap;

public class UserService {

    private final HashMap<String, String> otherMetaHeaders = new HashMap<String, String>();

    public void setOtherMetaHeaders(HashMap<String, String> headers) {
        otherMetaHeaders.clear();
        if (headers != null) {
            otherMetaHeaders.putAll(headers);
        }
    }

    public void resetUserPassword(String userName, App42CallBack callBack) {
        callBack.onException(new Exception("resetUserPassword is not supported by the stand-in"));
    }
}
