/*
 * Abstract data-binding base holding a traffic message's date-range, heading and message text
 * views and its TrafficMessageViewModel. TrafficMessageDetailBinding extends it, passing slots 1,
 * 2 and 4 of its view array for these views and filling them in its c().
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel;

public abstract class TrafficBinding extends androidx.databinding.ViewDataBinding {
    public static final int INIT_MARKER;
    public final TextView dateRangeView;
    public final TextView headView;
    public final TextView messageView;
    public TrafficMessageViewModel viewModel;

    static {
        INIT_MARKER = 0;
    }

    public TrafficBinding(androidx.databinding.DataBindingComponent androidxDatabindingBindingComponent, View decorView, TextView dateRangeView, TextView headView, TextView messageView2) {
        super(0, decorView, androidxDatabindingBindingComponent);
        this.dateRangeView = dateRangeView;
        this.headView = headView;
        this.messageView = messageView2;
    }

    public abstract void setViewModel(TrafficMessageViewModel trafficLinesViewModel);
}
