/*
 * Updates the home view model from each Settings value the flow emits. A non-null block message is
 * published and skips message-of-the-day handling entirely. Otherwise the messages for the
 * supported language are filtered to those inside their display window that are not yet recorded
 * as displayed. The filtered list then replaces the displayed list.
 */
package ch.mnc.zvv.oneapp.business.home;

import ch.mnc.zvv.oneapp.extensions.DateUtilsKt;
import ch.mnc.zvv.oneapp.extensions.LanguageHelper;
import ch.mnc.zvv.oneapp.models.Settings;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class HomeSettingsCollector implements FlowCollector {
    public final /* synthetic */ HomeViewModel3 viewModel;

    public HomeSettingsCollector(HomeViewModel3 homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        HomeViewModel3 homeViewModel = this.viewModel;
        Settings settings = (Settings) obj;
        String blockOneappMessage = settings.getBlockOneappMessage();
        if (blockOneappMessage != null) {
            // In the blocked case the displayed message list keeps its previous value.
            homeViewModel.getBlockOneappMessage().setValue(blockOneappMessage);
        } else {
            // Read once per emission, so every message is compared against the same instant.
            long timeInMillis = DateUtilsKt.currentCalendar().getTimeInMillis();
            androidx.lifecycle.MutableLiveData displayedMotds = homeViewModel.displayedMotds;
            List list = (List) settings.getOneappMessagesOfTheDayV2().get(LanguageHelper.getSupportedLanguage());
            List visibleMotds;
            if (list != null) {
                ArrayList filtered = new ArrayList();
                visibleMotds = filtered;
                for (Object obj2 : list) {
                    Settings.MessageOfTheDay messageOfTheDay = (Settings.MessageOfTheDay) obj2;
                    // Both bounds are exclusive: a message whose displaySince equals now is not
                    // shown yet, and one whose displayUntil equals now is already excluded.
                    if (messageOfTheDay.getDisplaySince() < timeInMillis && messageOfTheDay.getDisplayUntil() > timeInMillis) {
                        List displayedIds = homeViewModel.getDisplayedMotdUids();
                        int uid = messageOfTheDay.getUid();
                        // Drops messages whose uid the view model already lists as displayed.
                        if (!displayedIds.contains(new Integer(uid))) {
                            filtered.add(obj2);
                        }
                    }
                }
            } else {
                visibleMotds = null;
            }
            // A missing language entry gives an empty list rather than null, so this path never
            // publishes null.
            displayedMotds.setValue(visibleMotds == null ? EmptyList.INSTANCE : visibleMotds);
        }
        return Unit.INSTANCE;
    }
}
