/*
 * Base for the Robolectric tests. Before each test it starts an HTTP server over a fresh temporary
 * folder and points API_URL, VIDEO_URL and NEWS_URL at it. The static helpers drive the real
 * start-up path: launch() runs the splash screen and returns the intent it fires, open() builds
 * whichever activity an intent names, and reachMain() logs in to the main screen. waitFor()
 * alternates idling the main looper with short sleeps so that network callbacks can land.
 */
package com.minotec.application;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.minotec.application.activity.MainActivity;
import com.minotec.application.activity.SplashActivity;
import com.minotec.application.constant.urlConstant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Runs the app from its launcher against the stand-in server (stubs/server), which serves the
 * files that a test puts in its data folder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The response files shipped with the server; shipped() reads them so a test can serve them
     * unchanged.
     */
    static final Path SHIPPED = Paths.get("stubs/server/data");

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    HttpServer server;

    @Before
    public void startServer() throws IOException {
        server = StubServer.start(0, data.getRoot().toPath());
        // The port is read back from the server rather than fixed, so the URLs below follow
        // whatever port it bound.
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        urlConstant.API_URL = address + "/appconfig";
        urlConstant.VIDEO_URL = address + "/videoCategoryDetails?id=";
        urlConstant.NEWS_URL = address + "/news/get";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    void serve(String file, String json) throws IOException {
        // Files.write replaces any earlier file of that name in the served folder.
        Files.write(data.getRoot().toPath().resolve(file), json.getBytes(StandardCharsets.UTF_8));
    }

    static String shipped(String file) throws IOException {
        return new String(Files.readAllBytes(SHIPPED.resolve(file)), StandardCharsets.UTF_8);
    }

    /** Lets background work and the main looper run until done holds. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // 200 rounds of at least 25 ms allow about five seconds before the final check fails the
        // test with "timed out".
        for (int i = 0; i < 200; i++) {
            // Idling first runs main-thread work that background callbacks posted, such as
            // runOnUiThread calls from OkHttp.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("timed out", done.call());
    }

    /** The activity that activity started last, waiting for it. */
    static Intent nextStarted(Activity activity) throws Exception {
        // The peek leaves the intent in place; the get below consumes it, so a later call sees the
        // next started activity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; an implicit intent has none and fails here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the launcher: the screen that the app config routes to. */
    static Intent launch() throws Exception {
        // The splash screen starts its next screen from MAsyncTask, so this waits for that start.
        return nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Launcher, then login (no app config is served): the main screen. */
    static MainActivity reachMain() throws Exception {
        Activity login = open(launch());
        type(login, R.id.et_account, "student");
        type(login, R.id.et_password, "secret");
        // A fresh install has no stored users, so LoginActivity accepts any non-empty pair.
        login.findViewById(R.id.btn_login).performClick();
        return open(nextStarted(login));
    }

    /** The view that an activity set as its whole content. */
    @SuppressWarnings("unchecked")
    static <T extends View> T content(Activity activity) {
        // android.R.id.content is the frame that setContentView fills, so its first child is the
        // view set, such as DetailActivity's WebView.
        return (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Runs the work the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
