/*
 * Builds its views in code: a vertical layout with a frame that holds the icon and a red count
 * bubble, and the label below it. The icon, selected icon, label and icon size come from the
 * ImageText styleable attributes. select and unselect set isSelected and swap the icon and label
 * colour. setIcon and setTextColor change what both states, or the unselected state, show.
 */
package com.company.core.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.dpToPixelDefault
import com.company.transport.R

/** An icon over a label, as a tab or a button, with a count bubble; selecting it shows its selected icon and colour. */
class ImageText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val icon = ImageView(context)
    private val label = TextView(context)
    private val bubble = TextView(context)
    /**
     * An icon id of 0 means none; the image is then left unset.
     */
    private var iconRes = 0
    private var selectedIconRes = 0
    private var textColor = Color.parseColor("#666666")

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val a = context.obtainStyledAttributes(attrs, R.styleable.ImageText)
        iconRes = a.getResourceId(R.styleable.ImageText_imageTextIcon, 0)
        // This falls back to the normal icon, so without the attribute selecting does not change
        // the image.
        selectedIconRes = a.getResourceId(R.styleable.ImageText_imageTextSelectedIcon, iconRes)
        label.text = a.getString(R.styleable.ImageText_imageTextLabel) ?: ""
        // 24 dp when the size attribute is missing.
        val size = a.getDimensionPixelSize(R.styleable.ImageText_imageTextIconSize, 24f.dpToPixelDefault())
        a.recycle()
        val frame = FrameLayout(context)
        // The 6 dp margins on the top and both sides make the frame larger than the icon; the
        // bubble is pinned to the frame's top-end corner.
        frame.addView(icon, FrameLayout.LayoutParams(size, size).apply { setMargins(6f.dpToPixelDefault(), 6f.dpToPixelDefault(), 6f.dpToPixelDefault(), 0) })
        bubble.setTextColor(Color.WHITE)
        bubble.textSize = 10f
        bubble.gravity = Gravity.CENTER
        // A radius of 8 dp, half the bubble's 16 dp height, rounds both ends fully.
        bubble.background = GradientDrawable().apply { setColor(Color.parseColor("#E53935")); cornerRadius = 8f.dpToPixelDefault().toFloat() }
        // The minimum width equals the height, so a single digit sits in a circle.
        bubble.minWidth = 16f.dpToPixelDefault()
        bubble.visibility = View.GONE
        frame.addView(bubble, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 16f.dpToPixelDefault(), Gravity.END or Gravity.TOP))
        addView(frame, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        label.textSize = 12f
        label.setTextColor(textColor)
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        if (iconRes != 0) icon.setImageResource(iconRes)
    }

    /** Shows the selected state: selected icon, label in the app's blue. */
    fun select() {
        isSelected = true
        if (selectedIconRes != 0) icon.setImageResource(selectedIconRes)
        // The selected colour is R.color.blue rather than textColor, so setTextColor never changes
        // how a selected item looks.
        label.setTextColor(context.getColor(R.color.blue))
    }

    fun unselect() {
        isSelected = false
        if (iconRes != 0) icon.setImageResource(iconRes)
        label.setTextColor(textColor)
    }

    /** Shows [count] in the bubble; none when it is 0 or less. */
    fun setBubble(count: Int) {
        // 150 shows "99+". The text is set even when the bubble stays hidden, as it does for 0 or
        // -3.
        bubble.text = if (count > 99) "99+" else count.toString()
        bubble.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * This overwrites the selected icon too, so select and unselect show the same image
     * afterwards.
     */
    fun setIcon(resId: Int) {
        iconRes = resId
        selectedIconRes = resId
        icon.setImageResource(resId)
    }

    fun setText(text: CharSequence) {
        label.text = text
    }

    fun getText(): CharSequence = label.text

    /**
     * Sets the unselected colour and also colours the label right away, even while the item is
     * selected.
     */
    fun setTextColor(color: Int) {
        textColor = color
        label.setTextColor(color)
    }
}
