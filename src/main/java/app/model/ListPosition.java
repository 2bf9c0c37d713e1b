package app.model;

/**
 * Holds one index; the constructor does no range or sign check.
 */
public class ListPosition {
    public int index;

    public ListPosition(int index) {
        this.index = index;
    }
}
