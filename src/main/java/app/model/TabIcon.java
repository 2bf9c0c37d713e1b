/*
 * Single-field holder; iconRes is public and may be reassigned after construction.
 */
package app.model;

/**
 * Holds one tab's icon, a drawable resource; the constructor does no check.
 */
public class TabIcon {
    public int iconRes;

    public TabIcon(int iconRes) {
        this.iconRes = iconRes;
    }
}
