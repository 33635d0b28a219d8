/*
 * Checks logins only against accounts kept locally through UserDao, with no network call. On start
 * it fills in the account of the newest stored user. On submit it rejects empty fields or a
 * password that differs from one stored for that account, then deletes and re-inserts the account
 * with the typed password and moves on to MainActivity.
 */
package com.minotec.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.minotec.application.R;
import com.minotec.application.dao.UserDao;
import com.minotec.application.pojo.User;
import com.minotec.application.utils.ToastUtils;
import com.minotec.application.utils.WindowManagerUtils;

import java.util.List;

public class LoginActivity extends AppCompatActivity {
    private EditText et_account;
    private EditText et_password;
    private UserDao mUserDao = UserDao.getSingleton();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManagerUtils.immersiveStatusBar(this);
        setContentView(R.layout.activity_login);
        et_account = (EditText) findViewById(R.id.et_account);
        et_password = (EditText) findViewById(R.id.et_password);
        Button btn_login = (Button) findViewById(R.id.btn_login);

        // 填入上次登录的账号
        mUserDao.createDBbyLitePal();
        List<User> users = mUserDao.queryUserbyLitePal();
        if (!users.isEmpty()) {
            // login() deletes and re-inserts the account on each success, so the newest row is the
            // most recent login.
            et_account.setText(users.get(users.size() - 1).getUsername());
        }
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String account = et_account.getText().toString().trim();
        // Both fields are trimmed, so a password of only spaces counts as empty.
        String password = et_password.getText().toString().trim();
        if (account.isEmpty() || password.isEmpty()) {
            ToastUtils.show(this, "账号和密码不能为空！");
            return;
        }
        for (User user : mUserDao.queryUserbyLitePal()) {
            // An account with no stored row passes this loop, so it is created below.
            if (account.equals(user.getUsername()) && !password.equals(user.getPassword())) {
                ToastUtils.show(this, "密码错误！");
                return;
            }
        }
        // 保存或更新账号
        mUserDao.deleteUserbyLitePal(account);
        mUserDao.insertUserbyLitePal(account, password);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes login from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }
}
