/*
 * Shows a list of in-memory bitmaps as fixed-size thumbnails in a RecyclerView. Each row is a
 * plain ImageView built in code and sized by the width and height given to the constructor.
 * Binding hands the bitmap at that position to Glide, which draws it into the view. The bitmaps
 * list is assigned directly through the public field, which does not notify the adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BitmapListAdapter extends RecyclerView.Adapter {
    public List<Bitmap> bitmaps;
    public int thumbnailWidth;
    public int thumbnailHeight;

    public BitmapListAdapter(int thumbnailWidth, int thumbnailHeight) {
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to read it.
        return null == bitmaps ? 0 : bitmaps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) viewHolder;
        Bitmap bitmap = bitmaps.get(position);
        RequestBuilder<Drawable> request = Glide.with(thumbnailViewHolder.imageView.getContext()).asDrawable();
        // the bitmap is set directly as the request's model
        request = request.load(bitmap);
        // No disk cache entry is written or read for these bitmaps.
        request.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(thumbnailViewHolder.imageView);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ImageView thumbnail = new ImageView(context);
        // Layout params must be set before the holder is built, because its constructor reads them
        // back and would get null otherwise.
        thumbnail.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new ThumbnailViewHolder(thumbnail);
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ThumbnailViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
            ViewGroup.LayoutParams lp = this.imageView.getLayoutParams();
            lp.width = thumbnailWidth;
            lp.height = thumbnailHeight;
            this.imageView.setLayoutParams(lp);
        }
    }
}
