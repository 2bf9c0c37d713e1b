package app.callback;

import java.util.List;

/**
 * onItemsLoaded receives file names as strings; onEmpty is a separate callback.
 */
public interface ItemsListener {
    void onItemsLoaded(List<String> files);

    void onRefresh();

    void onRetry();

    void onEmpty();
}
