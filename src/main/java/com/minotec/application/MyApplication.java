/*
 * Calls LitePal's initialize with the application, before any activity can reach the database.
 */
package com.minotec.application;

import android.app.Application;

import org.litepal.LitePal;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
