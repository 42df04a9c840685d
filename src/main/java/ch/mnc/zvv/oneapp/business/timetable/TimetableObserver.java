/*
 * Reacts to values observed by a TripFragment, with caseIndex choosing one of five reactions. Case
 * 0 rebinds the trip view, case 1 updates the save-trip button's accessibility text, and case 2
 * opens the accessibility screen. Case 3 shows a message dialog and the last case adds a layout
 * listener to the details layout. Each case first checks that the fragment's binding, view or
 * activity still exists and does nothing otherwise.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import ch.mnc.zvv.oneapp.business.cico.TimelineLayoutListener;
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel;
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityAnnouncements;
import ch.mnc.zvv.oneapp.integration.R;

import app.databinding.TripDetailBinding;
import strings.StringUtils;
import util.DialogUtils;

import java.util.List;

import timber.log.Timber;

public final class TimetableObserver implements ib.k_2 {
    /**
     * 0 to 3 pick the first four reactions; any other value picks the details-layout listener.
     */
    public final int caseIndex;
    public final TripFragment target;

    public TimetableObserver(TripFragment tripFragment, int i10) {
        this.caseIndex = i10;
        this.target = tripFragment;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.caseIndex) {
            case 0:
                List list = (List) object;
                TripFragment tripFragment = this.target;
                TripDetailBinding binding = (TripDetailBinding) tripFragment.binding;
                HafasTripView tripView;
                // The list value itself is not used; the trip view is bound from the fragment's
                // current trip and tickets view model. The binding is null when the fragment has
                // no view.
                if (binding != null && (tripView = binding.tripView) != null) {
                    HafasTripView.bindTripDefaults(tripView,
                            tripFragment.getTrip(),
                            (RefundTicketViewModel) ((va.i_2) tripFragment.ticketsViewModel$delegate).getValue(),
                            tripFragment,
                            tripFragment.getViewLifecycleOwner(), 92);
                }
                return va.b0_2.a;
            case 1:
                List list2 = (List) object;
                TripFragment tripFragment2 = this.target;
                View view = tripFragment2.getView();
                ImageButton imageButton;
                if (view == null || (imageButton = (ImageButton) view.findViewById(
                        R.id.optionsSaveTrip)) == null) {
                    return va.b0_2.a;
                }
                // The description follows whether the stop view model reports the current trip as
                // saved: remove text when saved, save text otherwise.
                imageButton.setContentDescription(tripFragment2.getStopViewModel().isTripSaved(tripFragment2
                        .getTrip()) ? tripFragment2.getString(
                        R.string.timetable_detail_option_remove_trip_accessibility) :
                        tripFragment2.getString(
                                R.string.timetable_detail_option_save_trip_accessibility));
                return va.b0_2.a;
            case 2:
                TripFragment tripFragment3 = this.target;
                AccessibilityAnnouncements accessibilityAnnouncements = (AccessibilityAnnouncements)
                        object;
                // A null announcement means nothing to do, which also covers the null written in
                // the finally block below.
                if (accessibilityAnnouncements != null) {
                    try {
                        // A failed start is logged instead of being thrown, so the observer keeps
                        // running.
                        tripFragment3.startActivity(tripFragment3.getAccessibilityViewModel().buildIntent());
                    } catch (Exception e) {
                        Timber.c("woops, fail start activity: " + e);
                    } finally {
                        // Cleared whether or not the activity started, so the same announcement
                        // cannot start the screen again.
                        tripFragment3.getAccessibilityViewModel().announcement.setValue(null);
                    }
                }
                return va.b0_2.a;
            case 3:
                String str = (String) object;
                // Null or blank messages are ignored, and a fragment detached from its activity
                // shows nothing.
                if (str != null && !StringUtils.isBlank(str)) {
                    TripFragment tripFragment4 = this.target;
                    FragmentActivity activity = tripFragment4.getActivity();
                    if (activity != null) {
                        DialogUtils.showMessage(activity, str, null, null, null, null, null,
                                null, null, null, null, 2046);
                    }
                }
                return va.b0_2.a;
            default:
                Boolean bool = (Boolean) object;
                TripDetailBinding binding2 = (TripDetailBinding) this.target.binding;
                LinearLayout linearLayout;
                if (binding2 != null && (linearLayout = binding2.detailsLayout) != null) {
                    // Each emission adds another listener to the details layout; the Boolean value
                    // is not read.
                    linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                            new TimelineLayoutListener(linearLayout, 1));
                }
                return va.b0_2.a;
        }
    }
}
