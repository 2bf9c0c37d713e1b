/*
 * Exercises FileReport on files in a JUnit temporary folder. The header map it reports depends on
 * whether the file is empty, and remove deletes the file.
 */
package crash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

public class FileReportTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void emptyReportFileGetsDefaultMetadataAndIsRemoved() throws Exception {
        File file = tmp.newFile("session.cls");
        FileReport report = new FileReport(file, Collections.singletonMap("id", "7"));

        assertEquals("session.cls", report.getFileName());
        // The identifier drops the .cls extension.
        assertEquals("session", report.getIdentifier());
        Map<String, String> metadata = report.getCustomHeaders();
        assertEquals("7", metadata.get("id"));
        // Added only because the file is empty; the one-byte file in the next test gets no such
        // header.
        assertEquals("1", metadata.get("X-CRASHLYTICS-INVALID-SESSION"));
        report.remove();
        assertFalse(file.exists());
    }

    @Test
    public void reportFileWithContentKeepsCallerMetadataOnly() throws Exception {
        File file = tmp.newFile("session.cls");
        Files.write(file.toPath(), new byte[]{1});

        // The whole map is compared, so any extra header fails the test.
        assertEquals(Collections.singletonMap("id", "7"), new FileReport(file, Collections.singletonMap("id", "7")).getCustomHeaders());
    }
}
