/*
 * Refresh container that reports the start and end of each nested scroll to an optional listener.
 * scrollState is -1 when idle and 0 once start() has fired, so each gesture produces at most one
 * start() and one onScrollEnd().
 */
package com.company.core.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshLayout extends SmartRefreshLayout {

    public RefreshLayout.ScrollListener scrollListener;
    public int scrollState = -1;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(RefreshLayout.ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Only the first nested-scroll event of a gesture calls start(); with no listener set, the
        // state never leaves -1.
        if (scrollListener != null && scrollState == -1) {
            scrollListener.start();
            scrollState = 0;
        }
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        // onScrollEnd() fires only if start() did, so a stop with no nested scroll, or with the
        // listener unset, reports nothing.
        if (scrollListener != null && scrollState == 0) {
            scrollListener.onScrollEnd();
            scrollState = -1;
        }
    }

    public interface ScrollListener {

        void start();

        void onScrollEnd();

    }

}
