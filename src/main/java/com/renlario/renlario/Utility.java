package com.renlario.renlario;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Layout helper for the message grids.
 */
public final class Utility {

    private Utility() {
    }

    /**
     * Columns are the screen width over 220 dp, at least two: 480 dp gives 2, 720 dp gives 3.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthInDp = displayMetrics.widthPixels / displayMetrics.density;
        // The cast truncates, so a 659 dp wide screen still gets 2 columns.
        int noOfColumns = (int) (screenWidthInDp / 220);
        return noOfColumns < 2 ? 2 : noOfColumns;
    }
}
