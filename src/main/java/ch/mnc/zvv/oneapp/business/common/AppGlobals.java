package ch.mnc.zvv.oneapp.business.common;

import ch.mnc.zvv.oneapp.business.BusinessConstants;
import ch.mnc.zvv.oneapp.repository.StopRepository;

import di.AppComposables;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;

public final class AppGlobals {
    public static final AppGlobals instance = new AppGlobals();
    public static final Object repositoryKey = AppComposables.lazyInject(StopRepository.class);
    public static List stops;
    public static List favorites;
    public static List history;
    public static final kotlinx.coroutines.CompletableDeferred<kotlin.Unit> scope;
    public static final LinkedHashMap cache;

    private AppGlobals() {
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
        scope = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);
        cache = new LinkedHashMap<>();
    }
}
