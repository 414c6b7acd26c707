/*
 * Stand-in for the third-party android-smart-image-view library, written for this project: an
 * ImageView that downloads a picture from a URL on a background thread and shows it, with an
 * optional drawable shown while loading and when the URL is empty or the download fails.
 * Decoded pictures are kept in a small memory cache, so list rows that rebind do not fetch again.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartImageView extends ImageView {

    private static final int CONNECT_TIMEOUT = 5000;
    private static final int READ_TIMEOUT = 10000;

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "SmartImageView");
        thread.setDaemon(true);
        return thread;
    });
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** The URL this view shows now; a download that finishes for an older URL is dropped. */
    private String currentUrl;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        setImageUrl(url, null, null);
    }

    /** The fallback drawable is also shown while the picture loads. */
    public void setImageUrl(String url, Integer fallbackResource) {
        setImageUrl(url, fallbackResource, fallbackResource);
    }

    public void setImageUrl(String url, final Integer fallbackResource, Integer loadingResource) {
        currentUrl = url;
        if (TextUtils.isEmpty(url)) {
            showResource(fallbackResource);
            return;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            setImageBitmap(cached);
            return;
        }
        // Until the picture arrives, a recycled row shows the loading drawable, not its old picture.
        showResource(loadingResource);
        final String requested = url;
        LOADER.execute(() -> {
            final Bitmap bitmap = download(requested);
            if (bitmap != null) {
                CACHE.put(requested, bitmap);
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!requested.equals(currentUrl)) {
                    return;
                }
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                } else {
                    showResource(fallbackResource);
                }
            });
        });
    }

    /** Shows the drawable, or nothing when there is none. */
    private void showResource(Integer resId) {
        if (resId != null) {
            setImageResource(resId);
        } else {
            setImageDrawable(null);
        }
    }

    /** Fetches and decodes the picture; null when the request or the decoding fails. */
    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
