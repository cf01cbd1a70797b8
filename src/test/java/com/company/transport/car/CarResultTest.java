/*
 * Checks the screen shown after a vehicle is saved or edited. The "type" extra picks the title and
 * the go-back text, the go-back button closes the screen, and the top back button starts
 * MainActivity with flag 2. Each test builds its own activity through open.
 */
package com.company.transport.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.company.transport.BackendTest;
import com.company.transport.MainActivity;
import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The result page after saving (type "new") or updating (type "edit") a vehicle. */
public class CarResultTest extends BackendTest {

    /**
     * Runs the activity through Robolectric's full lifecycle with the given "type" extra. Only
     * "new" and "edit" are tried here.
     */
    static CarResultActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarResultActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(CarResultActivity.class, intent).setup().get();
    }

    @Test
    public void aNewCarGoesBackToTheList() {
        CarResultActivity activity = open("new");
        assertEquals("新增车辆", ((TextView) activity.findViewById(R.id.tx_navtext)).getText().toString());
        assertEquals("返回列表", ((TextView) activity.findViewById(R.id.bn_goback)).getText().toString());
        tap(activity.findViewById(R.id.bn_goback));
        // For a new vehicle the go-back button is expected to close this screen, which isFinishing
        // shows right after the tap.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEditedCarGoesBackToItsDetail() {
        CarResultActivity activity = open("edit");
        assertEquals("车辆审核", ((TextView) activity.findViewById(R.id.tx_navtext)).getText().toString());
        assertEquals("返回详情", ((TextView) activity.findViewById(R.id.bn_goback)).getText().toString());
    }

    @Test
    public void backOpensTheWorkbenchTab() {
        CarResultActivity activity = open("new");
        tap(activity.findViewById(R.id.bn_back));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check instead of passing by chance.
        assertEquals(2, main.getIntExtra("flag", 0));
        // The flags are compared with equals, so any extra flag on the intent fails this check.
        // CLEAR_TOP together with SINGLE_TOP returns to an existing MainActivity.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
    }
}
