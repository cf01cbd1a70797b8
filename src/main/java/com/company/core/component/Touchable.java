/*
 * Frame holding one ImageView, created in code and centered. The image's background icon and exact
 * size come from the Base styleable, and two further dimensions set the frame's minimum size.
 * setIcon swaps the icon later. The nested ActionListener only declares callbacks.
 */
package com.company.core.component;

import android.view.Gravity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import app.ui.util.ToastUtils;

public final class Touchable extends FrameLayout {

    public final ImageView imageView;

    public Touchable(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        imageView = new ImageView(context);
        addView(imageView);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, com.company.transport.R.styleable.Base);
        Intrinsics.checkNotNullExpressionValue(ta, "context.obtainStyledAttributes(attrs, R.styleable.Base)");

        // 按钮图标
        int icon = ta.getResourceId(20, 0);

        // 图标宽度
        float imageWidth = ta.getDimension(23, 0);

        // 图标高度
        float imageHeight = ta.getDimension(22, 0);

        // 组件大小
        float minimumWidth = ta.getDimension(38, 0);
        float minimumHeight = ta.getDimension(18, 0);
        ta.recycle();

        // An unset icon reads as 0, which leaves the image with no background.
        imageView.setBackgroundResource(icon);

        // Dimensions are float pixels and the casts truncate, so 24.8 px becomes 24; unset sizes
        // give a 0×0 image.
        LayoutParams param = new LayoutParams((int) imageWidth, (int) imageHeight);
        // The image stays centered in the frame.
        param.gravity = Gravity.CENTER;
        imageView.setLayoutParams(param);

        // The minimums let the frame be larger than the image it centers, for example a 48 px
        // frame around a 24 px icon.
        setMinimumWidth((int) minimumWidth);
        setMinimumHeight((int) minimumHeight);
    }

    public final void setIcon(int resId) {
        ToastUtils.checkResId(resId);
        imageView.setBackgroundResource(resId);
    }


    // vehicle category tabs: the phases of one touch, for View.bindTouchListener(ActionListener)
    public interface ActionListener {
        /**
         * Long press and move both report the current point together with a delta point.
         */
        void onLongPress(PointF currentPoint, PointF deltaPoint);

        void onMove(PointF currentPoint, PointF deltaPoint);

        /**
         * Down, up and up-or-cancel identify the touch by a uniqueId instead of a delta.
         */
        void onDown(PointF currentPoint, int uniqueId);

        void onUp(PointF currentPoint, int uniqueId);

        void onUpOrCancel(PointF currentPoint, int uniqueId);
    }
}
