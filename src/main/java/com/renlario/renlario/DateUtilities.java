package com.renlario.renlario;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Date;

/**
 * Date helpers for the message end dates.
 */
public final class DateUtilities {

    private DateUtilities() {
    }

    /**
     * Whole days from now until endDate: 0 while it is less than a day away, negative once it
     * has passed.
     */
    public static long getDateDifferenceInDays(Date endDate) {
        // floorDiv rounds toward negative infinity: 36 hours ahead gives 1, 12 hours ahead gives
        // 0, and 12 hours past gives -1 rather than 0.
        return Math.floorDiv(endDate.getTime() - System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS);
    }

    /**
     * Text for a span of days from now, such as "Tomorrow" or "In 3 days".
     */
    public static String getRelativeTimeSpan(Context context, long days) {
        long now = System.currentTimeMillis();
        // A minimum resolution of one day makes the text count in days, not hours.
        return DateUtils.getRelativeTimeSpanString(now + days * DateUtils.DAY_IN_MILLIS, now,
                DateUtils.DAY_IN_MILLIS).toString();
    }
}
