package app.transport.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.util.ToastUtils
import app.util.bindTouchListener
import com.company.transport.R
import com.google.gson.JsonObject

/** A bank card row of the wallet: bank icon, name, last four digits and the binding state; a tap hands its id to [setClick]'s function. */
class BankItem(context: Context, val data: JsonObject, val single: Boolean) : FrameLayout(context) {

    private var click: (Int) -> Unit = {}

    init {
        addView(LayoutInflater.from(context).inflate(R.layout.item_bank, this, false))
        val name = ToastUtils.getString(data, "name")
        findViewById<TextView>(R.id.tx_name).text = name
        val acctNo = ToastUtils.getString(data, "acctNo")
        findViewById<TextView>(R.id.tx_acctNo).text = "尾号" + acctNo.takeLast(4)
        findViewById<TextView>(R.id.tx_status).text = if (ToastUtils.getString(data, "status") == "succeeded") "已绑定" else "待绑定"
        findViewById<ImageView>(R.id.ic_bank).setImageResource(bankNames[name] ?: R.drawable.bk_bank_none)
        bindTouchListener { click(ToastUtils.getInt(data, "id")) }
    }

    fun setClick(click: (Int) -> Unit) {
        this.click = click
    }

    companion object {
        /** Bank name → icon drawable (the table of BankSelectItem). */
        @JvmStatic
        val bankNames: Map<String, Int>
            get() = BankSelectItem.bankNames
    }
}
