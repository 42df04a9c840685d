/*
 * Backs a traffic message summary. messages holds the loaded items, and updateVisibility derives
 * from it whether anything is shown and whether the compact layout applies; the compact flag in
 * turn drives tabsVisibility. Callers must call updateVisibility after changing messages, because
 * nothing in this class updates the flags on its own.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import ch.mnc.zvv.oneapp.business.BaseViewModel;
import ch.mnc.zvv.oneapp.business.tickets.TicketsLambdaDispatcher;
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableSituationsService;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

import java.util.Collection;


import app.ui.support.UiHelpers;

public final class TrafficSummaryViewModel extends BaseViewModel {
   public final kotlin.Lazy<TimetableSituationsService> timetableService = n0.c_2.J(TimetableSituationsService.class);
   public final MyObservableArrayList messages = new MyObservableArrayList();
   public final MutableLiveData<Boolean> hasItems = new MutableLiveData<>(Boolean.FALSE);
   public final Drawable borderDrawable;
   public final MutableLiveData<Boolean> isCompact;
   /** Whether the summary is opened; its arrow turns with it. */
   public final MutableLiveData<Boolean> expanded = new MutableLiveData<>(Boolean.FALSE);
   public final LiveData tabsVisibility;

   public TrafficSummaryViewModel(Application application, boolean showHeading) {
      super(application);
      // With a heading, the border is the traffic_message_border drawable; without one, it is a
      // flat ColorDrawable in the contentBackground colour.
      this.borderDrawable = showHeading ? androidx.core.content.ContextCompat.getDrawable(UiHelpers.requireAppContext(), R.drawable.traffic_message_border) : new ColorDrawable(androidx.core.content.ContextCompat.getColor(UiHelpers.requireAppContext(), R.color.contentBackground));
      // Starts as compact, which matches the empty initial list of at most two items.
      this.isCompact = new MutableLiveData<>(true);
      this.tabsVisibility = Transformations.map(this.isCompact, (kotlin.jvm.functions.Function1) new TicketsLambdaDispatcher(12));
   }

   public final void updateVisibility() {
      Collection items = this.messages;
      boolean notEmpty = items.isEmpty() ^ true;
      this.hasItems.setValue(notEmpty);
      // Example: 3 messages give hasItems true and isCompact false; 0 messages give hasItems false
      // and isCompact true.
      boolean compact = items.size() <= 2;
      this.isCompact.setValue(compact);
   }

   /**
    * Loads the trip's situations and ticketing messages into messages, in the view model's scope.
    */
   public final void loadTripMessages(ch.mnc.zvv.oneapp.models.TripResponse.Trip trip) {
      TripMessagesLoaderKt.launchTripMessages(this, trip);
   }
}
