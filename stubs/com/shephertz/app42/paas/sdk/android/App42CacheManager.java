// Stand-in for the App42 PaaS SDK's App42CacheManager: it only keeps the cache policy
// and expiry it is given; the stand-in services never cache anything.
package com.shephertz.app42.paas.sdk.android;

public class App42CacheManager {

    public enum Policy { NOCACHE, CACHE_FIRST }

    private static volatile Policy policy = Policy.NOCACHE;
    private static volatile int expiryInMinutes = 5;

    public static void setPolicy(Policy p) {
        policy = p;
    }

    public static int getExpiryInMinutes() {
        return expiryInMinutes;
    }
}
