/*
 * This RecyclerView adapter shows a fixed list of views that were built beforehand, one per row.
 */
package com.app.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Shows views that are already built, one a row. */
public class ViewRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<View> rows;

    public ViewRowsAdapter(List<View> rows) {
        // The list is kept by reference, so changes to it show only after a notify call.
        this.rows = rows;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder receives the position as
        // viewType and wraps exactly that view. Rows are never recycled into one another.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(rows.get(viewType)) {
        };
    }

    /**
     * There is nothing to bind, because each row's view was filled before it was handed in.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
