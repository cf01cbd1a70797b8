/*
 * Builds a bottom-sheet picker whose columns are the ScrollViews inside ly_times, each holding a
 * vertical list of 44dp text rows filled from a nested JsonObject. The object's keys become one
 * column's rows, and the first key's object value fills the next column in turn. Each column gets
 * its own lastY and selectIndex references, shared between its scroll-change listener and its
 * touch-driven ScrollHandler. The ScrollHandler polls until scrolling stops and then posts a
 * WheelScrollRunnable, which refills columns through fillColumn. The layout views are bound inside
 * dialog.withView, so initTimes and getValue depend on that step having run.
 */
package app.transport.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.children
import app.ui.Widget as BaseWidget
import app.ui.BottomDialog
import app.util.appContext
import app.util.dpToPixelDefault
import com.company.core.component.Touchable
import com.company.transport.R
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

@SuppressLint("ClickableViewAccessibility", "ResourceAsColor")
class DialogMonth (context: Context, theme: String): BaseWidget(context) {

    var dialog: BottomDialog = BottomDialog(context, R.layout.dialog_months)
    private lateinit var button: Button
    private lateinit var previous: Button
    private lateinit var timesLayout: ViewGroup
    /**
     * Row height in pixels (44dp), the same height initTimes gives each row, so a scroll offset
     * can be mapped to a row number.
     */
    @JvmField var len:Float = 0.0f

    /**
     * Per-column suffix added to each row's text: 年 (year) for column 0 and 月 (month) for column
     * 1.
     */
    val keys = arrayOf("年","月")
    /**
     * Key chosen in each column, written by initTimes when init is true; the column 2 date label
     * reads indexs[0] and indexs[1].
     */
    @JvmField val indexs = arrayOf("","")
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog.
     */
    @JvmField val handler = Handler()
    private lateinit var titleTx: TextView
    @JvmField var timeArray: JsonObject = JsonObject()

    init {
        appContext = context
        dialog.withView {
            timesLayout = it.findViewById(R.id.ly_times)
            button = it.findViewById(R.id.bn_confirm)
            previous = it.findViewById(R.id.bn_previous)
            val buttonClose = it.findViewById<Touchable>(R.id.bn_close)
            titleTx = it.findViewById(R.id.tx_title)
            setRoot(dialog.contentView)
            len = dpToPixelDefault(44f).toFloat()

            var index = -1
            for(scroll in timesLayout.children) {
                val scrollView = scroll as ScrollView
                val linearLayout = scrollView.getChildAt(0) as ViewGroup
                // The shadowed val holds this iteration's value, so each column's ScrollHandler
                // gets its own column number (0, 1, …) rather than the shared counter.
                @Suppress("NAME_SHADOWING") val index = ++ index
                // Shared per column: lastY records the latest scroll offset and selectIndex the
                // chosen row, so the listener and the handler see the same values.
                val lastY = Ref.IntRef()
                val selectIndex = Ref.IntRef()
                scrollView.setOnScrollChangeListener(ScrollColorListener(selectIndex, this, linearLayout, lastY))
                @Suppress("DEPRECATION") val scrollHandler = ScrollHandler(-9983761, lastY, this, selectIndex, index)
                scrollView.setOnTouchListener(DelayedTouchHandler(scrollHandler,-9983761))
            }

            if(theme == "orange") {
                button.setBackgroundResource(R.drawable.bk_orange_corner4)
            }

        }
    }

    /**
     * Rebuilds one column from json and cascades to the next. For {"A":{"x":1,"y":2},"B":3},
     * column 0 gets rows A and B, and A's object fills column 1 with x and y.
     */
    private fun initTimes(json: JsonObject, column: Int, init:Boolean) {
        val scroll = timesLayout.getChildAt(column) as ScrollView
        val linearLayout = scroll.getChildAt(0) as ViewGroup
        // Clearing first makes a refill replace the old rows instead of appending to them.
        linearLayout.removeAllViews()
        // Queued 50 ms ahead, so it runs after the rows below have been added to the column.
        handler.postDelayed(ScrollDelayRunnable(scroll, this, column), 50)
        json.keySet().forEachIndexed { index, key ->
            val textView = TextView(context)
            val txt = StringBuilder().append(key).append(keys[column])
            var msg = ""

            if(column == 2) {
                val date = Date()
                val today = SimpleDateFormat("yyyy-MM").format(date)
                val start: Date = SimpleDateFormat("yyyy-MM").parse(today)
                val end: Date = SimpleDateFormat("yyyy-MM").parse(indexs[0]+"-"+indexs[1]+"-"+key)
                // Labels a day row when the parsed key date is 0, 1 or 2 days (in milliseconds)
                // from the parsed current month.
                msg = if (end.time - start.time == 0L) {
                    "(今天)"
                } else if (end.time - start.time == 86400000L) {
                    "(明天)"
                } else if (end.time - start.time == 2 * 86400000L) {
                    "(后天)"
                } else {
                    ""
                }
            }
            textView.text = txt.append(msg).toString()
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f)
            // Only the first row starts fully black, to match the highlight ScrollChangeListener
            // gives the centred row.
            val c = if(index == 0) R.color.black else R.color.black_opacity
            textView.setTextColor(context.getColor(c))
            textView.gravity = Gravity.CENTER
            // The tag keeps the bare key without its suffix or label, which is what getValue
            // returns.
            textView.tag = key

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPixelDefault(44f))
            params.gravity = Gravity.CENTER
            linearLayout.addView(textView,params)

            // Only the first row cascades. A value that is not an object ends the recursion, which
            // leaves later columns untouched.
            if(index == 0) {
                if(init) {
                    indexs[column] = key
                }
                if(json.has(key) && json.get(key) is JsonObject) {
                    val json = json.get(key).asJsonObject
                    initTimes(json,column + 1, init)
                }
            }
        }
    }

    // the wheel's runnables (WheelScrollRunnable) refill a column through this name
    fun fillColumn(json: JsonObject, column: Int, init: Boolean) = initTimes(json, column, init)

    /**
     * Returns the bare key of a row. An index past the column's last row makes getChildAt return
     * null, and reading tag then throws.
     */
    fun getValue(column: Int, index: Int): String {
        val scroll = timesLayout.getChildAt(column) as ScrollView
        val linearLayout = scroll.getChildAt(0) as ViewGroup
        return linearLayout.getChildAt(index).tag.toString()
    }
}
