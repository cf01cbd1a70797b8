/*
 * Builds one row of the company's invoice list from an invoice JSON object: it inflates the
 * invoice layout into itself, then fills the title, the tax number after its label, and the bank
 * and account, each read with ToastUtils.getString.
 */
package app.certification

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.util.ToastUtils
import com.company.transport.R
import com.company.transport.certification.BusinessActivity
import com.google.gson.JsonObject

/** One invoice title of the company (an entry of taxVos): title, tax number, bank and account. */
class InvoiceItem(activity: BusinessActivity, invoice: JsonObject) : LinearLayout(activity) {
    init {
        orientation = VERTICAL
        LayoutInflater.from(activity).inflate(R.layout.item_invoice, this, true)
        findViewById<TextView>(R.id.tx_invoice_title).text = ToastUtils.getString(invoice, "title")
        findViewById<TextView>(R.id.tx_invoice_number).text = "税号：" + ToastUtils.getString(invoice, "taxNumber")
        // Bank and account share one text line, two spaces apart.
        findViewById<TextView>(R.id.tx_invoice_bank).text =
            ToastUtils.getString(invoice, "bank") + "  " + ToastUtils.getString(invoice, "account")
    }
}
