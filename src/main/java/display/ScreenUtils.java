package display;

import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size helpers.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Diagonal of the default display in inches, from its pixel size and physical pixel density.
     */
    public static double getScreenInches(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Uses physical density per axis. For example, 1080 × 1920 px at 440 dpi gives 2.45 × 4.36
        // in, about 5.0 in.
        double width = metrics.widthPixels / metrics.xdpi;
        double height = metrics.heightPixels / metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }
}
