// Stand-in for the host framework's activity (com.konylabs, served by no registry): only the
// members that this project calls.
package com.konylabs.android;

import android.app.Activity;
import android.os.Build;

public class KonyMain extends Activity {

    /** The device's SDK level. */
    public static int e_2 = Build.VERSION.SDK_INT;

    private static final JSThread jsThread = new JSThread();

    /** Where the host loads the app's source from; an app overrides it. */
    public int getAppSourceLocation() {
        return 0;
    }

    /** The thread that runs work against the JS VM. */
    public static JSThread F() {
        return jsThread;
    }

    public static final class JSThread {
        /** Runs the task; this stand-in has no VM thread of its own, so it runs on the caller's. */
        public void a(Runnable task) {
            task.run();
        }
    }
}
