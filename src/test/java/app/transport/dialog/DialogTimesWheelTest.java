/*
 * Turns the day column of DialogTimes with a scroll and a touch release, then checks that the
 * wheel settles on the new row, recolours the rows, refills the hours and confirms the new day.
 * Timing matters here: showing the dialog and releasing the finger both post delayed work, so the
 * main looper is advanced 500 ms after each before anything is read. The range matches
 * DialogTimesTest, from 21:00 on the 30th to 23:00 on the 31st.
 */
package app.transport.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.company.transport.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The date picker's wheel (ScrollHighlightListener, ScrollToDateRunnable, SmoothScrollStartRunnable): a column turned to another row. */
@RunWith(RobolectricTestRunner.class)
public class DialogTimesWheelTest {

    @Test
    public void turningTheDayRefillsTheHoursAndConfirmsTheNewDay() throws Exception {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DialogTimes times = new DialogTimes(a, "blue");
        SimpleDateFormat hour = new SimpleDateFormat("yyyy-MM-dd HH");
        GregorianCalendar end = new GregorianCalendar();
        end.setTime(hour.parse("2030-12-31 23"));
        times.reset(hour.parse("2030-12-30 21"), end);
        AtomicReference<Object> picked = new AtomicReference<>();
        times.setCallback(v -> {
            picked.set(v);
            return kotlin.Unit.INSTANCE;
        });
        times.show();
        // Lets the delayed scroll to the start of the range run before the columns are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ViewGroup columns = times.getDialog().contentView.findViewById(R.id.ly_times);
        ScrollView days = (ScrollView) columns.getChildAt(2);
        ViewGroup hours = (ViewGroup) ((ScrollView) columns.getChildAt(3)).getChildAt(0);
        // The first day starts at 21, so only 21, 22 and 23 are offered.
        assertEquals(3, hours.getChildCount());
        // the finger leaves the day column on its second row (the 31st)
        days.scrollTo(0, (int) times.getLen());
        long now = SystemClock.uptimeMillis();
        // The scroll listener acts on the release; without the UP event the column would neither
        // snap nor report the new day.
        days.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ViewGroup dayRows = (ViewGroup) days.getChildAt(0);
        // The chosen row is drawn in black, and the others in the translucent black.
        assertEquals(a.getColor(R.color.black), ((android.widget.TextView) dayRows.getChildAt(1)).getCurrentTextColor());
        assertEquals(a.getColor(R.color.black_opacity), ((android.widget.TextView) dayRows.getChildAt(0)).getCurrentTextColor());
        // The 31st lies wholly inside the range, so all 24 hours are listed.
        assertEquals(24, hours.getChildCount());
        times.getDialog().contentView.findViewById(R.id.bn_confirm).performClick();
        // After the refill the hour column is back on its first row, so confirm gives midnight of
        // the new day.
        assertEquals("2030-12-31 00:00:00", picked.get());
    }
}
