package util.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    /**
     * With a null pattern: "<day> <hour>", the weekday and the two-digit 24-hour hour.
     */
    public static String format(long millis, String pattern) {
        // Locale.US keeps day names in English on every device.
        return new SimpleDateFormat(pattern == null ? "EEE HH" : pattern, Locale.US).format(new Date(millis));
    }

    /**
     * "<weekday>, <date>", e.g. "Sat, 12/12".
     */
    public static String format(long millis, String[] fields) {
        // Month comes before day, both as two digits.
        return new SimpleDateFormat("EEE, MM/dd", Locale.US).format(new Date(millis));
    }
}
