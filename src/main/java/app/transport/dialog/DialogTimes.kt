/*
 * Builds a bottom-dialog picker whose scrolling columns (year, month, day and, optionally, hour)
 * offer every step in a time range. initTimes(Date, GregorianCalendar) walks the range in hour or
 * day steps and files each step into the nested JsonObject timeArray (year → month → day → hour).
 * initTimes(JsonObject, …) then fills one column from one level of that tree and recurses into the
 * first entry, so the later columns show that entry's children. indexs holds the chosen string for
 * each column, and the confirm button joins them into the result. pick() runs the steps in the
 * required order: title, showTime, a fresh timeArray, the range fill, the callback, then show().
 */
package app.transport.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.children
import app.util.appContext
import app.util.dpToPixelDefault
import app.ui.BottomDialog
import com.company.core.component.Touchable
import app.ui.Widget
import com.company.transport.R
import com.google.gson.JsonObject
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.jvm.internal.Ref

@SuppressLint("ClickableViewAccessibility", "ResourceAsColor")
class DialogTimes(context: Context, theme: String = "blue") : Widget(context) {
    /**
     * 对话框 （年、月、日、时）
     */
    var dialog = BottomDialog(context, R.layout.dialog_times)
    // 时间选项
    private lateinit var timesLayout: ViewGroup
    // 确定按钮
    private lateinit var button: Button
    private lateinit var previous: Button
    private lateinit var closeBtn: Touchable
    // 标题
    private lateinit var titleTx: TextView
    /**
     * Set through setCallback or pick; the confirm button calls it only if it has been set.
     */
    lateinit var request: (value: Any) -> Unit
    /**
     * Class-level handler used by handleStop, initTimes and show; it is separate from the
     * per-column handler created in createScroll.
     */
    val handler = Handler()
    // 子项高度
    var len = 0f
    var showTime = true
    var timeArray = JsonObject()
    /**
     * Slot 0 is the year, 1 the month, 2 the day and 3 the hour, in the same order as keys, and
     * each slot holds the zero-padded key string, e.g. "03".
     */
    val indexs = arrayOf("", "", "", "") // 暂存已选择的date字符串

    init {
        // Assigns the shared appContext from this dialog's context.
        appContext = context
        dialog.withView {
            timesLayout = it.findViewById(R.id.ly_times)
            button = it.findViewById(R.id.bn_confirm)
            previous = it.findViewById(R.id.bn_previous)
            closeBtn = it.findViewById(R.id.bn_close)
            closeBtn.setOnClickListener { dialog.close() }
            titleTx = it.findViewById(R.id.tx_title)
            setDialogBackground(dialog.contentView)
            // 44 dp in pixels, the same height each item row gets in initTimes.
            len = dpToPixelDefault(44f).toFloat()
            // Starts at -1 so the first column gets index 0, matching the order of indexs and
            // keys.
            var i = -1
            for (child in timesLayout.children) {
                val scrollView = child as ScrollView
                val linearLayout = scrollView.getChildAt(0) as ViewGroup
                i++
                createScroll(scrollView, linearLayout, i)
            }
            if (theme == "orange") {
                button.setBackgroundResource(R.drawable.bk_orange_corner4)
            }
            // The confirm button hands the picked time to the callback: "yyyy-MM-dd HH:00:00", or "yyyy-MM-dd" without hours.
            button.setOnClickListener {
                val date = "${indexs[0]}-${indexs[1]}-${indexs[2]}"
                if (this::request.isInitialized) request(if (showTime) "$date ${indexs[3]}:00:00" else date)
                dialog.close()
            }

        }
    }

    val keys = arrayOf("年","月","日","时")

    /**
     * 为一列设置滚动监听，手指松开并停止滚动后选中对应项。
     */
    private fun createScroll(scroll: ScrollView, container: ViewGroup, from: Int) {
        // Message code for this column's stop check; each column gets its own handler, so the
        // codes do not collide.
        val LIST_SCROLL_STOP = -9983761
        // 最近一次的滚动位置
        val lastOffset = Ref.IntRef()
        // 当前居中项的下标
        val selectIndex = Ref.IntRef()
        // lastOffset and selectIndex are shared with this listener, and the stop check below reads
        // them.
        scroll.setOnScrollChangeListener(ScrollHighlightListener(selectIndex, this, container, lastOffset))
        @SuppressLint("HandlerLeak")
        val handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val view = msg.obj as View

                if (msg.what == LIST_SCROLL_STOP) {
                    // If the offset recorded earlier equals the current scrollY, the scroll is
                    // treated as stopped and the current selectIndex is applied.
                    if (lastOffset.element == view.scrollY) {
                        handleStop(view, selectIndex.element, from)
                    } else {
                        // 之前（上一个msg）滑动位置和此时View的位置不同，重新发送一个msg
                        val msg0 = obtainMessage(LIST_SCROLL_STOP, view)
                        // Checks again after 1 ms, until the position stops changing.
                        sendMessageDelayed(msg0, 1)
                    }
                }
            }
        }
        // Returning false leaves normal ScrollView scrolling intact; on release, any pending check
        // is dropped and a new one is posted after 20 ms.
        scroll.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // 松开手指
                if (handler.hasMessages(LIST_SCROLL_STOP)) {
                    handler.removeMessages(LIST_SCROLL_STOP)
                }
                val msg = handler.obtainMessage()
                msg.obj = view
                msg.what = LIST_SCROLL_STOP
                handler.sendMessageDelayed(msg, 20)
            }
            false
        }
    }

    /**
     * 滚动停止后对齐到选中项，记录所选值并刷新后面的列。
     */
    private fun handleStop(view: Any, index: Int, from: Int) {
        // Uses the class-level handler, so the alignment runnable is posted 50 ms after the stop
        // is detected.
        val scroll = view as ScrollView
        handler.postDelayed(ScrollToDateRunnable(scroll, index, this, from), 50)
    }

    /**
     * 填充指定列的时间数据。
     *
     * @param times 包含时间数据的JsonObject。
     * @param index 指定列的索引。
     * @param reset 是否将第一项记为已选择。
     *
     * 此函数接收一个JsonObject（包含时间数据）和一个列的索引，它将在指定的列中填充数据。
     * 数据来源于JsonObject中的keys，它们被遍历并添加到TextView中。
     * 同时，还会处理附加的文本内容，例如“年”或“时”，并为其添加相应的样式。
     * 如果列的索引是2并且时间是“日”，那么还会处理“今天”、“明天”、“后天”等相对日期。
     */
    private fun initTimes(times: JsonObject, index: Int, reset: Boolean = false) {
        // 获取指定索引的 ScrollView 和其中的 LinearLayout
        val scrollView = timesLayout.getChildAt(index) as ScrollView
        val column = scrollView.getChildAt(0) as ViewGroup
        // 移除所有旧的 TextView
        column.removeAllViews()
        // 延迟滚动到第一项
        handler.postDelayed(SmoothScrollStartRunnable(scrollView, this, index), 50)

        // 遍历时间数组的所有键
        var i = 0
        // Gson's JsonObject keeps insertion order, and the range walk inserts chronologically, so
        // rows appear oldest first.
        for (time in times.keySet()) {
            // 创建一个新的 TextView 并设置其文本、大小、颜色等属性
            val textView = TextView(context)
            var subStr = ""
            // 添加附加的文本内容
            if (index == 2) {  // "日"
                // 日 今天、明天、后天
                val currentDate = Date()
                // Formatting and then parsing today's date drops the time of day, so both dates
                // are at midnight and their difference is a whole number of days.
                val todayStr = SimpleDateFormat("yyyy-MM-dd").format(currentDate)
                val todayDate = SimpleDateFormat("yyyy-MM-dd").parse(todayStr)
                // Builds the date from the chosen year and month in indexs, so the labels follow
                // the entries currently selected in columns 0 and 1.
                val dateStr = "${indexs[0]}-${indexs[1]}-${time}"
                val day = SimpleDateFormat("yyyy-MM-dd").parse(dateStr)
                // A difference of 0 ms gives 今天, 86400000 ms (one day) gives 明天, and 172800000 ms
                // gives 后天.
                subStr = when(day.time - todayDate.time) {
                    0L -> "(今天)"
                    86400000L -> "(明天)"
                    172800000L -> "(后天)"
                    else -> "${""}"
                }
            }
            // For example, key "05" in column 2 for tomorrow shows "05日(明天)"; the tag keeps the
            // plain key for getValue.
            textView.text = "${time}${keys[index]}${subStr}"
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            // Only the first row starts dark, marking it as the default choice.
            val color = if (i == 0) R.color.black else R.color.black_opacity
            textView.setTextColor(context.getColor(color))
            textView.gravity = Gravity.CENTER
            textView.tag = time
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPixelDefault(44f))
            params.gravity = Gravity.CENTER
            column.addView(textView , params)
            // Only the first row descends into its children, so a whole fill selects the first
            // entry in every column when reset is true.
            if (i == 0) {
                if (reset) {
                    indexs[index] = time
                }
                if (times.has(time)) {
                    val child = times.get(time)
                    // Hour entries are plain "" values, so the recursion stops at the hour column;
                    // in day-only mode the empty day objects still recurse and clear column 3.
                    if (child is JsonObject) {
                        initTimes(times.get(time).asJsonObject, index + 1, reset)
                    }
                }
            }
            i += 1
        }
    }

    /**
     * 重置并更新时间数据。
     *
     * @param now 开始时间。
     * @param calendar 结束时间。
     *
     * 此函数接收开始时间和结束时间，然后通过循环从开始时间到结束时间更新时间数据。
     * 在循环中，它首先将时间戳转换为"yyyy-MM-dd"或"yyyy-MM-dd-HH"格式的字符串。
     * 然后，它将字符串按"-"分割成字符串数组，并遍历数组中的每个字符串。
     * 在遍历的过程中，它检查时间数组中是否已经包含了这些时间，如果没有，则将其添加到时间数组中。
     * 在添加时间的过程中，它根据需要添加新的JsonObject来存储子时间数据。
     * 最后，它调用initTimes函数来填充列的数据。
     */
    private fun initTimes(now: Date, calendar: GregorianCalendar) {
        val end = calendar.time.time
        var start: Long = now.time
        // The end is inclusive: with PICK_DAYS = 60, the day step gives 61 entries and the hour
        // step 60 × 24 + 1 = 1441.
        while (start <= end) {
            var startDate = Date(start)
            // Gives three parts ("yyyy-MM-dd") or four with the hour; the parts are split on "-".
            val s = SimpleDateFormat("${if(showTime) "yyyy-MM-dd-HH" else"yyyy-MM-dd"}").format(startDate)
            val arr = s.split("-")
            var year = ""
            var month = ""
            var date = ""
            arr.forEachIndexed { index, s ->
                if (index == 0) {
                    // Each level is created before the next one reads it, because year and month
                    // are set by earlier passes of the same loop.
                    if (!timeArray.has(s)) {
                        val obj = JsonObject()
                        timeArray.add(s, obj)
                    }
                    year = s
                }
                if (index == 1) {
                    val month0 = timeArray.get(year).asJsonObject
                    if (!month0.has(s)) {
                        month0.add(s, JsonObject())
                    }
                    month = s
                }
                if (index == 2) {
                    val date0 = timeArray.get(year).asJsonObject.get(month).asJsonObject
                    if (!date0.has(s)) {
                        date0.add(s, JsonObject())
                    }
                    date = s
                }
                if (index == 3) {
                    val hour0 = timeArray.get(year).asJsonObject.get(month).asJsonObject.get(date).asJsonObject
                    if (!hour0.has(s)) {
                        hour0.addProperty(s, "")
                    }
                }
            }
            // The step is 3600000 ms (one hour) with hours shown, or 24 of them without.
            start += 3600000L * (if (showTime) 1 else 24)
        }
        // timeArray is not cleared here, so repeated calls merge their ranges; pick replaces
        // timeArray first.
        initTimes(timeArray, 0, true)
    }
    fun setCallback(request: (value: Any) -> Unit) {
        this.request = request
    }
    fun show() {
        // Each column is scrolled to its top 50 ms later, and the dialog is shown at once.
        for (child in timesLayout.children) {
            val scrollView = child as ScrollView
            handler.postDelayed(ScrollToTopRunnable(scrollView), 50)
        }
        dialog.show()
    }

    fun getValue(index: Int, selectIndex: Int): String {
        val scrollView = timesLayout.getChildAt(index) as ScrollView
        val column = scrollView.getChildAt(0) as ViewGroup
        // selectIndex must be within the column's row count.
        val item = column.getChildAt(selectIndex)
        return item.tag.toString()
    }

    fun setTitle(title: String) {
        titleTx.text = title
        // Also switches hours back on and shows the hour column; pick overrides both right after.
        button.text = "确定"
        previous.visibility = View.GONE
        showTime = true
        timesLayout.getChildAt(3).visibility = View.VISIBLE
    }

    // Callers' names (dismantle, publish): the range from [now] up to [calendar], and showing it from the top.
    fun reset(now: Date, calendar: GregorianCalendar) = initTimes(now, calendar)

    /**
     * Same as show(), so it also opens the dialog.
     */
    fun scrollAllToTop() = show()

    // the wheel's runnables (ScrollToDateRunnable) refill a column through this name
    fun populateColumn(times: JsonObject, index: Int, reset: Boolean) = initTimes(times, index, reset)

    // The publish forms' pickers (capacity, cargo source): titled [title], the hours (with [showTime], else the days)
    // of PICK_DAYS days from [from], a new range each time; [picked] gets the value on 确定.
    fun pick(title: String, showTime: Boolean, from: Date, picked: (Any) -> Unit) {
        setTitle(title)
        this.showTime = showTime
        // Must come after setTitle, which would otherwise leave the hour column visible.
        timesLayout.getChildAt(3).visibility = if (showTime) View.VISIBLE else View.GONE
        timeArray = JsonObject()
        val end = GregorianCalendar()
        end.time = from
        // For example, a start of tomorrow gives an end 60 days after tomorrow.
        end.add(Calendar.DAY_OF_YEAR, PICK_DAYS)
        reset(from, end)
        setCallback(picked)
        show()
    }

    // The transport period of the publish forms: its first day from tomorrow on ([start]), then its last day from the
    // first on ([end]); the picker closes after a callback, so the second pick opens after it (posted on [anchor]).
    fun pickPeriod(anchor: View, start: (Any) -> Unit, end: (Any) -> Unit) {
        // The first day offered is 24 hours from now.
        pick("运输开始时间", false, Date(System.currentTimeMillis() + 86400000)) { first ->
            start(first)
            // The value is "yyyy-MM-dd" here because showTime is false, so the end picker's range
            // starts on the chosen first day.
            anchor.post { pick("运输结束时间", false, SimpleDateFormat("yyyy-MM-dd").parse(first.toString(), ParsePosition(0)), end) }
        }
    }

    companion object {
        /** How many days the publish forms' pickers offer. */
        private const val PICK_DAYS = 60
    }
}
