/*
 * Shows a tabbed, scrollable list of video rows and opens a tapped row's play URL in
 * VideoActivity. The first initData call builds the page and its four tabs, and each tab requests
 * its own id through getDataFromServer. OkHttp fetches VIDEO_URL plus the id in the background. A
 * good reply is cached per id, and a failed or bad one falls back to that cache. Every path turns
 * the Result4 entries into Data2 rows and posts them to mHandler. mHandler swaps them into
 * mDatasList, which MyAdapter reads, but only when the reply's id still equals mCurrentId.
 */
package com.minotec.application.pager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minotec.application.R;
import com.minotec.application.activity.VideoActivity;
import com.minotec.application.cache.jsonCache;
import com.minotec.application.constant.urlConstant;
import com.minotec.application.pojo.Data2;
import com.minotec.application.pojo.Result4;
import com.minotec.application.pojo.Root5;
import com.minotec.application.utils.ToastUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WeatherPager extends BasePager {

	private ListView mLvWeather;
	private MyAdapter mAdapter;
	/**
	 * Rows drawn by MyAdapter; mHandler only ever replaces the whole list and never edits it in
	 * place.
	 */
	private List<Data2> mDatasList = new ArrayList<>();
	private TabLayout mTabLayout;
	private View mView;
	/**
	 * onTabSelected matches these exact strings, so renaming a label here without changing its
	 * case in the switch leaves that tab sending no request.
	 */
	private String[] titles = {"美食","旅行","影视","段子"};
	private List<Integer> mImageList = new ArrayList<>();
	/**
	 * Id of the latest request, set before it goes out. If id 6 is selected and then id 8, a late
	 * reply for 6 carries arg1 6, which is not 8, so handleMessage drops it.
	 */
	private int mCurrentId;
	/**
	 * Keeps a row's three child views as the row's tag, so a recycled row skips findViewById.
	 */
	static class ViewHolder{
		ImageView iv_video_pic;
		TextView tv_video_name;
		TextView tv_video_time;
	}


	public WeatherPager(Activity activity) {
		super(activity);
	}

	@Override
	public void initData() {
		// Setup runs only on the first call; later calls keep the current list and tabs and send
		// no new request.
		if(mView == null){
			// Loads id 4, the first tab's data, directly: the listener is attached only after the
			// tabs are added, so selecting the first tab during addTab fires no request.
			getDataFromServer(4);
			mView = View.inflate(mActivity, R.layout.weatherpager_page, null);
			tvTitle.setText("视频");
			// getView picks a row's picture by position from this list, starting over after the
			// tenth row.
			mImageList.add(R.drawable.news1);
			mImageList.add(R.drawable.news2);
			mImageList.add(R.drawable.news3);
			mImageList.add(R.drawable.news4);
			mImageList.add(R.drawable.news5);
			mImageList.add(R.drawable.news6);
			mImageList.add(R.drawable.news7);
			mImageList.add(R.drawable.news8);
			mImageList.add(R.drawable.news9);
			mImageList.add(R.drawable.news10);
			mLvWeather = (ListView) mView.findViewById(R.id.lv_weather);
			mTabLayout = (TabLayout) mView.findViewById(R.id.tl_weatherlayout);
			for (String title : titles) {
				mTabLayout.addTab(mTabLayout.newTab().setText(title));
			}
			mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
			// Every new selection sends a fresh request for that tab's id; reselecting the current
			// tab does nothing because onTabReselected is empty.
			mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

				@Override
				public void onTabSelected(TabLayout.Tab tab) {
					String text = tab.getText().toString();
					// Text matching no case sends no request, and the list keeps its old rows.
					switch (text) {
						case "美食":
							getDataFromServer(4);
							break;
						case "旅行":
							getDataFromServer(6);
							break;
						case "影视":
							getDataFromServer(8);
							break;
						case "段子":
							getDataFromServer(10);
							break;
					}
				}

				@Override
				public void onTabUnselected(TabLayout.Tab tab) {

				}

				@Override
				public void onTabReselected(TabLayout.Tab tab) {

				}
			});
			flContainer.addView(mView);
			// The adapter is created once and bound here; handleMessage calls notifyDataSetChanged
			// on it after each swap.
			mAdapter = new MyAdapter();
			mLvWeather.setAdapter(mAdapter);
		}

	}

	/**
	 * Returns nothing; results arrive later as a message to mHandler. The cache key is
	 * "WeatherPager" plus the id, for example "WeatherPager6" for id 6.
	 */
	private void getDataFromServer(int id) {
		mCurrentId = id;
		String url = urlConstant.VIDEO_URL+id;
		//创建OKHttpClient对象
		OkHttpClient mOkHttpClient = new OkHttpClient();
		//创建一个Request
		final Request request = new Request.Builder()
				.url(url)
				.get()
				.build();
		//new call
		Call call = mOkHttpClient.newCall(request);
		//请求加入调度
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

				// Same key that processData writes, so when the request fails the last good reply
				// for this id is shown; with no cache entry, message 1 is sent.
				String cache = jsonCache.getCache(mActivity, "WeatherPager"+id, null);
				if (cache!=null){
					Gson gson = new Gson();
					Root5 root = gson.fromJson(cache, Root5.class);
					List<Result4> result = root.getResult();
					// The rows go into a fresh list, which mHandler puts in place of mDatasList on
					// the UI thread.
					List<Data2> datas = new ArrayList<>();
					for (Result4 results : result) {
						// Each Result4 is read through data, content and data again to get the
						// date, description and play URL of one row.
						Data2 data = new Data2(results.getData().getContent().getData().getDate(),
								results.getData().getContent().getData().getDescription(),
								results.getData().getContent().getData().getPlayUrl());
						datas.add(data);
					}
					Message message = Message.obtain();
					message.what = 0;
					message.obj = datas;
					// arg1 carries the request's id so handleMessage can drop a reply for a tab
					// that is no longer current.
					message.arg1 = id;
					mHandler.sendMessage(message);
				}else {
					Message message = Message.obtain();
					message.what = 1;
					mHandler.sendMessage(message);
				}

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				//阻塞方法，获得返回值
				processData(response.body().string(),id);
			}
		});
	}

	/**
	 * Only a body with code 200 is written to the cache, so each id's cache holds its last good
	 * response. Any other code, or a body that is empty or not JSON, falls back to that cache, or
	 * sends message 2 when there is none.
	 */
	public void processData(String response,int id) {
		Gson gson = new Gson();
		Root5 root = null;
		try {
			root = gson.fromJson(response, Root5.class);
		} catch (JsonSyntaxException e) {
			// 不是 JSON 的返回（如错误页）与空返回一样按接口数据有误处理
		}
		// Gson gives null for an empty body, and a syntax error leaves root null; either case
		// counts as code 0 and takes the same cache path as any code other than 200.
		int code = root == null ? 0 : root.getCode();
		if (code != 200){
			String cache = jsonCache.getCache(mActivity, "WeatherPager"+id, null);
			if (cache!=null){
				Gson gson2 = new Gson();
				Root5 root2 = gson2.fromJson(cache, Root5.class);
				List<Result4> result = root2.getResult();
				List<Data2> datas = new ArrayList<>();
				for (Result4 results : result) {
					Data2 data = new Data2(results.getData().getContent().getData().getDate(),
							results.getData().getContent().getData().getDescription(),
							results.getData().getContent().getData().getPlayUrl());
					datas.add(data);
				}
				Message message = Message.obtain();
				message.what = 0;
				message.obj = datas;
				message.arg1 = id;
				mHandler.sendMessage(message);
			}else {
				Message message = Message.obtain();
				message.what = 2;
				mHandler.sendMessage(message);
			}

		}else {
			List<Result4> result = root.getResult();
			// Stores the raw response string, so the cache paths parse it again with the same
			// Root5 model.
			jsonCache.setCache(mActivity, "WeatherPager"+id, response);
			List<Data2> datas = new ArrayList<>();
			for (Result4 results : result) {
				Data2 data = new Data2(results.getData().getContent().getData().getDate(),
						results.getData().getContent().getData().getDescription(),
						results.getData().getContent().getData().getPlayUrl());
				datas.add(data);
			}
			Message message = Message.obtain();
			message.what = 0;
			message.obj = datas;
			message.arg1 = id;
			mHandler.sendMessage(message);
		}

	}
	/**
	 * Message codes: 0 brings rows in obj and the id in arg1, 1 means the request failed with no
	 * cache, and 2 means a bad reply with no cache.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0://数据加载成功
					// 只换上当前所选分类的数据，晚到的其他分类的返回不覆盖列表
					if (msg.arg1 == mCurrentId) {
						// The posted list itself becomes the adapter's data; notifyDataSetChanged
						// then redraws the rows from it.
						mDatasList = (List<Data2>) msg.obj;
						mAdapter.notifyDataSetChanged();
					}
					break;
				case 1://网络连接不成功
					ToastUtils.show(mActivity, "请连接网络！");
					break;
				case 2://接口返回数据有误且无缓存
					ToastUtils.show(mActivity, "接口数据有错误，请联系管理员！");
					break;
			}
		};
	};

	class MyAdapter extends BaseAdapter{
		/**
		 * getView passes each row's getDate to new Date(long), so the value is read as
		 * milliseconds since the epoch and shown as a year-month-day string.
		 */
		private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

		@Override
		public int getCount() {
			return mDatasList.size();
		}

		@Override
		public Data2 getItem(int position) {
			return mDatasList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, so it does not follow a row when the list is replaced.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates only when ListView offers no recycled row; otherwise the cached holder is
			// reused.
			if(convertView == null){
				convertView = View.inflate(mActivity, R.layout.weatherpager_item, null);
				holder = new ViewHolder();
				holder.iv_video_pic = (ImageView) convertView.findViewById(R.id.iv_video_pic);
				holder.tv_video_name = (TextView) convertView.findViewById(R.id.tv_video_name);
				holder.tv_video_time = (TextView) convertView.findViewById(R.id.tv_video_time);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// With ten pictures, row 12 uses index 12 % 10 = 2, which is news3.
			Glide.with(mActivity).load(mImageList.get(position % mImageList.size())).into(holder.iv_video_pic);
			holder.tv_video_name.setText(getItem(position).getDescription());
			holder.tv_video_time.setText(mDateFormat.format(new Date(getItem(position).getDate())));
			// The listener is set again on every bind, so a recycled row opens the URL for its
			// current position, not the one it showed before.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mActivity,VideoActivity.class);
					// The play URL goes to VideoActivity under the "video" extra.
					intent.putExtra("video",getItem(position).getPlayUrl());
					mActivity.startActivity(intent);
				}
			});
			return convertView;
		}

	}
}
