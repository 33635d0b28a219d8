/*
 * Pages a fixed list of ImageViews in a ViewPager so that swiping seems endless. The pager is told
 * there are Integer.MAX_VALUE pages, and each position is folded back onto the list by remainder,
 * so the same ImageView objects are attached and detached again and again.
 */
package com.minotec.application.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class LoopViewAdapter extends PagerAdapter {

    private ArrayList<ImageView> imageViewList;


    public LoopViewAdapter(ArrayList<ImageView> imageViewList) {

        this.imageViewList = imageViewList;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // 开启图片无限轮播的核心算法
        position = position % imageViewList.size();

        // position is now the remainder: with 3 views, positions 0, 3 and 6 all give index 0, and
        // an empty list would make the remainder divide by zero.
        ImageView imageView = imageViewList.get(position);
        container.addView(imageView);

        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);

    }
}
