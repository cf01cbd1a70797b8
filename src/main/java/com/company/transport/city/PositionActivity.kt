/*
 * Finds the device's last known position, converts it with FormatLocationCall into locationState,
 * and then reverse-geocodes the first converted point into a city shown in tx_province. Typing in
 * et_content searches places in that city, and each search result is drawn with the query
 * highlighted and its distance from the converted point. The steps are chained: the LiveData
 * observers registered in initViewModel trigger each next request. The x and y fields carry the
 * coordinate from the first step to the distance calculation.
 */
package com.company.transport.city

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.text.Html
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.util.bindClick
import app.util.bindTouchListener
import app.city.ConfirmClickHandler
import app.city.FormatLocationCall
import app.city.PositionViewModel
import app.city.ReverseGeocodeCall
import app.util.bindTextWatcher
import app.util.launchRequest
import app.util.setSuccessData
import com.company.core.activity.BaseActivity
import app.ui.ResultItemView
import app.ui.util.ToastUtils
import com.company.transport.R
import kotlinx.android.synthetic.main.activity_position.*

class PositionActivity : BaseActivity(R.layout.activity_position) {
    private lateinit var viewModel: PositionViewModel
    // The converted coordinate from locationState. x is used as latitude and y as longitude, and
    // both stay 0.0 until that response arrives, so earlier distances are measured from 0,0.
    private var x = 0.0
    private var y = 0.0

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(PositionViewModel::class.java)
        // A response without "result" changes nothing; otherwise only the first element is used.
        viewModel.locationState.setSuccessData {
            if (it.has("result")) {
                it["result"].asJsonArray[0].asJsonObject.also {
                    x = it["x"].asDouble
                    y = it["y"].asDouble
                    launchRequest(
                        viewModel,
                        { ReverseGeocodeCall(viewModel, "$x,$y")() },
                        viewModel.formatState,
                        viewModel.getApplication<Application>()
                    )
                }
            }
        }
        viewModel.formatState.setSuccessData {
            // Only status 0 replaces the city; any other status keeps the current text, which is
            // also the search region.
            if (it["status"].asInt == 0) {
                tx_province.setText(it["result"].asJsonObject["addressComponent"].asJsonObject["city"].asString)
            }
        }

        viewModel.searchResult.setSuccessData {
            // Old results are cleared before the status check, so a failed search leaves the list
            // empty.
            ly_content.removeAllViews()
            if (it["status"].asInt == 0) {
                for (item in it["results"].asJsonArray) {
                    val view = ResultItemView(this, "blue")
                    val data = item.asJsonObject
                    val query = et_content.text.toString()
                    view.setData(data)
                    // 名称中与搜索词相同的部分高亮显示
                    val color = if (view.colorType == "blue") "#0071F4" else "#F26403"
                    // Case-sensitive replacement of every occurrence. For example, name "中山路" with
                    // query "中山" becomes "<font color='#0071F4'>中山</font>路" for a blue item.
                    val name = data["name"].asString.replace(query, "<font color='$color'>$query</font>")
                    view.findViewById<TextView>(R.id.tx_address).text =
                        Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY)
                    view.findViewById<TextView>(R.id.tx_address_more).text =
                        if (data.has("address")) data["address"].asString else ""
                    val start = Location("point A")
                    start.latitude = x
                    start.longitude = y
                    val target = Location("point B")
                    if (data.has("location")) {
                        target.latitude = data["location"].asJsonObject["lat"].asDouble
                        target.longitude = data["location"].asJsonObject["lng"].asDouble
                        // distanceTo returns float meters, truncated here to whole meters.
                        val meters = start.distanceTo(target).toInt()
                        // 超过1000米按公里显示，保留一位小数
                        view.findViewById<TextView>(R.id.tx_meters).text = if (meters > 1000) {
                            val km = (meters / 1000.0f).toString()
                            km.substring(0, km.indexOf(".") + 2) + "km"
                        } else {
                            "${meters}m"
                        }
                    }
                    ly_content.addView(view)
                    view.bindClick(ConfirmClickHandler(view, this))
                }
            }
        }

        val mLocationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
//gps是否可用
        val gps: Boolean = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
//网络定位是否可用
        val network: Boolean = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // With both providers off, only a toast is shown and no permission is requested.
        if (gps || network) {
            val hasCoarse =
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            val hasFine =
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            // Both coarse and fine permissions are required; if either one is missing, both are
            // requested.
            if (hasCoarse == PackageManager.PERMISSION_GRANTED && hasFine == PackageManager.PERMISSION_GRANTED) {
                getLocation()
            } else {
                // Request code 2 is not checked in onRequestPermissionsResult, which simply
                // retries getLocation.
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), 2
                )
            }
        } else {
            ToastUtils.showToast(this, "请开启定位")
        }
    }

    private fun getLocation() {
        val mLocationManager: LocationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val hasCoarse =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        val hasFine =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        // This method is also reached from the permission callback, so it checks both permissions
        // again before reading locations.
        if (hasCoarse == PackageManager.PERMISSION_GRANTED && hasFine == PackageManager.PERMISSION_GRANTED) {
            // The network provider is used when GPS has no cached fix. With no fix at all, no
            // request is sent.
            val location = mLocationManager.getLastKnownLocation(
                LocationManager.GPS_PROVIDER
            )
                ?: mLocationManager.getLastKnownLocation(
                    LocationManager.NETWORK_PROVIDER
                )
            val mLatitude = location?.latitude  // 纬度
            val mLongitude = location?.longitude // 获取经度
            // Sends the coordinate as "latitude,longitude", and the response goes to
            // locationState.
            if (location != null) launchRequest(
                viewModel,
                { FormatLocationCall(viewModel, "$mLatitude,$mLongitude")() },
                viewModel.locationState,
                viewModel.getApplication<Application>()
            )
        }
    }

    override fun initViews() {
        et_content.bindTextWatcher {
            // Each text change searches within whatever city tx_province shows at that moment.
            viewModel.searchLocation(it, tx_province.text.toString())
        }
        // The city searched in: another is chosen from the city list (result 1002 below).
        tx_province.bindTouchListener {
            // Request code 0; onActivityResult checks only the result code 1002.
            startActivityForResult(Intent(this, ProvinceActivity::class.java).putExtra("city", tx_province.text.toString()), 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing or empty "name" keeps the current city.
        if (resultCode == 1002) {
            data?.getStringExtra("name").also {
                if (it != null && it.isNotEmpty()) {
                    tx_province.text = it
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Called for any request code and regardless of grantResults; getLocation's own permission
        // check decides whether anything is sent.
        getLocation()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
