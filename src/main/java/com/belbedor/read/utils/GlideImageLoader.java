package com.belbedor.read.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    public GlideImageLoader() {

    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide loads the path into the view with the banner_bg placeholder and error image.
        GlideApp.with(context).load(path).centerCrop().placeholder(R.mipmap.banner_bg).error(R.mipmap.banner_bg).into(imageView);



        // Next, path is cast to String, which throws ClassCastException for any other type, and
        // its URI is set directly on the same view. For the SimpleDraweeView built below, that
        // goes through Fresco's own loading.
        imageView.setImageURI(Uri.parse((String) path));
    }

    @Override
    public ImageView createImageView(Context context) {
        // Each banner page gets a SimpleDraweeView, so displayImage's setImageURI is handled by
        // Fresco.
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        return imageView;
    }
}
