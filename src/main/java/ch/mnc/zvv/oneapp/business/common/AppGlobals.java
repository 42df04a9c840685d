package ch.mnc.zvv.oneapp.business.common;

import ch.mnc.zvv.oneapp.business.BusinessConstants;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.repository.StopRepository;

import di.AppComposables;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class AppGlobals {
    public static final AppGlobals instance = new AppGlobals();
    public static final Lazy<StopRepository> repositoryKey = AppComposables.lazyInject(StopRepository.class);
    public static List<Stop> stops;
    public static List<Stop> favorites;
    public static List<Stop> history;
    public static final GlobalsReadyState scope;
    /** Ready once the first refresh of the stop lists has run, whatever it found. */
    public static final GlobalsReadyState startupState = new GlobalsReadyState();
    public static final LinkedHashMap<String, Function0<Unit>> cache;
    /** The screens' handlers of a chosen stop, keyed by the screen's class name. */
    public static final LinkedHashMap<String, kotlin.jvm.functions.Function1<Stop, Unit>> stopSelectionHandlers = new LinkedHashMap<>();
    /** The fingerprint of the stop list that the next sync stores. */
    private String currentAllStopsFingerPrint = "";

    private AppGlobals() {
    }

    /** Calling it runs the static initializer below first, so the globals are set when it returns. */
    public static void waitForGlobalsInit() {
    }

    public String getCurrentAllStopsFingerPrint() {
        return currentAllStopsFingerPrint;
    }

    public void setCurrentAllStopsFingerPrint(String fingerPrint) {
        currentAllStopsFingerPrint = fingerPrint;
    }

    static {
        // Called only for its side effect; the returned value is discarded.
        AppComposables.lazyInject(BusinessConstants.class);
        // All three lists start as the same EmptyList, so none is null before its first
        // assignment.
        EmptyList emptyList = EmptyList.INSTANCE;
        stops = emptyList;
        favorites = emptyList;
        history = emptyList;
        scope = new GlobalsReadyState();
        cache = new LinkedHashMap<>();
    }
}
