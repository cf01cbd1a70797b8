package com.company.transport.adapter

import app.util.bindTouchListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.company.transport.R
import com.company.transport.entity.Driver

/** The rows of the fleet's driver picker (DialogUser): name and phone; a tap hands the driver to [selectListener]. */
class DialogUserAdapter : BaseQuickAdapter<Driver, BaseViewHolder>(R.layout.item_dialog_user) {

    @JvmField
    var selectListener: ((Driver) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: Driver) {
        holder.setText(R.id.tx_name, item.name)
        holder.setText(R.id.tx_phone, item.phone)
        holder.itemView bindTouchListener { selectListener?.invoke(item) }
    }
}
