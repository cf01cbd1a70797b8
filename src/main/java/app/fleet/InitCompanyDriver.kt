package app.fleet

import com.google.gson.JsonObject

/** Loads one page of the drivers of a fleet (the fleet-driver dialog asks it). */
interface InitCompanyDriver {
    fun initCompanyDriver(page: Int, pageSize: Int, teamId: Long, callback: (JsonObject) -> Unit)
}
