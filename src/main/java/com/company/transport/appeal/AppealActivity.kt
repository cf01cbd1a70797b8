/*
 * Collects an appeal (order id, text and photos) and submits it through AppealViewModel. Each
 * photo goes through ImageUploadDialog, whose two callbacks record the uploaded id in photos and
 * append the URL to the view model's photoUrls. Observing photoUrls rebuilds the thumbnail strip.
 * Tapping a thumbnail loads it into the shared preview dialog, whose delete button hands off to
 * PhotoRemoveAction. Submit sends the ids and finishes the screen only on code 200.
 */
package com.company.transport.appeal

import android.app.Dialog
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.OnClickById
import app.oss.OssViewModel
import app.transport.dialog.ImageUploadDialog
import app.ui.util.ToastUtils
import app.ui.util.loadImage
import app.util.bindTouchListener
import app.util.dpToPixelDefault
import com.company.core.activity.BaseActivity
import com.company.transport.R
import ui.appeal.AppealViewModel
import ui.appeal.PhotoRemoveAction

/**
 * 在线申诉 (from the Mine tab's customer-service dialog): the order, what happened, photos (tap one to
 * preview it, and remove it there), submit.
 */
class AppealActivity : BaseActivity(R.layout.activity_appeal) {

    lateinit var viewModel: AppealViewModel

    lateinit var ossModel: OssViewModel

    lateinit var uploadDialog: ImageUploadDialog

    /** The ids of the uploaded photos, in the order of [AppealViewModel.photoUrls]. */
    @JvmField
    var photos = ArrayList<String>()

    /** The full-size preview of one photo, with its remove button. */
    class PhotoPreview(activity: AppealActivity) {
        // The URL of the photo in the preview, set on each thumbnail tap before the dialog is
        // shown.
        @JvmField
        var currentUrl: String? = null

        @JvmField
        val dialog = Dialog(activity, R.style.ConfirmDialog).apply { setContentView(R.layout.dialog_photo_preview) }
    }

    /**
     * Lazy, so the dialog is first built in initViews, when its delete button is bound.
     */
    val photoPreview by lazy { PhotoPreview(this) }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(AppealViewModel::class.java)
        ossModel = ViewModelProvider(this).get(OssViewModel::class.java)
    }

    override fun initViews() {
        // The id callback and the URL callback fill photos and photoUrls separately. photoUrls
        // must already hold a list, since the URL callback appends to it through !!.
        uploadDialog = ImageUploadDialog(ossModel, { id -> photos.add(id) }, { url, _ ->
            viewModel.photoUrls.value = viewModel.photoUrls.value!!.apply { add(url) }
        }, this, R.layout.dialog_cert_photo, null)
        uploadDialog.setUpViews()
        photoPreview.dialog.findViewById<android.view.View>(R.id.bn_delete).bindTouchListener { PhotoRemoveAction(this).invoke() }
        viewModel.photoUrls.observe(this) { urls -> showPhotos(urls) }
    }

    private fun showPhotos(urls: List<String>) {
        val layout = findViewById<LinearLayout>(R.id.ly_photos)
        // Each change of photoUrls redraws every thumbnail from the full list, so the old ones are
        // removed first.
        layout.removeAllViews()
        urls.forEach { url ->
            val image = ImageView(this)
            image.setBackgroundResource(R.drawable.bk_gray_corner4)
            image.loadImage(url)
            layout.addView(image, LinearLayout.LayoutParams(dpToPixelDefault(72f), dpToPixelDefault(72f)).apply { rightMargin = dpToPixelDefault(8f) })
            image.bindTouchListener {
                photoPreview.currentUrl = url
                photoPreview.dialog.findViewById<ImageView>(R.id.image).loadImage(url)
                photoPreview.dialog.show()
            }
        }
    }

    /** Adds a photo (album or camera, uploaded to OSS). */
    @OnClickById(id = "bn_upload")
    fun onUpload() {
        ImageUploadDialog.reset(uploadDialog, null, null, null, 0)
    }

    @OnClickById(id = "bn_submit")
    fun onSubmit() {
        val orderId = findViewById<EditText>(R.id.et_orderId).text.toString().trim()
        val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
        // A non-200 code shows the returned message and keeps the form open for another try.
        viewModel.submit(orderId, content, photos) { code, msg ->
            ToastUtils.showToast(this, if (code == 200) "提交成功" else msg)
            if (code == 200) finish()
        }
    }
}
