/*
 * TrafficViewHolder subtype with no members; only its type sets it apart.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import android.view.View;

public final class TrafficHeaderViewHolder extends TrafficViewHolder {
    public TrafficHeaderViewHolder(View view) {
        super(view);
    }
}
