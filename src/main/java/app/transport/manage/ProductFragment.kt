/*
 * Binds Product items into rows built from item_product_follow, so it works as a list adapter even
 * though it is named like a fragment. BaseQuickAdapter calls convert for each row it shows.
 * Because rows are reused, the visibility, avatar tag, select icon and left margin are set on both
 * sides of each branch, so nothing is left over from an earlier item. On every bind, the touch
 * handlers for the more button, the row body and the select button are created again, each holding
 * this adapter and the current item. The row is made wider than the screen, and showSelect moves
 * its body sideways to reveal the select button.
 */
package app.transport.manage

import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.util.bindTouchListener
import app.util.dpToPixelDefault
import app.ui.util.ToastUtils.formatBigDecimal
import app.ui.util.ToastUtils.formatDoubleTrimmed
import app.ui.util.setCountdown
import app.ui.util.setOrderDeadlineLabel
import app.ui.util.ToastUtils.setViewContent
import app.ui.util.ToastUtils.trimDecimalPlaces
import cn.iwgang.countdownview.CountdownView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.company.core.component.Star
import com.company.core.component.TitleText
import com.company.core.component.Touchable
import com.company.transport.R
import com.company.transport.entity.Product

class ProductFragment constructor() :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_product_follow) {
    /**
     * Not read in this file. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: () -> Unit

    override fun convert(holder: BaseViewHolder, data: Product) {
        // The same test, dateBack <= 0, picks the deadline label and hides the countdown. A
        // positive dateBack is passed to setCountdown and the countdown is shown.
        setOrderDeadlineLabel(holder.getView(R.id.tx_times_before), data.dateBack <= 0)
        if (data.dateBack <= 0){
            holder.setGone(R.id.tx_endTime,true)
        }else{
            val tx_times: CountdownView = holder.getView(R.id.tx_endTime)
            setCountdown(data.dateBack, tx_times)
            holder.setVisible(R.id.tx_endTime,true)
        }
        holder.getView<TitleText>(R.id.item_from)
            .let {
                // getOrElse gives an empty title when the list has only two parts. The content
                // line still needs indexes 0 and 1, so fewer than two parts throws.
                it.setTitle(data.loadAddressName.getOrElse(2) { "" })
                it.setContent(data.loadAddressName[0] + " " + data.loadAddressName[1])
            }
        holder.setText(R.id.tx_meters, "${data.mileage}km")
        holder.getView<TitleText>(R.id.item_to)
            .let {
                it.setTitle(data.unloadAddressName.getOrElse(2) { "" })
                it.setContent(data.unloadAddressName[0] + " " + data.unloadAddressName[1])
            }
        holder.getView<TitleText>(R.id.item_transportType)
            .setContent(if (data.transportType == 1) "往复" else "单程")
        holder.getView<TitleText>(R.id.item_totalProductNum)
            .setContent(formatBigDecimal(data.totalProductNum) + "吨")
        holder.getView<TitleText>(R.id.item_totalTrainNum).setContent(data.totalTrainNum.toString() + "次")
        // Costs above 10000 are shown in units of 万. For example, 25000 becomes 2.5 before
        // formatting and then gets 万元. Exactly 10000 takes the 元 branch.
        holder.getView<TitleText>(R.id.item_expectCost)
            .setContent(if (data.expectCost.toDouble() > 10000) trimDecimalPlaces(
                formatDoubleTrimmed(
                    data.expectCost.toDouble() / 10000
                )
            ) + "万元"
            else trimDecimalPlaces(formatBigDecimal(data.expectCost)) + "元")
        holder.getView<TitleText>(R.id.item_productTypeName)
            .setContent(data.productTypeName)

        // Keeps only the first ten characters of each time. Both strings must be at least that
        // long, or substring throws.
        val startDate = data.startTime.substring(0, 10)
        val endDate = data.endTime.substring(0, 10)

        setViewContent(holder, R.id.item_between, "$startDate~$endDate")

        holder.getView<TextView>(R.id.tx_linePrice).text = data.linePrice.toString() + ""
        holder.getView<TextView>(R.id.tx_preLinePrice).text = ""+data.yuanDun.toString()

        //加载头像
        val im_issueHeadPortrait = holder.getView<ImageView>(R.id.im_issueHeadPortrait)
        // issueHeadPortrait must not be null here. The image loads only for a non-empty URL that
        // differs from the one tagged on the view; an empty one clears the view.
        if (data.issueHeadPortrait!!.length > 0) {
            if (im_issueHeadPortrait.getTag(R.id.im_issueHeadPortrait) != data.issueHeadPortrait) {
                val url = data.issueHeadPortrait
                Glide.with(context).load(url).into(im_issueHeadPortrait)
                im_issueHeadPortrait.setTag(R.id.im_issueHeadPortrait, url)
            }
        } else {
            Glide.with(context).clear(im_issueHeadPortrait)
            im_issueHeadPortrait.setTag(R.id.im_issueHeadPortrait, null)
        }
        holder.setText(R.id.tx_issueName, data.issueName)

        // 更新星星评分
        val star = holder.getView<Star>(R.id.item_issueStar)
        // Rounds the rating to a whole number of stars through "%.0f". For example, 3.6 becomes
        // "4" and then 4.
        star.setScore(String.format("%.0f", data.issueStar.toFloat()).toInt())
        //操作按钮
        holder.getView<Button>(R.id.bn_more).bindTouchListener(
            ProductSourceListener(
                this, data
            ) as (View) -> Unit
        )

        // 获取视图和设置初始布局参数
        val scrollLayout = holder.getView<View>(R.id.scroll_layout)
        // The row body gets its own handler, separate from the more button. Both handlers receive
        // the adapter and the item.
        scrollLayout.bindTouchListener(
            SourceMoreClickAction(
                this, data
            ) as (View) -> Unit
        )

        // The row is the screen width plus 56dp, and the body is the screen width minus 16dp on
        // each side. If 1dp were 3px on a 1080px screen, that gives a 1248px row and a 984px body
        // with a margin of 48px, or 168px when showSelect is set.
        val rightMarginPx = 56f.dpToPixelDefault()
        val leftMarginPx = 16f.dpToPixelDefault()
        val screenWidth = context.resources.displayMetrics.widthPixels
        holder.getView<View>(R.id.parent_layout).layoutParams.width = screenWidth + rightMarginPx
        val scrollLayoutParams = scrollLayout.layoutParams as FrameLayout.LayoutParams
        scrollLayoutParams.width = screenWidth - (leftMarginPx * 2)

        if (data.showSelect) {
            scrollLayoutParams.leftMargin = rightMarginPx
            holder.setVisible(R.id.bn_select, true) // 显示选择按钮
        } else {
            scrollLayoutParams.leftMargin = leftMarginPx
            holder.setGone(R.id.bn_select,true) // 隐藏选择按钮
        }
        // The handler gets the item, the button and the adapter, so a tap can act on that item's
        // selection state.
        val bn_select = holder.getView<Touchable>(R.id.bn_select)
        bn_select.bindTouchListener(
            ProductSelectClickAction(
                data, bn_select, this
            ) as (View) -> Unit
        )
        // The icon follows the selected flag on every bind, so a reused row does not keep an
        // earlier item's icon.
        if (data.selected) bn_select.setIcon(R.drawable.ic_manage_select_blue)
        else  bn_select.setIcon(R.drawable.ic_manage_unselect)

        // Inserts offeredNum into an HTML snippet so the count and 人 appear in red.
        holder.setText(R.id.tx_offeredNum, Html.fromHtml("已有<font color='#FB3232'>${data.offeredNum}人</font>参团"))
    }

}
