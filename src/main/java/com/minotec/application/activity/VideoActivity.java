/*
 * Builds a VideoView in code with playback controls, as the whole screen.
 */
package com.minotec.application.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the "video" extra.
 */
public class VideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        setContentView(videoView);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video")));
        // Calling start before the media is prepared records the intent to play; VideoView begins
        // once preparation completes.
        videoView.start();
    }
}
