/*
 * Row view that inflates a fixed layout into itself and sets it up once from the Base styleable: a
 * left text, an optional left icon and a bottom border. After construction, the two setters
 * replace the left and right texts, and each call looks its text view up by id.
 */
package com.company.core.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.company.transport.R;


public final class NextItem extends FrameLayout {

    public NextItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // The layout is inflated with no parent and then added, so its root's XML layout
        // attributes are dropped and the FrameLayout default params apply instead.
        View root = LayoutInflater.from(context).inflate(R.layout.activity_next_item, null);
        addView(root);
        Intrinsics.checkNotNullExpressionValue(root, "root");
        TypedArray ta = getContext().obtainStyledAttributes(attrs, com.company.transport.R.styleable.Base);
        Intrinsics.checkNotNullExpressionValue(ta, "context.obtainStyledAttributes(attrs, R.styleable.Base)");

        // 文本
        String leftText = ta.getString(31);
        ((TextView) findViewById(R.id.tx_left)).setText(leftText);

        // 左侧图标
        int leftIcon = ta.getResourceId(20, 0);
        // A resource id of 0 means the attribute was not set, so the icon view is removed from
        // layout rather than left empty.
        if (leftIcon != 0) {
            ((ImageView) findViewById(R.id.ic_left)).setVisibility(VISIBLE);
            ((ImageView) findViewById(R.id.ic_left)).setBackgroundResource(leftIcon);
        } else {
            ((ImageView) findViewById(R.id.ic_left)).setVisibility(GONE);
        }

        // 下方分割线
        boolean hasSeparator = ta.getBoolean(19, false);
        ta.recycle();
        // A true value hides the border view; when the attribute is false or unset, the border
        // keeps the visibility the layout gives it.
        if (hasSeparator) {
            findViewById(R.id.vw_border).setVisibility(GONE);
        }
    }

    public final void setLeftText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ((TextView) findViewById(R.id.tx_left)).setText(value);
    }

    public final void setRightText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ((TextView) findViewById(R.id.tx_right)).setText(value);
    }

}
