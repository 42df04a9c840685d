/*
 * A RecyclerView view holder that only hands its item view to the base class.
 */
package ch.sbb.swisspass;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AboListItem extends RecyclerView.ViewHolder {

	public AboListItem(View itemView) {
		super(itemView);
	}
}
