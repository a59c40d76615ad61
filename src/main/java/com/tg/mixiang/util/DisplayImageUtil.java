/*
 * All calls share the Universal Image Loader singleton. It is initialised lazily, with the
 * library's default configuration and the application context, the first time any image is shown.
 */
package com.tg.mixiang.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tg.mixiang.MyApplication;

public class DisplayImageUtil {
    /**
     * Loads the image at url into imageView; defaultRes shows while it loads, when url is empty
     * and when loading fails.
     */
    public static void displayImageDefault(ImageView imageView, String url, int defaultRes) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(MyApplication.getContext()));
        }
        // The options are rebuilt on every call; caching in memory and on disk lets a repeated url
        // be served from cache.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        imageLoader.displayImage(url, imageView, options);
    }
}
