package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import app.callback.DismissListener;
import app.callback.RangeListener;
import app.databinding.SingleRowBinding;
import app.model.ExportSettings;
import app.model.MediaFile;
import app.ui.adapter.SelectableMediaAdapter;

import com.umeng.analytics.MobclickAgent;

/**
 * Base for a media list screen. The subclass fills container through loadItems, either with a
 * RecyclerView and SelectableMediaAdapter or with an empty-state message.
 */
public abstract class BaseListFragment extends Fragment {
    public RangeListener pageListener;
    public DismissListener itemListener;
    public View.OnLongClickListener longClickListener;
    public SingleRowBinding binding;
    public RecyclerView recyclerView;
    public SelectableMediaAdapter adapter;

    public abstract void loadItems();

    @Override
    public void onPause() {
        super.onPause();
        // The page name is the concrete subclass name, so each list is tracked separately.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SingleRowBinding inflate = (SingleRowBinding) DataBindingUtil.inflate(inflater, 2131427384, container, false);
        this.binding = inflate;
        // Items are loaded each time this view is created. The new view has no recycler yet, so
        // the adapter of an earlier view is dropped and loadItems builds both afresh.
        this.adapter = null;
        loadItems();
        return inflate.getRoot();
    }

    // 1 = vertical list with dividers, 2 = three-column grid.
    public RecyclerView setupRecycler(int columns) {
        // Nothing is built while getContext() returns null, and the caller gets null.
        if (getContext() == null) {
            return null;
        }
        this.recyclerView = new RecyclerView(getContext());
        this.recyclerView.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        // Any columns value other than 1 or 2 leaves the RecyclerView without a layout manager.
        if (columns == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            this.recyclerView.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView = this.recyclerView;
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0));
        } else if (columns == 2) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            this.recyclerView.setLayoutManager(gridLayoutManager);
        }
        RecyclerView recyclerView2 = this.recyclerView;
        // The recycler replaces whatever container held, such as an empty message.
        this.binding.container.removeAllViews();
        this.binding.container.addView(recyclerView2, recyclerView2.getLayoutParams());
        return this.recyclerView;
    }

    public void showEmptyMessage(int messageResId) {
        // Dropping the adapter makes the next loadItems build a fresh adapter and recycler rather
        // than feed items to one no longer shown.
        this.adapter = null;
        TextView messageView = new TextView(getContext());
        messageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        messageView.setText(messageResId);
        messageView.setGravity(17);
        this.binding.container.removeAllViews();
        this.binding.container.addView(messageView, messageView.getLayoutParams());
    }

    public void setSelectionMode(boolean selectMode) {
        SelectableMediaAdapter selectableMediaAdapter;
        if (this.recyclerView != null && (selectableMediaAdapter = this.adapter) != null) {
            for (Object item : selectableMediaAdapter.items) {
                ((MediaFile) item).selectionMode = selectMode;
            }
            // Leaving selection mode also clears every check, so none carries over into the next
            // selection.
            if (!selectMode) {
                for (Object item2 : this.adapter.items) {
                    ((MediaFile) item2).selected = false;
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setAllChecked(boolean checked) {
        SelectableMediaAdapter selectableMediaAdapter;
        if (this.recyclerView != null && (selectableMediaAdapter = this.adapter) != null) {
            for (Object item : selectableMediaAdapter.items) {
                ((MediaFile) item).selected = checked;
            }
            this.adapter.notifyDataSetChanged();
            SelectableMediaAdapter selectableMediaAdapter2 = this.adapter;
            // After a bulk change, the listener gets the recomputed selection info.
            if (selectableMediaAdapter2.clickListener != null) {
                ExportSettings details = this.adapter.getSelectionInfo();
                this.adapter.clickListener.onRangeChanged(details.bitrate, details.quality, details.durationMs);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each listener is taken only when the context implements it; otherwise the field keeps
        // its earlier value.
        if (context instanceof RangeListener) {
            this.pageListener = (RangeListener) context;
        }
        if (context instanceof DismissListener) {
            this.itemListener = (DismissListener) context;
        }
        if (context instanceof View.OnLongClickListener) {
            this.longClickListener = (View.OnLongClickListener) context;
        }
    }

    public void setAdapter(SelectableMediaAdapter adapter) {
        this.adapter = adapter;
        RecyclerView recyclerView = this.recyclerView;
        // Before setupRecycler runs, the adapter is only stored, which is why loadItems builds the
        // recycler first.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public SelectableMediaAdapter getAdapter() {
        return this.adapter;
    }

    public ExportSettings getAdapterDetails() {
        SelectableMediaAdapter selectableMediaAdapter = this.adapter;
        if (selectableMediaAdapter == null) {
            return null;
        }
        return selectableMediaAdapter.getSelectionInfo();
    }
}
