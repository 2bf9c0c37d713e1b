package app.model;

/**
 * Adds a title to MediaFile; DetailBindingImpl shows it in the titleText view.
 */
public class MediaItem extends MediaFile {
    public String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
