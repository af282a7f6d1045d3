/*
 * Holds the user id that a login or register response carries.
 */
package com.lorrovo.phonekyfull.model;

public class UserResponse {
    private String uid;

    public String getUid() {
        return uid;
    }
}
