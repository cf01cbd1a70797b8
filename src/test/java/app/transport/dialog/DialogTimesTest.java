/*
 * Builds DialogTimes over a plain activity with a range from 21:00 on one day to 23:00 on the
 * next, then checks the columns it fills and the string its confirm hands to the callback. reset
 * sets the range before anything is shown, and scrollAllToTop followed by idling the looper leaves
 * the dialog showing with each column on its first row. Confirm passes the value to the callback
 * and closes the dialog.
 */
package app.transport.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.company.transport.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order-deadline picker (D4): the range it offers and the value its confirm hands back. */
@RunWith(RobolectricTestRunner.class)
public class DialogTimesTest {

    @Test
    public void offersTheHoursOfTheRangeAndConfirmsTheFirst() throws Exception {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogTimes times = new DialogTimes(a, "blue");
        SimpleDateFormat hour = new SimpleDateFormat("yyyy-MM-dd HH");
        Date start = hour.parse("2030-12-30 21");
        GregorianCalendar end = new GregorianCalendar();
        end.setTime(hour.parse("2030-12-31 23"));
        // reset takes the start as a Date and the end as a calendar.
        times.reset(start, end);
        AtomicReference<Object> picked = new AtomicReference<>();
        times.setCallback(v -> {
            picked.set(v);
            return kotlin.Unit.INSTANCE;
        });
        times.scrollAllToTop();
        // Runs the posted work, so the dialog is showing and its columns are filled before they
        // are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(times.getDialog().dialog.isShowing());

        ViewGroup columns = times.getDialog().contentView.findViewById(R.id.ly_times);
        // days 30 and 31; the hours of the first day: 21, 22, 23
        assertEquals(2, ((ViewGroup) ((ScrollView) columns.getChildAt(2)).getChildAt(0)).getChildCount());
        assertEquals(3, ((ViewGroup) ((ScrollView) columns.getChildAt(3)).getChildAt(0)).getChildCount());

        times.getDialog().contentView.findViewById(R.id.bn_confirm).performClick();
        // Nothing was scrolled, so confirm returns the first day and first hour, with minutes and
        // seconds at zero.
        assertEquals("2030-12-30 21:00:00", picked.get());
        assertFalse(times.getDialog().dialog.isShowing());
    }
}
