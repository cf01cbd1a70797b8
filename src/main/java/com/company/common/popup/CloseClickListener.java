package com.company.common.popup;

import android.app.Activity;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import kotlin.Metadata;

import app.activity.ActivityRegistry;
import shared.common.core.ext.ClickThrottle;

@Metadata(d1 = {"\u0000\u0010\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0000\u001a\u00020\u0001\"\b\b\u0000\u0010\u0002*\u00020\u00032\u000e\u0010\u0004\u001a\n \u0005*\u0004\u0018\u00010\u00030\u0003H\n¨\u0006\u0006"}, d2 = {"<anonymous>", "", "T", "Landroid/view/View;", "it", "kotlin.jvm.PlatformType", "com/company/common/ext/ViewExtKt$isClickFast$1"}, mv = {1, 5, 1}, xi = 48)
public final class CloseClickListener implements View.OnClickListener {
    public final View targetView;
    public final WarmTipsPopup popup;

    public CloseClickListener(long interval, View view, WarmTipsPopup warmTipsPopup) {
        this.targetView = view;
        this.popup = warmTipsPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks within 600 ms of the previous one are ignored
        if (currentTimeMillis - ClickThrottle.lastClickTime > 600L || (this.targetView instanceof Checkable)) {
            ClickThrottle.lastClickTime = currentTimeMillis;
            TextView textView = (TextView) this.targetView;
            ActivityRegistry registry = ActivityRegistry.INSTANCE;
            // Declining the tips closes every open activity
            Iterable activities = ActivityRegistry.activities;
            if (activities != null) {
                for (Activity activity : (Iterable<Activity>) activities) {
                    activity.finish();
                }
            }
            this.popup.dismiss();
        }
    }
}
