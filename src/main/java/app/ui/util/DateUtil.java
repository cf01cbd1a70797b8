package app.ui.util;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 日期工具类
 */
@kotlin.Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lcom/company/core/util/DateUtil;", "", "()V", "Companion", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class DateUtil {
    public static final String formatCurrent(String format) {
        Intrinsics.checkNotNullParameter(format, "format");
        return format(new Date(), format);
    }

    public static final String format(Date date, String format) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(format, "format");
        String formatted = new SimpleDateFormat(format).format(date);
        Intrinsics.checkNotNullExpressionValue(formatted, "f.format(date)");
        return formatted;
    }

    // today plus the given number of days (Calendar.DATE), as yyyy-MM-dd
    public static final String getDateAfterDays(int days) {
        Date date = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(5, days);
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return format(time, "yyyy-MM-dd");
    }
}
