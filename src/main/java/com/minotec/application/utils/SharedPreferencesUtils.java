/*
 * Stores and reads strings in the private "config" preferences. Because putString uses apply, the
 * value is in memory at once and is written to disk later.
 */
package com.minotec.application.utils;

import android.content.Context;

public class SharedPreferencesUtils {

    private static final String NAME = "config";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
