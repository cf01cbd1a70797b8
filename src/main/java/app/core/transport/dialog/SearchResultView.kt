package app.core.transport.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.util.bindTouchListener
import com.company.transport.R

/**
 * The keyword of a search shown as a chip beside the search box; its close mark ends the search
 * ([onClear]). One class under two names in the first commit (also app.transport.launch.dialog).
 */
class SearchResultView(activity: Activity, keyword: String, onClear: () -> Unit) : FrameLayout(activity) {
    init {
        addView(LayoutInflater.from(activity).inflate(R.layout.view_search_result, this, false))
        findViewById<TextView>(R.id.tx_keyword).text = keyword
        findViewById<View>(R.id.bn_clear).bindTouchListener { onClear() }
    }
}
