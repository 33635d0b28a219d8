package com.minotec.application;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app from its launcher under Robolectric, at the addresses that the
 * API_URL, VIDEO_URL and NEWS_URL system properties give, and reports the screen reached
 * (README: "Start the app").
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = AppTest.launch();
        System.out.println("Reached " + intent.getComponent().getShortClassName()
                + (intent.getExtras() == null ? "" : " with " + intent.getExtras()));
    }
}
