/*
 * Opens DetailActivity for whichever of five pager images was tapped, handing over the content of
 * the matching news item in the "content" extra. The view id picks the list index, from pager_img1
 * for item 0 up to pager_img5 for item 4.
 */
package com.minotec.application.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minotec.application.R;
import com.minotec.application.activity.DetailActivity;
import com.minotec.application.pojo.News;

import java.util.List;

public class pagerOnClickListener implements View.OnClickListener {

    /**
     * Both fields are set once in the constructor and read on each click; the list reference is
     * kept as given, so later changes to that list show up in clicks.
     */
    Context mContext;
    private List<News> mNewsList;

    public pagerOnClickListener(Context context, List<News> newsList) {
        mContext = context;
        mNewsList = newsList;

    }

    @Override
    public void onClick(View v)
    {
        // 跳转到详细内容界面
        Intent it = null;
        // An id outside the five cases matches nothing and the click does nothing; a matched id
        // needs the list to reach that index, e.g. pager_img4 reads index 3 and so needs at least
        // four items.
        switch (v.getId()) {
            case R.id.pager_img1:
                it = new Intent(mContext, DetailActivity.class);
                it.putExtra("content", mNewsList.get(0).getContent());
                mContext.startActivity(it);
                break;
            case R.id.pager_img2:
                it = new Intent(mContext, DetailActivity.class);
                it.putExtra("content", mNewsList.get(1).getContent());
                mContext.startActivity(it);
                break;
            case R.id.pager_img3:
                it = new Intent(mContext, DetailActivity.class);
                it.putExtra("content", mNewsList.get(2).getContent());
                mContext.startActivity(it);
                break;
            case R.id.pager_img4:
                it = new Intent(mContext, DetailActivity.class);
                it.putExtra("content", mNewsList.get(3).getContent());
                mContext.startActivity(it);
                break;
            case R.id.pager_img5:
                it = new Intent(mContext, DetailActivity.class);
                it.putExtra("content", mNewsList.get(4).getContent());
                mContext.startActivity(it);
                break;
        }
    }
}
