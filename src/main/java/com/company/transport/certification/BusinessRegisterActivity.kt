/*
 * Registers a company for review. Tapping a licence image records which licence is being picked
 * and opens the upload dialog. The dialog's id callback stores the uploaded photo id for that
 * licence. Its url callback shows the photo and, for the business licence, starts OCR, whose
 * result fills the name, credit code, legal person and address items. submit checks the form and
 * sends the company JSON through register, and the commit holder's callback toasts the outcome and
 * closes the page on 200.
 */
package com.company.transport.certification

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.certification.BusinessViewModel
import app.oss.OcrViewModel
import app.oss.OssViewModel
import app.transport.dialog.ImageUploadDialog
import app.ui.util.ToastUtils
import app.util.bindSuccess
import app.util.bindTouchListener
import com.bumptech.glide.Glide
import com.company.core.activity.BaseActivity
import com.company.core.component.FormItem
import com.company.transport.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Company registration (for a company not certified yet): the business licence photo, read by
 * OCR into the form, the road-transport permit, the company's fields and submit for review.
 */
class BusinessRegisterActivity : BaseActivity(R.layout.activity_business_register) {
    lateinit var viewModel: BusinessViewModel
    lateinit var ossModel: OssViewModel
    lateinit var ocrModel: OcrViewModel
    lateinit var uploadDialog: ImageUploadDialog

    /** The licence whose photo is being uploaded: "005" business licence, "006" road-transport permit. */
    var licenseType = "005"
    /**
     * Photo ids, which stay empty until an upload reports one. submit requires the business
     * licence and adds the permit only when it is non-empty.
     */
    var businessLicense = ""
    var transportLicense = ""

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(BusinessViewModel::class.java)
        ossModel = ViewModelProvider(this).get(OssViewModel::class.java)
        ocrModel = ViewModelProvider(this).get(OcrViewModel::class.java)
        // An OCR result overwrites whatever the user had already typed in these four items.
        ocrModel.businessLicense bindSuccess {
            item(R.id.item_company).setContent(it.name)
            item(R.id.item_credit_code).setContent(it.creditCode)
            item(R.id.item_legal).setContent(it.legalPerson)
            item(R.id.item_address).setContent(it.address)
        }
        ocrModel.businessLicense.callback = { code, message ->
            if (code != 200) ToastUtils.showToast(this, message, handler)
        }
        viewModel.commit.callback = { code, message ->
            ToastUtils.showToast(this, if (code == 200) "提交成功,请等待审核" else message, handler)
            if (code == 200) finish()
        }
    }

    override fun initViews() {
        findViewById<View>(R.id.bn_back).bindTouchListener { finish() }
        // The id callback stores the id for the licence last picked. Any type other than 005
        // counts as the permit.
        uploadDialog = ImageUploadDialog(ossModel, { id ->
            if (licenseType == "005") businessLicense = id else transportLicense = id
        }, { url, _ ->
            if (licenseType == "005") {
                Glide.with(this).load(url).into(findViewById<ImageView>(R.id.im_yyzz))
                // Only the business licence is sent to OCR; the permit photo is just shown.
                ocrModel.recognizeBusinessLicense(url)
            } else {
                Glide.with(this).load(url).into(findViewById<ImageView>(R.id.im_dlys))
            }
        }, this, R.layout.dialog_cert_photo, null)
        uploadDialog.setUpViews()
        findViewById<View>(R.id.im_yyzz).bindTouchListener { pick("005") }
        findViewById<View>(R.id.im_dlys).bindTouchListener { pick("006") }
        findViewById<View>(R.id.bn_submit).bindTouchListener { submit() }
    }

    private fun item(id: Int): FormItem = findViewById(id)

    private fun pick(type: String) {
        // Set before the dialog opens, because both upload callbacks route by this value.
        licenseType = type
        ImageUploadDialog.reset(uploadDialog, null, null, null, 7)
    }

    private fun submit() {
        val name = item(R.id.item_company).getValue().trim()
        val creditCode = item(R.id.item_credit_code).getValue().trim()
        val phone = item(R.id.item_contact).getValue().trim()
        // The checks run in order, and only the first failure is shown. For example, with no
        // licence photo and an empty name, only 请上传营业执照 appears.
        val problem = when {
            businessLicense.isEmpty() -> "请上传营业执照"
            name.isEmpty() -> "请输入企业名称"
            creditCode.isEmpty() -> "请输入统一社会信用代码"
            // the rule of the contact phone dialog of the company information
            phone.length > 13 -> "联系电话格式不正确,固话小于13位,手机号为11位"
            // The pattern accepts only one or more digits, so an empty phone fails here with the
            // special-symbol message. Combined with the length check, an accepted phone is 1 to 13
            // digits: an 11-digit number passes, and one with a dash fails.
            !phone.matches(Regex("^[0-9]+[0-9]*\$")) -> "联系电话格式不正确,不能有特殊符号"
            else -> null
        }
        if (problem != null) {
            ToastUtils.showToast(this, problem, handler)
            return
        }
        // The business licence entry always comes first; the permit entry follows only if one was
        // uploaded.
        val licenses = JsonArray()
        licenses.add(JsonObject().apply {
            addProperty("licenseType", "005")
            addProperty("photos", businessLicense)
        })
        if (transportLicense.isNotEmpty()) licenses.add(JsonObject().apply {
            addProperty("licenseType", "006")
            addProperty("photos", transportLicense)
        })
        // Legal person, address and business scope are sent trimmed even when empty. Only the
        // name, credit code and phone were checked above.
        viewModel.register(JsonObject().apply {
            addProperty("name", name)
            addProperty("creditCode", creditCode)
            addProperty("legalPerson", item(R.id.item_legal).getValue().trim())
            addProperty("fullAddress", item(R.id.item_address).getValue().trim())
            addProperty("businessScope", item(R.id.item_scope).getValue().trim())
            addProperty("phone", phone)
            add("licenseVos", licenses)
        })
    }
}
