package com.company.transport.city

import android.content.Intent
import android.view.View
import app.ui.ClickContainer
import app.ui.util.SharedPreferencesUtils
import app.ui.util.ToastUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * A city of the list tapped: it goes to the end of the history (the five cities chosen last,
 * each once) and back to the caller as result 1002 with its name and code.
 */
class ProvinceSelectListener(
    private val activity: ProvinceActivity,
    private val container: ClickContainer
) : View.OnClickListener {
    override fun onClick(view: View) {
        val name = container.getTitle()
        val code = ToastUtils.getString(container.data, "code")

        val preferences = SharedPreferencesUtils(activity)
        val stored = preferences.history
        val history = if (stored.isNullOrEmpty()) JsonArray() else JsonParser.parseString(stored).asJsonArray
        val kept = JsonArray()
        history.forEach { if (ToastUtils.getString(it.asJsonObject, "code") != code) kept.add(it) }
        val entry = JsonObject()
        entry.addProperty("title", name)
        entry.addProperty("code", code)
        kept.add(entry)
        while (kept.size() > HISTORY_SIZE) kept.remove(0)
        preferences.history = kept.toString()

        val intent = Intent()
        intent.putExtra("name", name)
        intent.putExtra("code", code)
        activity.setResult(1002, intent)
        activity.finish()
    }

    companion object {
        const val HISTORY_SIZE = 5
    }
}
