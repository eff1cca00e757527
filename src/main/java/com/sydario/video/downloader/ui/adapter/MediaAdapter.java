/*
 * Holds the file paths of one grid and turns each into an image cell whose picture Glide loads
 * from the path. setVideoMode and setGifMode choose how every cell is decoded, and video mode wins
 * when both are set. Selection is a map keyed by position, kept apart from the path list. Toggling
 * a position dims or restores that cell and redraws the whole grid.
 */
package com.sydario.video.downloader.ui.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.sydario.video.downloader.ui.widget.SqImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The paths of one status grid, each shown in a square cell; selected cells are dimmed.
 */
public class MediaAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items = new ArrayList<>();
    /**
     * Keys are positions, not paths. Only selected positions have an entry, because toggling off
     * deletes the key.
     */
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();
    private boolean videoMode;
    private boolean gifMode;

    public MediaAdapter(Context context) {
        this.context = context;
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    public void setGifMode(boolean gifMode) {
        this.gifMode = gifMode;
    }

    public void setItems(List<String> paths) {
        items.clear();
        items.addAll(paths);
        notifyDataSetChanged();
    }

    /**
     * Neither remove method calls notifyDataSetChanged, so the caller must refresh the grid after
     * removing.
     */
    public void removeItem(String path) {
        items.remove(path);
    }

    public void removeAt(int position) {
        items.remove(position);
    }

    public void toggleSelection(int position) {
        // A position that is missing from the map reads as false, so the first toggle of a cell
        // selects it.
        if (selectedItems.get(position)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyDataSetChanged();
    }

    /** Position → true for each selected cell. */
    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }

    @Override public int getCount() {
        return items.size();
    }

    @Override public String getItem(int position) {
        return items.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and a new one is a SqImage. The scale, alpha and
        // image are set again below, so nothing from the cell's previous position stays.
        ImageView image = convertView != null ? (ImageView) convertView : new SqImage(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Selected cells are drawn at 40% opacity, all others fully opaque.
        image.setAlpha(selectedItems.get(position) ? 0.4f : 1f);
        RequestManager glide = Glide.with(context);
        // Video mode decodes the frame at time 0 as a bitmap. Otherwise gif mode loads an
        // animation, and the default loads any drawable.
        RequestBuilder<?> request = videoMode ? glide.asBitmap().apply(RequestOptions.frameOf(0))
                : gifMode ? glide.asGif() : glide.asDrawable();
        request.load(items.get(position)).into(image);
        return image;
    }
}
