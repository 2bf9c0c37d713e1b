package io.fabric.sdk.android;

import android.util.Log;

/**
 * Stand-in for Fabric's logger access (Fabric.getLogger(), not served by any registry): the default
 * logger, which logs INFO and above.
 */
public class Fabric {
    private static final Logger LOGGER = (tag, level) -> level >= Log.INFO;

    /**
     * Always this fixed default, while real Fabric returns any configured logger.
     */
    public static Logger getLogger() {
        return LOGGER;
    }
}
