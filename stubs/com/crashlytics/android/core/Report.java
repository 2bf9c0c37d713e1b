package com.crashlytics.android.core;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for Crashlytics' crash report interface (not served by any registry).
 */
public interface Report {
    // metadata sent with the report
    Map<String, String> getCustomHeaders();

    // the files of the report
    File[] getFiles();

    // file name
    String getFileName();

    // identifier: the file name without its extension
    String getIdentifier();

    Type getType();

    // the report file
    File getFile();

    void remove();

    enum Type {
        JAVA,
        NATIVE
    }
}
