/*
 * Shared stateless instance; the suffix test is case-sensitive, so ".MP4" files and directories
 * are rejected.
 */
package app.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps the ".mp4" files that recording writes.
 */
public class VideoFileFilter implements FileFilter {
    public static final VideoFileFilter FILTER = new VideoFileFilter();

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".mp4");
    }
}
