/*
 * Application subclass that stores itself in a static singleton during onCreate and exposes two
 * static strings through getters. getInstance returns null until onCreate has run.
 */
package com.norvano.itwhiz4U.intalpay.globals;

import android.app.Application;

public class GlobalVariable extends Application {

    private static GlobalVariable singleton;
    public static String resultString;
    public static String languageString;

    public static GlobalVariable getInstance(){
        return singleton;
    }

    public static String getResultString(){
        return resultString;
    }

    public static String getLanguageString(){
        return languageString;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        singleton = this;
    }

}
