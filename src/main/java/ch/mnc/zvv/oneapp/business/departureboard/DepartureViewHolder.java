/*
 * Minimal RecyclerView holder that only wraps the given item view, with no fields or binding logic
 * of its own.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DepartureViewHolder extends RecyclerView.ViewHolder {
    public DepartureViewHolder(View view) {
        super(view);
    }
}
