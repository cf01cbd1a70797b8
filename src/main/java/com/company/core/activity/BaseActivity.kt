/*
 * Base activity that binds a view model and views to annotated methods by reflection, then fits
 * the top area under a transparent status bar. In onCreate the subclass first builds its view
 * model. The first FieldMarker field's MutableLiveData fields are indexed by name, and each
 * ValueMethod method observes the one its value names. initValidate, initViews and initMethods run
 * next; initMethods binds OnClickById and ViewIdMethod methods to views found by id name. On focus
 * change, the status bar inset sizes a status_bar view or pads ly_title.
 */
package com.company.core.activity

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.annotation.LayoutRes
import app.binding.BindingActivity
import app.binding.FieldMarker
import app.binding.OnClickById
import app.binding.OwnerMethodObserver
import app.binding.ValueMethod
import app.binding.ViewIdMethod
import androidx.lifecycle.MutableLiveData
import app.util.appContext
import app.util.bindTextWatcher
import app.util.bindTouchListener
import app.util.dpToPixelDefault
import com.company.core.component.FormItem
import com.company.core.component.FormLabel
import com.company.transport.R
import java.lang.reflect.Field

abstract class BaseActivity(
    @LayoutRes contentLayoutId: Int
) : BindingActivity(contentLayoutId) {

    init {
        delegate.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Maps each MutableLiveData field name of the view model to its reflected field; filled in
     * onCreate and read when ValueMethod observers are registered.
     */
    var observerFields = hashMapOf<String, Field>()
    /**
     * Stays null when no field has FieldMarker, and then no ValueMethod observers are registered.
     */
    var observeViewModel: Any? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Points the shared appContext at whichever activity ran onCreate last.
        appContext = this
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Must run before the scan below, because the FieldMarker field is read right after it.
        initViewModel()
        // 通过反射找到带注解的 ViewModel，收集其中的 MutableLiveData 字段
        javaClass.declaredFields.forEach {
            it.getAnnotation(FieldMarker::class.java)?.run {
                // Only the first annotated field found is used.
                if(observeViewModel == null) {
                    it.isAccessible = true
                    observeViewModel = it.get(this@BaseActivity)
                    observeViewModel!!::class.java.declaredFields.forEach {
                        // Only fields declared exactly as MutableLiveData are indexed; a field
                        // declared as LiveData is not.
                        if (it.type == MutableLiveData::class.java) {
                            observerFields[it.name] = it
                        }
                    }
                }
            }
        }
        // 将带注解的方法注册为对应 LiveData 的观察者
        javaClass.declaredMethods.forEach {
            it.getAnnotation(ValueMethod::class.java)?.run {
                observeViewModel?.run {
                    // The annotation value must name a field indexed above, otherwise the non-null
                    // assertion throws and onCreate fails.
                    val field = observerFields[value]!!
                    field.isAccessible = true
                    val liveData = field.get(observeViewModel)
                            as MutableLiveData<*>
                    // This activity is the lifecycle owner, so each observer follows the
                    // activity's lifecycle.
                    liveData.observe(
                        this@BaseActivity,
                        OwnerMethodObserver(it, this@BaseActivity)
                    )
                }
            }
        }
        initValidate()
        initViews()
        // An exception from initMethods is only printed, so methods after the failing one stay
        // unbound while onCreate still completes.
        try {
            initMethods()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected abstract fun initViewModel()
    // publish form: SourcePublishActivity builds its steps, whose view injection throws these, in initViews
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    protected abstract fun initViews()
    open fun initValidate() {
    }

    /**
     * Extra top padding in dp, added to ly_title in onWindowFocusChanged.
     */
    open fun addStatusBarHeight(): Float {
        return 0F
    }

    // 按注解中的 id 为 View 绑定点击和文本回调
    private fun initMethods() {
        javaClass.declaredMethods.forEach { method ->
            method.getAnnotation(OnClickById::class.java)?.run {
                // The id is a resource name read as a static field of R.id, so "ly_title" gives
                // R.id.ly_title; an unknown name throws NoSuchFieldException.
                val id = R.id::class.java.getDeclaredField(this.id).get(null)
                val view = findViewById<View>(id as Int)
                view.bindTouchListener {
                    method.invoke(this@BaseActivity)
                }
            }
            method.getAnnotation(ViewIdMethod::class.java)?.run {
                val id = R.id::class.java.getDeclaredField(this.id).get(null)
                val view = findViewById<View>(id as Int)
                // The view type picks the callback that calls the method: EditText text changes,
                // FormLabel requests or FormItem text changes.
                if (view is EditText) {
                    view.bindTextWatcher {
                        method.invoke(this@BaseActivity, it)
                    }
                }
                if (view is FormLabel) {
                    view.setOnRequest {
                        method.invoke(this@BaseActivity, it)
                    }
                }
                if (view is FormItem) {
                    view.onTextChanged {
                        method.invoke(this@BaseActivity, it)
                    }
                }
            }
        }

    }

    /**
     * 是否根据状态栏高度调整顶部布局
     */
    open fun resetStatusBar(): Boolean {
        return true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (resetStatusBar()) {
            // The visible frame's top is the height under the status bar, since the layout is
            // drawn beneath it.
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            // A status_bar view is preferred; ly_title padding is the fallback.
            var statusBarView = findViewById<View>(R.id.status_bar)
            if (statusBarView != null) {
                var layoutParams = statusBarView.layoutParams
                layoutParams.height = rect.top
            } else {
                val ly = findViewById<View>(R.id.ly_title)
                if (ly != null) {
                    // With rect.top 72 px and addStatusBarHeight 0, the top padding becomes 72
                    // plus the converted 0.
                    ly.setPadding(
                        ly.paddingLeft,
                        rect.top + addStatusBarHeight().dpToPixelDefault(),
                        ly.paddingRight, ly.paddingBottom
                    )
                }
            }
        }
    }

}
