package app.transport.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.ContentLoadingProgressBar
import app.base.Appraise
import app.ui.BottomDialog
import app.ui.Widget
import app.util.bindTouchListener
import app.util.onClick
import com.company.core.component.FlexLayout
import com.company.core.component.Star
import com.company.transport.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * 评价: a bottom dialog to rate with one to five stars (five until changed) and the tags of dictionary 026
 * ([viewModel] loads them). Submit hands (score, "value1,value2") to [listener]; 默认好评 runs [defaultAppraise]
 * (five stars, no tags).
 */
class DialogStar(
    context: Context,
    private val viewModel: Appraise,
    @JvmField val listener: (Int, String) -> Unit,
    @JvmField val defaultAppraise: () -> Unit
) : Widget(context) {
    /** The bottom dialog on dialog_star. */
    val dialog = BottomDialog(context, R.layout.dialog_star)

    /** The tags as loaded: {label, value}, with "selected" once tapped. */
    @JvmField
    var items = JsonArray()

    /** The values of the tags chosen, gathered on submit. */
    @JvmField
    val selectedValues = ArrayList<String>()

    @JvmField
    var score = DEFAULT_SCORE

    /** Spins while the tags load. */
    @JvmField
    val progress: ContentLoadingProgressBar = dialog.contentView.findViewById(R.id.progress)

    private val star: Star = dialog.contentView.findViewById(R.id.star)

    /** Binds the dialog's views and loads the tags; each opening starts again from five stars and no tags. */
    fun initDialog() {
        val stars = dialog.contentView.findViewById<LinearLayout>(R.id.star)
        for (i in 0 until stars.childCount) {
            stars.getChildAt(i).onClick {
                ScoreUpdater(this).invoke(i + 1)
                star.setScore(score)
            }
        }
        dialog.contentView.findViewById<View>(R.id.bn_close).bindTouchListener(DismissClickHandler(this))
        dialog.contentView.findViewById<View>(R.id.bn_confirm).bindTouchListener(ConfirmSelectionHandler(this))
        dialog.contentView.findViewById<View>(R.id.bn_default).bindTouchListener {
            dialog.close()
            defaultAppraise()
        }
        dialog.dialog.setOnShowListener { reset() }
        progress.show()
        val binder = TagListBinder(this, dialog.contentView.findViewById<FlexLayout>(R.id.ly_tags))
        viewModel.initAppraise {
            progress.hide()
            binder.invoke(it)
        }
    }

    fun show() {
        initDialog()
        dialog.show()
    }

    private fun reset() {
        score = DEFAULT_SCORE
        star.setScore(score)
        selectedValues.clear()
        val tags = dialog.contentView.findViewById<FlexLayout>(R.id.ly_tags)
        items.forEachIndexed { i, item ->
            if (item is JsonObject && item.has("selected") && item.get("selected").asBoolean) tags.getChildAt(i)?.performClick()
        }
    }

    companion object {
        const val DEFAULT_SCORE = 5
    }
}
