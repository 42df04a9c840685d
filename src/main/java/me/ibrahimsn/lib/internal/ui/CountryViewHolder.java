package me.ibrahimsn.lib.internal.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Country;
import ch.mnc.zvv.oneapp.business.ClickHandler;
import ch.mnc.zvv.oneapp.integration.R;

/* Holds the views of a single country list item. */
public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView c;
    public final TextView d;
    public final TextView e;
    public Country f;

    /* Initializes the ViewHolder with the adapter given as first parameter. */
    public CountryViewHolder(final b_2 adapter, final View view) {
        super(view);
        // The three views are looked up once and kept in final fields for later binding.
        c = (ImageView)view.findViewById(R.id.imageViewFlag);
        d = (TextView)view.findViewById(R.id.textViewName);
        e = (TextView)view.findViewById(R.id.textViewCode);
        // A click anywhere on the item goes to a ClickHandler of kind 5, given this holder and the
        // adapter.
        itemView.setOnClickListener(new ClickHandler(5,
            CountryViewHolder.this, adapter));
    }
}
