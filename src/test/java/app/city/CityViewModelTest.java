package app.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.company.transport.BackendTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The driving route the publish screens ask for between a line's load and unload points, stored as "[lng,lat]". */
public class CityViewModelTest extends BackendTest {

    @Test
    public void theRouteIsAskedForInTheMapServicesLatLngOrder() {
        CityViewModel model = new CityViewModel((Application) RuntimeEnvironment.getApplication());
        AtomicReference<JsonObject> reply = new AtomicReference<>();
        // 南京玄武物流园 → 上海浦东物流园: about 260 km in a straight line, 1.3 times that by road.
        model.getRoute("[118.8,32.05]", "[121.54,31.22]", it -> {
            reply.set(it);
            return kotlin.Unit.INSTANCE;
        });
        waitUntil(() -> reply.get() != null);

        assertEquals(0, reply.get().get("status").getAsInt());
        JsonObject route = reply.get().getAsJsonObject("result").getAsJsonArray("routes").get(0).getAsJsonObject();
        long meters = route.get("distance").getAsLong();
        assertTrue(String.valueOf(meters), meters > 300_000 && meters < 380_000);
        assertEquals(32.05, reply.get().getAsJsonObject("result").getAsJsonObject("origin").get("lat").getAsDouble(), 1e-9);
    }
}
