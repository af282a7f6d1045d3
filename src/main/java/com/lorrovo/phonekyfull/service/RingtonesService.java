/*
 * Converts list, category and account replies into model objects with Gson. Each method reads one
 * or two top-level keys as text and parses them as a typed list. getRingtones fills both the
 * ringtones and the categories of a HomeServices, while getCatagories and getRingtone each fill
 * one and leave the other unset. The Type fields are shared between methods and reassigned before
 * each use, so call order does not matter.
 */
package com.lorrovo.phonekyfull.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovo.phonekyfull.model.CatagoryServices;
import com.lorrovo.phonekyfull.model.Home;
import com.lorrovo.phonekyfull.model.HomeServices;
import com.lorrovo.phonekyfull.model.UserResponse;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RingtonesService {
    Gson gson;
    Type listTypeHome;
    Type listTypeCatagorie;

    /**
     * Both "ringtones" and "category" must be present; a missing one throws JSONException before
     * the model is filled.
     */
    public HomeServices getRingtones(JSONObject response) throws JSONException {
        gson = new Gson();
        listTypeHome = new TypeToken<List<Home>>() {
        }.getType();
        listTypeCatagorie = new TypeToken<List<CatagoryServices>>() {
        }.getType();
        HomeServices services = new HomeServices();
        String strRingtone = response.getString("ringtones");
        String strCatagories = response.getString("category");

        List<Home> ringtones = gson.fromJson(strRingtone, listTypeHome);
        List<CatagoryServices> catagoryes = gson.fromJson(strCatagories, listTypeCatagorie);

        services.setRingtones(ringtones);
        services.setCatagirias(catagoryes);
        return services;
    }

    public HomeServices getCatagories(JSONObject response) throws JSONException {
        gson = new Gson();
        listTypeCatagorie = new TypeToken<List<CatagoryServices>>() {
        }.getType();
        HomeServices services = new HomeServices();
        String strCatagories = response.getString("category");
        List<CatagoryServices> catagoryes = gson.fromJson(strCatagories, listTypeCatagorie);
        services.setCatagirias(catagoryes);
        return services;
    }

    public HomeServices getRingtone(JSONObject response) throws JSONException {
        gson = new Gson();
        listTypeHome = new TypeToken<List<Home>>() {
        }.getType();

        HomeServices services = new HomeServices();
        String strRingtones = response.getString("ringtones");
        List<Home> ringtones = gson.fromJson(strRingtones, listTypeHome);
        services.setRingtones(ringtones);
        return services;
    }

    /**
     * listTypeHome is reassigned here to List<UserResponse>. getRingtones and getRingtone rebuild
     * it as List<Home> before parsing, so this reuse does not carry over. Only the first user
     * entry is returned, and an empty "login" list throws IndexOutOfBoundsException.
     */
    public UserResponse getLoginResponse(JSONObject response) throws JSONException {
        gson = new Gson();
        listTypeHome = new TypeToken<List<UserResponse>>() {
        }.getType();

        String strLogin = response.getString("login");
        List<UserResponse> userResponses = gson.fromJson(strLogin, listTypeHome);
        return userResponses.get(0);
    }

    /**
     * Same shape and first-element rule as the login reply, but read from the "register" key.
     */
    public UserResponse getRegisterResponse(JSONObject response) throws JSONException {
        gson = new Gson();
        listTypeHome = new TypeToken<List<UserResponse>>() {
        }.getType();

        String strRegister = response.getString("register");
        List<UserResponse> userResponses = gson.fromJson(strRegister, listTypeHome);
        return userResponses.get(0);
    }
}
