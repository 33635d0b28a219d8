/*
 * Feeds a list of ImageInfo items into a banner, one page per item, each showing a picture and a
 * title inflated from the banner_image_title layout. The type flag given to the constructor
 * decides, for every page alike, whether the picture is fetched from a URL or set from a bundled
 * resource.
 */
package com.minotec.application.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.minotec.application.R;
import com.minotec.application.pojo.ImageInfo;
import com.minotec.application.viewholder.ImageTitleHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageTitleAdapter extends BannerAdapter<ImageInfo, ImageTitleHolder> {

    private Context context;
    private int type;//0:网络图片，1:本地图片

    public ImageTitleAdapter(List<ImageInfo> datas, Context context, int type) {
        super(datas);
        this.context = context;
        this.type = type;
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(BannerUtils.getView(parent, R.layout.banner_image_title));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, ImageInfo data, int position, int size) {

        // Only 0 takes the Glide path; every other type value falls through to getImageRes.
        if (type == 0) {
            Glide.with(context).load(data.getImageUrl()).into(holder.imageView);
        } else {
            holder.imageView.setImageResource(data.getImageRes());
        }
        holder.title.setText(data.getTitle());
    }

}
