package com.minotec.application.pager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minotec.application.R;

/**
 * A page of the main screen: a title over a container that each pager fills in initData().
 */
public class BasePager {

	public Activity mActivity;
	public View mRootView;
	public TextView tvTitle;
	public FrameLayout flContainer;

	public BasePager(Activity activity) {
		mActivity = activity;
		mRootView = View.inflate(mActivity, R.layout.base_pager, null);
		tvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
		flContainer = (FrameLayout) mRootView.findViewById(R.id.fl_container);
	}

	public void initData() {
	}
}
