/*
 * Reads and writes strings in the app-private obvadex SharedPreferences file. get returns
 * defaultValue for a missing key, and put writes with apply, which saves to disk in the
 * background.
 */
package com.obvadex.sdkutils;

import android.content.Context;

/**
 * Strings kept in the app's SharedPreferences.
 */
public class SharedHelper {

    public static final String NAME = "obvadex";

    public static String get(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
