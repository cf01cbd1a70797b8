/*
 * Shows a result's message as a toast and ignores its code.
 */
package com.company.transport.message

import app.ui.util.ToastUtils

object ShowMessageCallback : (Int, String) -> Unit {

    override fun invoke(code: Int, msg: String) {
        ToastUtils.showToast(msg)
    }
}
