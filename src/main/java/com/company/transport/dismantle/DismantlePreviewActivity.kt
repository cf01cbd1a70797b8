/*
 * Shows a preview of a dismantle built from the JSON string in the "data" extra, filling address,
 * quantity, train, cash and price fields from the first contractInfoVo entry and its first
 * product. The "tx" extra decides the agreement row: "A" or "B" gives a clickable link into
 * WebActivity, anything else hides the row and sets the state to 1. The view model's state
 * LiveData holds the tick state, which onAgree toggles and SelectStateCallback observes. Submit
 * and save both hand the parsed data to viewModel.submit, and their callbacks return result 202 to
 * the caller.
 */
package com.company.transport.dismantle

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.binding.OnClickById
import app.dismantle.SelectStateCallback
import com.company.core.activity.BaseActivity
import app.ui.ColorClickSpan as ClickSpan
import com.company.core.component.TitleText
import app.ui.util.ToastUtils
import com.company.transport.R
import com.company.transport.web.WebActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class DismantlePreviewActivity : BaseActivity(R.layout.activity_source_preview) {
    lateinit var  viewModel:DismantlePreviewViewModel
    /**
     * Set in initViews and read by onSubmit and onSave, so those handlers rely on initViews having
     * run first.
     */
    private lateinit var data:JsonObject
    companion object {const val DEFAULT_CODE=0}
    override fun initViewModel() {
        viewModel=ViewModelProvider(this)[DismantlePreviewViewModel::class.java]
        // initViews may write state in its else branch, so it relies on this method having created
        // viewModel before it runs.
        viewModel.state.observe(this, SelectStateCallback(this))
    }

    override fun initViews() {
        // Only index 0 of contractInfoVo and of products is read below, so an empty array throws
        // IndexOutOfBoundsException, and a non-object payload makes asJsonObject throw
        // IllegalStateException.
        data= JsonParser.parseString(intent.getStringExtra("data")).asJsonObject
        val contractInfoVo=data.getAsJsonArray("contractInfoVo")[0].asJsonObject
        val transportLines=contractInfoVo.getAsJsonObject("transportLines")
        val transport=contractInfoVo.getAsJsonObject("transport")
        val products=contractInfoVo.getAsJsonArray("products")[0].asJsonObject
        val breakInfo=contractInfoVo.getAsJsonObject("breakInfo")
        findViewById<TextView>(R.id.tx_loadFullAddress).text = ToastUtils.getString(transportLines,"loadFullAddress")
        findViewById<TextView>(R.id.tx_unloadFullAddress).text = ToastUtils.getString(transportLines,"unloadFullAddress")
        // Each TitleText value gets a fixed unit suffix, so a num of "30" is shown with that
        // suffix directly after 30.
        findViewById<TitleText>(R.id.item_totalProductNum).setContent("${ToastUtils.getString(products,"num")}吨")
        findViewById<TitleText>(R.id.item_totalTrainNum).setContent("${ToastUtils.getString(transport,"trainNumber")}车")
        findViewById<TitleText>(R.id.item_bespokeCash).setContent("${ToastUtils.getString(breakInfo,"bespokeCash")}元")
        findViewById<TitleText>(R.id.item_breakCash).setContent("${ToastUtils.getString(breakInfo,"breakCash")}元")
        findViewById<TextView>(R.id.tx_linePrice).text = ToastUtils.getString(transportLines,"linePrice")
        findViewById<TextView>(R.id.tx_preLinePrice).text = ToastUtils.getString(transportLines,"preLinePrice")
        // Only a unit of 4 replaces the two unit labels; any other value keeps the labels from the
        // layout.
        if (ToastUtils.getInt(products,"unit")==4){
            findViewById<TextView>(R.id.tx_linePrice_unit).text = "元/车"
        }
        if (ToastUtils.getInt(products,"unit")==4){
            findViewById<TextView>(R.id.tx_preLinePrice_unit).text = "元/车公里"
        }
        // Only the exact strings "A" and "B" build an agreement text; a missing extra or any other
        // value leaves agree empty.
        val tx = intent.getStringExtra("tx")
        var agree = ""
        if (tx == "A") {
            agree = "我已阅读并同意《货代协议$tx》"
        }
        if (tx == "B") {
            agree = "我已阅读并同意《货代协议$tx》"
        }
        if (agree != "") {
            val  spannable= SpannableString(agree)
            val color = getColor(R.color.blue)
            val  span: ClickSpan = object : ClickSpan(color) {
                override fun onClick(view: View) {
                    // The same tx value picks both the page URL and the navTitle, so the opened
                    // page always matches the letter shown in the text.
                    if (tx=="A") {
                        val intent = Intent(this@DismantlePreviewActivity, WebActivity::class.java)
                        intent.putExtra(
                            "webUrl",
                            "https://contract.transport.example/%E8%B4%A7%E8%BF%90%E4%BB%A3" + "%E7%90%86%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE%E4%B9%A6/%E8%B4%A7%E8%BF%90%E4%BB%A3%E7%90%86%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE%E4%B9%A6A.html"
                        )
                        intent.putExtra("navTitle", "货运代理服务协议书A")
                        startActivity(intent)
                    }
                    if (tx=="B") {
                        val intent = Intent(this@DismantlePreviewActivity, WebActivity::class.java)
                        intent.putExtra(
                            "webUrl",
                            "https://contract.transport.example/%E8%B4%A7%E8%BF%90%E4%BB%A3" + "%E7%90%86%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE%E4%B9%A6/%E8%B4%A7%E8%BF%90%E4%BB%A3%E7%90%86%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE%E4%B9%A6B.html"
                        )
                        intent.putExtra("navTitle", "货运代理服务协议书B")
                        startActivity(intent)
                    }
                }
            }
            // Make the agreement title after the fixed prefix clickable
            spannable.setSpan(span, 7, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tx_agree).text = spannable
            findViewById<TextView>(R.id.tx_agree).movementMethod =
                LinkMovementMethod.getInstance()
        } else {
            (findViewById<TextView>(R.id.tx_agree).parent as View).visibility = View.INVISIBLE
            findViewById<Button>(R.id.bn_submit).setBackgroundResource(R.drawable.bk_blue_corner4)
            viewModel.state.value = 1
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A 202 from a launched activity finishes the dismantle form through its static instance,
        // which throws if that instance is null, and then passes 202 on to this screen's caller.
        if (resultCode == 202) {
            DismantleActivity.instance!!.finish()
            setResult(202)
            finish()
        }
    }

    /** Ticks or unticks the agreement. */
    @OnClickById(id = "ic_select")
    fun onAgree() {
        // A null or 0 state becomes 1, and 1 becomes 0.
        viewModel.state.value = if (viewModel.state.value == 1) 0 else 1
    }

    /** Sends the dismantle; 202 closes the dismantle form behind this screen. */
    @OnClickById(id = "bn_submit")
    fun onSubmit() {
        viewModel.submit(data) {
            setResult(202)
            finish()
        }
    }

    /** Keeps the dismantle unpublished, as the dismantle form's own save does; 202 closes the form behind this screen. */
    @OnClickById(id = "bn_save")
    fun onSave() {
        // The extra true argument is the only difference from onSubmit.
        viewModel.submit(data, true) {
            setResult(202)
            finish()
        }
    }

    /**
     * Finishes without setting a result, so the dismantle form stays open.
     */
    @OnClickById(id = "bn_back")
    fun onBack() {
        finish()
    }
}
