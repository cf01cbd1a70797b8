/*
 * Builds a form row by inflating a layout and configuring its title, icon, hint, line limits,
 * orientation, gravity, margins and input type from XML attributes at construction. The editor
 * flag picks which content view is shown, either an EditText or a read-only TextView, and getValue
 * reads from the same one. The content setters write both views and clear needChanged first, so
 * the text-watcher callback caused by their own setText skips the caller's listener once. The bold
 * flag is shared by the setters and the watcher to choose the typeface, and the Check overrides
 * expose the title and an error line.
 */
package com.company.core.component

import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.FormItemValueLambda
import kotlin.math.roundToInt
import app.util.appContext
import app.util.bindTextWatcher
import app.util.bindTouchListener
import app.util.dpToPixelDefault
import app.ui.util.ToastUtils
import com.company.transport.R

class FormItem(
  context: Context,
  attrs: AttributeSet?) : FrameLayout(context, attrs),
  Check {
  /**
   * Keeps the raw attribute string; onTextChanged compares it against "number" and "onlyNumber" to
   * decide whether to run the numeric filter on each edit.
   */
  var inputType: String? = ""
  var bold = false
  /**
   * One-shot suppression flag: set false by the content setters, then consumed and reset to true
   * by the next watcher callback.
   */
  var needChanged = true
  var editor = false

  init {
    // Inflated without a parent, then added below with match-parent width and wrap-content height.
    val view = LayoutInflater.from(context).inflate(R.layout.component_formitem, null)
    addView(view, FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.WRAP_CONTENT).also {
      it.gravity = Gravity.CENTER_VERTICAL
    }
    )
    // Attribute indices below refer to R.styleable.Base
    val styledAtrs = getContext().obtainStyledAttributes(attrs, R.styleable.Base)
    val title = styledAtrs.getString(31)
    val titleColor = styledAtrs.getColor(32, 0)
    findViewById<TextView>(R.id.tx_title).text = title
    findViewById<TextView>(R.id.tx_title).setTextColor(titleColor)

    val iocnId = styledAtrs.getResourceId(20, 0)
    if (iocnId != 0) {
      findViewById<ImageView>(R.id.im_icon).setBackgroundResource(iocnId)
      findViewById<ImageView>(R.id.im_icon).visibility = View.VISIBLE
    } else {
      findViewById<ImageView>(R.id.im_icon).visibility = View.GONE
    }

    val placeholder = styledAtrs.getString(29)
    findViewById<TextView>(R.id.tx_content).hint = placeholder
    // When attribute 37 is absent or true, title and content are centered vertically; only an
    // explicit false pins both to the top.
    if (!styledAtrs.hasValue(37) || styledAtrs.getBoolean(
        37, false)) {
      (findViewById<TextView>(R.id.tx_title).layoutParams as LinearLayout.LayoutParams).gravity =
          Gravity.CENTER_VERTICAL
      (findViewById<TextView>(R.id.tx_content).layoutParams as LinearLayout.LayoutParams).gravity =
          Gravity.CENTER_VERTICAL
    } else {
      (findViewById<TextView>(R.id.tx_title).layoutParams as LinearLayout.LayoutParams).gravity =
          Gravity.TOP
      (findViewById<TextView>(R.id.tx_content).layoutParams as LinearLayout.LayoutParams).gravity =
          Gravity.TOP
      findViewById<TextView>(R.id.tx_content).gravity = Gravity.RIGHT or Gravity.TOP
      findViewById<TextView>(R.id.tx_title).gravity = Gravity.LEFT or Gravity.TOP
    }

    // A value of "left" for attribute 28 overrides any content gravity set above, in both the
    // centered and top cases.
    if (styledAtrs.hasValue(
        28) && styledAtrs.getString(
        28) == "left") {
      findViewById<TextView>(R.id.tx_content).gravity = Gravity.LEFT or Gravity.TOP
    }

    if (styledAtrs.getBoolean(1, false)) {
      findViewById<ImageView>(R.id.im_attent).visibility = View.VISIBLE
    }

    editor = styledAtrs.getBoolean(13, false)

    if (editor) {
      findViewById<EditText>(R.id.et_content).visibility = View.VISIBLE
      findViewById<TextView>(R.id.tx_content).visibility = View.GONE
    }

    findViewById<EditText>(R.id.et_content).hint = placeholder

    // Defaults to 1, so content is a single line ellipsized at the end unless the attribute gives
    // zero or less.
    var lines = styledAtrs.getInt(25, 1)
    if (lines >= 1) {
      findViewById<TextView>(R.id.tx_content).setLines(lines)
      findViewById<TextView>(R.id.tx_content).ellipsize = TextUtils.TruncateAt.END
    }
    // Runs after the lines block, so this switches ellipsizing to the start even when the end was
    // just set.
    if (styledAtrs.getBoolean(14, false)) {
      findViewById<TextView>(R.id.tx_content).ellipsize = TextUtils.TruncateAt.START
    }

    appContext = getContext()

    // getDimension returns pixels; for example, 150 px with dpToPixelDefault(16f) returning 48
    // gives an inner layout height of 102.
    val height = styledAtrs.getDimension(27, 0f)

    if (height > 0f) {
      findViewById<LinearLayout>(R.id.layout).layoutParams.height =
          (height - dpToPixelDefault(16f)).roundToInt()
    }

    // Attribute 2 defaults to true; only false removes the parent's left and right padding,
    // keeping its top and bottom padding.
    if (!styledAtrs.getBoolean(2, true)) {
      val parentView = findViewById<LinearLayout>(R.id.layout).parent as View
      parentView.setPadding(0, parentView.paddingTop, 0, parentView.paddingBottom)
    }

    val orientation = styledAtrs.getString(36)
    // The match is case-insensitive through uppercase(); values other than horizontal or vertical
    // leave the layout's orientation unchanged.
    if (!orientation.isNullOrEmpty()) {
      when (orientation.uppercase()) {
        "HORIZONTAL" -> findViewById<LinearLayout>(R.id.layout).orientation = LinearLayout.HORIZONTAL
      }
      when (orientation.uppercase()) {
        "VERTICAL" -> {
          findViewById<LinearLayout>(R.id.layout).orientation = LinearLayout.VERTICAL
          // In vertical mode the title wraps its text height, and both content views drop their
          // side margins and align left.
          findViewById<TextView>(R.id.tx_title).layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
          alignLeft(findViewById<TextView>(R.id.tx_content))
          alignLeft(findViewById<EditText>(R.id.et_content))
        }
      }
    }

    inputType = styledAtrs.getString(24)
    // An empty or missing value forces plain text; any unrecognized string leaves the EditText's
    // input type as the layout set it.
    if (inputType.isNullOrEmpty()) {
      findViewById<EditText>(R.id.et_content).inputType = InputType.TYPE_CLASS_TEXT
    } else if (inputType == "number") {
      findViewById<EditText>(R.id
          .et_content).inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    } else if (inputType == "onlyNumber") {
      findViewById<EditText>(R.id
          .et_content).inputType = InputType.TYPE_CLASS_NUMBER
    }

    // Bold is enabled only when attribute 10 is exactly "bold".
    bold = styledAtrs.getString(10) == "bold"

    if (!styledAtrs.getBoolean(26, true)) {
      var par = (findViewById<LinearLayout>(R.id.layout).parent as View).layoutParams as FrameLayout.LayoutParams
      par.leftMargin = 0
      par.rightMargin = 0
      (findViewById<LinearLayout>(R.id.layout).parent as View).layoutParams = par
    }
    // Must come after every attribute read, because a recycled TypedArray can no longer be read.
    styledAtrs.recycle()
  }

  /**
   * 隐藏错误提示
   */
  override fun hideError() {
    findViewById<TextView>(R.id.tx_error).visibility = View.GONE
  }

  /**
   * 显示错误提示
   */
  override fun showError(text: String) {
    findViewById<TextView>(R.id.tx_error).text = text
    findViewById<TextView>(R.id.tx_error).visibility = View.VISIBLE
  }

  /**
   * For each edit, the listener is called unless a content setter just suppressed it. Numeric
   * types then go through the number filter. Empty text resets the typeface to normal, and
   * non-empty text turns bold when bold is set.
   */
  fun onTextChanged(request: (value: String) -> Unit) {
    findViewById<EditText>(R.id.et_content).bindTextWatcher { s ->
      if (needChanged)
        request(s)
      else
        needChanged = true
      if (inputType == "number" || inputType == "onlyNumber") {
        ToastUtils.applyNumberFilter(s, findViewById<EditText>(R.id.et_content),
            FormItemValueLambda(s, this) as (String) -> Unit)
      }
      if (s.isEmpty()) {
        findViewById<EditText>(R.id.et_content).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
      } else if (bold) {
        findViewById<EditText>(R.id.et_content).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
      }
    }

  }


  override fun getTitle(): String {
    return findViewById<TextView>(R.id.tx_title).text.toString()
  }

  /**
   * Reads whichever content view the editor flag made visible.
   */
  fun getValue(): String {
    return if (editor) {
      findViewById<EditText>(R.id.et_content).text.toString()
    } else {
      findViewById<TextView>(R.id.tx_content).text.toString()
    }
  }

  fun setTitle(title: String) {
    findViewById<TextView>(R.id.tx_title).text = title
  }

  /**
   * The TextView shows the content with the suffix appended, while the EditText gets only the
   * content. For example, ("5", " kg") shows "5 kg" and keeps the row visible, but ("0.00", " kg")
   * hides the whole row.
   */
  fun setContentWithEnd(content: String, end: String) {
    findViewById<TextView>(R.id.tx_content).text = content + end
    // Cleared before setText so the watcher's callback for this programmatic change does not reach
    // the listener.
    needChanged = false
    findViewById<EditText>(R.id.et_content).setText(content)
    if (content.isNotEmpty() && content != "0" && content != "0.00" && content != "0.0") {
      visibility = View.VISIBLE
      findViewById<EditText>(R.id.et_content).typeface = Typeface.defaultFromStyle(if (bold) Typeface.BOLD else Typeface.NORMAL)
      findViewById<TextView>(R.id.tx_content).typeface = Typeface.defaultFromStyle(if (bold) Typeface.BOLD else Typeface.NORMAL)
    } else {
      visibility = View.GONE
      if (bold) {
        findViewById<EditText>(R.id.et_content).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<TextView>(R.id.tx_content).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
      }
    }
  }

  /**
   * Writes the same text to both views, so getValue and getContent agree afterward whatever the
   * editor mode.
   */
  fun setContent(content: CharSequence) {
    findViewById<TextView>(R.id.tx_content).text = content
    needChanged = false
    findViewById<EditText>(R.id.et_content).setText(content)
    // A 1.5 line-spacing multiplier is applied only when the content contains a newline.
    if (content.toString().indexOf("\n") != -1) {
      findViewById<TextView>(R.id.tx_content).setLineSpacing(0f, 1.5f)
    }
    // Bold is used only for non-empty content with bold set; every other case explicitly restores
    // the normal typeface on both views.
    if (content.isNotEmpty() && bold) {
      findViewById<EditText>(R.id.et_content).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
      findViewById<TextView>(R.id.tx_content).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    } else {
      findViewById<EditText>(R.id.et_content).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
      findViewById<TextView>(R.id.tx_content).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
  }

  /**
   * Always reads the TextView regardless of the editor flag, unlike getValue.
   */
  fun getContent(): String {
    return findViewById<TextView>(R.id.tx_content).text.toString()
  }


  fun getEditView(): EditText = findViewById(R.id.et_content)

  fun setPlaceholder(hint: String) {
    findViewById<EditText>(R.id.et_content).hint = hint
    findViewById<TextView>(R.id.tx_content).hint = hint
  }

  fun setIconClick(request: () -> Unit) {
    findViewById<ImageView>(R.id.im_icon).bindTouchListener {
      request()
    }
  }

  /**
   * The argument is in dp and is converted to pixels for the EditText's left margin.
   */
  fun setEditLeft(left: Float) {
    (findViewById<EditText>(R.id.et_content).layoutParams as LinearLayout.LayoutParams).leftMargin = dpToPixelDefault(left)
  }

  /**
   * Sets left-aligned, vertically centered text and clears both side margins; it is used only when
   * the orientation is vertical.
   */
  private fun alignLeft(view: TextView) {
    view.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
    (view.layoutParams as LinearLayout.LayoutParams).leftMargin = 0
    (view.layoutParams as LinearLayout.LayoutParams).rightMargin = 0
  }
}
