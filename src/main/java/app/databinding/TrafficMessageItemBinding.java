/*
 * Base binding for one item with title and subtitle text views and a traffic message item view
 * model, set by subclasses through setTraffic. inflate creates the binding from its layout through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageItemViewModel;
import ch.mnc.zvv.oneapp.integration.R;

public abstract class TrafficMessageItemBinding extends ViewDataBinding {
  public final TextView titleText;
  public final TextView subtitleText;
  public TrafficMessageItemViewModel traffic;

  public TrafficMessageItemBinding(DataBindingComponent bindingComponent, View root, TextView titleText, TextView subtitleText) {
    // With zero observable-field slots, no subclass of this base can register observers.
    super(bindingComponent, root, 0
    );
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setTraffic( TrafficMessageItemViewModel traffic);

  /** Inflates traffic_transport_message_content, one traffic message, and binds it through the app's mapper. */
  public static TrafficMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root here or later by the caller.
    return DataBindingUtil.inflate(inflater, R.layout.traffic_transport_message_content, root, attachToRoot);
  }

  public static final int defaultId = 0;
}
