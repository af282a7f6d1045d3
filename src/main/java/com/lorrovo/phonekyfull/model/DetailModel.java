/*
 * Bundles the four lists that make up one item's detail: the item itself, related items, tag
 * strings and reviews. Each field stays null until its setter is called. Each getter returns the
 * stored list itself, not a copy, so changing a returned list changes the model.
 */
package com.lorrovo.phonekyfull.model;

import java.util.List;

public class DetailModel {
    private List<Home> home;
    private List<Home> relateds;
    private List<String> strTag;
    private List<Reviews> reviewses;

    public List<Home> getHome() {
        return home;
    }

    public void setHome(List<Home> home) {
        this.home = home;
    }

    public List<Home> getRelateds() {
        return relateds;
    }

    public void setRelateds(List<Home> relateds) {
        this.relateds = relateds;
    }

    public List<String> getStrTag() {
        return strTag;
    }

    public void setStrTag(List<String> strTag) {
        this.strTag = strTag;
    }

    public List<Reviews> getReviewses() {
        return reviewses;
    }

    public void setReviewses(List<Reviews> reviewses) {
        this.reviewses = reviewses;
    }
}
