/*
 * Shared lifecycle and selection handling for the media list screens. onAttach takes the host's
 * selection, file-change and long-click listeners when the host implements them. onCreateView
 * inflates the layout, drops any adapter and calls loadItems. The subclass then either calls
 * setupRecycler followed by setAdapter or calls showEmptyMessage. setSelectionMode and
 * setAllChecked change the MediaFile flags of the adapter's items directly and redraw the whole
 * list, while onResume and onPause report page start and end under the concrete class's simple
 * name.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.FileChangeListener;
import app.callback.SelectionChangeListener;
import app.databinding.SingleRowBinding;
import app.model.MediaFile;
import app.model.SelectionInfo;
import app.ui.adapter.SelectableMediaAdapter;

import com.beldarex.screenrecorder.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Base for a media list screen. The subclass fills container through loadItems, either with a
 * RecyclerView and SelectableMediaAdapter or with an empty-state message.
 */
public abstract class BaseListFragment extends Fragment {
    /**
     * Set in onAttach only if the host implements the interface; otherwise it stays null and no
     * adapter receives one.
     */
    public SelectionChangeListener selectionListener;
    public FileChangeListener fileChangeListener;
    public View.OnLongClickListener longClickListener;
    /**
     * Replaced on each onCreateView; setupRecycler and showEmptyMessage both write into its
     * container.
     */
    public SingleRowBinding binding;
    public RecyclerView recyclerView;
    public SelectableMediaAdapter adapter;

    public abstract void loadItems();

    @Override
    public void onPause() {
        super.onPause();
        // Using the concrete class name keeps start and end paired per subclass, so each list
        // screen is reported separately.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment returns the root and does not add it to
        // container itself.
        SingleRowBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base, container, false);
        this.binding = binding;
        // Items are loaded each time this view is created. The new view has no recycler yet, so
        // the adapter of an earlier view is dropped and loadItems builds both afresh.
        this.adapter = null;
        loadItems();
        return binding.getRoot();
    }

    // 1 = vertical list with dividers, 2 = three-column grid.
    public RecyclerView setupRecycler(int columns) {
        // Nothing is built while getContext() returns null, and the caller gets null.
        if (getContext() == null) {
            return null;
        }
        this.recyclerView = new RecyclerView(getContext());
        this.recyclerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        // Any columns value other than 1 or 2 leaves the recycler without a layout manager.
        if (columns == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));
        } else if (columns == 2) {
            // Three columns, whatever the screen width.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            this.recyclerView.setLayoutManager(gridLayoutManager);
        }
        // The recycler replaces whatever container held, such as an empty message.
        this.binding.container.removeAllViews();
        this.binding.container.addView(this.recyclerView, this.recyclerView.getLayoutParams());
        return this.recyclerView;
    }

    public void showEmptyMessage(int messageResId) {
        // Dropping the adapter makes the next loadItems build a fresh recycler and adapter instead
        // of calling setItems on a list that was just removed. It also turns setSelectionMode and
        // setAllChecked into no-ops.
        this.adapter = null;
        TextView messageView = new TextView(getContext());
        messageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        messageView.setText(messageResId);
        messageView.setGravity(Gravity.CENTER);
        this.binding.container.removeAllViews();
        this.binding.container.addView(messageView, messageView.getLayoutParams());
    }

    public void setSelectionMode(boolean selectMode) {
        if (this.recyclerView != null && this.adapter != null) {
            // Each item is cast to MediaFile, so an entry of another type throws
            // ClassCastException.
            for (Object item : this.adapter.items) {
                ((MediaFile) item).selectionMode = selectMode;
            }
            // Leaving selection mode also unchecks every item, so re-entering it starts with
            // nothing selected.
            if (!selectMode) {
                for (Object item : this.adapter.items) {
                    ((MediaFile) item).selected = false;
                }
            }
            // A full refresh, so every row picks up the new flags at once.
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setAllChecked(boolean checked) {
        if (this.recyclerView != null && this.adapter != null) {
            for (Object item : this.adapter.items) {
                ((MediaFile) item).selected = checked;
            }
            this.adapter.notifyDataSetChanged();
            // Unlike setSelectionMode, this reports selected count, total count and selected size
            // from getSelectionInfo, taken after the flags have changed.
            if (this.adapter.selectionListener != null) {
                SelectionInfo details = this.adapter.getSelectionInfo();
                this.adapter.selectionListener.onSelectionChanged(details.selectedCount, details.totalCount, details.selectedSize);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each interface is checked on its own, so a host may implement any subset of them.
        if (context instanceof SelectionChangeListener) {
            this.selectionListener = (SelectionChangeListener) context;
        }
        if (context instanceof FileChangeListener) {
            this.fileChangeListener = (FileChangeListener) context;
        }
        if (context instanceof View.OnLongClickListener) {
            this.longClickListener = (View.OnLongClickListener) context;
        }
    }

    public void setAdapter(SelectableMediaAdapter adapter) {
        // The adapter is stored even when no recycler exists, so getAdapter still sees it. It is
        // attached only to a recycler that already exists, which is why the subclasses call
        // setupRecycler before this.
        this.adapter = adapter;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public SelectableMediaAdapter getAdapter() {
        return this.adapter;
    }

    public SelectionInfo getAdapterDetails() {
        // Null when no adapter exists, for example after showEmptyMessage, so callers must check
        // the result.
        if (this.adapter == null) {
            return null;
        }
        return this.adapter.getSelectionInfo();
    }
}
