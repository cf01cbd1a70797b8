/*
 * Static view helpers for Java and Kotlin callers: bulk visibility, reflection-based view
 * injection, empty-list placeholders, Glide image loading, a deadline label and countdown setup.
 * The injection functions match each annotated field to the R.id constant of the same name and
 * look that view up in an Activity or a View. The label helper is built for recycled list rows and
 * restores the layout text on each bind.
 */
@file:JvmName("ViewUtilsKt")

package app.ui.util

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.binding.FieldBinding
import com.company.transport.R
import app.util.dpToPixelDefault
import cn.iwgang.countdownview.CountdownView
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import cn.iwgang.countdownview.DynamicConfig

fun setViewVisible(visible: Int, vararg views: View) {
    views.forEach { it.visibility = visible }
}

/**
 * 按字段名查找视图并注入带注解的字段
 */
fun injectViews(target: Any, context: Activity) {
    target::class.java.declaredFields.forEach {
        val annotation = it.getAnnotation(FieldBinding::class.java)
        if (annotation != null) {
            // The field name must equal an R.id name exactly, or getDeclaredField throws
            // NoSuchFieldException; get(null) reads the static id. Only fields declared on
            // target's own class are scanned, not inherited ones.
            val r = R.id::class.java.getDeclaredField(it.name).get(null)
            val v = context.findViewById<View>(r as Int)
            // This is needed because bound fields are usually private; a view not found in this
            // hierarchy is stored as null.
            it.isAccessible = true
            it.set(target, v)
        }
    }
}

/**
 * 按字段名查找视图并注入带注解的字段
 */
fun injectViews(target: Any, context: View) {
    target::class.java.declaredFields.forEach {
        val annotation = it.getAnnotation(FieldBinding::class.java)
        if (annotation != null) {
            val r = R.id::class.java.getDeclaredField(it.name).get(null)
            val v = context.findViewById<View>(r as Int)
            it.isAccessible = true
            it.set(target, v)
        }
    }
}

/**
 * 创建空数据占位视图
 */
fun createBlankView(ly_refresh: SmartRefreshLayout, context: Context, res: Int, width:Float, height:Float, isShowAll: Boolean = true): View {
    val blank = FrameLayout(context)

    if (isShowAll) {
        // The height copies the refresh layout's measured height, which is 0 if it has not been
        // measured yet; without isShowAll no params are set here.
        blank.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ly_refresh.measuredHeight
        )
    }

    val blankImage = ImageView(context).apply {
        setBackgroundResource(res)
        layoutParams = FrameLayout.LayoutParams(
                width.dpToPixelDefault(),
                height.dpToPixelDefault()
        ).apply { gravity = Gravity.CENTER }
    }

    blank.addView(blankImage)

    return blank
}

/**
 * 加载图片的扩展方法
 */
fun ImageView.loadImage(asserts: String?) {
    if (asserts == null || asserts.isEmpty()) return
    Glide.with(context).asDrawable().load(asserts).into(this)
}

/**
 * The 接单截止 label of a recycled list row: "接单已截止" when [closed], otherwise the layout's own
 * text again, which the label keeps in its tag from the first time it is bound.
 */
fun setOrderDeadlineLabel(label: TextView, closed: Boolean) {
    if (label.getTag(R.id.tx_times_before) == null) label.setTag(R.id.tx_times_before, label.text)
    label.text = if (closed) "接单已截止" else label.getTag(R.id.tx_times_before) as CharSequence
}

/**
 * 倒计时设置
 */
fun setCountdown(dateBack: Long, view: CountdownView, callback: (() -> Unit)? = null, endCallback: (() -> Unit)? = null) {
    // dateBack is in seconds, e.g. 90 starts the timer at 90000 ms.
    val time = dateBack.toLong() * 1000
    view.start(time)
    // Under one day (86400 s), e.g. 7200, it shows hours, minutes and seconds; from 86400 up, e.g.
    // 172800, it shows days only.
    val cc = if (dateBack < 3600 * 24) {
        DynamicConfig.Builder().apply {
            setShowDay(false)
            setShowHour(true)
            setShowMinute(true)
            setShowSecond(true)
        }.build()
    } else {
        DynamicConfig.Builder().apply {
            setShowDay(true)
            setShowHour(false)
            setShowMinute(false)
            setShowSecond(false)
        }.build()
    }
    view.dynamicShow(cc)

    if (dateBack <= 0) {
        endCallback?.invoke()
    }
}
