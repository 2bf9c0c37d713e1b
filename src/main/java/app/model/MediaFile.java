/*
 * Plain record for one list row with public, unchecked fields. compareTo always puts the other
 * item first in each comparison, which is what turns an ascending sort into newest first.
 */
package app.model;

/**
 * One recorded video or screenshot in the lists. Lists sort newest first: by modification time
 * when both items have one, otherwise by name, which the app writes as the yyyyMMdd_HHmmss time
 * the file was made.
 */
public class MediaFile implements Comparable<MediaFile> {
    public String path;
    public String name;
    // Byte size of the file, and the same size as text.
    public long size;
    public String sizeText;
    public String resolution;
    // Modification time in milliseconds as text; null when it was not read.
    public String modified;
    // Whether this item is checked while the list is in selection mode.
    public boolean selected;
    // Whether the list is in selection mode, which shows the check boxes.
    public boolean selectionMode;

    @Override
    public int compareTo(MediaFile other) {
        if (modified != null && other.modified != null) {
            // Example: modified 2000 against 1000 compares 1000 with 2000, gives a negative
            // number, and the 2000 item sorts first.
            return Long.compare(Long.parseLong(other.modified), Long.parseLong(modified));
        }
        // Used when either modified is null; the yyyyMMdd_HHmmss names sort as text in the same
        // order as the times.
        return other.name.compareTo(name);
    }
}
