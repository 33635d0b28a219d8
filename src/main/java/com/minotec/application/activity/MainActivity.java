/*
 * Builds the main screen in onCreate from four parts: a banner of local images with titles, a
 * five-image news carousel, a button to the mock exams and a video pager placed in a frame. The
 * news list is fetched with OkHttp off the main thread, and its result.list is parsed with Gson.
 * Both the click wiring and the error toast are posted back with runOnUiThread. Until a response
 * parses, the carousel images have no click listener, so tapping them does nothing.
 */
package com.minotec.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minotec.application.R;
import com.minotec.application.adapter.ImageTitleAdapter;
import com.minotec.application.adapter.LoopViewAdapter;
import com.minotec.application.adapter.pagerOnClickListener;
import com.minotec.application.constant.urlConstant;
import com.minotec.application.pager.WeatherPager;
import com.minotec.application.pojo.ImageInfo;
import com.minotec.application.pojo.News;
import com.minotec.application.utils.ToastUtils;
import com.minotec.application.utils.WindowManagerUtils;
import com.youth.banner.Banner;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The screen after login: banner, news carousel, mock exams and the video list.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * PAGER_IDS and IMAGES are parallel: index i gives the view id and picture of carousel page i,
     * so both must keep the same length of five.
     */
    private static final int[] PAGER_IDS = {R.id.pager_img1, R.id.pager_img2, R.id.pager_img3,
            R.id.pager_img4, R.id.pager_img5};
    private static final int[] IMAGES = {R.drawable.news1, R.drawable.news2, R.drawable.news3,
            R.drawable.news4, R.drawable.news5};
    /**
     * One image per banner title; banner_titles must not have more entries than this array, or the
     * loop in onCreate throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] BANNER_IMAGES = {R.drawable.news6, R.drawable.news7, R.drawable.news8};
    /**
     * Shared between onCreate, which fills it, and the news callback, which attaches listeners to
     * the same views.
     */
    private ArrayList<ImageView> mImageViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManagerUtils.immersiveStatusBar(this);
        setContentView(R.layout.activity_main);

        // 轮播图：本地图片和标题
        String[] titles = getResources().getStringArray(R.array.banner_titles);
        List<ImageInfo> imageInfos = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            imageInfos.add(new ImageInfo(BANNER_IMAGES[i], titles[i]));
        }
        Banner banner = (Banner) findViewById(R.id.banner);
        banner.setAdapter(new ImageTitleAdapter(imageInfos, this, 1));
        // Registers the banner as an observer of this activity's lifecycle, so it can follow the
        // activity's start and stop.
        banner.addBannerLifecycleObserver(this);

        // 新闻轮播
        for (int i = 0; i < PAGER_IDS.length; i++) {
            ImageView imageView = new ImageView(this);
            // Fixed ids let the pages be found later; HomeTest finds the second page by
            // R.id.pager_img2.
            imageView.setId(PAGER_IDS[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(IMAGES[i]);
            mImageViews.add(imageView);
        }
        ((ViewPager) findViewById(R.id.vp_news)).setAdapter(new LoopViewAdapter(mImageViews));
        // Called after the views exist, since the callback only adds listeners to them and creates
        // no views.
        getNewsFromServer();

        findViewById(R.id.btn_fake_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, FakeTestActivity.class));
            }
        });

        // 视频
        WeatherPager weatherPager = new WeatherPager(this);
        ((FrameLayout) findViewById(R.id.fl_video)).addView(weatherPager.mRootView);
        weatherPager.initData();
    }

    /**
     * Once the news list has loaded, each carousel image opens its own news.
     */
    private void getNewsFromServer() {
        // NEWS_URL is a static that the tests point at a local server; the appkey is appended as a
        // query parameter.
        Request request = new Request.Builder()
                .url(urlConstant.NEWS_URL + "?appkey=" + urlConstant.APPKEY)
                .get()
                .build();
        // enqueue runs the call on OkHttp's threads, so both callbacks below are off the main
        // thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showNewsError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Missing result or list keys and malformed JSON all land in the same catch as any
                // other parse error, and show the error toast.
                final List<News> newsList;
                try {
                    String list = new JSONObject(response.body().string())
                            .getJSONObject("result").getJSONArray("list").toString();
                    // The TypeToken keeps the List<News> element type, which Gson needs to build
                    // News objects rather than maps.
                    newsList = new Gson().fromJson(list, new TypeToken<List<News>>(){}.getType());
                } catch (Exception e) {
                    showNewsError();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (ImageView imageView : mImageViews) {
                            // Each listener gets the whole list; HomeTest shows pager_img2 opening
                            // the item at index 1.
                            imageView.setOnClickListener(new pagerOnClickListener(MainActivity.this, newsList));
                        }
                    }
                });
            }
        });
    }

    /**
     * A toast needs the main thread, and this is called from OkHttp's callback threads.
     */
    private void showNewsError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(MainActivity.this, "新闻加载失败，请连接网络！");
            }
        });
    }
}
