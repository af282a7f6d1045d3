/*
 * Holds the version string that the update check reads; it has no setter.
 */
package com.lorrovo.phonekyfull.model;

public class UpdateApkModel {
    private String ver;

    public String getVer() {
        return ver;
    }
}
