/*
 * Builds each object the dependency container can provide, chosen by the kind number fixed at
 * construction. Koin calls invoke with the resolving scope and any call-site parameters. Some
 * kinds pull further dependencies from that same scope, others read positional parameters, and
 * many use the Android application taken from the scope. Each call constructs or looks up its
 * result anew, so whether an object is shared depends on how each instance is registered.
 */
package app.di3

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.pm.ApplicationInfo
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager

import androidx.room.Room

import ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoRequirementsViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoStartViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.business.cico.CountdownViewModel
import ch.mnc.zvv.oneapp.business.cico.PaymentViewModel
import ch.mnc.zvv.oneapp.business.cico.PhoneNumberViewModel
import ch.mnc.zvv.oneapp.business.cico.services.CicoRepositoryImpl
import ch.mnc.zvv.oneapp.business.cico.services.CicoTrackingService
import ch.mnc.zvv.oneapp.business.cico.services.CompanionPassSync
import ch.mnc.zvv.oneapp.business.cico.services.CompanionSyncService
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxAuthClient
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxCicoService
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxPaymentService
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxSdkWrapper
import ch.mnc.zvv.oneapp.business.BusinessConstants
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.CicoJourney
import ch.mnc.zvv.oneapp.repository.ChangeListener

import com.zalririx.sdk.api.zalririxSdkBuilder

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.converters.AdditionalCommunitiesState
import app.dao2.DiModuleBlock
import org.koin.android.ext.koin.androidApplication

import di.AppComposables

import app.network.CombinedSourceObserver

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The return type is Any, so whoever registers an instance must know which concrete type its kind
 * yields.
 */
class ServiceDefinition(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Any kind outside 0 to 28, negative values included, falls through to else and builds an
     * OkHttpClient with 10-second connect and write timeouts and a 60-second read timeout.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> ZalririxAuthClient()
        1 -> CompanionSyncService()
        // Both dependencies are resolved from the same scope with no qualifier or parameters, so
        // resolution fails unless each has a definition.
        2 -> ZalririxPaymentService(scope.get(ChangeListener::class, null, null), scope.get(SwissPassSession::class, null, null))
        3 -> CicoTrackingService()
        4 -> ch.mnc.zvv.oneapp.business.cico.services.CicoService()
        5 -> ch.mnc.zvv.oneapp.business.cico.services.CicoLogger()
        // Callers of kind 6 receive either a ZalririxSdkWrapper or a CicoRepositoryImpl, so they
        // cannot rely on the concrete type.
        6 -> {
            try {
                // An exception from resolving either dependency, or from the wrapper's
                // constructor, lands in the catch; the fallback's own lookup of the auth client is
                // not guarded and can still throw.
                ZalririxSdkWrapper(
                    scope.get(com.zalririx.sdk.api.ZalririxSdk::class, null, null),
                    scope.get(ZalririxAuthClient::class, null, null)
                )
            } catch (e: Exception) {
                // Fall back when the Zalririx SDK wrapper cannot be created
                CicoRepositoryImpl(scope.get(ZalririxAuthClient::class, null, null))
            }
        }
        7 -> CompanionPassSync()
        8 -> ZalririxCicoService()
        9 -> PhoneNumberViewModel(scope.androidApplication())
        10 -> CicoRequirementsViewModel(scope.androidApplication())
        11 -> CicoViewModel2()
        12 -> PaymentViewModel()
        13 -> CicoStartViewModel(scope.androidApplication())
        // The journey must be passed as parameter 0 at the call site, and elementAt fails if it is
        // missing or of another type.
        14 -> CicoViewModel(scope.androidApplication(), params.elementAt(0, CicoJourney::class))
        15 -> CicoJourneyViewModel(scope.androidApplication(), params.elementAt(0, CicoJourney::class))
        // Expects a Date at position 0 and a no-argument function at position 1, in that order.
        16 -> CountdownViewModel(
            scope.androidApplication(),
            params.elementAt(0, Date::class),
            params.elementAt(1, kotlin.jvm.functions.Function0::class)
        )
        17 -> BusinessConstants()
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the preferences file.
        18 -> scope.androidApplication().getSharedPreferences("ZVVOneAppPrefs", 0)
        // If getSystemService returns null, the cast to a non-null type throws during resolution.
        19 -> scope.androidApplication().getSystemService("alarm") as AlarmManager
        20 -> scope.androidApplication().getSystemService("notification") as NotificationManager
        21 -> scope.androidApplication().getSystemService("input_method") as InputMethodManager
        22 -> scope.androidApplication().getSystemService("connectivity") as ConnectivityManager
        23 -> scope.androidApplication().getSystemService("location") as LocationManager
        24 -> scope.androidApplication().getSystemService("accessibility") as AccessibilityManager
        // Room needs a migration for every step from the stored schema version to the current one
        // and throws when it meets a step with none supplied.
        25 -> Room
            .databaseBuilder(scope.androidApplication(), ZVVRoomDatabase::class.java, "zvvoneapp")
            .addMigrations(
                AdditionalCommunitiesState.MIGRATION_1,
                AdditionalCommunitiesState.MIGRATION_2,
                AdditionalCommunitiesState.MIGRATION_3,
                AdditionalCommunitiesState.MIGRATION_4,
                AdditionalCommunitiesState.MIGRATION_5,
                AdditionalCommunitiesState.MIGRATION_6,
                AdditionalCommunitiesState.MIGRATION_7,
                AdditionalCommunitiesState.MIGRATION_8,
                AdditionalCommunitiesState.MIGRATION_9,
                AdditionalCommunitiesState.MIGRATION_10,
                AdditionalCommunitiesState.MIGRATION_11
            )
            .build()
        // A DiModuleBlock built with argument 7 is invoked with the SDK builder as its receiver
        // before build().
        26 -> zalririxSdkBuilder(scope.androidApplication()) { DiModuleBlock(7)(this) }.build()
        // In debuggable builds BODY logs full request and response headers and bodies; otherwise
        // nothing is logged.
        27 -> HttpLoggingInterceptor().apply {
            level = if ((scope.androidApplication().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                HttpLoggingInterceptor.Level.BODY
            else
                HttpLoggingInterceptor.Level.NONE
        }
        28 -> CombinedSourceObserver()
        else -> OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS).apply {
                // Application interceptors run in the order added, so the logging interceptor sees
                // each request before CombinedSourceObserver does and each response after it;
                // either cast throws if its lookup returns something that is not an Interceptor.
                addInterceptor(AppComposables.getFromKoin(null, HttpLoggingInterceptor::class.java) as Interceptor)
                addInterceptor(AppComposables.getFromKoin(null, CombinedSourceObserver::class.java) as Interceptor)
            }
    }
}
