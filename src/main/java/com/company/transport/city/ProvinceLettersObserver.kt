package com.company.transport.city

import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.company.transport.R

/** Builds the A–Z strip of the city list from the letters of the list just built. */
class ProvinceLettersObserver(private val activity: ProvinceActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val letters = activity.findViewById<LinearLayout>(R.id.ly_letters)
        letters.removeAllViews()
        for (letter in activity.viewModel.useLetters.keys) {
            letters.addView(letterIndexView(activity, letter))
        }
    }
}
