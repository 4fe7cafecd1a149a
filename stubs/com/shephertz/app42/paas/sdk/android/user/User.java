// Stand-in for the App42 PaaS SDK's User with its inner Profile: empty holders (the
// app only declares them and makes a Profile with new User().new Profile()).
package com.shephertz.app42.paas.sdk.android.user;

public class User {

    /**
     * The App42 Profile has setters such as setFirstName; this one has none.
     */
    public class Profile {
    }
}
