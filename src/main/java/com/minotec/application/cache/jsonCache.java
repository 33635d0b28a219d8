/*
 * Static wrapper that saves and reads strings by key through SharedPreferencesUtils, passing
 * context, key and value on unchanged.
 */
package com.minotec.application.cache;

import android.content.Context;

import com.minotec.application.utils.SharedPreferencesUtils;

public class jsonCache {
    public static void setCache(Context context,String k, String v){//save cache
        SharedPreferencesUtils.putString(context,k,v);
    }
    public static String getCache(Context context,String k, String v){//get cache
        return SharedPreferencesUtils.getString(context, k, v);
    }
}
