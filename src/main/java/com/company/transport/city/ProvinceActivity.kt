/*
 * Builds a province picker. The city request's success handler flattens each entry's "sub" array,
 * groups provinces by first letter and adds a header plus clickable rows for each non-empty
 * letter. It also stores each letter's starting vertical offset in viewModel.useLetters and then
 * sets lettersReady, which the letter-index observer and touch listener rely on. initViewModel
 * must run before initViews, because initViews reads the lateinit viewModel. Tapping a history
 * entry returns its name and code with result code 1002.
 */
package com.company.transport.city

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.util.appContext
import app.util.dpToPixelDefault
import app.util.launchRequest
import app.util.request
import app.city.CityFetchCall
import app.city.ProvinceLetterTouchListener
import app.city.ProvinceViewModel
import app.util.onClick
import app.util.setSuccess
import com.company.core.activity.BaseActivity
import app.ui.ClickContainer
import app.ui.LetterItemView
import com.company.core.util.LETTERS
import app.ui.util.SharedPreferencesUtils
import com.company.core.util.getLetter
import com.company.transport.R
import com.google.gson.JsonArray
import com.google.gson.JsonParser

@SuppressLint("ResourceAsColor")
class ProvinceActivity :
    BaseActivity(R.layout.activity_province) {
    /**
     * After a successful response this points to the same JsonArray as array.
     */
    var fullData = JsonArray()
    var array = JsonArray()
    private val preferences: SharedPreferencesUtils by lazy { SharedPreferencesUtils(this) }

    lateinit var viewModel: ProvinceViewModel

    override fun initViewModel() {
        // 在这里初始化viewModel
        viewModel = ViewModelProvider(this).get(ProvinceViewModel::class.java)

        viewModel.apply {
            request(this, { CityFetchCall(this)() }, cityResult, getApplication<Application>())
        }

        viewModel.cityResult.setSuccess {
            // A new array on each success keeps a repeated result from appending to the previous
            // list.
            this@ProvinceActivity.array = JsonArray()
            // 请求成功后更新fullData
            it.forEach { item ->
                array.addAll(item.asJsonObject["sub"].asJsonArray)
            }

            fullData = array

            //先清空字母表和省份表
            findViewById<LinearLayout>(R.id.ly_container).removeAllViews()
            findViewById<LinearLayout>(R.id.ly_letters).removeAllViews()

            // associateWith keeps the order of LETTERS, so letter groups appear in that order.
            val dataGroups = LETTERS.associateWith { JsonArray() }
            fullData.forEach { item ->
                val name = item.asJsonObject["name"].asString
                val firstLetter = getLetter(name)
                // This throws if getLetter returns a key that is not in LETTERS.
                dataGroups[firstLetter]!!.add(item)
            }

            // 清空用于存储字母对应起始位置的Map
            viewModel.useLetters.clear()
            // Each header and each province row is counted as 40dp tall when the offsets are
            // computed.
            val itemHeight = dpToPixelDefault(40f)
            var currentY = 0

            for (letter in dataGroups.keys) {
                // 如果有数据才加入索引并记录位置
                if (dataGroups[letter]!!.size() > 0) {
                    // The offset is stored before this group's height is added. For example, if A
                    // holds 3 provinces, A maps to 0 and the next letter maps to 4 * itemHeight.
                    viewModel.useLetters[letter] = currentY

                    // 添加字母分组标题
                    val letterItemView = LetterItemView(this@ProvinceActivity)
                    letterItemView.setTitle(letter)
                    findViewById<LinearLayout>(R.id.ly_container).addView(letterItemView)

                    // 添加该字母下的所有省份
                    dataGroups[letter]!!.forEach { item ->
                        val province = item.asJsonObject
                        val clickContainer = ClickContainer(this@ProvinceActivity)
                        clickContainer.setTitle(province)
                        findViewById<LinearLayout>(R.id.ly_container).addView(clickContainer)
                        clickContainer
                            .setOnClickListener(ProvinceSelectListener(this@ProvinceActivity, clickContainer))
                    }

                    // 更新当前Y坐标
                    currentY += itemHeight * (1 + dataGroups[letter]!!.size())
                }
            }

            // This is set only after useLetters is complete, so observers see all the offsets.
            viewModel.lettersReady.value = true
        }
    }

    override fun initViews() {
        // The saved history is a JSON array of objects with "title" and "code" fields.
        preferences.history.let { history ->
            if (history.isNullOrEmpty()) return@let
            findViewById<LinearLayout>(R.id.ly_history).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tx_history).visibility = View.VISIBLE

            JsonParser.parseString(history).asJsonArray.let { his ->
                var i = 0
                // Walks from the last entry backwards, so the most recent history fills the first
                // slot.
                for (index in his.size() - 1 downTo 0) {
                    val data = his[index].asJsonObject
                    // 根据他的index拿到对应的textview,并修改它的内容
                    val tv = findViewById<LinearLayout>(R.id.ly_history).getChildAt(i) as TextView
                    tv.text = data["title"].asString
                    tv.visibility = View.VISIBLE

                    tv.onClick {
                        val name = data["title"].asString
                        val code = data["code"].asString
                        val intent = Intent()
                        intent.putExtra("name", name)
                        intent.putExtra("code", code)
                        // The result carries the chosen name and code back to the caller.
                        setResult(1002, intent)
                        finish()
                    }

                    //最多只需要处理5个,不用多管
                    if (++i == 5) break
                }
            }
        }

        // 获取意图返回的city信息
        val city = intent.getStringExtra("city")

        // 如果当前没有数据,就把意图的数据加进去
        if (findViewById<TextView>(R.id.tx_province).text == "") {
            // The passed-in city is shown only when tx_province is still empty.
            findViewById<TextView>(R.id.tx_province).text = city
        }
        appContext = this@ProvinceActivity

        // 观察字母表数据是否加载完成
        viewModel.lettersReady.observe(this@ProvinceActivity, ProvinceLettersObserver(this@ProvinceActivity))

        // 添加触摸事件来处理字母选择
        findViewById<LinearLayout>(R.id.ly_letters).setOnTouchListener(
            ProvinceLetterTouchListener(this@ProvinceActivity)
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
