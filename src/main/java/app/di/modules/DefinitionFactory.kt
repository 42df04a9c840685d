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
import ch.mnc.zvv.oneapp.repository.FavoriteStopRepository
import ch.mnc.zvv.oneapp.repository.HafasFavoriteRepository
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionRepository
import ch.mnc.zvv.oneapp.repository.IncidentCache
import ch.mnc.zvv.oneapp.repository.IncidentRepository
import ch.mnc.zvv.oneapp.repository.JourneyRepository
import ch.mnc.zvv.oneapp.repository.KurzstreckeRepository
import ch.mnc.zvv.oneapp.repository.LeistungRepository
import ch.mnc.zvv.oneapp.repository.LokalnetzRepository
import ch.mnc.zvv.oneapp.repository.MulticardRepository
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.PushSubscriptionRepository
import ch.mnc.zvv.oneapp.repository.RecentLeistungenLoader
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.ShopPurchaseImporter
import ch.mnc.zvv.oneapp.repository.StopRepository
import ch.mnc.zvv.oneapp.repository.TechIdRepository
import ch.mnc.zvv.oneapp.repository.TicketCache
import ch.mnc.zvv.oneapp.repository.TicketRepository
import ch.mnc.zvv.oneapp.repository.TicketStore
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
     * Each id picks one definition; any id not listed, including negatives, builds
     * LokalnetzRepository. Nothing is cached here, so sharing depends on how each definition is
     * registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        when (id) {
            // The numbers are keys used by the registrations, so renumbering a branch changes what
            // those registrations build.
            0 -> {
                val builder = GsonBuilder()
                // Without this adapter IsoDuration fields would not go through IsoDurationAdapter
                // when reading or writing JSON.
                builder.registerTypeAdapter(IsoDuration::class.java, IsoDurationAdapter())
                builder.create()
            }
            1 -> {
                // The client comes from the first injection parameter, not from the scope, so
                // whoever resolves this must pass it.
                val client = parameters.elementAt<OkHttpClient>(0, OkHttpClient::class)
                // The converter's Gson is fetched through AppComposables, not built from the
                // branch above.
                Retrofit.Builder().baseUrl(apiBaseUrl).client(client)
                    .addConverterFactory(GsonConverterFactory.create(AppComposables.getInstance(null, Gson::class.java)))
                    .build()
            }
            2 -> HafasSubscriptionRepository()
            3 -> IncidentRepository()
            4 -> TicketStore()
            5 -> ShopPurchaseImporter()
            6 -> TicketCache()
            // DAO-backed repositories all take their DAO from the one ZVVRoomDatabase held by
            // DatabaseModule.
            7 -> MulticardRepository(scope.get<ZVVRoomDatabase>().multicardDao())
            8 -> RecentLeistungenLoader(scope.get<ZVVRoomDatabase>().recentLeistungenDao())
            // Needs TravellerRepository resolvable in the same scope when this is built.
            9 -> ConnectionRepository(scope.get<TravellerRepository>())
            10 -> TravellerRepository()
            11 -> LeistungRepository()
            12 -> AboPushNotificationRepository(scope.get<ZVVRoomDatabase>().aboPushNotificationDao())
            13 -> KurzstreckeRepository()
            14 -> TripRepository()
            15 -> StopRepository()
            16 -> JourneyRepository(scope.get<ZVVRoomDatabase>().journeyDao())
            // Resolves its three dependencies in argument order; if any has no definition, get
            // throws and nothing is built.
            17 -> ZonesHolder(
                scope.get<JourneyRepository>(),
                scope.get<TicketStore>(),
                scope.get<CicoService>()
            )
            18 -> TicketRepository(scope.get<ZVVRoomDatabase>().ticketDao())
            19 -> PushSubscriptionRepository(scope.get<ZVVRoomDatabase>().pushSubscriptionDao())
            20 -> SavedTripRepository(scope.get<ZVVRoomDatabase>().savedTripDao())
            21 -> SettingsRepository(scope.get<ZVVRoomDatabase>().settingsDao())
            22 -> UserProfileRepository(scope.get<ZVVRoomDatabase>().userProfileDao())
            23 -> HafasFavoriteRepository(scope.get<ZVVRoomDatabase>().hafasFavoriteDao())
            24 -> TechIdRepository(scope.get<ZVVRoomDatabase>().techIdDao())
            25 -> PaymentMethodRepositoryImpl(scope.get<ZVVRoomDatabase>().paymentMethodDao())
            26 -> UsedPlaceRepository(scope.get<ZVVRoomDatabase>().usedPlaceDao())
            27 -> FavoriteStopRepository(scope.get<ZVVRoomDatabase>().favoriteStopDao())
            28 -> IncidentCache()
            else -> LokalnetzRepository(
                scope.get<AboPushNotificationRepository>(),
                scope.get<HalftaxPlusBalanceStore>(),
                scope.get<SwissPassSession>()
            )
        }
}
