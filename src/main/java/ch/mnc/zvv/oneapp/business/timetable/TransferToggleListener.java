/*
 * Keeps the accessibility options of TimetableOptionsViewModel consistent after one of them
 * changes, with kind naming the option this callback reacts to. The observable and property id
 * passed in are ignored; every decision reads the view model's current values.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class TransferToggleListener extends androidx.databinding.Observable.OnPropertyChangedCallback {
    public final int kind;
    public final TimetableOptionsViewModel viewModel;

    public TransferToggleListener(TimetableOptionsViewModel timetableOptionsViewModel, int kind) {
        this.kind = kind;
        this.viewModel = timetableOptionsViewModel;
    }

    @Override // androidx.databinding.Observable.OnPropertyChangedCallback
    public final void onPropertyChanged(androidx.databinding.Observable observable, int i) {
        // With kind 0, switching baimEnabled off clears both mobility options. With kind 1,
        // enabling mobilityWithoutEnabled forces baimEnabled on, clears mobilityWithEnabled and
        // sets the walk distance to FIVE_HUNDRED. Any other kind does the same for
        // mobilityWithEnabled with THREE_HUNDRED.
        int i2 = this.kind;
        TimetableOptionsViewModel timetableOptionsViewModel = this.viewModel;
        switch (i2) {
            case 0:
                // Only the off direction acts; setting baimEnabled to true leaves both mobility
                // options as they are.
                if (!timetableOptionsViewModel.baimEnabled.get()) {
                    timetableOptionsViewModel.mobilityWithEnabled.set(false);
                    timetableOptionsViewModel.mobilityWithoutEnabled.set(false);
                    return;
                }
                return;
            case 1:
                // The two mobility options exclude each other, because switching one on sets the
                // other false. If the other one's callback runs on that change, it finds its flag
                // false and returns, so no loop arises.
                if (timetableOptionsViewModel.mobilityWithoutEnabled.get()) {
                    timetableOptionsViewModel.baimEnabled.set(true);
                    timetableOptionsViewModel.mobilityWithEnabled.set(false);
                    timetableOptionsViewModel.walkToStopDistance.set(WalkDistanceOption.FIVE_HUNDRED.getMeters());
                    return;
                }
                return;
            default:
                if (timetableOptionsViewModel.mobilityWithEnabled.get()) {
                    timetableOptionsViewModel.baimEnabled.set(true);
                    timetableOptionsViewModel.mobilityWithoutEnabled.set(false);
                    timetableOptionsViewModel.walkToStopDistance.set(WalkDistanceOption.THREE_HUNDRED.getMeters());
                    return;
                }
                return;
        }
    }
}
