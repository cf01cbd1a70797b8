/*
 * Fills each bound-car row from a BindCar and routes the row's two buttons to the screen through
 * the two callback fields. The set-default button is greyed and does nothing when the car is
 * already the default, while the unbind area always calls carActionCallback.
 */
package com.company.transport.adapter

import android.content.Context
import android.widget.TextView
import app.ui.util.ToastUtils
import app.ui.util.loadImage
import app.util.bindTouchListener
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.company.transport.R
import com.company.transport.entity.BindCar

/** EditUserActivity's rows: the cars bound to the member, each to be set as their default or unbound. */
class BindCarAdapter(context: Context) : BaseQuickAdapter<BindCar, BaseViewHolder>(R.layout.item_car_manage) {
    /** 设为默认 on a row that is not the default car. */
    @JvmField
    var carSelectCallback: (BindCar) -> Unit = {}

    /** 解除绑定 on a row. */
    @JvmField
    var carActionCallback: (BindCar) -> Unit = {}

    override fun convert(holder: BaseViewHolder, item: BindCar) {
        // Rows are recycled and may still hold an earlier car's image, so the view is cleared when
        // this car has no icon.
        if (!item.transportationIcon.isNullOrEmpty()) holder.getView<android.widget.ImageView>(R.id.ic_car).loadImage(item.transportationIcon)
        else Glide.with(context).clear(holder.getView<android.view.View>(R.id.ic_car))
        holder.setText(R.id.tx_licence, item.mark)
        // The default tag is shown only when isDefault is exactly 1.
        holder.setGone(R.id.tx_default, item.isDefault != 1)
        holder.setText(R.id.tx_weight, ToastUtils.trimDecimalPlaces(item.load.toString()) + "吨")
        holder.setText(R.id.tx_cartype, item.transportationType)
        holder.setText(R.id.tx_kind, item.transportationCategory)
        holder.setText(R.id.tx_belong, if (item.relation == 1) "自有" else "外协")
        // licenseState indexes the six labels, so 3 gives 已认证, and a value outside 0 to 5 gives an
        // empty label instead of throwing.
        holder.getView<TextView>(R.id.tx_auth).text = arrayOf("未认证", "已上传", "待审核", "已认证", "已驳回", "已过期").getOrElse(item.licenseState) { "" }
        holder.setGone(R.id.ly_planbg, true)
        holder.getView<TextView>(R.id.bn_setdefault).setTextColor(context.getColor(if (item.isDefault == 1) R.color.gray_5 else R.color.blue))
        holder.getView<TextView>(R.id.bn_setdefault).bindTouchListener { if (item.isDefault != 1) carSelectCallback(item) }
        holder.getView<android.view.View>(R.id.ly_unbind).bindTouchListener { carActionCallback(item) }
    }
}
