/*
 * Holds realtime map state on top of RealtimeMarkerManager: a lazily resolved realtime timetable
 * service, the current items, and the coroutine jobs tracking a journey and its legs.
 */
package ch.mnc.zvv.oneapp.business.map.realtime;

import androidx.lifecycle.LifecycleCoroutineScope;

import ch.mnc.zvv.oneapp.business.timetable.services.TimetableRealtimeService;


import java.util.List;

import kotlin.Lazy;

import kotlin.collections.EmptyList;

public final class RealtimeViewModel extends RealtimeMarkerManager {
    public final Lazy<TimetableRealtimeService> hilt_injected_service$delegate;
    /**
     * Starts as an empty list, not null.
     */
    public List items;
    /** The journey's tracking and the legs' trackings that run now; see RealtimeTracking.kt. */
    public kotlinx.coroutines.Job journeyTrackingJob;
    /**
     * Starts empty rather than null, so it can be iterated before any leg tracking has begun.
     */
    public List<kotlinx.coroutines.Job> legTrackingJobs = EmptyList.INSTANCE;

    /**
     * Despite its parameter name, the constructor takes a LifecycleCoroutineScope and hands it to
     * the superclass.
     */
    public RealtimeViewModel(LifecycleCoroutineScope savedStateHandle) {
        super(savedStateHandle);
        this.hilt_injected_service$delegate = n0.c_2.J(TimetableRealtimeService.class);
        this.items = EmptyList.INSTANCE;
    }

    /**
     * Returns the Lazy wrapper itself. Callers must call getValue() to obtain the service.
     */
    public final Lazy<TimetableRealtimeService> getService() {
        return this.hilt_injected_service$delegate;
    }
}
