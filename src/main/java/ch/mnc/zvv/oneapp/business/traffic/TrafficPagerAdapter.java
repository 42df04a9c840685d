/*
 * Supplies the ViewPager2 pages of the traffic overview, one per entry of primaryMeans.
 * createFragment builds a TrafficTransportMessagesFragment for the page's transport means from
 * messagesByMeans and productMessagesByMeans, then records it in fragmentsByPosition. A page
 * created before its entries are in those maps gets empty lists.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ch.mnc.zvv.oneapp.models.TrafficMessageItem;
import ch.mnc.zvv.oneapp.models.TransportMeans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class TrafficPagerAdapter extends FragmentStateAdapter {
   /**
    * Four pages: Train, Tram, Bus and a null entry. The null entry reads map values stored under
    * the null key, which LinkedHashMap permits.
    */
   public final List<TransportMeans> primaryMeans = Arrays.asList(new TransportMeans[]{TransportMeans.Train, TransportMeans.Tram, TransportMeans.Bus, null});
   public final List<TransportMeans> secondaryMeans = Arrays.asList(new TransportMeans[]{TransportMeans.Boat, TransportMeans.Night, TransportMeans.Mountain});
   public final LinkedHashMap<TransportMeans, List<TrafficMessageItem>> messagesByMeans = new LinkedHashMap<>();
   public final LinkedHashMap<TransportMeans, List> productMessagesByMeans = new LinkedHashMap<>();
   public final LinkedHashMap<Integer, Fragment> fragmentsByPosition = new LinkedHashMap<>();

   public TrafficPagerAdapter(TrafficMessageOverviewActivity activity) {
      super(activity);
   }

   @Override
   public final Fragment createFragment(int position) {
      // position must lie between 0 and 3 to match getItemCount; a larger index makes get throw.
      TransportMeans means = this.primaryMeans.get(position);
      List messages = this.messagesByMeans.get(means);
      if (messages == null) {
         messages = EmptyList.INSTANCE;
      }

      List productMessages = this.productMessagesByMeans.get(means);
      List messagesWithoutProducts = productMessages;
      if (productMessages == null) {
         messagesWithoutProducts = EmptyList.INSTANCE;
      }

      Fragment fragment = new TrafficTransportMessagesFragment();
      // The lists are copied into new ArrayLists, so the bundle holds its own lists.
      // subscribedMode is always false on these pages.
      Pair[] arguments = new Pair[]{new Pair("messages", new ArrayList(messages)), new Pair("subscribedMode", Boolean.FALSE), new Pair("transportmeans", means), new Pair("messagesWithoutProducts", new ArrayList(messagesWithoutProducts))};
      fragment.setArguments(BundleKt.bundleOf(arguments));
      // remember the fragment created for this page
      this.fragmentsByPosition.put(position, fragment);
      return fragment;
   }

   @Override
   public final int getItemCount() {
      return this.primaryMeans.size();
   }
}
