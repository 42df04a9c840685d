/*
 * Selects a tab in the traffic fragment each time the observed value changes. The choice depends
 * on the view model's lines data, not on the value received.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;

import app.databinding.TrafficFragmentBinding;

import java.util.List;

public final class TabSelectionObserver implements Observer {
   public final TrafficFragmentBinding binding;
   public final TrafficMessageOverviewActivity activity;

   public TabSelectionObserver(TrafficMessageOverviewActivity activity, TrafficFragmentBinding binding) {
      this.binding = binding;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      int i = TrafficMessageOverviewActivity.DEFAULT_TAB;
      TabLayout tabLayout = this.binding.tabs;
      List messages = (List) this.activity.getViewModel().getLinesData().getValue();
      // second tab when the loaded list is empty, otherwise the first
      TabLayout.Tab tabAt = tabLayout.getTabAt(messages != null && messages.isEmpty() ? 1 : 0);
      // getTabAt gives null when the layout has no tab at that index, and then no tab is selected.
      if (tabAt != null) {
         tabAt.select();
      }
   }
}
