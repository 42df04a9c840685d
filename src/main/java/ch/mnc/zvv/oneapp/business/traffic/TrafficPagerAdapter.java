package ch.mnc.zvv.oneapp.business.traffic;

import androidx.fragment.app.Fragment;

import ch.mnc.zvv.oneapp.models.TransportMeans;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;

public final class TrafficPagerAdapter extends t3.b_2 {
   /**
    * The trailing null adds a fourth page whose lookups below use a null key. The page count is
    * this list's size, which is four.
    */
   public final List primaryMeans = z9.a_2.K(new TransportMeans[]{TransportMeans.Train, TransportMeans.Tram, TransportMeans.Bus, null});
   public final List secondaryMeans = z9.a_2.K(new TransportMeans[]{TransportMeans.Boat, TransportMeans.Night, TransportMeans.Mountain});
   public final LinkedHashMap messagesByMeans = new LinkedHashMap();
   public final LinkedHashMap productMessagesByMeans = new LinkedHashMap();
   public final LinkedHashMap fragmentsByPosition = new LinkedHashMap();

   public TrafficPagerAdapter(TrafficMessageOverviewActivity activity) {
      super(activity);
   }

   @Override
   public final Fragment c(int position) {
      // position must be below getItemCount; position 3 gives a null means.
      TransportMeans means = (TransportMeans)this.primaryMeans.get(position);
      List messages = (List)this.messagesByMeans.get(means);
      // A means with no entry gets an empty list, so the fragment never receives null.
      if (messages == null) {
         messages = EmptyList.INSTANCE;
      }

      List productMessages = (List)this.productMessagesByMeans.get(means);
      List messagesWithoutProducts = productMessages;
      if (productMessages == null) {
         messagesWithoutProducts = EmptyList.INSTANCE;
      }

      Fragment fragment = new TrafficTransportMessagesFragment();
      // Each list is copied into a new ArrayList, so the fragment gets its own lists.
      va.l_2[] arguments = new va.l_2[]{new va.l_2("messages", new ArrayList(messages)), new va.l_2("subscribedMode", Boolean.FALSE), new va.l_2("transportmeans", means), new va.l_2("messagesWithoutProducts", new ArrayList(messagesWithoutProducts))};
      fragment.setArguments(androidx.work.impl.w_2.o(arguments));
      // remember the fragment created for this page
      this.fragmentsByPosition.put(position, fragment);
      return fragment;
   }

   @Override
   public final int getItemCount() {
      return this.primaryMeans.size();
   }
}
