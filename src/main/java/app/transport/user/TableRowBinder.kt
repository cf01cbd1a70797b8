/*
 * Fills the table R.id.tl_userzhiwu with one createStatus cell per JSON entry, three per row. Each
 * entry's "value" is looked up in the shared itemsRef array; on a match it is added to the
 * activity's roleVosArray and the cell is created with flag true. After the loop the last row is
 * padded with empty-object cells. As a one-argument function, the binder can be passed wherever a
 * JsonArray callback is expected.
 */
package app.transport.user

import android.widget.TableLayout
import android.widget.TableRow
import app.ui.util.ToastUtils
import com.company.transport.R
import com.company.transport.user.EditUserActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class TableRowBinder(
    private val activity: EditUserActivity,
    private val itemsRef: Ref.ObjectRef<JsonArray>
) : Function1<JsonArray, Unit> {
    override fun invoke(array: JsonArray) {
        ToastUtils.log("it====" + array)
        // Stays null for an empty array.
        var tableRows: TableRow? = null
        array.forEachIndexed { index, element ->
            // three items per row
            if (index % 3 == 0) {
                tableRows = TableRow(activity)
                activity.findViewById<TableLayout>(R.id.tl_userzhiwu)!!.addView(tableRows)
            }
            val jsonObject = element as JsonObject
            val value = ToastUtils.getInt(jsonObject, "value")
            var flag = false
            // The break stops at the first match, so each entry adds its value to roleVosArray at
            // most once.
            for (item in itemsRef.element) {
                if (value == item.asInt) {
                    flag = true
                    activity.roleVosArray.add(value)
                    break
                }
            }
            activity.createStatus(
                jsonObject.asJsonObject,
                tableRows!!,
                true,
                "2",
                flag
            )
        }

        // pad the last row with empty cells
        if (tableRows != null && tableRows!!.childCount < 3) {
            (tableRows!!.childCount..2).forEach { _ ->
                activity.createStatus(
                    JsonObject(),
                    tableRows!!,
                    false, "2", false
                )
            }
        }
    }
}
