/*
 * Carries a category's id and title, with getters only and no setters.
 */
package com.lorrovo.phonekyfull.model;

public class CatagoryServices {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
