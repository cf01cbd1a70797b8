package com.company.transport.adapter

import app.util.bindTouchListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.company.transport.R
import com.company.transport.entity.Product

/** Past cargo sources of the company (SourceListActivity): route, cargo, trips and period; a row is copied into a new source. */
class MineSourceAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_mine_source) {

    /** Called with the serialNumber and psn of the tapped source. */
    lateinit var callback: (serialNumber: String, psn: String) -> Unit

    override fun convert(holder: BaseViewHolder, item: Product) {
        holder.setText(R.id.tx_loadAddress, item.loadAddressName.joinToString(""))
        holder.setText(R.id.tx_unloadAddress, item.unloadAddressName.joinToString(""))
        holder.setText(R.id.tx_product, "${item.productNameName} ${item.totalProductNum.stripTrailingZeros().toPlainString()}${if (item.unit == 4) "车" else "吨"}")
        holder.setText(R.id.tx_trainNumber, "${item.totalTrainNum}车")
        holder.setText(R.id.tx_tradeTimes, "${item.startTime}~${item.endTime}")
        holder.itemView.bindTouchListener { callback(item.serialNumber, item.psn) }
    }
}
