package crash.report;

import java.util.Collections;
import java.util.Map;

/**
 * Metadata that reports get by default.
 */
public class ReportDefaults {
    // An empty report file is sent marked as an invalid session.
    public static final Map<String, String> emptyFileMetadata =
            Collections.singletonMap("X-CRASHLYTICS-INVALID-SESSION", "1");
}
