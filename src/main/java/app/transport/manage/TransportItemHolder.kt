/*
 * Binds Transport items into rows built from item_freight_follow: the countdown, the route,
 * vehicle details, cost, agent type, date range, publisher avatar and rating, and the selection
 * controls. BaseQuickAdapter calls convert for each row it shows. Because rows are reused,
 * visibility, the avatar tag, the left margin and the select icon are set on both sides of every
 * branch. On each bind, handlers for the more button, the row body and the select button are
 * rebuilt from this adapter and the current item. The row is wider than the screen, and showSelect
 * moves the body to uncover the select button.
 */
package app.transport.manage

import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import app.util.bindTouchListener
import app.util.dpToPixelDefault
import app.util.toJson
import app.ui.util.ToastUtils.formatBigDecimal
import app.ui.util.ToastUtils.formatDoubleTrimmed
import app.ui.util.ToastUtils.logObject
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
import com.company.transport.entity.Transport

class TransportItemHolder :
    BaseQuickAdapter<Transport, BaseViewHolder>(R.layout.item_freight_follow) {
    /**
     * Created when the adapter is constructed and not used in this file.
     */
    val handler = Handler()
    /**
     * Not read in this file. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: () -> Unit

    override fun convert(holder: BaseViewHolder, data: Transport) {

        setOrderDeadlineLabel(holder.getView(R.id.tx_times_before), data.dateBack <= 0)
        // The same dateBack <= 0 test drives the deadline label and hides the countdown. A
        // positive value starts the countdown through setCountdown.
        if (data.dateBack <= 0) {
            holder.setGone(R.id.tx_times, true)
        } else {
            val tx_times: CountdownView = holder.getView(R.id.tx_times)
            setCountdown(data.dateBack, tx_times)
            holder.setVisible(R.id.tx_times, true)
        }

        holder.getView<TitleText>(R.id.item_from)
            .let {
                // Here the address list needs at least three parts: index 2 is the title, and 0
                // and 1 joined by a space form the content. A shorter list throws.
                it.setTitle(data.loadAddressName[2])
                it.setContent(data.loadAddressName[0] + " " + data.loadAddressName[1])
            }

        holder.setText(R.id.tx_meters, "${data.mileage}km")

        holder.getView<TitleText>(R.id.item_to)
            .let {
                it.setTitle(data.unloadAddressName[2])
                it.setContent(data.unloadAddressName[0] + " " + data.unloadAddressName[1])
            }

        setViewContent(holder, R.id.item_transportationCategory, data.transportationCategory)
        setViewContent(holder, R.id.item_transportationType, data.transportationType)
        // The number is turned into text before it is set as the view's content.
        setViewContent(holder, R.id.item_number, data.number.toString())


        // Costs above 10000 are divided by 10000 and get 万元. For example, 36000 becomes 3.6 before
        // formatting. 10000 or less is formatted as is and gets 元.
        val (viewDoubleValue1, viewDoubleUnit1) = if (data.expectCost.toDouble() > 10000) {
            Pair(
                trimDecimalPlaces(formatDoubleTrimmed(data.expectCost.toDouble() / 10000)),
                "万元"
            )
        } else {
            Pair(trimDecimalPlaces(formatBigDecimal(data.expectCost)), "元")
        }
        setViewContent(holder, R.id.item_expectCost, "$viewDoubleValue1$viewDoubleUnit1")

        setViewContent(
            holder, R.id.item_agentType,
            when (data.agentType) {
                1 -> {
                    "个人"
                }

                else -> {
                    "车队"
                }
            }
        )

        // Only the first ten characters of each time are shown. If either string is shorter, the
        // range view is cleared.
        if (data.transportStartTime.length >= 10 && data.transportEndTime.length >= 10) {
            val startDate = data.transportStartTime.substring(0, 10)
            val endDate = data.transportEndTime.substring(0, 10)
            setViewContent(holder, R.id.item_between, "$startDate~$endDate")
        } else {
            setViewContent(holder, R.id.item_between, "")
        }

        // Every bind turns the whole item into JSON and passes it to logObject.
        logObject(data.toJson())


        holder.setText(R.id.tx_yuanChe,data.yuanChe.toString())
        //加载头像
        val im_issueHeadPortrait = holder.getView<ImageView>(R.id.im_issueHeadPortrait)
        // Unlike a non-null assertion, isNullOrEmpty treats null the same as an empty URL, so the
        // avatar is cleared and the tag is reset.
        if (!data.issueHeadPortrait.isNullOrEmpty()) {
            // The tag holds the URL this ImageView was last given. A new load is started only
            // when the URL differs from it.
            if (im_issueHeadPortrait.getTag(R.id.im_issueHeadPortrait) != data.issueHeadPortrait) {
                val url = data.issueHeadPortrait
                Glide.with(context).load(url).into(im_issueHeadPortrait)
                im_issueHeadPortrait.setTag(R.id.im_issueHeadPortrait, url)
            }
        } else {
            // Clearing the image and the tag stops a reused row from showing an earlier item's
            // avatar. It also makes the next non-empty URL load again.
            Glide.with(context).clear(im_issueHeadPortrait)
            im_issueHeadPortrait.setTag(R.id.im_issueHeadPortrait, null)
        }

        holder.setText(R.id.tx_issueName, data.issueName)

        // 更新星星评分
        val star = holder.getView<Star>(R.id.item_issueStar)
        // The rating is rounded through "%.0f". For example, 4.5 formats as "4" or "5" depending
        // on rounding, and 3.2 gives 3.
        star.setScore(String.format("%.0f", data.issueStar.toFloat()).toInt())

        //操作按钮
        holder.getView<Button>(R.id.bn_more).bindTouchListener(
            TransportMoreClick(
                this, data
            ) as (View) -> Unit
        )

        // 获取视图和设置初始布局参数
        val scrollLayout = holder.getView<View>(R.id.scroll_layout)
        scrollLayout.bindTouchListener(
            TransportMoreClickAction(
                this, data
            ) as (View) -> Unit
        )

        // The row is 56dp wider than the screen, and the body is the screen width minus 16dp on
        // each side. showSelect raises the body's margin from 16dp to 56dp, which moves it 40dp
        // and exposes bn_select in the row's extra width.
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
            holder.setGone(R.id.bn_select, true) // 隐藏选择按钮
        }
        val bn_select = holder.getView<Touchable>(R.id.bn_select)
        // A new handler holding the item, the button and the adapter is bound every time the row
        // is reused.
        bn_select.bindTouchListener(
            TransportSelectClickAction(
                data, bn_select, this
            ) as (View) -> Unit
        )
        // The icon is chosen from selected on every bind, so a reused row never keeps a stale
        // selection icon.
        bn_select.setIcon(if (data.selected) R.drawable.ic_manage_select_blue else R.drawable.ic_manage_unselect)
    }
}
