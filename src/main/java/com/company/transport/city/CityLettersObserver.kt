package com.company.transport.city

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.util.dpToPixelDefault
import com.company.transport.R

/** Builds the A–Z strip of the picker from the letters of the list just built. */
class CityLettersObserver(private val activity: CityActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val letters = activity.findViewById<LinearLayout>(R.id.ly_letters)
        letters.removeAllViews()
        for (letter in activity.viewModel.useLetters.keys) {
            letters.addView(letterIndexView(activity, letter))
        }
    }
}

/** One letter of an A–Z strip: 22dp high, as the strips' touch listeners count. */
internal fun letterIndexView(context: Context, letter: String): TextView {
    val view = TextView(context)
    view.text = letter
    view.textSize = 12f
    view.gravity = Gravity.CENTER
    view.setTextColor(context.getColor(R.color.gray_0))
    view.layoutParams = LinearLayout.LayoutParams(22f.dpToPixelDefault(), 22f.dpToPixelDefault())
    return view
}
