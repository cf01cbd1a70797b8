package app.ui

import android.content.Context
import android.view.View
import app.binding.OnClickById
import app.util.bindTouchListener
import com.company.transport.R

/** A piece of UI built in code over a root view; its `@OnClickById` methods are bound to the views under the root. */
open class Widget(@JvmField val context: Context) {
    @JvmField
    var root: View? = null

    /** Sets the root view and binds each `@OnClickById` method to the view of that id inside it. */
    fun setRoot(view: View) {
        root = view
        javaClass.declaredMethods.forEach { method ->
            method.getAnnotation(OnClickById::class.java)?.let { annotation ->
                val id = R.id::class.java.getDeclaredField(annotation.id).getInt(null)
                view.findViewById<View>(id)?.bindTouchListener {
                    method.isAccessible = true
                    method.invoke(this)
                }
            }
        }
    }

    // date picker (DialogTimes): the white sheet of a bottom dialog
    fun setDialogBackground(view: View) {
        view.setBackgroundResource(R.drawable.bk_white_corner4)
    }

    // publish form: DialogInput binds its views under this name
    fun bindView(view: View) = setRoot(view)
}
