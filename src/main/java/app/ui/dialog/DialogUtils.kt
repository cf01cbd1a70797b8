package app.ui.dialog

// Source manage rows: one confirm dialog per adapter, given its texts and action at each tap.

import android.view.View
import app.ui.ConfirmDialog

/**
 * Sets [title], [content], the button texts and the actions on [dialog]'s own view and shows it.
 * [anchor] is the tapped view; [onCancel] null only closes the dialog; [mask] is unused.
 */
fun showConfirm(
    dialog: ConfirmDialog, anchor: View, title: String, content: CharSequence, cancelText: String,
    confirmText: String, onConfirm: () -> Unit, onCancel: (() -> Unit)?, mask: Int
) {
    dialog.withView { dialog.initText(it, title, content, cancelText, confirmText, onConfirm, onCancel ?: {}) }
    dialog.dialog.show()
}
