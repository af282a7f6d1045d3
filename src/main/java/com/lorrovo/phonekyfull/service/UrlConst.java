/*
 * Holds the endpoint strings the app requests and the section keys HomeService uses to split the
 * home reply. Most URLs are built at class initialization by appending query fragments to
 * URL_BASE. Those ending in "=" leave the last parameter's value empty, to be completed by the
 * caller with an id, page, user id, category or version. Login and signup endpoints use the
 * separate https base. getRingtone is the one place that assembles a full query from numbers at
 * call time.
 */
package com.lorrovo.phonekyfull.service;

import com.lorrovo.phonekyfull.util.Constant;

public class UrlConst {
    /**
     * Every plain-http URL constant below is concatenated from this value when the class loads, so
     * changing it moves all of them at once.
     */
    public final static String URL_BASE="http://api.example/api3/";
    public final static String URL_HOME=URL_BASE+"?p=home";
    public final static String URL_HOME_USER=URL_BASE+"?p=home&uid=";
    public final static String URL_RINGTONE_CATAGORI=URL_BASE+"?p=browse&srv=5";
    public final static String URL_BASE_CATAGORI=URL_BASE+"?p=browse&srv=";
    public final static String URL_GAME_CATAGORI=URL_BASE+"?p=browse&srv=";
    public final static String URL_WALL_CATAGORI=URL_BASE+"?p=browse&srv=6";
    public final static String URL_UPDATE_APK=URL_BASE+"?p=update&ver=";

    //RINGTONE
    public final static String URL_RINGTONES_MAIN=URL_BASE+"?srv=5&s=main";
    public final static String URL_RINGTONE=URL_BASE+"?srv=5";
    public final static String URL_ITEM_RINGTONE=URL_BASE+"?id=";
    /**
     * Several names in this class contain a dotted capital İ rather than an ASCII I, so they must
     * be referenced with that exact character.
     */
    public final static String URL_NEW_POPULAR_RİNG=URL_BASE+"?st=1&srv=5&page=";
    public final static String URL_BEST_RİNG=URL_BASE + "?st=4&srv=5&page=";
    public final static String URL_POPULAR_RING=URL_BASE + "?st=2&srv=5&page=";
    /**
     * This and the other BEST_MON and BEST_ALL constants end without "&page=" or any trailing "=",
     * so they are complete URLs as they stand.
     */
    public final static String URL_BEST_MON_RİNG=URL_BASE + "?st=5&srv=5";
    public final static String URL_POPULAR_MON_RING=URL_BASE + "?st=7&srv=5&page=";
    public final static String URL_BEST_ALL_RİNG=URL_BASE + "?st=6&srv=5";
    public final static String URL_POPULAR_ALL_RING=URL_BASE + "?st=8&srv=5&page=";

    //WALLPAPER
    public final static String URL_WLALPAPER_MAIN=URL_BASE+"?srv=6&s=main";
    public final static String URL_NEW_POPULAR_WALL=URL_BASE+"?st=1&srv=6&page=";
    public final static String URL_BEST_WALL=URL_BASE + "?st=4&srv=6&page=";
    public final static String URL_POPULAR_WALL=URL_BASE + "?st=2&srv=6&page=";
    public final static String URL_BEST_MON_WALL=URL_BASE + "?st=5&srv=6";
    public final static String URL_POPULAR_MON_WALL=URL_BASE + "?st=7&srv=6&page=";
    public final static String URL_BEST_ALL_WALL=URL_BASE + "?st=6&srv=6";
    public final static String URL_POPULAR_ALL_WALL=URL_BASE + "?st=8&srv=6&page=";

    //GAMES
    public final static String URL_NEW_POPULAR_GAME=URL_BASE + "?st=1";
    /**
     * The game URLs carry only the st parameter, with no srv or page, unlike the ringtone and
     * wallpaper groups.
     */
    public final static String URL_BEST_GAME=URL_BASE + "?st=4";
    public final static String URL_POPULAR_GAME=URL_BASE + "?st=2";
    public final static String URL_BEST_MON_GAME=URL_BASE + "?st=5";
    public final static String URL_POPULAR_MON_GAME=URL_BASE + "?st=7";
    public final static String URL_BEST_ALL_GAME=URL_BASE + "?st=6";
    public final static String URL_POPULAR_ALL_GAME=URL_BASE + "?st=8";

    //LOGIN-REGISTER
    public final static String URL_BASE_SECURE="https://api.example/api3/";
    public final static String URL_LOGIN=URL_BASE_SECURE +"my/?p=check";
    public final static String URL_REGISTER=URL_BASE_SECURE +"my/?p=signup";
    public final static String URL_LOGIN_FACE=URL_BASE_SECURE +"my/?p=face_login";
    public final static String URL_LOGIN_GOOGLE=URL_BASE_SECURE +"my/?p=gplus_login";

    //CATAGORI
    public final static String URL_BEST_RİNG_CAT=URL_BASE + "?st=4&cat=";
    public final static String URL_POPULAR_RING_CAT=URL_BASE + "?st=2&cat=";
    public final static String URL_BEST_MON_RİNG_CAT=URL_BASE + "?st=5&cat=";
    public final static String URL_POPULAR_MON_RING_CAT=URL_BASE + "?st=7&cat=";
    public final static String URL_BEST_ALL_RİNG_CAT=URL_BASE + "?st=6&cat=";
    public final static String URL_POPULAR_ALL_RING_CAT=URL_BASE + "?st=8&cat=";
    public final static String URL_NEW_RİNG_CAT=URL_BASE + "?st=1&cat=";

    //SEARCH
    public final static String URL_SEARCH_RINGTONE=URL_BASE+"?q=";

    public final static String URL_SHARE_RING="http://portal.example/";
    public final static String URL_SHARE_Wall="http://portal.example/";
    public final static String URL_SHARE_AUTHER="http://portal.example/";
    public final static String URL_LIKE=URL_BASE+"?rate=";
    public final static String URL_FAVS=URL_BASE+"?v2=2&uid=";
    public final static String URL_ADD_FAV=URL_BASE+"?_DARGS=AddToFav&id=";
    public final static String URL_DELETE_FAV=URL_BASE +"?_DARGS=RemoveFav&id=";
    public final static String URL_ADD_REVİEW_RINGTONE=URL_BASE +"?p=comment&id=";
    public final static String URL_REVIEW_LIKE=URL_BASE +"?p=rate&crate=1&cid=";
    public final static String URL_REVIEW_UN_LIKE=URL_BASE +"?p=rate&crate=0&cid=";
    /**
     * Same text as URL_ITEM_RINGTONE, so further review pages are requested through the item
     * endpoint with an id appended.
     */
    public final static String URL_MORE_REVIEWS=URL_BASE +"?id=";

    //PARAMETERS
    public final static String WITH_USERID = "&uid=";
    /**
     * WITH_USERID and cat start with "&", so they are meant to be appended to a URL that already
     * has a query.
     */
    public final static String cat = "&cat=";
    public final static int NUM_OF_COLUMNS = 1;

    public static final String SDCARD_DIR_NAME = "Wallpapers";

    /**
     * These keys must match the JSON section names in the home reply; HomeService uses each one as
     * the outer key, the inner key and the map key.
     */
    public static final String TAG_RINGTONES = "ringtones";
    public static final String TAG_ANDROID_GAMES = "androidgames";
    public static final String TAG_ANDROID_APPS="androidapps";
    public static final String TAG_WALLPAPERS = "wallpapers";
    public static final String TAG_LIVE_WALLPAPERS = "livewallpapers";
    public static final String TAG_ANIMETED_WALLPAPERS = "animatedwallpapers";
    public static final String TAG_ANDROID_THEMES = "androidthemes";
    public static final String TAG_VIDEOS = "videos";

    /**
     * This is an instance method, so callers need a UrlConst object. The arguments go into the
     * query in the order st, cat, srv; for example, getRingtone(12, 4, 5) returns URL_BASE +
     * "?st=4&cat=12&srv=5".
     */
    public String getRingtone(int catagoriId,int sira,int srv){
        return URL_BASE+"?st="+sira+"&cat="+catagoriId+"&srv="+srv;
    }

    /**
     * Read once at class initialization, so a country code that changes later is not reflected in
     * the trend URLs built from it.
     */
    public static final String countryCode= Constant.getCountryCode();

    public static final String URL_TRENDING_GAME=URL_BASE + "?st=9&cg="+countryCode;
    public static final String URL_TREND_GAME_CAT=URL_BASE + "?st=9&cg="+countryCode+"&cat=";
    public static final String URL_TREND_CAT=URL_BASE + "?st=9&cg="+countryCode+"&cat=";
    public static final String URL_TRENDING_RING=URL_BASE + "?st=9&cg="+countryCode+"&srv=5&page=";
    public static final String URL_TREND_RİNG_CAT=URL_BASE + "?st=9&cg="+countryCode+"&srv=5&cat=";
    public static final String URL_TRENDING_WALL=URL_BASE + "?st=9&cg="+countryCode+"&srv=6&page=";
    public static final String URL_TREND_WALL_CAT=URL_BASE + "?st=9&cg="+countryCode+"&srv=6&cat=";

    /**
     * Calls Constant.getCountryCode() again instead of using countryCode, so this value and the
     * trend URLs come from separate calls at load time.
     */
    public static final String URL_DOWNLOAD_COUNT=URL_BASE + "?p=download-item&cg="+ Constant.getCountryCode()+"&id=";
}
