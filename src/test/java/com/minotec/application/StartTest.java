/*
 * Tests that the start screen routes by the app config it fetches, and that login refuses bad
 * input and remembers the account. serve sets the body answered for a file, launch returns the
 * intent the start screen fires, and open builds the activity for that intent. Each test first
 * checks the routed activity's class name and then drives the opened screen.
 */
package com.minotec.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.minotec.application.activity.ForceUpdateActivity;
import com.minotec.application.activity.H5Activity;
import com.minotec.application.activity.LoginActivity;
import com.minotec.application.activity.MainActivity;
import com.minotec.application.dao.UserDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Routing by the app config, and login. */
public class StartTest extends AppTest {

    @Test
    public void wapConfigOpensThePage() throws Exception {
        // Both isWap and isUpdate are the string "1", and the route still goes to H5Activity, so
        // here the wap flag decides over the update flag.
        serve("appconfig.json", "{\"isWap\":\"1\",\"wapUrl\":\"http://127.0.0.1/wap.html\",\"isUpdate\":\"1\"}");
        Intent intent = launch();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        Activity page = open(intent);
        assertEquals("http://127.0.0.1/wap.html", shadowOf((WebView) content(page)).getLastLoadedUrl());
    }

    @Test
    public void updateConfigForcesTheUpdate() throws Exception {
        // isUpdate is the number 1, not a string, and there is no wap flag, so the route is the
        // update screen, which gets this exact body as its "result" extra.
        String config = "{\"isUpdate\":1,\"updateUrl\":\"http://127.0.0.1/app.apk\"}";
        serve("appconfig.json", config);
        Intent intent = launch();
        assertEquals(ForceUpdateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(config, intent.getStringExtra("result"));
        Activity update = open(intent);
        // Pressing update hands updateUrl to an ACTION_VIEW intent instead of loading the file
        // inside the app.
        click(update, R.id.btn_update);
        Intent download = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/app.apk", download.getDataString());
    }

    @Test
    public void noConfigOrNoJsonLeadsToLogin() throws Exception {
        // An HTML body that is not JSON still routes to login.
        serve("appconfig.json", "<html>busy</html>");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        // With the server stopped the request fails outright, and that also routes to login.
        server.stop(0);
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPasswordsAndSavesTheAccount() throws Exception {
        Activity login = open(launch());
        type(login, R.id.et_account, "student");
        click(login, R.id.btn_login);
        assertEquals("账号和密码不能为空！", ShadowToast.getTextOfLatestToast());
        // No started activity shows that the refusal stops before any navigation.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.et_password, "secret");
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // A successful login finishes the login screen as it starts MainActivity.
        assertTrue(login.isFinishing());
        assertEquals("student", UserDao.getSingleton().queryUserbyLitePal().get(0).getUsername());

        // The relaunch shows the saved account prefilled in the account field.
        Activity again = open(launch());
        assertEquals("student", ((EditText) again.findViewById(R.id.et_account)).getText().toString());
        type(again, R.id.et_password, "wrong");
        click(again, R.id.btn_login);
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
        // The count stays at one, so neither the relaunch nor the refused password added a row.
        assertEquals(1, UserDao.getSingleton().queryUserbyLitePal().size());
    }
}
