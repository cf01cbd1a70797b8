/*
 * A row of five star glyphs. setScore colours the first score stars amber and the rest grey, and
 * puts the number in the content description.
 */
package com.company.core.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A rating of five stars, as many filled as the score. */
class Star @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val stars = List(5) { TextView(context).apply { text = "★"; textSize = 12f } }

    init {
        orientation = HORIZONTAL
        stars.forEach { addView(it) }
        setScore(0)
    }

    fun setScore(score: Int) {
        // A score of 3 fills indexes 0 to 2. A score of 0 or less fills none, and 5 or more fills
        // all five.
        stars.forEachIndexed { i, star -> star.setTextColor(if (i < score) Color.parseColor("#FFB300") else Color.parseColor("#D6D6D6")) }
        contentDescription = "$score"
    }
}
