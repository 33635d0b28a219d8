package com.minotec.application.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.minotec.application.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This version must be updated: the button opens the download address (updateUrl) of the app
 * config that came under "result". Nothing here leads on into the app.
 */
public class ForceUpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update);
        String updateUrl;
        try {
            updateUrl = new JSONObject(getIntent().getStringExtra("result")).optString("updateUrl");
        } catch (JSONException e) {
            updateUrl = "";
        }
        final Uri uri = Uri.parse(updateUrl);
        Button btn_update = (Button) findViewById(R.id.btn_update);
        btn_update.setEnabled(!updateUrl.isEmpty());
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
    }
}
