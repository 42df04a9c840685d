/*
 * ViewModel that owns a NearbyStopsViewModel and values that timetable code reads alongside it: an
 * injected LocationService behind kotlin.Lazy, the check-in status flow, two map layers from
 * MapLayerFactory, map options, a fixed default coordinate and an empty LiveData.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.business.common.services.LocationService;
import ch.mnc.zvv.oneapp.business.home.views.common.NearbyStopsViewModel;
import ch.mnc.zvv.oneapp.models.MapOptions;

import com.google.android.gms.maps.model.LatLng;

import di.AppComposables;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import metadata.LazyFactory;

public final class TimetableStore extends ViewModel {
    public final NearbyStopsViewModel repository;
    public final kotlin.Lazy<LocationService> service;
    public final MutableStateFlow statusFlow;
    public final kotlin.Lazy<ch.mnc.zvv.oneapp.business.map.MobilityStationsLayer> stopsLazy;
    public final kotlin.Lazy<ch.mnc.zvv.oneapp.business.map.PublibikeMapItems> routesLazy;
    public final MapOptions mapOptions;
    public final LatLng defaultLocation;
    public final MutableLiveData pendingData;
    /**
     * This field is null until other code assigns a job; nothing in this class starts one.
     */
    public Job loadJob;

    public TimetableStore() {
        this.repository = new NearbyStopsViewModel();
        this.service = AppComposables.lazyInject(LocationService.class);
        // This must follow the repository assignment, because it calls getCheckInInProgress on it;
        // statusFlow keeps whatever that call returned at construction.
        this.statusFlow = this.repository.getCheckInInProgress();
        // MapLayerFactory receives this store before the constructor has finished; selector 1
        // backs stopsLazy and selector 2 backs routesLazy.
        this.stopsLazy = LazyFactory.create((kotlin.jvm.functions.Function0) new MapLayerFactory(this, 1));
        this.routesLazy = LazyFactory.create((kotlin.jvm.functions.Function0) new MapLayerFactory(this, 2));
        this.mapOptions = new MapOptions();
        this.defaultLocation = new LatLng(47.3781458, 8.5376768);
        this.pendingData = new MutableLiveData();
    }
}
