/*
 * Shared stateless instance; the suffix test is case-sensitive, so ".JPG" files and directories
 * are rejected.
 */
package app.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps the ".jpg" files that screenshots are saved as.
 */
public class ImageFileFilter implements FileFilter {
    public static final ImageFileFilter FILTER = new ImageFileFilter();

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().endsWith(".jpg");
    }
}
