/*
 * Parses the home-screen reply into one list of Home items per content section, and reads the
 * first entry of an update reply. fillRingtones walks eight fixed section keys from UrlConst. For
 * each key, the top-level value is an object that holds the same key again, and the text under it
 * is parsed by Gson as a List<Home>. The result map is keyed by those same constants, so callers
 * look up sections with the UrlConst tags.
 */
package com.lorrovo.phonekyfull.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrovo.phonekyfull.model.Home;
import com.lorrovo.phonekyfull.model.UpdateApkModel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeService {
    HashMap<String, List<Home>> map;
    Gson gson;
    Type listType;

    /**
     * A new map is created on each call, so a map returned earlier is not changed by a later call.
     * A section missing at the top level or inside its object throws JSONException. A top-level
     * value that is not a JSONObject fails the cast with ClassCastException. For example,
     * {"ringtones":{"ringtones":[...]}} makes map.get("ringtones") hold that array's items.
     */
    public HashMap<String, List<Home>> fillRingtones(JSONObject response) throws JSONException {
        map = new HashMap<>();
        gson = new Gson();
        listType = new TypeToken<List<Home>>() {
        }.getType();

        JSONObject rington = (JSONObject) response.get(UrlConst.TAG_RINGTONES);
        String strRingtone = rington.getString(UrlConst.TAG_RINGTONES);
        List<Home> ringtones = gson.fromJson(strRingtone, listType);
        map.put(UrlConst.TAG_RINGTONES, ringtones);

        JSONObject androidGame = (JSONObject) response.get(UrlConst.TAG_ANDROID_GAMES);
        String strandroidGame = androidGame.getString(UrlConst.TAG_ANDROID_GAMES);
        List<Home> androidGames = gson.fromJson(strandroidGame, listType);
        map.put(UrlConst.TAG_ANDROID_GAMES, androidGames);

        JSONObject androidApp = (JSONObject) response.get(UrlConst.TAG_ANDROID_APPS);
        String strandroidApp = androidApp.getString(UrlConst.TAG_ANDROID_APPS);
        List<Home> androidApps = gson.fromJson(strandroidApp, listType);
        map.put(UrlConst.TAG_ANDROID_APPS, androidApps);

        JSONObject wallpaper = (JSONObject) response.get(UrlConst.TAG_WALLPAPERS);
        String strwallpaper = wallpaper.getString(UrlConst.TAG_WALLPAPERS);
        List<Home> wallpapers = gson.fromJson(strwallpaper, listType);
        map.put(UrlConst.TAG_WALLPAPERS, wallpapers);

        JSONObject liveWallpaper = (JSONObject) response.get(UrlConst.TAG_LIVE_WALLPAPERS);
        String strliveWallpaper = liveWallpaper.getString(UrlConst.TAG_LIVE_WALLPAPERS);
        List<Home> liveWallpapers = gson.fromJson(strliveWallpaper, listType);
        map.put(UrlConst.TAG_LIVE_WALLPAPERS, liveWallpapers);

        JSONObject animatedWallpaper = (JSONObject) response.get(UrlConst.TAG_ANIMETED_WALLPAPERS);
        String stranimatedWallpaper = animatedWallpaper.getString(UrlConst.TAG_ANIMETED_WALLPAPERS);
        List<Home> animatedWallpapers = gson.fromJson(stranimatedWallpaper, listType);
        map.put(UrlConst.TAG_ANIMETED_WALLPAPERS, animatedWallpapers);

        JSONObject androidTheme = (JSONObject) response.get(UrlConst.TAG_ANDROID_THEMES);
        String strandroidTheme = androidTheme.getString(UrlConst.TAG_ANDROID_THEMES);
        List<Home> androidThemes = gson.fromJson(strandroidTheme, listType);
        map.put(UrlConst.TAG_ANDROID_THEMES, androidThemes);

        JSONObject video = (JSONObject) response.get(UrlConst.TAG_VIDEOS);
        String strvideo = video.getString(UrlConst.TAG_VIDEOS);
        List<Home> videos = gson.fromJson(strvideo, listType);
        map.put(UrlConst.TAG_VIDEOS, videos);

        return map;
    }

    /**
     * Parses the "update" value as a List<UpdateApkModel> and returns only element 0. An empty
     * list throws IndexOutOfBoundsException, and any further entries are ignored. It uses a local
     * Gson and Type, leaving the instance fields untouched.
     */
    public UpdateApkModel isThereUpdate(JSONObject response) throws JSONException {
        Gson gson = new Gson();
        Type type = new TypeToken<List<UpdateApkModel>>() {
        }.getType();
        String updateStr = response.getString("update");
        List<UpdateApkModel> updateApks = gson.fromJson(updateStr, type);
        return updateApks.get(0);
    }
}
