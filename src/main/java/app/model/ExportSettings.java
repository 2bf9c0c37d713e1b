package app.model;

import java.util.List;

/**
 * Plain mutable holder; tags stays null and the numbers stay zero until assigned.
 */
public class ExportSettings {
    public int bitrate;
    public int quality;
    public long durationMs;
    public List<String> tags;
}
