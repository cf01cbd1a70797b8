/*
 * Shows a paged user list with a keyword search and two tag panels that filter it. One panel holds
 * multi-select duty tags, built from data that userModel.loadDuties returns. The other holds
 * single-select relation tags, built locally. Every tag tap, search or clear writes keyword, role
 * or relation into userModel.findModel, resets page to 1 and calls searchUser, which hands the
 * loaded users to setListData. The string flags isFilter, isRefresh and isRightShow ("0"/"1") are
 * toggled here and watched by observers that receive this activity. roleViews and
 * lastLeftStatusViewArray are parallel lists that createStatus always appends to together, so an
 * index in one matches the same index in the other.
 */
package com.company.transport.user

import android.annotation.SuppressLint
import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.util.bindTextWatcher
import app.util.bindTouchListener
import app.util.dpToPixelDefault
import app.binding.MarkerMethod
import app.binding.PlainField
import app.binding.RefreshListActivity
import app.ui.util.SharedPreferencesUtils
import app.transport.user.*
import app.transport.user.RoleItem as ItemEntity
import com.company.core.util.createBlankView
import com.company.core.util.dataToList
import com.company.core.util.getIntValue
import com.company.core.util.getStringValue
import com.company.transport.R
import com.company.transport.adapter.UserAdapter
import com.company.transport.entity.User
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

/** 用户管理 */
@SuppressLint("ResourceAsColor")
class UserActivity : RefreshListActivity<UserAdapter, User>(
    R.layout.activity_user
) {

    /** 用户管理-顶层集合控件数据模型 */
    @PlainField
    lateinit var userModel: UserModel

    /** 上一次选中的右侧状态View */
    var lastRightStatusView: TextView? = null

    /**
     * 请求缓存之sharedPreferences工具类
     */
    private val preferences by lazy {
        // Built on first access; the bare read of Username in initViews is what first creates it.
        SharedPreferencesUtils(this)
    }

    /** 上一次选中的职位状态实体类（用于多选，0表示全部） */
    var lastLeftStatusViewArray: MutableList<ItemEntity> = ArrayList()

    /** 职位状态toolView数组 */
    var roleViews = ArrayList<TextView>()

    /**
     * Gets the view model, attaches the flag observers and starts the duty load; initViews later
     * reads userModel, so it needs this assignment first.
     */
    override fun initViewModel() {
        super.initViewModel()

        //初始化主ViewModel模块
        userModel = ViewModelProvider(this).get(UserModel::class.java)
        // Each observer gets this activity; the click handlers in initViews drive these flags.
        userModel.isFilter.observe(this, UserHolderObserver(this))
        //刷新状态监听
        userModel.isRefresh.observe(this, UserLeftRoleObserver(this))

        userModel.isRightShow.observe(this, UserRoleObserver(this))

        //加载新列表视图
        val model = userModel
        // Puts a synthetic "全部" entry with value 0 in front of the server list, so index 0 of both
        // role lists is always the "all" option and linearLayout is never null below. Rows hold 3
        // cells, so 4 duties give 5 entries: a full row, then a row of 2 padded with one cell.
        val callback: (JsonArray) -> Unit = { jsonArray ->
            val jsonArrayList = ArrayList<JsonObject>()
            val jsonObject = JsonObject()
            jsonObject.addProperty("label", "全部")
            jsonObject.addProperty("value", 0)
            jsonArrayList.add(jsonObject)
            jsonArray.forEach {
                // Each element must be a JSON object, or asJsonObject throws.
                jsonArrayList.add(it.asJsonObject)
            }
            var linearLayout: TableRow? = null
            jsonArrayList.forEachIndexed { index, it ->
                if (index % 3 == 0) {
                    linearLayout = TableRow(this)
                    findViewById<TableLayout>(R.id.vw_zhiwu).addView(linearLayout)
                }
                // type "1" with flag true registers the tag in both roleViews and
                // lastLeftStatusViewArray.
                createStatus(it.asJsonObject, linearLayout!!, true, "1")
            }
            if (linearLayout!!.childCount < 3) {
                //补齐不足三个的行，占位不可见
                for (i in linearLayout!!.childCount + 1..3) {
                    // Placeholder cells get flag false, so they are invisible, ignore taps and are
                    // never registered. With weight 1 they keep the last row's cells the same
                    // width as full rows.
                    createStatus(JsonObject(), linearLayout!!, false, "1")
                }
            }
        }
        // The grid is built only when loadDuties invokes the callback, not when this method
        // returns.
        model.viewModelScope.launch {
            model.loadDuties(callback)
        }
    }

    /**
     * Wires search, clear, panel toggles and add buttons, then builds the fixed relation tag row.
     */
    override fun initViews() {
        //初始化搜索条件数据
        val model = userModel
        preferences.Username
        model.findModel.value
        // Only updates the stored keyword; no search runs until the search button is tapped.
        bindTextWatcher(findViewById(R.id.et_word)) {
            userModel.findModel.value?.keyword =
                it.toString()
        }

        //初始化手动搜索点击事件
        bindTouchListener(findViewById(R.id.tx_searct)) {
            hideKeyBorard(it)
            // A new search always restarts from the first page.
            page = 1
            searchUser()
        }

        //初始化搜索清空数据监听，清空搜索关键字的同时需要更新用户列表
        bindTouchListener(findViewById(R.id.ic_clearn)) {
            // Clearing resets keyword, role and relation and sets isFilter back to "0" before
            // reloading page 1.
            findViewById<EditText>(R.id.et_word).setText("")
            userModel.isFilter.value = "0"
            userModel.findModel.value?.keyword = ""
            userModel.findModel.value?.role = ""
            userModel.findModel.value?.relation = 0
            page = 1
            searchUser()
        }

        //初始化左侧状态控件刷新按钮点击事件
        bindTouchListener(findViewById<LinearLayout>(R.id.ly_left)) {
            hideKeyBorard(it)
            // Toggles the duty panel flag and forces the relation flag to "0", so the two panels
            // never both read "1".
            userModel.isRefresh.value = if (userModel.isRefresh.value == "0") "1" else "0"
            userModel.isRightShow.value = "0"
        }

        //初始化组织类型控件刷新按钮点击事件
        bindTouchListener(findViewById<LinearLayout>(R.id.ly_right)) {
            hideKeyBorard(it)
            userModel.isRefresh.value = "0"
            // Mirror of the left handler: toggles the relation flag and forces the duty flag to
            // "0".
            userModel.isRightShow.value = if (userModel.isRightShow.value == "0") "1" else "0"
        }

        //初始化收起处理事件
        bindTouchListener(findViewById<View>(R.id.vw_hideView1)){
            // Both hide views make the same call to loadLayoutVisibility.
            userModel.loadLayoutVisibility()
        }

        bindTouchListener(findViewById<View>(R.id.vw_hideView2)){
            userModel.loadLayoutVisibility()
        }

        //退出当前页面
        bindTouchListener(findViewById(R.id.bn_back)) { finish() }

        //点击添加用户
        bindTouchListener(findViewById<Button>(R.id.bt_addUser)) {
            hideKeyBorard(it)
            startActivity(Intent(this, AddUserActivity::class.java))
        }
        //点击添加用户
        bindTouchListener(findViewById<Button>(R.id.bt_addUser1)) {
            hideKeyBorard(it)
            startActivity(Intent(this, AddUserActivity::class.java))
        }

        //初始化选中值
        var linearLayout: TableRow? = null
        // Relation options are fixed: 全部=0, 职员=1, 外协=2. Three entries fill exactly one row, so no
        // padding is needed.
        val jsonArrayList = ArrayList<JsonObject>()
        val jsonObject = JsonObject()
        jsonObject.addProperty("label", "全部")
        jsonObject.addProperty("value", 0)
        jsonArrayList.add(jsonObject)
        val jsonObject1 = JsonObject()
        jsonObject1.addProperty("label", "职员")
        jsonObject1.addProperty("value", 1)
        jsonArrayList.add(jsonObject1)
        val jsonObject2 = JsonObject()
        jsonObject2.addProperty("label", "外协")
        jsonObject2.addProperty("value", 2)
        jsonArrayList.add(jsonObject2)
        jsonArrayList.forEachIndexed { index, jsonElement ->
            if (index % 3 == 0) {
                linearLayout = TableRow(this)
                findViewById<TableLayout>(R.id.vw_guanxi).addView(linearLayout)
            }

            // type "2" registers nothing in the role lists; only the value-0 tag becomes
            // lastRightStatusView.
            createStatus(jsonElement.asJsonObject, linearLayout!!, true, "2")
        }

    }

    /** 创建标签功能*/
    private fun createStatus(
        jsonObject: JsonObject,
        row: ViewGroup,
        flag: Boolean,
        type: String
    ): TextView = TextView(this).apply {
        // Creates one tag cell, sets its initial selected state, registers it for its panel,
        // attaches its tap logic and adds it to row.
        text = jsonObject.getStringValue("label")
        setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
        gravity = Gravity.CENTER
        // tag holds the int value; the tap handler compares it with ItemEntity.id.
        tag = jsonObject.getIntValue("value")

        // The value-0 ("all") tag starts selected, in blue; every other tag starts gray.
        if (jsonObject.getIntValue("value") == 0) {
            setBackgroundResource(R.drawable.bk_blue_corner_solid2)
            setTextColor(getColor(R.color.blue))
            if (type != "1") {
                lastRightStatusView = this
            } else if(flag){
                // The constructor arguments are overwritten by apply: id is the duty value and
                // value "1"/"0" is the selected flag.
                lastLeftStatusViewArray.add(ItemEntity(0, "0").apply {
                    id = 0
                    value = "1"
                })
                roleViews.add(this)
            }
        } else {
            setBackgroundResource(R.drawable.bk_gray_corner42)
            setTextColor(getColor(R.color.black))
            if (type == "1"&&flag) {
                lastLeftStatusViewArray.add(ItemEntity(0, "0").apply {
                    id = jsonObject.getIntValue("value")
                    value = "0"
                })
                roleViews.add(this)
            }
        }

        // INVISIBLE, not GONE, so the cell still takes up its share of the row.
        if (!flag) {
            visibility = View.INVISIBLE
        }

        //添加状态点击事件
        bindTouchListener(this) {
            hideKeyBorard(it)
            // Placeholders (flag false) do nothing when tapped.
            if (flag) {
                var zhiwuText = ""
                var zhiwuId = ""
                when (type) {
                    //职务id处理
                    "1" -> {
                        // Tapping 全部 selects it and clears every duty.
                        if (tag == 0) {
                            lastLeftStatusViewArray.forEachIndexed { index, itemEntity ->
                                if (index == 0) {
                                    itemEntity.value = "1"
                                } else {
                                    itemEntity.value = "0"
                                }
                            }
                        } else {
                            //遍历整个职务数据，判定是否全选或者单选
                            var listData = 0
                            // Toggles the tapped duty, then counts the selected real duties (id !=
                            // 0) in listData, with the toggle already applied.
                            lastLeftStatusViewArray.forEach {
                                if (it.id != 0) {
                                    if (tag == it.id) {
                                        if (it.value == "1") {
                                            it.value = "0"
                                        } else {
                                            it.value = "1"
                                            listData++
                                        }
                                    } else if (it.value == "1") {
                                        listData++
                                    }
                                }
                            }
                            //处理是否选中全选状态
                            if (listData == 0 || listData == lastLeftStatusViewArray.size - 1) {
                                // If no duty or every duty is selected, the selection collapses to
                                // 全部 alone. With 3 duties the list size is 4, so selecting the
                                // third while two are already on gives listData 3 == 4-1, and the
                                // selection resets.
                                lastLeftStatusViewArray.forEachIndexed { index, itemEntity ->
                                    if (index == 0) {
                                        itemEntity.value = "1"
                                    } else {
                                        itemEntity.value = "0"
                                    }
                                }
                            } else {
                                // A partial selection only turns 全部 off.
                                lastLeftStatusViewArray.forEachIndexed { index, itemEntity ->
                                    if (index == 0) {
                                        itemEntity.value = "0"
                                    }
                                }
                            }
                        }

                        //根据选中状态刷新职务标签样式
                        roleViews.mapIndexed { index, view ->
                            val itemEntity = lastLeftStatusViewArray[index]
                            // Repaints every duty tag from its entry. zhiwuText joins the selected
                            // labels, and zhiwuId joins the ids without 0, so duties 5 and 8 give
                            // "5,8", while 全部 alone gives an empty id string.
                            if (itemEntity.value == "1") {
                                view.setBackgroundResource(R.drawable.bk_blue_corner_solid2)
                                view.setTextColor(getColor(R.color.blue))
                                if (zhiwuText.isEmpty()) {
                                    zhiwuText = view.text.toString()
                                } else {
                                    zhiwuText = zhiwuText + "," + view.text
                                }
                                if (itemEntity.id != 0) {
                                    if (zhiwuId.isEmpty()) {
                                        zhiwuId = itemEntity.id.toString()
                                    } else {
                                        zhiwuId = zhiwuId + "," + itemEntity.id
                                    }
                                }
                            } else {
                                view.setBackgroundResource(R.drawable.bk_gray_corner42)
                                view.setTextColor(getColor(R.color.black))
                            }

                        }
                    }
                    else -> {
                        // Single select: the previous relation tag goes back to gray and this one
                        // becomes the current blue tag.
                        lastRightStatusView?.setBackgroundResource(R.drawable.bk_gray_corner42)
                        lastRightStatusView?.setTextColor(getColor(R.color.black))
                        setBackgroundResource(R.drawable.bk_blue_corner_solid2)
                        setTextColor(getColor(R.color.blue))
                        lastRightStatusView = this
                        zhiwuText = text.toString()
                    }
                }

                if (type == "1") {
                    // When 全部 is selected it is the only entry, so the text is exactly "全部" and
                    // the header shows the 职务 label instead.
                    if (zhiwuText == "全部") {
                        zhiwuText = "职务"
                        this@UserActivity.findViewById<TextView>(R.id.tx_lefttext).text = zhiwuText
                    } else {
                        this@UserActivity.findViewById<TextView>(R.id.tx_lefttext).text = zhiwuText
                    }
                } else {
                    // The same rule for the relation header, which falls back to 所属关系.
                    if (zhiwuText == "全部") {
                        zhiwuText = "所属关系"
                        this@UserActivity.findViewById<TextView>(R.id.tx_righttext).text = zhiwuText
                    } else {
                        this@UserActivity.findViewById<TextView>(R.id.tx_righttext).text = zhiwuText
                    }
                }

                // Runs after each selection, before the search.
                userModel.loadLayoutVisibility()

                //设置职位ID
                if (type == "1") {
                    // role is the comma-joined duty ids; it is empty when 全部 is selected.
                    userModel.findModel.value?.role = zhiwuId
                } else {
                    // relation is 0, 1 or 2, parsed from the tag's value field.
                    userModel.findModel.value?.relation =
                        jsonObject.getStringValue("value").toInt()
                }

                // A filter change always reloads from the first page.
                page = 1
                searchUser()
            }

        }

        // Cells fill the row width split by weight 1, are 36dp high and have a 6dp margin on every
        // side.
        val blockSpace = dpToPixelDefault(6f)
        //设置布局参数
        val layoutParams = TableRow.LayoutParams(-1, dpToPixelDefault(36f)).apply {
            weight = 1f
            topMargin = blockSpace
            bottomMargin = blockSpace
            leftMargin = blockSpace
            rightMargin = blockSpace
        }
        //添加到父容器
        row.addView(this, layoutParams)
    }


    /**
     * 二级页面-用户管理-搜索用户
     */
    @MarkerMethod
    fun searchUser() {
        // page and pageSize are read now, so the launched load uses the values from the time of
        // the call.
        val model = userModel
        val currentPage = page
        val currentPageSize = pageSize
        //加载当前数据
        val callback: (JsonArray) -> Unit = { jsonArray ->
            val listUserData = jsonArray.dataToList(User::class.java)
            setListData(listUserData)
        }
        //有搜索关键字时标记为筛选状态
        if (model.findModel.value?.keyword != "") {
            // The flag is also set when findModel.value is null, because null != "".
            model.isFilter.value = "1"
        }
        model.loadLayoutVisibility()
        model.viewModelScope.launch {
            // The callback converts the array to User objects and passes them to setListData.
            model.loadUsers(currentPage, currentPageSize, callback, this@UserActivity)
        }
    }

    /**
     * Empty-state view placed in the refresh layout, with a 150x150 user image.
     */
    override fun blankView(): View = createBlankView(
        findViewById(R.id.ly_refresh),
        this@UserActivity,
        R.drawable.ic_none_user,
        150f,
        150f
    )

    /**
     * The base class's list view.
     */
    override fun recyclerView(): RecyclerView = findViewById(R.id.rv_content)

    /**
     * The base class's pull-to-refresh container.
     */
    override fun refreshLayout(): SmartRefreshLayout = findViewById(R.id.ly_refresh)

    //隐藏键盘
    fun hideKeyBorard(view: View) {
        // Uses the window token of the tapped view, with flags 0.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
