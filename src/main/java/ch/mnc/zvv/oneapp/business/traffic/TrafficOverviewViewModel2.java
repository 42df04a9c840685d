package ch.mnc.zvv.oneapp.business.traffic;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.o1_2;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.y0_2;

import ch.mnc.zvv.oneapp.business.BaseViewModel;
import ch.mnc.zvv.oneapp.business.tickets.TicketsLambdaDispatcher;
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableSituationsService;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

import java.util.Collection;

import shared.AppComponents;

import app.ui.support.UiHelpers;

public final class TrafficOverviewViewModel2 extends BaseViewModel {
   public final Object timetableService = AppComponents.inject(TimetableSituationsService.class);
   public final MyObservableArrayList messages = new MyObservableArrayList();
   public final y0_2 hasItems = new y0_2(Boolean.FALSE);
   public final Drawable borderDrawable;
   public final y0_2 isCompact;
   public final x0_2 tabsVisibility;

   public TrafficOverviewViewModel2(Application application, boolean showHeading) {
      super(application);
      // With a heading the border drawable is used; without one, a plain fill in the content
      // background colour.
      this.borderDrawable = showHeading ? androidx.core.content.ContextCompat.getDrawable(UiHelpers.requireAppContext(), R.drawable.traffic_message_border) : (Drawable)(new ColorDrawable(androidx.core.content.ContextCompat.getColor(UiHelpers.requireAppContext(), R.color.contentBackground)));
      this.isCompact = new y0_2(true);
      // tabsVisibility is derived from isCompact, so it follows every change to that value.
      this.tabsVisibility = o1_2.o(this.isCompact, new TicketsLambdaDispatcher(12));
   }

   /**
    * The shown code sets hasItems and isCompact only here, so call this after changing messages.
    */
   public final void updateVisibility() {
      Collection items = this.messages;
      boolean notEmpty = items.isEmpty() ^ true;
      this.hasItems.setValue(notEmpty);
      // Compact means at most two messages: 0, 1 or 2 give true, and 3 gives false.
      boolean compact = items.size() <= 2;
      this.isCompact.setValue(compact);
   }
}
