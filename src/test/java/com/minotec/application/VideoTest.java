/*
 * Tests the main screen's video tabs. Selecting a tab fetches that category's
 * videoCategoryDetails-<id>.json, fills the ListView and stores the raw body in jsonCache under
 * "WeatherPager" plus the id. Rows arrive off the test thread, so the helpers poll with waitFor
 * until the row count or the latest toast matches. The second test checks each fallback: an HTML
 * body served from the cache, an error-coded JSON answer, and no server at all.
 */
package com.minotec.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.material.tabs.TabLayout;
import com.minotec.application.activity.VideoActivity;
import com.minotec.application.cache.jsonCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The video list of the main screen. */
public class VideoTest extends AppTest {
    /**
     * Well-formed JSON that carries an error code. It draws the data-error toast, where an HTML
     * body falls back to the cache instead.
     */
    private static final String BAD = "{\"code\":500,\"message\":\"busy\"}";

    /**
     * As these tests use it, tab index 0 to 3 loads ids 4, 6, 8 and 10, so tab 1 fills the cache
     * key WeatherPager6.
     */
    private static void selectTab(Activity main, int index) {
        ((TabLayout) main.findViewById(R.id.tl_weatherlayout)).getTabAt(index).select();
    }

    private static ListView videos(Activity main) {
        return (ListView) main.findViewById(R.id.lv_weather);
    }

    /**
     * Waits for an exact count, so 12 rows mark category 4 and 3 rows mark category 6.
     */
    private static void waitForRows(Activity main, int count) throws Exception {
        waitFor(() -> videos(main).getAdapter().getCount() == count);
    }

    /**
     * Builds a fresh row view from the adapter and reads its name field, without relying on rows
     * already laid out.
     */
    private static String name(Activity main, int position) {
        ListView list = videos(main);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_video_name)).getText().toString();
    }

    private static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachTabListsItsCategoryCachesItAndARowPlays() throws Exception {
        // All four categories are served before the main screen opens, and tab 0 shows category 4
        // with 12 rows.
        for (int id : new int[]{4, 6, 8, 10}) {
            serve("videoCategoryDetails-" + id + ".json", shipped("videoCategoryDetails-" + id + ".json"));
        }
        Activity main = reachMain();
        waitForRows(main, 12);
        // Position 11 is the last of the 12 rows.
        assertEquals("快手早餐鸡蛋饼", name(main, 11));

        selectTab(main, 1);
        // the rows are taken on the main thread only: after the answer is in, the list still holds
        // the old ones until the main looper runs
        for (int i = 0; i < 200 && jsonCache.getCache(main, "WeatherPager6", null) == null; i++) {
            Thread.sleep(25);
        }
        Thread.sleep(300);
        // After the extra 300 ms the list still counts 12 rows, so the new rows have not replaced
        // the old ones off the main thread.
        assertEquals(12, videos(main).getAdapter().getCount());
        waitForRows(main, 3);
        // The cache holds the answered body unchanged.
        assertEquals(shipped("videoCategoryDetails-6.json"), jsonCache.getCache(main, "WeatherPager6", null));
        ListAdapter adapter = videos(main).getAdapter();
        // Clicking the second row starts the player with that row's URL in the "video" extra.
        adapter.getView(1, null, videos(main)).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/video/6-2.mp4", intent.getStringExtra("video"));
        VideoView player = content(open(intent));
        assertEquals("http://127.0.0.1:8080/video/6-2.mp4", shadowOf(player).getVideoURIString());
    }

    @Test
    public void badAnswersAndNoServerFallBackToTheCacheOrSaySo() throws Exception {
        serve("videoCategoryDetails-4.json", shipped("videoCategoryDetails-4.json"));
        serve("videoCategoryDetails-6.json", shipped("videoCategoryDetails-6.json"));
        Activity main = reachMain();
        selectTab(main, 1);
        waitForRows(main, 3);
        // Remembered from a good answer so the cached rows can be recognised later.
        String cachedName = name(main, 0);

        // Tab 0 is selected first so that selecting tab 1 again fetches category 6 anew and gets
        // this HTML body.
        serve("videoCategoryDetails-6.json", "<html>502 Bad Gateway</html>");
        selectTab(main, 0);
        waitForRows(main, 12);
        selectTab(main, 1);
        waitForRows(main, 3);
        // Same first name as before, so the rows come from the cached body.
        assertEquals(cachedName, name(main, 0));

        serve("videoCategoryDetails-8.json", BAD);
        selectTab(main, 2);
        waitForToast("接口数据有错误，请联系管理员！");

        // With the server stopped, tab 3 cannot fetch and shows the network toast.
        server.stop(0);
        selectTab(main, 3);
        waitForToast("请连接网络！");
        // Tab 0 still shows its 12 rows from the cached WeatherPager4 body while the server is
        // down.
        selectTab(main, 0);
        waitForRows(main, 12);
        assertNotNull(jsonCache.getCache(main, "WeatherPager4", null));
    }
}
