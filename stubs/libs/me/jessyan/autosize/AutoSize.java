// AutoSize replacement: no global design size is configured here, so screens keep the system density.
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {
    private AutoSize() {
    }

    /** Keeps the activity's density: the app sets no global design size to convert to. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
    }
}
