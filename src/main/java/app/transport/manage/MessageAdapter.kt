package app.transport.manage

import android.content.Context
import android.view.View
import android.widget.TextView
import app.util.bindTouchListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.company.transport.R
import com.company.transport.entity.Message

/**
 * The message centre's list (MessageActivity): one row a notification with its kind, title, content
 * and time, an unread dot, and a delete button. A system announcement or an appeal opens its detail.
 */
class MessageAdapter(context: Context) : BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_message) {

    lateinit var showDialogCallback: (Message) -> Unit

    lateinit var openSystemDetailCallback: (Message) -> Unit

    val messages: MutableList<Message> get() = data

    @JvmField
    val listAdapter: MessageAdapter = this

    override fun convert(holder: BaseViewHolder, item: Message) {
        holder.setText(R.id.tx_type, when (item.notifyType) { 1 -> "订单提醒"; 2 -> "系统公告"; else -> "申诉" })
        holder.setText(R.id.tx_title, item.title)
        holder.setText(R.id.tx_content, item.content)
        holder.setText(R.id.tx_time, item.receiveTime)
        holder.getView<View>(R.id.view_unread).visibility = if (item.state == 0) View.VISIBLE else View.GONE
        holder.getView<TextView>(R.id.bn_delete).bindTouchListener { showDialogCallback(item) }
        holder.itemView.bindTouchListener {
            if (item.notifyType == 2) openSystemDetailCallback(item)
            // an appeal opens its detail (replies, rating)
            if (item.notifyType == 3) context.startActivity(
                android.content.Intent(context, com.company.transport.message.MessageAppealMoreActivity::class.java).putExtra("notifyId", item.id))
        }
    }
}
