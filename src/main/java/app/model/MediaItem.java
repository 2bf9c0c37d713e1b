package app.model;

/**
 * Adds a title to MediaItem2; DetailBindingImpl shows it in the description view.
 */
public class MediaItem extends MediaItem2 {
    public String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
