package app.shared.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示：time 为秒级时间戳
 */
public class DateUtils {

    /**
     * A diff of 45 gives the just-now text, 150 gives 2 minutes and 7300 gives 2 hours, by integer
     * division. From 86400 on, the full date and time is shown. A future time gives a negative
     * diff and also reads as just now.
     */
    public static String getTimeText(long time) {
        long diff = System.currentTimeMillis() / 1000 - time;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 60 * 60) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 60 * 60) {
            return diff / 3600 + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time * 1000));
    }
}
