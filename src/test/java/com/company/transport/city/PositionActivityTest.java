/*
 * Tests the address search screen under Robolectric, using a shadowed LocationManager.
 * locatedInNanjing grants permissions, enables location and sets a last fix. start builds the
 * screen with a bare intent. search types a query and waits until the result list has exactly the
 * expected number of rows. Each test first waits for the located city to appear in tx_province and
 * then checks one flow: returning a tapped place as JSON, formatting distances, switching the
 * searched city through ProvinceActivity, or refusing to proceed while location is off.
 */
package com.company.transport.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ResultItemView;

import com.company.transport.BackendTest;
import com.company.transport.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** The address search, started as the publish screen starts it for a load address (request code 0, no extras). */
public class PositionActivityTest extends BackendTest {

    /** Location on, both permissions granted, and the last fix a few hundred metres from 南京玄武物流园. */
    private static void locatedInNanjing() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted, since the test grants them together; which one
        // the screen needs is not assumed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        lm.setLocationEnabled(true);
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.046);
        fix.setLongitude(118.789);
        // The fix is set only on the GPS provider.
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static PositionActivity start() {
        return Robolectric.buildActivity(PositionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PositionActivity.class)).setup().get();
    }

    private static String text(PositionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ResultItemView row(PositionActivity activity, int i) {
        // Every row of ly_content is cast to ResultItemView, so any other child type would fail
        // here.
        return (ResultItemView) ((LinearLayout) activity.findViewById(R.id.ly_content)).getChildAt(i);
    }

    private static int rows(PositionActivity activity) {
        return ((LinearLayout) activity.findViewById(R.id.ly_content)).getChildCount();
    }

    private static void search(PositionActivity activity, String query, int expectedRows) {
        ((EditText) activity.findViewById(R.id.et_content)).setText(query);
        waitUntil(() -> rows(activity) == expectedRows);
    }

    @Test
    public void theCurrentCityIsSearchedAndThePlaceTappedIsReturned() {
        locatedInNanjing();
        PositionActivity activity = start();
        // Searching waits for this: the located city must be shown before any query.
        waitUntil(() -> text(activity, R.id.tx_province).equals("南京市"));

        search(activity, "货运", 1);
        assertEquals("南京鼓楼货运站", ((TextView) row(activity, 0).findViewById(R.id.tx_address)).getText().toString());
        assertEquals("示例路12号", ((TextView) row(activity, 0).findViewById(R.id.tx_address_more)).getText().toString());

        row(activity, 0).performClick();
        assertTrue(activity.isFinishing());
        // A tapped row finishes the screen with result code 1001 and the place as a JSON string in
        // the data extra.
        assertEquals(1001, shadowOf(activity).getResultCode());
        JsonObject place = JsonParser.parseString(shadowOf(activity).getResultIntent().getStringExtra("data")).getAsJsonObject();
        assertEquals("南京鼓楼货运站", place.get("name").getAsString());
        assertEquals("江苏省", place.get("province").getAsString());
        assertEquals("南京市", place.get("city").getAsString());
        assertEquals("鼓楼区", place.get("area").getAsString());
        // The returned latitude belongs to the place itself, not to the device fix; the tolerance
        // is 1e-9.
        assertEquals(32.066, place.getAsJsonObject("location").get("lat").getAsDouble(), 1e-9);
    }

    @Test
    public void distancesShowInMetresUpTo1000AndInKilometresWithOneDecimalBeyond() {
        locatedInNanjing();
        PositionActivity activity = start();
        waitUntil(() -> text(activity, R.id.tx_province).equals("南京市"));

        search(activity, "南京", 2);
        String near = ((TextView) row(activity, 0).findViewById(R.id.tx_meters)).getText().toString();
        String far = ((TextView) row(activity, 1).findViewById(R.id.tx_meters)).getText().toString();
        // The near row must read 1 to 3 digits plus m, or exactly 1000m. The far row must look
        // like 1.2km or 12.3km: its leading digit is 1 to 9, so a value such as 0.8km fails.
        assertTrue(near, near.matches("\\d{1,3}m|1000m"));
        assertTrue(far, far.matches("[1-9]\\d*\\.\\dkm"));

        // An empty query is refused by the map service: the list empties.
        search(activity, "", 0);
    }

    @Test
    public void aCityChosenFromTheCityListBecomesTheRegionSearched() {
        locatedInNanjing();
        PositionActivity activity = start();
        waitUntil(() -> text(activity, R.id.tx_province).equals("南京市"));

        // Tapping the city label starts ProvinceActivity and passes the current city as the "city"
        // extra.
        tap(activity.findViewById(R.id.tx_province));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProvinceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("南京市", next.getStringExtra("city"));

        // A result of 1002 carrying a name and a code replaces the label, and the next search runs
        // in that city.
        shadowOf(activity).receiveResult(next, 1002, new Intent().putExtra("name", "苏州市").putExtra("code", "320500"));
        assertEquals("苏州市", text(activity, R.id.tx_province));
        search(activity, "示例", 1);
        assertEquals("苏州姑苏仓储中心", ((TextView) row(activity, 0).findViewById(R.id.tx_address)).getText().toString());
    }

    @Test
    public void withLocationOffTheUserIsAskedToTurnItOn() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Both providers are off and no location permission is granted.
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        PositionActivity activity = start();
        assertEquals("请开启定位", ShadowToast.getTextOfLatestToast());
        // With no fix, the city label stays empty.
        assertEquals("", text(activity, R.id.tx_province));
    }
}
