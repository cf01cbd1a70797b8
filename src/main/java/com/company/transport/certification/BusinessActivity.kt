package com.company.transport.certification

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.certification.AvatarUploadCallback
import app.certification.BusinessInfoBinder
import app.certification.BusinessViewModel
import app.certification.DialogButtonsBinder
import app.oss.OssViewModel
import app.transport.dialog.ImageUploadDialog
import app.ui.ConfirmDialog
import app.ui.util.ToastUtils
import app.util.bindTouchListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.company.core.activity.BaseActivity
import com.company.transport.R
import com.google.gson.JsonObject

/**
 * The company's information (for a certified or reviewed company): logo, contact phone, the
 * company licences 005/006 and the invoice titles. The logo and the contact phone can be changed,
 * and a licence not uploaded yet is uploaded for review.
 */
class BusinessActivity : BaseActivity(R.layout.activity_business) {
    lateinit var viewModel: BusinessViewModel
    lateinit var ossModel: OssViewModel

    /** The company information as last loaded (BusinessInfoBinder sets it). */
    @JvmField
    var businessJson: JsonObject = JsonObject()

    /** The information the phone dialog edits; its phone is changed with the request. */
    @JvmField
    var consumerInfo: JsonObject? = null

    /** What the upload dialog's photo is for: "" the logo, "005" business licence, "006" road-transport licence. */
    var licenseType = ""
    var licensePhoto = ""

    /** The contact phone dialog. */
    lateinit var dialogHolder: ConfirmDialog
    lateinit var logoDialog: ImageUploadDialog

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(BusinessViewModel::class.java)
        ossModel = ViewModelProvider(this).get(OssViewModel::class.java)
        @Suppress("UNCHECKED_CAST")
        viewModel.info.onSuccess = BusinessInfoBinder(this) as (JsonObject) -> Unit
        viewModel.info.callback = { code, message ->
            if (code != 200) ToastUtils.showToast(this, message, handler)
        }
    }

    override fun initViews() {
        findViewById<View>(R.id.bn_back).bindTouchListener { finish() }
        dialogHolder = ConfirmDialog(this, R.layout.dialog_contact_phone)
        @Suppress("UNCHECKED_CAST")
        dialogHolder.withView(DialogButtonsBinder(this) as (View) -> Unit)
        findViewById<View>(R.id.item_contact).bindTouchListener {
            consumerInfo = businessJson
            dialogHolder.dialog.show()
        }
        logoDialog = ImageUploadDialog(ossModel, { id -> licensePhoto = id }, { url, _ ->
            if (licenseType.isEmpty()) {
                Glide.with(this).asDrawable().load(url).apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(findViewById<ImageView>(R.id.im_logo))
                viewModel.repository.request(AvatarUploadCallback(this)).submit(logoUrl = url)
            } else {
                val license = JsonObject().apply {
                    addProperty("licenseType", licenseType)
                    addProperty("photos", licensePhoto)
                }
                viewModel.repository.request { code: Int, message: String ->
                    ToastUtils.showToast(this, if (code == 200) "提交成功,请等待审核" else message, handler)
                    if (code == 200) viewModel.initBusiness()
                }.submit(license = license)
            }
        }, this, R.layout.dialog_cert_photo, null)
        logoDialog.setUpViews()
        findViewById<View>(R.id.im_logo).bindTouchListener { pick("") }
        // 去上传 of a licence not uploaded yet (BusinessInfoBinder shows it for status 0)
        findViewById<View>(R.id.bn_yyzz).bindTouchListener { pick("005") }
        findViewById<View>(R.id.bn_dlys).bindTouchListener { pick("006") }
        viewModel.initBusiness()
    }

    private fun pick(type: String) {
        licenseType = type
        ImageUploadDialog.reset(logoDialog, null, null, null, 7)
    }
}
