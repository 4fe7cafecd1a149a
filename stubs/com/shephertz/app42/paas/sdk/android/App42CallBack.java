// Stand-in for the App42 PaaS SDK's App42CallBack: the answer interface of the
// stand-in services, which call it synchronously on the caller's thread.
package com.shephertz.app42.paas.sdk.android;

public interface App42CallBack {

    void onSuccess(Object response);

    void onException(Exception ex);
}
