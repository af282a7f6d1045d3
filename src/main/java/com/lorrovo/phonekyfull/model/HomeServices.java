/*
 * Pairs a list of items with a list of categories. Each list is stored and returned exactly as
 * given through its setter and getter, and stays null until set.
 */
package com.lorrovo.phonekyfull.model;

import java.util.List;

public class HomeServices {
    private List<Home> ringtones;
    private List<CatagoryServices> catagirias;

    public List<Home> getRingtones() {
        return ringtones;
    }

    public void setRingtones(List<Home> ringtones) {
        this.ringtones = ringtones;
    }

    public List<CatagoryServices> getCatagirias() {
        return catagirias;
    }

    public void setCatagirias(List<CatagoryServices> catagirias) {
        this.catagirias = catagirias;
    }
}
