/*
 * TrafficViewHolder subtype with no members; only its type sets it apart.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import android.view.View;

public final class TrafficItemViewHolder extends TrafficViewHolder {
    public TrafficItemViewHolder(View view) {
        super(view);
    }
}
