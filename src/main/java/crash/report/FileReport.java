package crash.report;

import android.util.Log;

import com.crashlytics.android.core.Report;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Logger;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Report backed by one file on disk; that file is also the only entry of the files array.
 */
public class FileReport implements Report {
    public final File file;
    public final File[] files;
    public final Map<String, String> metadata;

    public FileReport(File file, Map<String, String> metadata) {
        this.file = file;
        files = new File[]{file};
        // Copied, so later changes to the caller's map do not reach this report and the defaults
        // below never touch the caller's map.
        this.metadata = new HashMap<>(metadata);
        // an empty report file also gets the entries of ReportDefaults
        if (this.file.length() == 0) {
            // File.length() is also 0 when the file does not exist; default keys replace any same
            // keys the caller passed.
            this.metadata.putAll(ReportDefaults.emptyFileMetadata);
        }
    }

    // read-only view of the metadata
    @Override
    public Map<String, String> getCustomHeaders() {
        return Collections.unmodifiableMap(metadata);
    }

    @Override
    public File[] getFiles() {
        return this.files;
    }

    // file name of the report
    @Override
    public String getFileName() {
        return getFile().getName();
    }

    // file name without its extension
    @Override
    public String getIdentifier() {
        String fileName = getFileName();
        // A name without a dot gives lastIndexOf -1 and substring throws; "report.txt" gives
        // "report".
        return fileName.substring(0, fileName.lastIndexOf('.'));
    }

    @Override
    public Report.Type getType() {
        return Report.Type.JAVA;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public void remove() {
        Logger logger = Fabric.getLogger();
        String message = "Removing report at " + this.file.getPath();
        // The message string is built even when it is not logged.
        if (logger.isLoggable("CrashlyticsCore", Log.DEBUG)) {
            Log.d("CrashlyticsCore", message, null);
        }
        // The result of delete() is not checked; remove() returns normally either way.
        this.file.delete();
    }
}
