package app.fleet.team

// Fleets: the FleetRepository members its metadata names (addTeam, searchList, searchTeamCarList,
// updateCar, addUser with a car) that the Java file does not hold, in the style of its neighbours.

import app.util.getJson
import app.util.postJson
import com.company.core.base.SimpleData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.util.getData
import java.net.URLEncoder

/** One page of the company's fleets ({records:[Fleet], total}), filtered by name with [searchKey]. */
suspend fun FleetRepository.searchList(page: Int, pageSize: Int, searchKey: String = ""): SimpleData<JsonObject> =
    getJson("https://transport.example/company/compApp/v1/team/list/$page/$pageSize?searchKey=$searchKey", preferences.token, context)

/** Creates a fleet named [teamName] (isVirtual 1: a virtual fleet). */
suspend fun FleetRepository.addTeam(teamName: String, isVirtual: Int): SimpleData<JsonObject> =
    postJson("https://transport.example/company/compApp/v1/team/add", JsonObject().apply {
        addProperty("teamName", teamName)
        addProperty("isVirtual", isVirtual)
    }, preferences.token, context)

/** The cars driver [userId] may drive in fleet [teamId]: {binding:[BindCar] bound to him, other:[BindCar]}. */
suspend fun FleetRepository.searchTeamCarList(userId: Long, teamId: Long): SimpleData<JsonObject> =
    getJson("https://transport.example/transportation/compApp/v1/team/car/$teamId/$userId", preferences.token, context)

/** Puts driver [userId] into fleet [teamId], driving car [transportationId]. */
suspend fun FleetRepository.addUser(teamId: Long, userId: Long, transportationId: Long): SimpleData<JsonObject> =
    postJson("https://transport.example/transportation/compApp/v1/team/user/trans", JsonObject().apply {
        addProperty("userId", userId)
        addProperty("companyId", preferences.companyId)
        addProperty("teamId", teamId)
        addProperty("transportationId", transportationId)
    }, preferences.token, context)

/** Driver [userId] of fleet [teamId] drives car [transportationId] from now on. */
suspend fun FleetRepository.updateCar(teamId: Long, userId: Long, transportationId: Long): SimpleData<JsonObject> =
    postJson("https://transport.example/transportation/compApp/v1/team/user/car", JsonObject().apply {
        addProperty("teamId", teamId)
        addProperty("userId", userId)
        addProperty("transportationId", transportationId)
    }, preferences.token, context)

/** One page of the company's drivers ([Driver] rows) whose name holds [name]. */
suspend fun FleetRepository.searchUserList(page: Int, pageSize: Int, name: String = ""): SimpleData<JsonArray> =
    getData("https://transport.example/company/compApp/v1/team/user/list/$page/$pageSize?name=${URLEncoder.encode(name, "UTF-8")}", preferences.token, JsonArray::class.java, context)
