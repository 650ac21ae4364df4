// Stand-in for the host framework's unit conversions (com.konylabs, served by no registry).
package com.konylabs.api.ui;

import android.content.res.Resources;
import android.util.TypedValue;

public final class dR {

    /** A dp value in pixels at the screen's density. */
    public static float r(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }
}
