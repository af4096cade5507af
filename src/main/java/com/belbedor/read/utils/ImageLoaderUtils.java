/*
 * Wraps Glide loads into ImageViews behind one guard pattern. Each method returns without loading
 * when the view or context is null or when it is called off the main thread, and it swallows any
 * exception Glide throws, so callers never get an error signal. The methods differ only in the
 * options they chain: scaling, placeholder and error drawables, disk caching, transformations and
 * a cross-fade.
 */
package com.belbedor.read.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.util.Util;

public class ImageLoaderUtils {

    /**
     * Center-crops the image and shows error on failure, applying transformation only when it is
     * non-null; skipMemoryCache(false) keeps the memory cache in use.
     */
    public static void display(Context mContext, ImageView imageView, String url, BitmapTransformation transformation, int placeholder, int error) {
        if (imageView == null) {
            return;
        }
        if (mContext == null) {
            return;
        }

        try {
            // A load requested from a background thread is dropped, not posted to the main thread.
            if (!Util.isOnMainThread()) {
                return;
            }
            if (transformation != null) {
                GlideApp.with(mContext).load(url).centerCrop()
                        .skipMemoryCache(false)
                        .error(error)
                        .transform(transformation).into(imageView);
            } else {
                GlideApp.with(mContext).load(url).centerCrop()
                        .skipMemoryCache(false)
                        .error(error).into(imageView);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Builds the same chain as the six-argument overload, minus the placeholder argument.
     */
    public static void display(Context mContext, ImageView imageView, String url, BitmapTransformation transformation, int error) {
        if (imageView == null) {
            return;
        }
        if (mContext == null) {
            return;
        }

        try {
            if (!Util.isOnMainThread()) {
                return;
            }
            if (transformation != null) {
                GlideApp.with(mContext).load(url).centerCrop()
                        .skipMemoryCache(false)
                        .transform(transformation)
                        .error(error).into(imageView);
            } else {
                GlideApp.with(mContext).load(url).centerCrop()
                        .skipMemoryCache(false)
                        .error(error).into(imageView);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Fit-centers the whole image inside the view, without cropping and with no placeholder or
     * error drawable.
     */
    public static void displayWelcome(Context mContext, ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        if (mContext == null) {
            return;
        }

        try {
            if (!Util.isOnMainThread()) {
                return;
            }
            GlideApp.with(mContext).load(url).fitCenter().into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Center-crops, showing defaultImg while loading and errorImg on failure; no cache options are
     * set, so Glide's defaults apply.
     */
    public static void displayNoCache(Context mContext, ImageView imageView, String url, int defaultImg,
                                      int errorImg) {
        if (imageView == null) {
            return;
        }
        if (mContext == null) {
            return;
        }

        try {
            if (!Util.isOnMainThread()) {
                return;
            }
            GlideApp.with(mContext).load(url)
                    .centerCrop()
                    .placeholder(defaultImg)
                    .error(errorImg)
                    .into(imageView);
        } catch (Exception e) {

        }

    }


    /**
     * url is a drawable resource id here, which Glide loads center-cropped.
     */
    public static void displayDrawable(Context mContext, ImageView imageView, int url) {

        if (imageView == null) {
            return;
        }
        if (mContext == null) {
            return;
        }

        try {
            if (!Util.isOnMainThread()) {
                return;
            }
            GlideApp
                    .with(mContext)
                    .load(url)
                    .centerCrop()
                    .into(imageView);
        } catch (Exception e) {

        }

    }

    /**
     * Loads an in-memory Bitmap fit-centered and then passes it through a GlideRoundTransform
     * built with the context and 50.
     */
    public static void displayBitmap(Context mContext, ImageView imageView, Bitmap url) {
        if (imageView == null) {
            return;
        }
        if (mContext == null) {
            return;
        }

        try {
            if (!Util.isOnMainThread()) {
                return;
            }
            GlideApp
                    .with(mContext)
                    .load(url)
                    .fitCenter()
                    .transform(new GlideRoundTransform(mContext, 50))
                    .into(imageView);
        } catch (Exception e) {

        }
    }


    /**
     * No scaling option or transformation is chained, so Glide picks its scaling from the
     * ImageView's scaleType.
     */
    public static void displayBitmap2(Context mContext, ImageView imageView, Bitmap url) {
        if (imageView == null) {
            return;
        }
        if (mContext == null) {
            return;
        }

        try {
            if (!Util.isOnMainThread()) {
                return;
            }
            GlideApp
                    .with(mContext)
                    .load(url)
                    .into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Loads book covers for BorrowBookAdapter. DiskCacheStrategy.ALL keeps both the source and the
     * transformed image on disk, and book_bg shows while loading before the image cross-fades in.
     */
    public static void displayBook(Context mContext, ImageView imageView, String url){
        if (imageView == null) {
            return;
        }
        if (mContext == null) {
            return;
        }

        try {
            if (!Util.isOnMainThread()) {
                return;
            }
            GlideApp
                    .with(mContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .placeholder(R.mipmap.book_bg)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }catch (Exception e){

        }
    }
}
