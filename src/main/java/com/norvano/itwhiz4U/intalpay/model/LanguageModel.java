/*
 * Holds a language name, given to the constructor and returned by getLanguage, along with an Image
 * exposed by getTick.
 */
package com.norvano.itwhiz4U.intalpay.model;

import android.media.Image;

public class LanguageModel {
    String language;
    Image tick;

    public LanguageModel(String language) {
        this.language = language;
        this.tick = tick;
    }

    public String getLanguage(){
        return language;
    }

    public Image getTick(){
        return tick;
    }
}
