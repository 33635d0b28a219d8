/*
 * Checks the main screen's banner and news carousel with real clicks. The banner titles are found
 * by walking the view tree. With the news file served, each carousel image opens its own item in
 * DetailActivity. Without it, the error toast appears and clicks start nothing.
 */
package com.minotec.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.minotec.application.activity.DetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The banner and the news carousel of the main screen. */
public class HomeTest extends AppTest {

    /**
     * Depth-first walk that collects the text of every view with the id bannerTitle, at any depth
     * below the starting view.
     */
    private static void titles(View view, List<String> found) {
        if (view.getId() == R.id.bannerTitle) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                titles(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void bannerShowsItsTitles() throws Exception {
        Activity main = reachMain();
        List<String> shown = new ArrayList<>();
        titles(main.findViewById(R.id.banner), shown);
        // The found titles are the failure message, so a failing run shows which titles did
        // appear.
        assertTrue(shown.toString(), shown.contains(main.getResources().getStringArray(R.array.banner_titles)[0]));
    }

    @Test
    public void eachCarouselImageOpensItsOwnNews() throws Exception {
        serve("news_get.json", shipped("news_get.json"));
        Activity main = reachMain();
        View second = main.findViewById(R.id.pager_img2);
        // Listeners are attached only after the news response is parsed, so the click has to wait
        // for them.
        waitFor(() -> shadowOf(second).getOnClickListener() != null);
        second.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The second carousel image matches index 1 of the served list.
        String content = new JSONObject(shipped("news_get.json")).getJSONObject("result")
                .getJSONArray("list").getJSONObject(1).getString("content");
        assertEquals(content, intent.getStringExtra("content"));
        WebView page = content(open(intent));
        assertEquals(content, shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void noNewsSaysSoAndOpensNothing() throws Exception {
        Activity main = reachMain();
        // No news file is served here, so the news request ends in the error toast.
        waitFor(() -> ShadowToast.showedToast("新闻加载失败，请连接网络！"));
        main.findViewById(R.id.pager_img1).performClick();
        // With no news list, no listener was attached, so the click starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
