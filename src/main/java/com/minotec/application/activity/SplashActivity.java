package com.minotec.application.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.minotec.application.constant.dbConstant;
import com.minotec.application.db.initDB;
import com.minotec.application.task.MAsyncTask;

/**
 * Launcher: installs the question bank, then MAsyncTask routes by the app config.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDB.initDBFile(this, dbConstant.DB_NAME);
        new MAsyncTask(this).execute();
    }
}
