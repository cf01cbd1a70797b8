/*
 * Shows one appeal message, picked by the notifyId intent extra, and lets the user reply with text
 * and uploaded images, close the appeal and rate it. initViewModel reads the id, updates the
 * message state and calls refreshContent, which fills in the order data, image grid and replies
 * and sets appealState and canReply from the response. Those two fields are shared with the layout
 * listener set up in initViews, which shows or hides the bottom bar as the keyboard opens and
 * closes. The upload dialog adds image ids to photos, and onReply sends them and clears them once
 * a reply succeeds.
 */
package com.company.transport.message

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.util.bindTouchListener
import app.util.dpToPixelDefault
import com.company.core.activity.BaseActivity
import com.company.core.component.FormItem
import com.company.core.component.Star
import app.ui.util.ToastUtils
import app.ui.util.loadImage
import com.company.transport.R
import app.transport.dialog.DialogStar
import app.transport.dialog.ImageUploadDialog as DialogUpload
import app.transport.dialog.ReplyItem
import app.oss.OssViewModel as OSSViewModel
import app.message.*
import app.util.withoutNullData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

class MessageAppealMoreActivity : BaseActivity(R.layout.activity_message_appeal_more) {
    /**
     * Stays 0 when the intent has no notifyId extra; every view model call in this activity is
     * keyed by it.
     */
    var notifyId = DEFAULT_NOTIFY_ID

    lateinit var messageViewModel: MessageViewModel

    lateinit var ossModel: OSSViewModel

    lateinit var uploadDialog: DialogUpload

    lateinit var starDialog: DialogStar

    /**
     * Filled by the upload dialog's onId callback; onReply sends these ids joined with commas.
     */
    var photos = JsonArray()

    /**
     * Set by refreshContent from the response and read by the keyboard listener on every layout
     * pass.
     */
    var appealState: String = ""

    /**
     * Copied from the response's canReply flag; while false, the bottom bar stays hidden.
     */
    var canReply = true


    companion object {
        const val DEFAULT_NOTIFY_ID = 0
    }

    /**
     * Builds one cell of the three-column image grid. Width MATCH_PARENT with weight 1 makes the
     * cells in a row share its width equally, with 8dp margins on both sides. An empty pic gives a
     * blank placeholder, which refreshContent uses to pad the last row.
     */
    private fun createImageView(pic: String): ImageView {
        val image: ImageView = ImageView(this)
        image.adjustViewBounds = true
        val lp = TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )
        if (pic.isNotEmpty()) {
            image.loadImage(pic)
        } else {
            image.setBackgroundResource(R.drawable.empty_white)
        }
        val p = dpToPixelDefault(8.0f)
        lp.weight = 1.0f
        lp.leftMargin = p
        lp.rightMargin = p
        image.layoutParams = lp
        return image

    }

    override fun initViewModel() {
        notifyId = intent.getIntExtra("notifyId", DEFAULT_NOTIFY_ID)

        messageViewModel = ViewModelProvider(this).get(MessageViewModel::class.java)

        ossModel = ViewModelProvider(this).get(OSSViewModel::class.java)

        // 更新消息状态
        messageViewModel.changeState(notifyId.toString(), 1, 3, ShowMessageCallback)
        //刷新
        refreshContent()

    }

    override fun initViews() {
        val onId: (String) -> Unit = { id: String ->
            photos.add(id)
        }


        // Each uploaded image makes the upload area's parent visible and appends a thumbnail with
        // a delete button; the layout params set below are the ones the row uses, because the view
        // is inflated without a root.
        val photoCallback: (String, Any?) -> Unit = { url: String, _: Any? ->
            val parent =
                findViewById<LinearLayout>(R.id.ly_upload).parent
            (parent as View).visibility = View.VISIBLE
            val layout = findViewById<LinearLayout>(R.id.ly_upload)
            // 传入的第二个参数需要设置成null
            val itemView =
                LayoutInflater.from(this).inflate(R.layout.component_upload_image, null)
            val imageView = itemView.findViewById<ImageView>(R.id.image)
            val psClose = itemView.findViewById<ImageView>(R.id.im_delete)
            if (url.isNotEmpty()) {
                imageView.loadImage(url)
            }
            val ip = dpToPixelDefault(8.0f)
            val lp = TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
            )
            lp.weight = 1.0f
            lp.leftMargin = ip
            lp.rightMargin = ip
            itemView.layoutParams = lp
            psClose.bindTouchListener(
                RemoveUploadImageAction(
                    this,
                    itemView
                )
            )
            layout.addView(itemView)

        }

        uploadDialog = DialogUpload(
            ossModel,
            onId,
            photoCallback,
            this,
            R.layout.dialog_cert_photo,
            null
        )

        uploadDialog.setUpViews()

        //评价处理
        val feedback: (Int, String) -> Unit = { score, appraise ->
            if (score > 0) {
                // A score of 0 or less sends nothing, so closing the dialog without choosing stars
                // does not store a rating.
                messageViewModel.setAppraise(notifyId, score, appraise, AppraiseCallback(this) as (Int, String) -> Unit)
            }
        }
        //默认五星评价
        val appraiseCallback: () -> Unit = {
            messageViewModel.setAppraise(
                notifyId,
                5,
                "",
                AppealCompleteCallback(this) as (Int, String) -> Unit
            )
        }

        //评价初始化
        starDialog = DialogStar(this, messageViewModel, feedback, appraiseCallback)

        // The dialog gets two handlers: feedback for a score the user chose, and appraiseCallback,
        // which submits a fixed 5 with empty text and reports through AppealCompleteCallback.
        starDialog.initDialog()


        //监听键盘弹出
        val decorView = window.decorView
        // The listener is never removed, so it runs on every layout pass of the window for as long
        // as the activity lives.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()


            override fun onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(rect)
                // The keyboard counts as open when more than 100dp of the root is covered. For
                // example, with a 2000px root and a 1200px visible frame, 800px is hidden; that is
                // more than 300px at density 3, so the bar is hidden.
                val hidden = decorView.rootView.height - rect.height()
                val height = dpToPixelDefault(100.0f)
                val visible = hidden > height

                // In states 005 and 006, or when replies are not allowed, the bottom bar stays
                // hidden whatever the keyboard does.
                // Otherwise it is hidden only while the keyboard is open. Before the content
                // loads, appealState is empty, so the bar follows the keyboard.
                if (canReply && !((appealState == "005") or (appealState == "006"))) {
                    findViewById<LinearLayout>(R.id.ly_bottom).visibility =
                        if (visible) View.GONE else View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ly_bottom).visibility = View.GONE
                }
            }
        })


    }

    /** Adds an image to the reply (album or camera, uploaded to OSS). */
    @app.binding.OnClickById(id = "bn_upload")
    fun onUpload() {
        DialogUpload.reset(uploadDialog, null, null, null, 0)
    }

    /** Sends the reply typed with the images uploaded, then shows it among the replies. */
    @app.binding.OnClickById(id = "bn_reply")
    fun onReply() {
        val input = findViewById<android.widget.EditText>(R.id.et_reply)
        // Sends the trimmed text and the comma-joined photo ids. Only code 200 counts as success;
        // on any other code the server's msg is shown.
        messageViewModel.reply(notifyId, input.text.toString().trim(), photos.joinToString(",") { it.asString }) { code, msg ->
            ToastUtils.showToast(this, if (code == 200) "回复成功" else msg)
            if (code == 200) {
                input.setText("")
                // A new array keeps earlier ids out of the next reply; the next two lines undo
                // what photoCallback added.
                photos = JsonArray()
                findViewById<LinearLayout>(R.id.ly_upload).removeAllViews()
                (findViewById<LinearLayout>(R.id.ly_upload).parent as View).visibility = View.GONE
                // Reloads so the new reply shows in the list.
                refreshContent()
            }
        }
    }

    /** 问题已解决: closes the appeal; it can then be rated. */
    @app.binding.OnClickById(id = "bn_complete")
    fun onComplete() {
        // The result is handled by AppealCompleteCallback, the same handler the default five-star
        // rating uses.
        messageViewModel.replyComplete(notifyId, AppealCompleteCallback(this) as (Int, String) -> Unit)
    }

    /** 评价: an appeal that is resolved and not rated yet opens the star dialog. */
    @app.binding.OnClickById(id = "ly_star")
    fun onStar() {
        // refreshContent disables ly_star once a score exists, so an appeal that is already rated
        // does not reopen the dialog.
        if (findViewById<LinearLayout>(R.id.ly_star).isEnabled) starDialog.dialog.show()
    }

    /**
     * 刷新内容
     */
    fun refreshContent() {
        // Runs with the loaded appeal JSON; it rebuilds every list from scratch, so calling
        // refreshContent again leaves no duplicate rows.
        val callback: (JsonObject) -> Unit = {
            withoutNullData(it)
            //订单编号
            findViewById<FormItem>(R.id.item_orderId).setContentWithEnd(
                ToastUtils.getString(it, "orderId"), ""
            )

            //接收时间
            findViewById<FormItem>(R.id.item_receiveTime).setContent(
                ToastUtils.getString(it, "receiveTime")
            )

            //申诉内容
            findViewById<TextView>(R.id.tx_message_content).text =
                ToastUtils.getString(it, "content")

            val layout = findViewById<TableLayout>(R.id.ly_images)
            layout.removeAllViews()
            var row: TableRow? = null
            if (it.has("uploadPicUrl")) {
                // A comma-separated list of URLs, laid out three to a row.
                val ids = ToastUtils.getString(it, "uploadPicUrl")
                if (ids.isNotEmpty()) {
                    val urls = ids.split(",")
                    // A new row starts at indices 0, 3, 6 and so on; with 4 URLs, indices 0 to 2
                    // fill the first row and index 3 starts the second.
                    urls.forEachIndexed { index, s ->
                        if (index % 3 == 0) {
                            row = TableRow(this)
                            findViewById<TableLayout>(R.id.ly_images).addView(row)
                        }
                        row?.addView(createImageView(s))
                    }
                    // Pads the last row to three cells so its images keep a third of the width
                    // each. With 4 URLs the last row has 1 child, and i runs over 2..3, adding 2
                    // placeholders; with 6 URLs it has 3, and nothing is added.
                    val size = row!!.childCount
                    if (size < 3) {
                        for (i in (size + 1)..3) {
                            row!!.addView(createImageView(""))
                        }
                    }
                }
            }

            findViewById<LinearLayout>(R.id.ly_reply).removeAllViews()

            val replies = it.getAsJsonArray("replies")
            replies.forEachIndexed { index, jsonElement ->
                val ob = jsonElement.asJsonObject
                val replyItem = ReplyItem(this, ob, index)
                findViewById<LinearLayout>(R.id.ly_reply).addView(replyItem)
                // The reply list becomes visible only when at least one reply exists.
                findViewById<LinearLayout>(R.id.ly_reply).visibility = View.VISIBLE
            }

            //判断当前回复状态
            appealState = ToastUtils.getString(it, "appealState")

            canReply = it.get("canReply").asBoolean
            if (!canReply) {
                // Hides the reply input and the bottom bar; the keyboard listener then keeps the
                // bar hidden too.
                findViewById<LinearLayout>(R.id.ly_canReply).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ly_bottom).visibility = View.GONE
            }
            if ((appealState == "005") or (appealState == "006")) {
                // In these states the rating area is shown and every reply control is hidden.
                findViewById<LinearLayout>(R.id.ly_star).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ly_canReply).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ly_bottom).visibility = View.GONE

            }

            val score = ToastUtils.getInt(it, "score")
            findViewById<Star>(R.id.item_issueStar).setScore(score)
            if (score > 0) {
                // The score is still shown, but taps on the rating row no longer open the dialog.
                findViewById<LinearLayout>(R.id.ly_star).isEnabled = false
            }

        }

        // The load runs in the view model's scope, which is cancelled when that view model is
        // cleared.
        messageViewModel.viewModelScope.launch {
            searchAppealMessageCoroutine(messageViewModel, notifyId, callback)
        }

    }

}
