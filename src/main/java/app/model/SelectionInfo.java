/*
 * Counts, summed byte size and chosen paths of a selection, with no consistency checks.
 */
package app.model;

import java.util.List;

/**
 * Plain mutable holder; paths stays null and the numbers stay zero until assigned.
 */
public class SelectionInfo {
    public int selectedCount;
    public int totalCount;
    public long selectedSize;
    public List<String> paths;
}
