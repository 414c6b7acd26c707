/*
 * Wraps Glide behind a lazily created singleton so every dish image shares one set of request
 * options.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrelin.repast.zbwrepast.ipad.R;

/**
 * 菜品图片加载（Glide）：加载中和加载失败都显示默认图 R.drawable.bac。
 */
public class ImageLoader {
    private static ImageLoader instance;

    private final RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.bac)
            .error(R.drawable.bac);

    private ImageLoader() {
    }

    /**
     * Synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * 加载图片地址 url
     */
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 没有图片的菜品显示默认图
     */
    public void loadImage_default(Context context, ImageView imageView) {
        // Skips the shared options; the drawable loaded is the same one they fall back to.
        Glide.with(context).load(R.drawable.bac).into(imageView);
    }
}
