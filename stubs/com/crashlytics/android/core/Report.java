package com.crashlytics.android.core;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for Crashlytics' crash report interface (not served by any registry), under the short
 * member names its implementers use.
 */
public interface Report {
    // metadata sent with the report
    Map<String, String> a();

    // the files of the report
    File[] b();

    // file name
    String c();

    // identifier: the file name without its extension
    String d();

    Type e();

    // the report file
    File f();

    void remove();

    enum Type {
        JAVA,
        NATIVE
    }
}
