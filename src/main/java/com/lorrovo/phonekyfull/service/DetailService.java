/*
 * Turns the JSON reply for a single item into a DetailModel, and separately parses just the review
 * list when more reviews are loaded. Each top-level section (ringtones, related, tags, reviews) is
 * read as text and parsed into a JSONObject. Its inner field is then handed to Gson with a
 * TypeToken for the matching list type. The Gson and Type fields are reassigned at the start of
 * every call, so neither method depends on the other having run first.
 */
package com.lorrovo.phonekyfull.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovo.phonekyfull.model.DetailModel;
import com.lorrovo.phonekyfull.model.Home;
import com.lorrovo.phonekyfull.model.Reviews;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailService {
    Gson gson;
    Type listTypeHome;
    Type typeHome;
    Type tag;
    Type typeReviews;

    /**
     * All getString lookups run before any setter, so a missing key at either level throws
     * JSONException before the model is filled.
     */
    public DetailModel getRingtones(JSONObject response) throws JSONException {
        gson = new Gson();
        listTypeHome = new TypeToken<List<Home>>() {
        }.getType();
        typeHome = new TypeToken<Home>() {
        }.getType();
        typeReviews = new TypeToken<List<Reviews>>() {
        }.getType();
        tag = new TypeToken<List<String>>() {
        }.getType();


        DetailModel services = new DetailModel();
        String strDiscription = response.getString("ringtones");
        JSONObject jsonObject = new JSONObject(strDiscription);
        strDiscription = jsonObject.getString("ringtone");
        String strRelated = response.getString("related");
        JSONObject jsonObjectRelated = new JSONObject(strRelated);
        strRelated = jsonObjectRelated.getString("items");
        String strTag = response.getString("tags");
        JSONObject jsonObjectTag = new JSONObject(strTag);
        String strTags = jsonObjectTag.getString("tag");
        String strReview = response.getString("reviews");
        JSONObject jsonObjectRev = new JSONObject(strReview);
        String strReviews = jsonObjectRev.getString("review");
        // The item itself is parsed as a List<Home>, the same type as the related items, and
        // stored whole without picking out an element.
        List<Home> ringtone = gson.fromJson(strDiscription, listTypeHome);
        List<Home> relateds = gson.fromJson(strRelated, listTypeHome);
        List<Reviews> reviews = gson.fromJson(strReviews, typeReviews);
        List<String> tags = gson.fromJson(strTags, tag);

        services.setHome(ringtone);
        services.setRelateds(relateds);
        services.setStrTag(tags);
        services.setReviewses(reviews);
        return services;
    }

    /**
     * Reads only the reviews.review path, the same one getRingtones uses, so a reply for further
     * reviews must nest its reviews the same way.
     */
    public List<Reviews> getMoreReviews(JSONObject response) throws JSONException {
        gson = new Gson();
        typeReviews = new TypeToken<List<Reviews>>() {
        }.getType();
        String strReview = response.getString("reviews");
        JSONObject jsonObjectRev = new JSONObject(strReview);
        String strReviews = jsonObjectRev.getString("review");
        return gson.fromJson(strReviews, typeReviews);
    }

}
