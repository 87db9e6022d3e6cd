/*
 * Shows the panel logo. Each attach to a window queues a LogoLoader on one static single-thread
 * executor, so loads from every LogoView instance run one at a time in queue order. Alongside the
 * loader, the view offers a decoder for a cached image file and an HTTP connection set up with
 * timeouts and caching off. startAnimation plays a 600 ms fade-in with a zoom from 90 % to full
 * size, and detaching from the window cancels it.
 */
package com.cydetec.app.activities;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.startup.LogoLoader;
import app.startup.NamedThreadFactory;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the panel's logo: LogoLoader fetches it on a background thread and caches it in the app's
 * cache directory.
 */
public class LogoView extends AppCompatImageView {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
    public final String cacheFileName = "panel_logo.img";
    private ObjectAnimator animator;

    public LogoView(Context context) {
        super(context);
    }

    public LogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshing on every attach makes a view that is added to a layout again load the logo
        // again.
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** Loads the logo again: the cached copy first, then the panel's. */
    public void refresh() {
        // The load is queued here, not run. Because the executor has one worker thread, several
        // quick refreshes load one after another, and the last one queued finishes last.
        executor.execute(new LogoLoader(this, 0));
    }

    /** Fades and scales the logo in. */
    public void startAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        // Alpha and both scale axes run in one animator, so they start and end together.
        // Cancelling the old animator first stops two fades from fighting over the same
        // properties.
        animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(ALPHA, 0f, 1f),
                PropertyValuesHolder.ofFloat(SCALE_X, 0.9f, 1f),
                PropertyValuesHolder.ofFloat(SCALE_Y, 0.9f, 1f));
        animator.setDuration(600L);
        animator.start();
    }

    public void restartAnimation() {
        startAnimation();
    }

    /** Null when the file is missing or not an image. */
    public static Bitmap decodeBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each give up after 10 s without progress. With caches off, a
        // changed logo on the panel is fetched from the network instead of an HTTP cache.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setUseCaches(false);
        return connection;
    }
}
