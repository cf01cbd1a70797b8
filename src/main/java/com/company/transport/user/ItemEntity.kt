package com.company.transport.user

/** One duty tag of the add/edit member forms: the duty value and "1" while selected. */
class ItemEntity(@JvmField var value: Int, @JvmField var selected: String) {
    fun updateSelected(selected: String) {
        this.selected = selected
    }

    fun setSelected(selected: String) = updateSelected(selected)
}
