/*
 * Builds a bottom-sheet dialog for picking vehicle types grouped by category. initViewModel asks
 * the view model for category data, adds one tag per category to the top row, stores each
 * category's items in map and shows the first category's items through createList. Selection state
 * is a "select" boolean on the shared JSON item objects, so item views, initListValue and
 * SelectionChangeListener all read and write the same data. Each selection change, and a preset
 * value given to initViewModel, is reported through request as comma-joined codes and names plus
 * the load range of the last selected item, so request must be assigned before either happens.
 * Tapping a tag moves the highlight and rebuilds the list.
 */
package app.transport.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.text.Html
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.children
import app.car.CarItemView
import app.car.CarViewModel
import app.binding.OnClickById
import app.ui.Widget
import app.ui.BottomDialog
import app.ui.util.ToastUtils
import app.util.appContext
import app.util.bindTouchListener
import app.util.dpToPixelDefault as dpToPixel
import com.bumptech.glide.Glide
import com.company.core.component.Touchable
import com.company.transport.R
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.util.LinkedHashMap
import java.util.regex.Pattern

/**
 * 车辆种类弹窗
 */
@SuppressLint("ResourceAsColor")
class CarCategoryDialog(context: Context) : Widget(context) {

    @JvmField
    var dialog = BottomDialog(context, R.layout.dialog_car_category)
    /**
     * Holds the CarItemView rows of the category now shown; initListValue casts every child to
     * CarItemView.
     */
    lateinit var container: ViewGroup
    /**
     * Row of category tags, one TextView per category.
     */
    private lateinit var topContainer: ViewGroup
    private lateinit var scroll: ScrollView
    lateinit var titleTx: TextView
    private lateinit var button: Button
    private lateinit var closeBtn: Touchable
    /**
     * The highlighted tag; a tap recolors it black before highlighting the new one.
     */
    @JvmField var lastNameView: TextView? = null
    /**
     * When true, SelectionChangeListener clears every item in every category before applying a new
     * selection.
     */
    var isRadio = false
    @JvmField
    var selectedName = ""
    /**
     * Category name to its item array, in the order of the response, so the last selected item
     * found when iterating decides the reported loads.
     */
    var map = LinkedHashMap<String, JsonArray>()
    @JvmField
    var restValue: String = ""

    init {
        dialog.withView { contentView ->
            topContainer = contentView.findViewById(R.id.ly_names)
            container = contentView.findViewById(R.id.ly_content)
            scroll = contentView.findViewById(R.id.ly_scroll)
            button = contentView.findViewById(R.id.bn_confirm)
            closeBtn = contentView.findViewById(R.id.bn_close)
            titleTx = contentView.findViewById(R.id.tx_title)

            appContext = context
            setRoot(dialog.contentView)
            titleTx.text = "车辆种类(多选)"

            val windowManager: WindowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(display)

            // Caps the list area at the screen height less 280dp, whatever the list length.
            val height = display.heightPixels - dpToPixel(280f)
            scroll.layoutParams.height = height
        }
    }

    fun show() {
        dialog.show()
    }

    /** The choice is reported as it is made, so confirming only closes the dialog. */
    @OnClickById(id = "bn_confirm")
    fun onConfirm() {
        dialog.close()
    }

    @OnClickById(id = "bn_close")
    fun close() {
        dialog.close()
    }

    lateinit var request: (value: String, label: String, minLoad: Float, maxLoad: Float) -> Unit

    /**
     * With an empty value the callback only builds tags and the first list; the dialog is not
     * shown and request is not called.
     */
    fun initViewModel(viewModel: CarViewModel, value: String = "", isRadio: Boolean = false) {
        this.isRadio = isRadio
        val callback: (JsonObject) -> Unit = {
            var selectCodes = ""
            var selectNames = ""
            var minLoad = 0f
            var maxLoad = 0f
            it["shaftList"].asJsonArray.forEachIndexed { index, jsonElement ->
                val name = jsonElement.asJsonObject["name"].asString // 类型
                val nameView = TextView(context)
                nameView.text = name
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                val color =
                    if (index == 0) context.getColor(R.color.blue) else context.getColor(R.color.black)
                nameView.setTextColor(color)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.rightMargin = dpToPixel(20f)
                topContainer.addView(nameView, layoutParams)
                map[name] = jsonElement.asJsonObject["list"].asJsonArray // 对应的车辆信息
                // Runs on every category pass, and each call marks all categories added so far, so
                // after the last pass every category has been marked; the first category is marked
                // before createList renders it.
                if (value != "") {
                    restValue = value
                    initListValue(value)
                }
                // The handler recolors tags and rebuilds the list on release or cancel.
                nameView.bindTouchListener(app.transport.dialog.TagSelectHandler(this, nameView))
                if (index == 0) {
                    createList(name) // 默认展示第一个分类
                    lastNameView = nameView
                }
            }

            if (value != "") {
                dialog.show()
                map.forEach {
                    it.value.forEach {
                        if (it.asJsonObject.has("select")) {
                            if (it.asJsonObject["select"].asBoolean) {
                                selectCodes += "," + it.asJsonObject["code"].asString
                                selectNames += "," + it.asJsonObject["name"].asString
                                // Each selected item overwrites the loads, so only the last
                                // selected item in map order is reported.
                                maxLoad = it.asJsonObject["maxLoad"].asFloat
                                minLoad = it.asJsonObject["minLoad"].asFloat
                            }
                        }
                    }
                }

                if (selectCodes.isNotEmpty()) {
                    // Only replaced when something matched; otherwise restValue keeps the preset
                    // value.
                    restValue = selectCodes.substring(1)
                }

                // Drops the leading comma, for example ",A,B" becomes "A,B"; with nothing selected
                // request gets empty strings and zero loads.
                selectCodes = if (selectCodes.isEmpty()) "" else selectCodes.substring(1)
                selectNames = if (selectNames.isEmpty()) "" else selectNames.substring(1)
                request.invoke(selectCodes, selectNames, minLoad, maxLoad)
            }
        }
        viewModel.initCarCategory(callback)
    }

    /**
     * Rebuilds the list for one category from map; name must be a key of map or the !! throws.
     */
    fun createList(name: String) {
        container.removeAllViews()
        val list = map[name]!!
        for (i in 0 until list.size()) {
            val view = CarItemView(context)
            view.map = map
            view.name = name
            view.index = i
            view.callback = SelectionChangeListener(name)
            view.data = map[name]!![i].asJsonObject
            // Items without a "select" key start unselected.
            view.select = if (view.data.has("select")) view.data["select"].asBoolean else false
            Glide.with(view.context).load(view.data["img"].asString)
                .into(view.findViewById<ImageView>(R.id.im_car))

            // The second image is loaded only when the key is present and not a JSON null.
            if (view.data.has("actuateImg") && view.data["actuateImg"] !is JsonNull) {
                Glide.with(view.context).load(view.data["actuateImg"].asString)
                    .into(view.findViewById<ImageView>(R.id.im_image))
            }

            val content = view.data["name"].asString
            val driveNum = ToastUtils.getString(view.data, "driveNum")

            // Matches a single digit, dash, digit, dash, digit anywhere in the name.
            val patt = Pattern.compile("[\\d]-[\\d]-[\\d]")
            val matcher = patt.matcher(content)
            var formatContent = ""

            // A line break goes before the matched part and driveNum is appended in a colored
            // font; for "Heavy 6-4-2" with driveNum "X" this gives "Heavy <br/>6-4-2" plus "X" in
            // that font, and without a match the break goes after the whole name.
            if (matcher.find()) {
                formatContent =
                    content.substring(0, matcher.start()) + "<br/>" + content.substring(matcher.start()) + "<font color='#F26403'>" + driveNum + "</font>"
            } else {
                formatContent = content + "<br/>" + "<font color='#F26403'>" + driveNum + "</font>"
            }
            view.findViewById<TextView>(R.id.tx_title).text =
                Html.fromHtml(formatContent, Html.FROM_HTML_MODE_LEGACY)
            // Background and check mark follow the stored flag so a rebuilt list shows earlier
            // choices.
            if (view.data.has("select") && view.data["select"].asBoolean) {
                view.findViewById<LinearLayout>(R.id.layout)
                    .setBackgroundResource(R.drawable.bk_blue_corner_solid)
                view.findViewById<ImageView>(R.id.selected).setBackgroundResource(R.drawable.br_select)
            } else {
                view.findViewById<LinearLayout>(R.id.layout)
                    .setBackgroundResource(R.drawable.bk_gray_corner_solid)
                view.findViewById<ImageView>(R.id.selected).setBackgroundResource(R.drawable.br_unselect)
            }
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.bottomMargin = dpToPixel(16f)
            container.addView(view, layoutParams)
        }
    }

    /**
     * Sets every item's flag from a comma-separated code list, records each match through
     * ToastUtils, then redraws the visible rows.
     */
    fun initListValue(value: String) {
        selectedName = ""

        map.forEach { entry ->
            entry.value.forEach { item ->
                item.asJsonObject.addProperty("select", false)
                value.split(",").forEach { code ->
                    if (code == item.asJsonObject["code"].asString) {
                        ToastUtils.selectCode(code)

                        item.asJsonObject.addProperty("select", true)
                        // Keeps only the text before the first "-", with digits 2 to 6 replaced by
                        // Chinese numerals, for example "6-4-2" gives "六"; with several matches
                        // the last one wins.
                        selectedName = item.asJsonObject["name"].asString.let {
                            it.split("-")[0].replace("2", "二").replace("3", "三").replace("4", "四")
                                .replace("5", "五").replace("6", "六")
                        }
                    }
                }
            }
        }
        // Runs even when no code matched, passing an empty selectedName.
        ToastUtils.saveSelection(value, selectedName)

        container.children.forEach {
            val item = it as CarItemView
            item.refresh()
        }
    }

    /**
     * 名称标签点击：切换高亮并展示对应列表
     */
    inner class TagSelectHandler internal constructor(
        var nameView: TextView
    ) :
        Touchable.ActionListener {

        override fun onLongPress(currentPoint: PointF, deltaPoint: PointF) {

        }

        override fun onMove(currentPoint: PointF, deltaPoint: PointF) {

        }

        override fun onDown(currentPoint: PointF, uniqueId: Int) {

        }

        override fun onUp(currentPoint: PointF, uniqueId: Int) {

        }

        /**
         * Only release or cancel acts; down, move and long press do nothing.
         */
        override fun onUpOrCancel(currentPoint: PointF, uniqueId: Int) {
            lastNameView?.setTextColor(context.getColor(R.color.black))
            lastNameView = nameView.also {
                it.setTextColor(context.getColor(R.color.blue))
            }
            // Rebuilds the list from the tag text, which is the map key set in initViewModel.
            createList(lastNameView?.text.toString())
        }
    }

    private inner class SelectionChangeListener internal constructor(
        private val name: String
    ) : CarItemView.OnSelectionChangeListener {

        override fun onSelectionChanged(position: Int, isSelected: Boolean) {
            // Clears this item's flag, and in radio mode all flags, before applying isSelected, so
            // at most one item stays selected in radio mode.
            map[name]!![position].asJsonObject.addProperty("select", false)
            if (isRadio) {
                // 单选时清空所有已选
                map.values.forEach {
                    it.forEach {
                        it.asJsonObject.addProperty("select", false)
                    }
                }
            }

            map[name]!![position].asJsonObject.addProperty("select", isSelected)
            if (isSelected) {
                val value: String = map[name]!![position].asJsonObject["name"].asString

                var selectName = ""
                val driveNum = ToastUtils.getString(map[name]!![position].asJsonObject, "driveNum")

                // Split on "-", for example "6-4-2" gives three parts.
                val str = value.split("-")

                // Joins up to the first three "-"-separated parts. For
                // example "6-4-2" gives "642".
                selectName = str.take(3).joinToString("")
                // In multi-select, a name already in selectedName leaves selectedName as it is.
                // The selection is still reported through request below.
                if (isRadio || selectedName.indexOf(selectName) < 0) {
                    // In radio mode the display name is always replaced, giving the joined parts,
                    // two spaces and driveNum.
                    selectedName = "$selectName  $driveNum"
                }
            }

            var selectCodes = ""
            var selectNames = ""
            var maxLoad = 0f
            var minLoad = 0f
            // Collects every selected item across all categories, not just the one shown.
            map.forEach {
                it.value.forEach {
                    if (it.asJsonObject.has("select")) {
                        if (it.asJsonObject["select"].asBoolean) {
                            selectCodes += "," + it.asJsonObject["code"].asString
                            selectNames += "," + it.asJsonObject["name"].asString
                            maxLoad = it.asJsonObject["maxLoad"].asFloat
                            minLoad = it.asJsonObject["minLoad"].asFloat
                        }
                    }
                }
            }

            // With nothing selected, selectedName falls back to the placeholder and request is
            // sent with empty strings and zero loads, like the preset path in initViewModel.
            if (selectCodes.isEmpty()) {
                selectedName = "设置 "
                request.invoke("", "", minLoad, maxLoad)
                return
            }
            // Drops the leading comma left by the joins above.
            selectCodes = selectCodes.substring(1)
            selectNames = selectNames.substring(1)
            request.invoke(selectCodes, selectNames, minLoad, maxLoad)
        }
    }
}
