/*
 * Replacement for the auto-scrolling ViewPager widget (stubs/, see README). After startAutoScroll()
 * it moves one page every few seconds, forward while the direction is 1 and back while it is 0.
 */
package com.google.samples.apps.iosched.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoViewPager extends ViewPager {
    private static final long INTERVAL_MS = 4000;
    private int direction = 1;

    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                int next = getCurrentItem() + (direction == 1 ? 1 : -1);
                setCurrentItem(Math.max(0, Math.min(next, getAdapter().getCount() - 1)));
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        removeCallbacks(scroller);
        postDelayed(scroller, INTERVAL_MS);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scroller);
        super.onDetachedFromWindow();
    }
}
