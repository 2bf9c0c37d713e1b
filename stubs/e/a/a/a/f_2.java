package e.a.a.a;

import android.util.Log;

/**
 * Stand-in for Fabric's logger access (Fabric.getLogger(), not served by any registry): the default
 * logger, which logs INFO and above.
 */
public class f_2 {
    private static final c_2 LOGGER = (tag, level) -> level >= Log.INFO;

    public static c_2 a() {
        return LOGGER;
    }
}
