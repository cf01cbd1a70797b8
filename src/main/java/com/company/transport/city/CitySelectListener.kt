package com.company.transport.city

import android.view.View
import com.company.core.component.SelectItem
import kotlin.jvm.internal.Ref

/** A place of the picker's list tapped: records it at the level being picked and marks it. */
class CitySelectListener(
    private val activity: CityActivity,
    private val item: Ref.ObjectRef<SelectItem>
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onSelectItemClick(item.element, false)
        item.element.select()
    }
}
