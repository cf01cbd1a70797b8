/*
 * Prepares the order deadline picker when its item is clicked. It builds an hour-granular window
 * from the next hour to 23:00 on the issue's sign deadline. Only when that window is non-empty is
 * the shared times dialog reset, given OrderDeadlineHandler as its callback and scrolled to the
 * top.
 */
package app.dismantle;

import com.company.transport.dismantle.DismantleActivity;

import app.transport.dialog.DialogTimes;
import app.ui.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CutoffTimeClickHandler extends Lambda implements Function1 {
    public final DismantleActivity activity;

    public CutoffTimeClickHandler(DismantleActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {
        try {
            this.activity.getTimesDialog().setTitle("接单截止时间");
            // Selectable range: from one hour ahead until 23:00 on the sign deadline.
            Date now = new Date();
            // One hour is added and then cut to the whole hour by the "yyyy-MM-dd HH" format and
            // parse. For example, 14:30 becomes a start of 15:00 the same day.
            Date nextHour = new Date(now.getTime() + 3600000);
            String startDate = new SimpleDateFormat("yyyy-MM-dd HH").format(nextHour);
            // The sign deadline is read as a date and given the hour 23. If its text does not
            // match "yyyy-MM-dd HH" after that, parse throws ParseException.
            String endDate = Intrinsics.stringPlus(ToastUtils.getField(this.activity.getViewModel().issue, "signDeadline"), " 23");
            Date start = new SimpleDateFormat("yyyy-MM-dd HH").parse(startDate);
            Date end = new SimpleDateFormat("yyyy-MM-dd HH").parse(endDate);
            // If the start is not before the end, for instance after 22:00 on the deadline day,
            // the dialog is left as it was and no callback is installed.
            if (end.getTime() > start.getTime()) {
                DialogTimes timesDialog = this.activity.getTimesDialog();
                Date startTime = new SimpleDateFormat("yyyy-MM-dd HH").parse(startDate);
                Date endTime = new SimpleDateFormat("yyyy-MM-dd HH").parse(endDate);
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.setTime(endTime);
                timesDialog.reset(startTime, calendar);
                // The callback is set on each valid click, so the picked time always goes through
                // OrderDeadlineHandler into the products data.
                this.activity.getTimesDialog().setCallback(new OrderDeadlineHandler(this.activity));
                this.activity.getTimesDialog().scrollAllToTop();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked parse errors, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
