package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Logger (not served by any registry): tells whether a level is logged.
 */
public interface Logger {
    /**
     * Fabric's real Logger also declares logging methods.
     */
    boolean isLoggable(String tag, int level);
}
