package com.lorrovo.phonekyfull.util;

import java.util.Locale;

public class Constant {
    // When true, the wallpaper grids ask only for the category in catagori.
    public static boolean isthereCatagorie = false;
    public static String catagori;

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
