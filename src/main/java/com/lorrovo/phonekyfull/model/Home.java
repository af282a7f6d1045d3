package com.lorrovo.phonekyfull.model;

/**
 * One item of the API's lists (a ringtone, a wallpaper, an app). Field names are the JSON keys.
 */
public class Home {
    private String title;
    private String catx;

    public String getTitle() {
        return title;
    }

    public String getCatx() {
        return catx;
    }
}
