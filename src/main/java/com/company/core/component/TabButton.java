/*
 * Tab view that inflates a text and a split line and styles them from the Base styleable.
 * current() marks the tab selected: it shows the split line and switches the text to textColor.
 * unCurrent() hides the line and goes back to colorFocus, or to the white_opacity color when
 * colorFocus is 0. The two color setters only store values, so they take effect on the next
 * current() or unCurrent() call.
 */
package com.company.core.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.company.transport.R;


@SuppressLint("ResourceAsColor")
public final class TabButton extends FrameLayout {

    public View splitView;
    public int colorFocus;
    public int textColor;

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        // 控件inflate
        View root = LayoutInflater.from(context).inflate(R.layout.component_tab_button, null);
        addView(root);
        Intrinsics.checkNotNullExpressionValue(root, "root");

        TextView text = root.findViewById(R.id.text_view);
        splitView = root.findViewById(R.id.split_view);
        Intrinsics.checkNotNullExpressionValue(splitView, "root.findViewById<View>(R.id.split_view)");

        // 样式初始化
        TypedArray ta = getContext().obtainStyledAttributes(attrs, com.company.transport.R.styleable.Base);
        Intrinsics.checkNotNullExpressionValue(ta, "context.obtainStyledAttributes(attrs, R.styleable.Base)");

        // Missing color attributes read as 0, which is fully transparent for the background and
        // the split line.
        int textBack = ta.getColor(3, 0);
        String textValue = ta.getString(31);
        textColor = ta.getColor(32, 0);
        // getDimension returns pixels, so the size is applied below with COMPLEX_UNIT_PX;
        // otherwise it would be scaled a second time.
        float textSize = ta.getDimension(34, 0);
        int splitColor = ta.getColor(4, 0);
        // A colorFocus of 0 counts as unset everywhere it is used, so a fully transparent
        // unselected color cannot be chosen.
        colorFocus = ta.getColor(33, 0);
        ta.recycle();

        text.setBackgroundColor(textBack);
        text.setText(textValue);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Starts in the unselected look: the text uses colorFocus (or the default when unset), and
        // the split line is hidden but keeps its space, so selecting does not shift the layout.
        text.setTextColor(colorFocus != 0 ? colorFocus : getContext().getColor(R.color.white_opacity));

        splitView.setBackgroundColor(splitColor);
        splitView.setVisibility(INVISIBLE);
    }

    /**
     * The text view is looked up by id on each call, because no reference to it is stored.
     */
    public final void current() {
        splitView.setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.text_view)).setTextColor(textColor);
    }

    public final void unCurrent() {
        splitView.setVisibility(INVISIBLE);
        ((TextView) findViewById(R.id.text_view)).setTextColor(colorFocus != 0 ? colorFocus : getContext().getColor(R.color.white_opacity));
    }

    public final int getColorFocus() {
        return colorFocus;
    }

    public final void setColorFocus(int i) {
        colorFocus = i;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final void setTextColor(int i) {
        textColor = i;
    }

}
