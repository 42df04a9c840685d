package ch.mnc.zvv.oneapp.business.home.views.timetable;

import androidx.lifecycle.u1;
import androidx.lifecycle.y0_2;

import ch.mnc.zvv.oneapp.business.common.services.LocationService;
import ch.mnc.zvv.oneapp.business.home.views.common.NearbyStopsViewModel;
import ch.mnc.zvv.oneapp.models.MapOptions;

import com.google.android.gms.maps.model.LatLng;

import composables.AppComposables;

import kotlinx.coroutines.flow.n2_2;
import kotlinx.coroutines.t1_2;

import metadata.LazyFactory;

public final class TimetableStore extends u1 {
    public final NearbyStopsViewModel repository;
    public final Object service;
    public final n2_2 statusFlow;
    public final kotlin.Lazy stopsLazy;
    public final kotlin.Lazy routesLazy;
    public final MapOptions mapOptions;
    public final LatLng defaultLocation;
    public final y0_2 pendingData;
    /**
     * Starts null, since the constructor never sets it.
     */
    public t1_2 loadJob;

    public TimetableStore() {
        // Must be assigned before statusFlow, which reads checkInInProgress from it. Reordering
        // them throws NullPointerException.
        this.repository = new NearbyStopsViewModel();
        this.service = AppComposables.lazyInject(LocationService.class);
        this.statusFlow = this.repository.checkInInProgress;
        this.stopsLazy = LazyFactory.create(new MapLayerFactory(this, 1));
        this.routesLazy = LazyFactory.create(new MapLayerFactory(this, 2));
        this.mapOptions = new MapOptions();
        // Latitude first, then longitude, in degrees, in the order LatLng takes them.
        this.defaultLocation = new LatLng(47.3781458, 8.5376768);
        this.pendingData = new y0_2();
    }
}
