/*
 * Builds the add-user screen: a relation table made locally, a duty table filled from a job's
 * result, a phone search and an invite button. Cells come from createStatus, and their touch
 * handlers write the chosen relation and duty values into addUserModel.formState, which the invite
 * job then uses. Duty cells are tracked in two lists filled in the same order, so index i of
 * lastRightStatusViewArray describes roleViews[i]. initViewModel must assign addUserModel before
 * any handler runs, because reading the lateinit property earlier throws.
 */
package com.company.transport.user

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import app.util.bindTextWatcher
import app.util.bindTouchListener
import app.util.dpToPixelDefault
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.company.core.activity.BaseActivity
import com.company.core.component.Touchable
import app.ui.util.SharedPreferencesUtils
import app.transport.user.*
import com.company.core.util.getJsonInt
import com.company.core.util.getJsonString
import com.company.core.util.toast
import com.company.transport.R
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/**
 * 新增用户
 */
class AddUserActivity : BaseActivity(R.layout.activity_add_user) {
    private val preferences by lazy { SharedPreferencesUtils(this) }

    /**
     * Assigned only in initViewModel, and every touch handler reads it.
     */
    lateinit var addUserModel: AddUserModel

    /**
     * The relation cell that is highlighted now. It is null until the first relation tap and is
     * used to clear the previous highlight.
     */
    @JvmField var lastLeftStatusView: TextView? = null
    /**
     * Holds one entity per visible duty cell, with selected "1" or "0". It runs parallel by index
     * to roleViews.
     */
    @JvmField var lastRightStatusViewArray = mutableListOf<ItemEntity>()
    /**
     * Holds the visible duty TextViews, in the order they were created, so that repainting can
     * look up each one's entity by index.
     */
    @JvmField var roleViews: ArrayList<TextView> = ArrayList()

    override fun initViewModel() {
        addUserModel = ViewModelProvider(this)[AddUserModel::class.java]

        // 状态数据处理
        addUserModel.formState.loginInfo = preferences.loginInfo.toString()
        addUserModel.formState.selectedIndex = preferences.selectedIndex
        // 请求职务数据
        addUserModel.viewModelScope.launch {
            // Lays the duty list out three to a row in vw_zhiwu, adding a new TableRow whenever
            // index % 3 is 0. For example, seven duties give rows of 3, 3 and 1, and the last row
            // then gets two blank cells.
            AddUserDutiesJob(addUserModel) {
                var row: TableRow? = null
                it.forEachIndexed { index, jsonElement ->
                    if (index % 3 == 0) {
                        row = TableRow(this@AddUserActivity)
                        val table = findViewById<TableLayout>(R.id.vw_zhiwu)
                        table.addView(row)
                    }
                    // Index 0 creates a row, so row is set before the first call.
                    createStatus(jsonElement.asJsonObject, row!!, true, type = "2")
                }
                // An empty list adds no row. The last row is padded with blank cells until it has
                // three children; for example, one item gets two blanks.
                if (row != null && row!!.childCount < 3) {
                    var index = row!!.childCount
                    while (index < 3) {
                        index += 1
                        // Blank cells are invisible but keep weight 1, so cells in a short last
                        // row stay as wide as cells in full rows. With show false they are not
                        // added to the duty lists, and their taps do nothing.
                        createStatus(JsonObject(), row, false, type = "1")
                    }
                }
            }.run()
        }
    }

    override fun initViews() {
        // 返回
        bindTouchListener(findViewById<Touchable>(R.id.bn_back)) {
            finish()
        }
        // 搜索
        bindTouchListener(findViewById<Button>(R.id.bn_search)) {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                it.windowToken, 0
            )
            // 手机号须为 11 位
            val mobile = addUserModel.phoneData.value
            // A null value, meaning nothing has been typed yet, shows the same toast as a wrong
            // length.
            if (mobile != null && mobile.length == 11) {
                addUserModel.viewModelScope.launch {
                    AddUserFetchJob(addUserModel, { InviteSearchResultHandler(this@AddUserActivity).invoke(it) }, this@AddUserActivity).run()
                }
            } else {
                toast("请输入正确的手机号")
            }
        }
        // 电话
        findViewById<EditText>(R.id.et_phone).bindTextWatcher {
            // Keeps phoneData equal to the field's text on every change, and the search reads it
            // from there.
            addUserModel.phoneData.value = it
        }
        // 邀请
        bindTouchListener(findViewById<Button>(R.id.bt_invitation)) {
            var bl = false
            // A relation of 0 means none has been chosen. The relation is checked before the
            // duties, so only the first missing choice is reported.
            if (addUserModel.formState.relation == 0) {
                toast("请选择所属关系")
            } else if (addUserModel.formState.roles.isEmpty()) {
                toast("请选择职务")
            } else {
                bl = true
            }
            if (bl) {
                addUserModel.viewModelScope.launch {
                    AddUserInviteJob(addUserModel, this@AddUserActivity) { InviteSuccessHandler(this@AddUserActivity).invoke(it) }.run()
                }
            }
        }

        // 与该用户关系
        mutableListOf(
            JsonObject().apply {
                addProperty("label", "职员")
                addProperty("value", 1)
            },
            JsonObject().apply {
                addProperty("label", "外协")
                addProperty("value", 2)
            },
        ).let { it1 ->
            var row: TableRow? = null
            // Both relation options fit in one row. That row is padded to four cells instead of
            // three, so here two invisible cells follow the two options.
            it1.forEachIndexed { index, jsonElement ->
                if (index % 3 == 0) {
                    row = TableRow(this@AddUserActivity)
                    val table = findViewById<TableLayout>(R.id.vw_guanxi)
                    table.addView(row)
                }
                createStatus(jsonElement.asJsonObject, row!!, true, type = "1")
            }
            // The list has two entries, so row has been created by now.
            if (row!!.childCount < 4) {
                var index = row!!.childCount
                while (index < 4) {
                    index += 1
                    createStatus(JsonObject(), row, false, type = "1")
                }
            }
        }
    }

    /**
     * type 1-关系 2-职务
     */
    private fun createStatus(
        data: JsonObject,
        layout: ViewGroup?,
        show: Boolean,
        type: String
    ): TextView {
        // Builds one selectable cell and adds it to layout. The tag keeps the item's int value,
        // which a duty tap compares with each entity's value.
        val status = TextView(this)
        status.text = data.getJsonString("label")
        status.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        status.gravity = Gravity.CENTER
        status.tag = data.getJsonInt("value")
        status.setBackgroundResource(R.drawable.bk_gray_corner42)
        status.setTextColor(this.getColor(R.color.black))
        if (!show) {
            status.visibility = View.INVISIBLE
        }
        if (type == "2" && show) {
            // 职务特殊处理
            val entity = ItemEntity(0, "0")
            entity.value = data.getJsonInt("value")
            entity.updateSelected("0")
            lastRightStatusViewArray.add(entity)
            roleViews.add(status)
        }

        val pd6 = 6f.dpToPixelDefault()
        // Width -1 with weight 1 makes the cells share the row width equally. The height is 36dp,
        // with 6dp margins on every side.
        val layoutParams = TableRow.LayoutParams(-1, 36f.dpToPixelDefault())
        layoutParams.weight = 1F
        layoutParams.topMargin = pd6
        layoutParams.bottomMargin = pd6
        layoutParams.leftMargin = pd6
        layoutParams.rightMargin = pd6
        layout?.addView(status, layoutParams)

        bindTouchListener(status) {
            if (show) {
                // Selecting a relation moves the highlight to this cell and stores its value. It
                // also clears every duty selection, both the entity flags and the cell colors, and
                // resets the form's roles to empty, so the duties must be chosen again after a
                // change.
                if (type == "1") {
                    lastLeftStatusView?.let {
                        it.setBackgroundResource(R.drawable.bk_gray_corner42)
                        it.setTextColor(getColor(R.color.black))
                    }
                    status.setBackgroundResource(R.drawable.bk_blue_corner_solid2)
                    status.setTextColor(getColor(R.color.blue))
                    lastLeftStatusView = status
                    // 保存状态信息
                    addUserModel.formState.relation = data.getJsonInt("value")
                    lastRightStatusViewArray.forEach {
                        it.updateSelected("0")
                    }

                    // 刷新职务
                    roleViews.forEach {
                        it.setBackgroundResource(R.drawable.bk_gray_corner42)
                        it.setTextColor(getColor(R.color.black))
                    }
                    addUserModel.formState.updateRoles(mutableListOf())
                } else {
                    // Toggles the entity whose value equals this cell's tag, then collects every
                    // selected value. For example, tapping value 3 twice selects it and then
                    // unselects it.
                    val selected = mutableListOf<Int>()
                    lastRightStatusViewArray.forEach {
                        // 特殊处理
                        if (addUserModel.formState.relation == 2) {
                            // 外协
                            if (status.tag == it.value
                                && it.value == 7
                            ) {
                                if (it.selected != "1") {
                                    it.updateSelected("1")
                                } else {
                                    it.updateSelected("0")
                                }
                            }
                        } else {
                            if (status.tag == it.value) {
                                if (it.selected != "1") {
                                    it.updateSelected("1")
                                } else {
                                    it.updateSelected("0")
                                }
                            }
                        }

                        if (it.selected == "1") {
                            selected.add(it.value)
                        }
                    }
                    // Repaints every duty cell from its entity's flag by matching index, which
                    // depends on the two lists being filled in the same order.
                    roleViews.forEachIndexed { index, it ->
                        val color: Int
                        if (lastRightStatusViewArray[index].selected == "1") {
                            it.setBackgroundResource(R.drawable.bk_blue_corner_solid2)
                            color = this.getColor(R.color.blue)
                        } else {
                            it.setBackgroundResource(R.drawable.bk_gray_corner42)
                            color = this.getColor(R.color.black)
                        }
                        it.setTextColor(color)
                    }
                    // Replaces the form's roles with the current selection. The invite handler
                    // refuses to send while this list is empty.
                    addUserModel.formState.updateRoles(selected)
                }
            }
        }

        return status
    }
}
