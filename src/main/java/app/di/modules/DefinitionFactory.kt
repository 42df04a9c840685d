/*
 * Builds Koin instances on demand: each object is a definition lambda whose integer id selects
 * what invoke constructs, either a Gson, a Retrofit client or one of the app's repositories. Most
 * repositories take a DAO pulled from the ZVVRoomDatabase in the calling scope, so that database
 * must be resolvable before any of those ids runs. Some repositories depend on others resolved
 * through the same scope, such as the traveller repository feeding the Leistung repository.
 */
package app.di.modules

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.IsoDuration
import ch.mnc.zvv.oneapp.models.IsoDurationAdapter
import ch.mnc.zvv.oneapp.models.apiBaseUrl
import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import ch.mnc.zvv.oneapp.repository.ConnectionRepository
import ch.mnc.zvv.oneapp.repository.HafasFavoriteRepository
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionRepository
import ch.mnc.zvv.oneapp.repository.IncidentRepository
import ch.mnc.zvv.oneapp.repository.StatusIncidentRepository
import ch.mnc.zvv.oneapp.repository.KurzstreckeRepository
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import ch.mnc.zvv.oneapp.repository.LokalnetzRepository
import ch.mnc.zvv.oneapp.repository.MulticardRepository
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.PushSubscriptionRepository
import ch.mnc.zvv.oneapp.repository.RecentLeistungenLoader
import ch.mnc.zvv.oneapp.repository.RepositoryStub
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.ShopPurchaseImporter
import ch.mnc.zvv.oneapp.repository.StopRepository
import ch.mnc.zvv.oneapp.repository.TechIdRepository
import ch.mnc.zvv.oneapp.repository.TicketRepository
import ch.mnc.zvv.oneapp.repository.LocalTicketRepository
import ch.mnc.zvv.oneapp.repository.WebTicketRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.TripRepository
import ch.mnc.zvv.oneapp.repository.UsedPlaceRepository
import ch.mnc.zvv.oneapp.repository.UserProfileRepository
import ch.mnc.zvv.oneapp.repository.ZonesHolder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import di.AppComposables
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Koin definitions, the one built is chosen by [id]. */
class DefinitionFactory(val id: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * Each call runs the selected constructor again, and the result is typed Any, so whoever
     * registers this factory has to cast it to the expected type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        when (id) {
            0 -> {
                val builder = GsonBuilder()
                // Registering IsoDurationAdapter makes Gson read and write IsoDuration values
                // through it instead of its reflective default.
                builder.registerTypeAdapter(IsoDuration::class.java, IsoDurationAdapter())
                builder.create()
            }
            1 -> {
                // The OkHttpClient must be passed as the first definition parameter; resolving id
                // 1 without it makes elementAt fail.
                val client = parameters.elementAt<OkHttpClient>(0, OkHttpClient::class)
                // The base URL is the fixed apiBaseUrl, and the converter's Gson comes from
                // AppComposables rather than from this scope.
                Retrofit.Builder().baseUrl(apiBaseUrl).client(client)
                    .addConverterFactory(GsonConverterFactory.create(AppComposables.getInstance(null, Gson::class.java)))
                    .build()
            }
            // The PushSubscriptionRepository it needs is resolved through the scope, not by
            // calling this factory with id 19.
            2 -> HafasSubscriptionRepository(scope.get<PushSubscriptionRepository>())
            3 -> IncidentRepository()
            4 -> WebTicketRepository()
            5 -> ShopPurchaseImporter(scope.get<ZVVRoomDatabase>().settingsDao())
            6 -> RepositoryStub()
            7 -> MulticardRepository(scope.get<ZVVRoomDatabase>().multicardDao())
            8 -> RecentLeistungenLoader()
            9 -> ConnectionRepository(scope.get<ZVVRoomDatabase>().connectionDao())
            10 -> TravellerRepository(scope.get<ZVVRoomDatabase>().ticketDao())
            // Needs three dependencies from the scope; TravellerRepository is the type that id 10
            // builds.
            11 -> LeistungRepository(scope.get<TravellerRepository>(), scope.get<HalftaxPlusBalanceStore>(), scope.get<SwissPassSession>())
            12 -> AboPushNotificationRepository(scope.get<ZVVRoomDatabase>().aboPushNotificationDao())
            13 -> KurzstreckeRepository(scope.get<ZVVRoomDatabase>().kurzstreckeDao())
            14 -> TripRepository()
            15 -> StopRepository(scope.get<ZVVRoomDatabase>().messageDao())
            16 -> LocalTicketRepository(scope.get<ZVVRoomDatabase>().travellerDao())
            17 -> ZonesHolder()
            // The first two arguments are plain scope.get() calls whose types Kotlin infers from
            // TicketRepository's constructor parameters.
            18 -> TicketRepository(scope.get(), scope.get(), scope.get<CicoService>())
            19 -> PushSubscriptionRepository()
            20 -> SavedTripRepository(scope.get<ZVVRoomDatabase>().savedTripDao())
            21 -> SettingsRepository(scope.get<ZVVRoomDatabase>().tripDao())
            22 -> UserProfileRepository()
            23 -> HafasFavoriteRepository(scope.get<ZVVRoomDatabase>().hafasFavoriteDao())
            24 -> TechIdRepository()
            25 -> PaymentMethodRepositoryImpl(scope.get<ZVVRoomDatabase>().paymentMethodDao())
            // Ids 26 and 27 build the same repository type from the same DAO, so either id gives
            // an equivalent but separate instance.
            26 -> UsedPlaceRepository(scope.get<ZVVRoomDatabase>().usedPlaceDao())
            27 -> UsedPlaceRepository(scope.get<ZVVRoomDatabase>().usedPlaceDao())
            28 -> StatusIncidentRepository()
            else -> LokalnetzRepository(scope.get<ZVVRoomDatabase>().mapDao())
        }
}
