/*
 * Flow collector that updates a JourneyDetailViewModel from one of two flows, chosen by kind. Kind
 * 0 receives map emissions and sets the view model's combinedData to the timetable service's
 * current legend. Every other kind receives realtime vehicle positions. A completed position
 * cancels loading and refreshes vehicle states, while any other position sends each stop its
 * relative position through that stop's StopDetailViewModel trigger. Every emit returns Unit
 * without suspending.
 */
package ch.mnc.zvv.oneapp.business.map;

import ch.mnc.zvv.oneapp.business.timetable.services.TimetableSituationsService;
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PositionCollector implements kotlinx.coroutines.flow.FlowCollector
{
    public final int kind;
    public final JourneyDetailViewModel viewModel;

    public PositionCollector(final JourneyDetailViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(final Object obj, final kotlin.coroutines.Continuation continuation) {

        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        final int kind = this.kind;
        final JourneyDetailViewModel viewModel = this.viewModel;
        switch (kind) {
            default: {
                final RealtimeVehiclePosition position;
                position = (RealtimeVehiclePosition)obj;
                // A null position is ignored and leaves every stop unchanged.
                if (position != null) {
                    final int defaultIndex = JourneyDetailViewModel.DEFAULT_INDEX;
                    viewModel.getClass();
                    // For a completed position, loadJob is cancelled when set, then vehicle states
                    // are refreshed. Per-stop values are not updated.
                    if (position.isCompleted()) {
                        final kotlinx.coroutines.Job loadJob = viewModel.loadJob;
                        if (loadJob != null) {
                            loadJob.cancel(null);
                        }
                        viewModel.updateVehicleStates();
                    }
                    else {
                        // Stops and positions are matched by index: stop i gets element i of the
                        // relative list, or null when the list is shorter. For example, with three
                        // stops and two values, the third stop's trigger is set to null.
                        final Iterator iterator = viewModel.vehiclePositions.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            final Object next = iterator.next();
                            final int nextIndex = index + 1;
                            // index becomes negative only after it overflows past
                            // Integer.MAX_VALUE, and that case is reported as an index overflow.
                            if (index < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            final StopDetailViewModel stopDetailViewModel = (StopDetailViewModel)next;
                            final List relativePositionByStops = position.getRelativePositionByStops();
                            final Object relativePosition = kotlin.collections.CollectionsKt.getOrNull(relativePositionByStops, index);
                            stopDetailViewModel.trigger.setValue(relativePosition);
                            index = nextIndex;
                        }
                    }
                }
                return instance;
            }
            case 0:
            {
                final Map map = (Map)obj;
                // The emitted map is not stored; the legend is read again from the lazily created
                // service each time.
                viewModel.combinedData.setValue((Map) ((TimetableSituationsService)((kotlin.Lazy)viewModel.timetableService).getValue()).currentLegend());
                return instance;
            }
        }
    }
}
