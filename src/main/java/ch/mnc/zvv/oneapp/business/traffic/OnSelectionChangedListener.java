/*
 * Callback that is given the newly selected position when a selection changes.
 */
package ch.mnc.zvv.oneapp.business.traffic;

public interface OnSelectionChangedListener {
    void onSelectionChanged(int position);
}
