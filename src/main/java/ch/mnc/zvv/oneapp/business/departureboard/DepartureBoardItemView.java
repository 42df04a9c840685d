/*
 * FrameLayout that inflates the departure board item layout through data binding when it is
 * created, and keeps that binding in a field for later use.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.DepartureItemBindingBase;
import app.ui.support.UiHelpers;

import ch.mnc.zvv.oneapp.integration.R;

public final class DepartureBoardItemView extends FrameLayout {
    public final DepartureItemBindingBase binding;

    public DepartureBoardItemView(Context context) {
        super(context, null, 0);
        LayoutInflater inflater = UiHelpers.getLayoutInflater(this);
        int flags = DepartureItemBindingBase.NO_FLAGS;
        // attachToParent is false, so the root is added explicitly below with MATCH_PARENT width
        // (-1) and WRAP_CONTENT height (-2).
        DepartureItemBindingBase itemBinding = (DepartureItemBindingBase) DataBindingUtil.inflate(inflater, R.layout.departure_board_item, this, false);
        this.binding = itemBinding;
        addView(itemBinding.getRoot(), new FrameLayout.LayoutParams(-1, -2));
    }
}
