package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel4;

/**
 * Base for the traffic message layout.
 */
public abstract class TrafficBinding2 extends ViewDataBinding {
  public final TextView titleText;
  public final TextView subtitleText;
  public TrafficMessageViewModel4 traffic;

  public TrafficBinding2(DataBindingComponent bindingComponent, View root, TextView titleText, TextView subtitleText) {
    // Zero observable slots, so field changes never trigger a rebind. Only setTraffic does.
    super(bindingComponent, root, 0
    );
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setTraffic( TrafficMessageViewModel4 traffic);

  public static final int defaultId = 0;
}
