/*
 * Text of the selected via-stops, joined with ", " and rebuilt on each get() from the two via-stop
 * fields of TimetableViewModel.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import ch.mnc.zvv.oneapp.models.Stop;

import kotlin.collections.ArraysKt;

import java.util.ArrayList;

/**
 * Comma-joined names of whichever via-stops are selected.
 */
public final class JoinedStopNamesText extends ObservableField {
    final TimetableViewModel viewModel;

    public JoinedStopNamesText(TimetableViewModel viewModel, Observable[] dependencies) {
        super(dependencies);
        this.viewModel = viewModel;
    }

    @Override
    public final Object get() {
        // Fixed order: the first via-stop always comes before the second in the joined text.
        ObservableField[] viaStops = new ObservableField[2];
        TimetableViewModel viewModel = this.viewModel;
        viaStops[0] = viewModel.viaStopFirst;
        viaStops[1] = viewModel.viaStopSecond;
        Iterable stopFields = ArraysKt.asIterable(viaStops);
        ArrayList names = new ArrayList<>();
        for (ObservableField field : (Iterable<ObservableField>) stopFields) {
            Stop stop = (Stop) field.get();
            String name;
            if (stop != null) {
                name = stop.getName();
            } else {
                name = null;
            }
            // Unset stops and stops without a name are dropped rather than shown as blanks: first
            // stop "A" with no second gives "A", both set gives "A, B", neither gives an empty
            // string.
            if (name != null) {
                names.add(name);
            }
        }
        // A limit of -1 joins every collected name without truncation.
        return kotlin.collections.CollectionsKt.joinToString(names, ", ", "", "", -1, "...", null);
    }
}
