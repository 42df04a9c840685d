/*
 * Base holder that keeps the view passed to it in the final field view.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import android.view.View;

public abstract class TrafficViewHolder {
    public final View view;

    public TrafficViewHolder(View view) {
        this.view = view;
    }
}
