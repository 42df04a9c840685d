/*
 * Maps a realtime vehicle position, which may be null, to a single display value for a
 * StopDetailViewModel. The kind fixed at construction picks which value: a progress fraction, a
 * visibility flag, an icon, a name colour, a realtime background, or a colour that switches to the
 * passed-leg colour according to the position.
 */
package ch.mnc.zvv.oneapp.business.map;

import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition;
import ch.mnc.zvv.oneapp.models.TripResponse;

public final class VehicleProgressMapper implements kotlin.jvm.functions.Function1
{
    public final int kind;
    public final StopDetailViewModel viewModel;

    public VehicleProgressMapper(final StopDetailViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object obj) {
        final int kind = this.kind;
        final StopDetailViewModel viewModel = this.viewModel;
        final RealtimeVehiclePosition position = (RealtimeVehiclePosition)obj;
        switch (kind) {
            default: {
                // Default kinds use the passed colour only for a position that exists and is no
                // longer ongoing; otherwise they use the route's line background.
                return position != null && !position.isOngoing() ? Integer.valueOf(p9.f_2.L().getColor(R.color.passedLegColor)) : viewModel.routeProduct.getTransportLineBackground();
            }
            case 6: {
                // Kind 6 uses the passed colour for any non-null position. Kind 5 does the same
                // but falls back to the stop product's background.
                return position != null ? Integer.valueOf(p9.f_2.L().getColor(R.color.passedLegColor)) : viewModel.routeProduct.getTransportLineBackground();
            }
            case 5: {
                return position != null ? Integer.valueOf(p9.f_2.L().getColor(R.color.passedLegColor)) : viewModel.stopProduct.getTransportLineBackground();
            }
            case 4: {
                return viewModel.routeProduct.getRealtimeBackground();
            }
            case 3: {
                final StopDetailViewModel _this = viewModel;
                // A route product with the default line background gets -1 instead of its own name
                // colour.
                if (_this.routeProduct.getTransportLineBackground() == TripResponse.Product.Companion.getDefaultTransportLineBackground()) {
                    return -1;
                }
                return _this.routeProduct.getTransportNameColor();
            }
            case 2: {
                return viewModel.routeProduct.getTransportIcon();
            }
            case 1: {
                // Kind 1 is true only for a stop that is not cancelled, with a known position that
                // has not yet been passed.
                return !viewModel.currentStop.getCancelled() && position != null && !position.isPassed();
            }
            case 0: {
                Number progress;
                // An arrival stop shows 0.0 once the vehicle has completed the trip, and a null
                // position gives null.
                if (viewModel.isArrival && position != null && position.isCompleted()) {
                    progress = 0.0;
                }
                else if (position != null) {
                    progress = position.getRelativePosition();
                }
                else {
                    progress = null;
                }
                // Cap the progress just below the end of the leg.
                if (progress != null && progress.doubleValue() > 0.999) {
                    progress = 0.999;
                }
                return progress;
            }
        }
    }
}
