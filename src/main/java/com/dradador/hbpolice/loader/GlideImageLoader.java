/*
 * Lets the banner widget load its images through Glide: displayImage hands whatever path object
 * the banner supplies to Glide for the given ImageView.
 */
package com.dradador.hbpolice.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 注释：图片加载
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
