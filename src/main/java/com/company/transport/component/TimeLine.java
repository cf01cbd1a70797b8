/*
 * A custom frame view that inflates the timeline layout as its single child and fills its title
 * and content text views from two entries of the Base styleable. setContent can later replace the
 * content text.
 */
package com.company.transport.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.company.transport.R;

import kotlin.jvm.internal.Intrinsics;

public final class TimeLine extends FrameLayout {
    public TimeLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // The layout is inflated with no parent, so its root's own layout attributes are dropped
        // and addView gives it default FrameLayout params.
        View root = LayoutInflater.from(context).inflate(R.layout.component_timeline, null);
        addView(root);

        Intrinsics.checkNotNullExpressionValue(root, "root");
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.Base);
        Intrinsics.checkNotNullExpressionValue(attributes, "context.obtainStyledAttributes(attrs, R.styleable.Base)");
        // Both values are read by position in the Base styleable array, so these indexes must
        // match that array's order. An attribute left unset gives null.
        String title = attributes.getString(31);
        String content = attributes.getString(7);
        // The array is recycled once both strings are copied out, so it must not be used after
        // this line.
        attributes.recycle();
        ((TextView)findViewById(R.id.tx_title)).setText(title);
        ((TextView)findViewById(R.id.tx_content)).setText(content);
    }

    public final void setContent(String content) {
        // A null argument throws here, before the text view is touched.
        Intrinsics.checkNotNullParameter(content, "content");
        ((TextView)findViewById(R.id.tx_content)).setText(content);
    }
}
