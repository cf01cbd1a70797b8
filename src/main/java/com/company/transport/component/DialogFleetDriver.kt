/*
 * Shows the drivers of one fleet in a bottom dialog. init builds the dialog's view once, with a
 * list backed by FleetDriverAdapter and a close button. show asks the fleet view model for the
 * drivers. When the data arrives, it maps each record to a Driver, fills the adapter and the
 * title, and only then opens the dialog. Until setFleetViewModel has been called, show does
 * nothing.
 */
package com.company.transport.component

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fleet.InitCompanyDriver
import app.transport.manage.FleetDriverAdapter
import app.ui.BottomDialog
import app.ui.Widget
import app.ui.util.ToastUtils
import app.util.bindTouchListener
import com.company.transport.R
import com.company.transport.entity.Driver
import com.google.gson.JsonObject

/** 车队成员: the drivers of the fleet chosen on the capacity publish form, in a bottom dialog. */
class DialogFleetDriver(activity: Activity) : Widget(activity) {
    private var fleetViewModel: InitCompanyDriver? = null
    private val adapter = FleetDriverAdapter()
    private val bottomDialog = BottomDialog(activity, R.layout.dialog_fleet_driver)

    init {
        bottomDialog.withView {
            setRoot(it)
            it.findViewById<RecyclerView>(R.id.rv_content).apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = this@DialogFleetDriver.adapter
            }
            it.findViewById<View>(R.id.bn_close).bindTouchListener { bottomDialog.close() }
        }
    }

    fun setFleetViewModel(viewModel: InitCompanyDriver) {
        fleetViewModel = viewModel
    }

    /** Loads the drivers of fleet [teamId] and shows them. */
    fun show(teamId: Long) {
        // The dialog opens from the callback, after the data arrives. If tramUsers or records is
        // missing, the list is empty and the title count is 0.
        fleetViewModel?.initCompanyDriver(1, 100, teamId) { data ->
            val records = data.getAsJsonObject("tramUsers")?.getAsJsonArray("records")
            val drivers = records?.map { driver(it.asJsonObject) } ?: emptyList()
            adapter.setList(drivers)
            bottomDialog.contentView.findViewById<TextView>(R.id.tx_title).text =
                "${ToastUtils.getString(data, "name")}(${drivers.size}人)"
            bottomDialog.show()
        }
    }

    /**
     * Every driver gets the orange theme. The vehicle mark is read from mark into
     * defaultTransportation, and the avatar from headPortrait.
     */
    private fun driver(o: JsonObject) = Driver(
        id = ToastUtils.getLong(o, "id"),
        name = ToastUtils.getString(o, "name"),
        phone = ToastUtils.getString(o, "phone"),
        defaultTransportation = ToastUtils.getString(o, "mark"),
        userAvatar = ToastUtils.getString(o, "headPortrait"),
        transportationType = ToastUtils.getString(o, "transportationType"),
        transportationCategory = ToastUtils.getString(o, "transportationCategory"),
        load = ToastUtils.getBigDecimal(o, "load"),
        theme = "orange"
    )
}
