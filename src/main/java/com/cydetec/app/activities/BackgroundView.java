/*
 * Gives the app's screens a breathing backdrop. startAnimation builds one infinite alpha animator
 * and keeps it in the animator field. resumeAnimation and refresh either reuse that animator or
 * build a new one. Detaching from the window cancels it, so it stops driving a view that is no
 * longer shown.
 */
package com.cydetec.app.activities;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.startup.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Full-screen backdrop of the app's screens with a slow, endless "breathing" animation.
 */
public class BackgroundView extends AppCompatImageView {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
    private ObjectAnimator animator;

    public BackgroundView(Context context) {
        super(context);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any previous animator is cancelled before it is replaced, so repeated calls leave only one
     * animator on ALPHA. With INFINITE and REVERSE, one full cycle takes 12 s: 6 s down to 0.8,
     * then 6 s back to 1.
     */
    public void startAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.8f);
        animator.setDuration(6000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    /** Resumes a paused animation, or starts it. */
    public void resumeAnimation() {
        // The cases are checked in order. With no animator yet, one is built. A paused one
        // continues where it stopped. A cancelled one, such as after onDetachedFromWindow, starts
        // again from 1. A running one is left alone.
        if (animator == null) {
            startAnimation();
        } else if (animator.isPaused()) {
            animator.resume();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    /** Restarts the animation from the start. */
    public void refresh() {
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
