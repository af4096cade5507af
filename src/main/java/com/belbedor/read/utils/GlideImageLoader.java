package com.belbedor.read.utils;

import android.content.Context;
import android.widget.ImageView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    public GlideImageLoader() {

    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide loads the path into the view with the banner_bg placeholder and error image. Each
        // page is ImageLoader's plain ImageView, so Glide is the only loader that sets its image.
        GlideApp.with(context).load(path).centerCrop().placeholder(R.mipmap.banner_bg).error(R.mipmap.banner_bg).into(imageView);
    }
}
