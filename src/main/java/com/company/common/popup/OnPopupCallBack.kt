package com.company.common.popup

/** What a popup's confirm button does instead of just closing it. */
interface OnPopupCallBack {
    fun onCenterCallBck()
}
