/*
 * Carries one review's id and comment text, with getters only.
 */
package com.lorrovo.phonekyfull.model;

public class Reviews {
    private String id;
    private String comment;

    public String getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }
}
