/*
 * Bundles several small unrelated functions behind one function type, and the integer `kind` fixed
 * at construction picks which body runs. Kinds 0 to 3 run fixed SQL against a `SQLiteConnection`.
 * Three of them delete rows from the Ticket and Traveller tables, and one reads main-traveller
 * rows into `Traveller` objects. Most other kinds take a Koin `Module` and register singles or
 * factories whose bodies come from indexed definition objects. Kind 7 configures a Zalririx SDK
 * builder, and kinds 13 and 16 adapt a class or a sequence. No state is kept between calls apart
 * from `kind`, and each call works only on its argument, which must have the type that its kind
 * expects.
 */
package app.dao2

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.SharedPreferences
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.api.hafas.MapDataInfoRepository
import ch.mnc.zvv.oneapp.business.BusinessConstants
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.business.bonus.KickbackRepository
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoRequirementsViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoStartViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.business.cico.CountdownViewModel
import ch.mnc.zvv.oneapp.business.cico.PaymentViewModel
import ch.mnc.zvv.oneapp.business.cico.PhoneNumberViewModel
import ch.mnc.zvv.oneapp.business.cico.services.BeOutListener
import ch.mnc.zvv.oneapp.business.cico.services.CicoAccessChecker
import ch.mnc.zvv.oneapp.business.cico.services.CicoJourneyRepository
import ch.mnc.zvv.oneapp.business.cico.services.CicoLogger
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.business.cico.services.CicoRepository
import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionManager
import ch.mnc.zvv.oneapp.business.cico.services.CicoSupportService
import ch.mnc.zvv.oneapp.business.cico.services.CicoTrackingService
import ch.mnc.zvv.oneapp.business.cico.services.CommunityConfigHolder
import ch.mnc.zvv.oneapp.business.cico.services.CompanionPassSync
import ch.mnc.zvv.oneapp.business.cico.services.CompanionSyncService
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxAuthClient
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxCicoService
import ch.mnc.zvv.oneapp.business.common.LocationViewModel
import ch.mnc.zvv.oneapp.business.common.NovaOfferViewModel
import ch.mnc.zvv.oneapp.business.common.PaymentMethodsViewModel
import ch.mnc.zvv.oneapp.business.common.RefundTicketViewModel
import ch.mnc.zvv.oneapp.business.common.StopNamesAndDistancesViewModel
import ch.mnc.zvv.oneapp.business.common.NovaStopSearchViewModel
import ch.mnc.zvv.oneapp.business.common.HafasStopSearchViewModel
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel
import ch.mnc.zvv.oneapp.business.common.WebPageViewModel
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersService
import ch.mnc.zvv.oneapp.business.home.TripSummaryViewModel as HomeOverviewViewModel
import ch.mnc.zvv.oneapp.business.home.HomeTicketViewModel
import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.HomeViewModel3
import ch.mnc.zvv.oneapp.business.home.ProductsViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel as HomeContainerViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeScreenViewModel
import ch.mnc.zvv.oneapp.business.home.views.TimetableScreenViewModel as TimetableViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.CalendarViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.HomeViewModel as MainHomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.MainViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.RefreshViewModel
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableStore
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel2
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel as TimetableViewModel3
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.business.services.SwissPassSessionHelper
import ch.mnc.zvv.oneapp.business.timetable.services.TimetablePurchaseService
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableRealtimeService
import ch.mnc.zvv.oneapp.business.timetable.services.TimetableSituationsService
import ch.mnc.zvv.oneapp.helpers.NetworkMonitor
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import ch.mnc.zvv.oneapp.repository.CacheObserver
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.repository.ShopPurchaseImporter as Complex
import ch.mnc.zvv.oneapp.repository.UserProfileRepository as FavoriteRepository
import ch.mnc.zvv.oneapp.repository.StatusIncidentRepository
import ch.mnc.zvv.oneapp.repository.StopRepository as IncidentCacheRepository
import ch.mnc.zvv.oneapp.repository.IncidentRepository
import ch.mnc.zvv.oneapp.repository.HafasFavoriteRepository
import ch.mnc.zvv.oneapp.repository.KurzstreckeRepository
import ch.mnc.zvv.oneapp.repository.LokalnetzRepository
import ch.mnc.zvv.oneapp.repository.LokalnetzRepository as MapDataRepository
import ch.mnc.zvv.oneapp.repository.MulticardRepository
import ch.mnc.zvv.oneapp.repository.RecentLeistungenLoader
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionRepository as RepositoryPlaceholder
import ch.mnc.zvv.oneapp.repository.RepositoryStub
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.ShopPurchaseImporter
import ch.mnc.zvv.oneapp.repository.ConnectionRepository as StopCacheRepository
import ch.mnc.zvv.oneapp.repository.StopRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository as TariffRepository
import ch.mnc.zvv.oneapp.repository.TechIdRepository
import ch.mnc.zvv.oneapp.repository.TicketRepository
import ch.mnc.zvv.oneapp.repository.LocalTicketRepository
import ch.mnc.zvv.oneapp.repository.WebTicketRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.TechIdRepository as TripHistoryRepository
import ch.mnc.zvv.oneapp.repository.TripRepository
import ch.mnc.zvv.oneapp.repository.UsedPlaceRepository
import ch.mnc.zvv.oneapp.repository.ZonesHolder
import ch.ubique.viadi.sdk.core.ViadiSdk
import ch.ubique.viadi.sdk.hafas.ReconstructionModule
import ch.ubique.viadi.sdk.realtime.RealtimeModule

import com.zalririx.sdk.api.ApiBaseUrl
import com.zalririx.sdk.api.ZalririxSdkBuilder
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.google.gson.Gson

import di.ZalririxConfig
import app.di.modules.DefinitionFactory as RepositoryDefinitions
import app.di.modules.ServiceDefinitions
import app.modules.ViewModelDefinition as HomeDefinitions
import app.network.CombinedSourceObserver as HttpConfig
import app.di3.ServiceDefinition as ModuleDefinitions
import servicedi.IndexDefinition

import java.net.URL

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.ext.getFullName

import retrofit2.Retrofit

import kotlin.reflect.KClass

/** The shared definition lambdas are untyped; this gives them the type they are registered under. */
@Suppress("UNCHECKED_CAST")
private fun <T> definitionOf(lambda: Any): Definition<T> = lambda as Definition<T>

/**
 * The only state is the selector `kind`, so two instances with the same kind behave the same.
 * Implementing `(Any?) -> Any?` lets one class be passed wherever a one-argument function is
 * expected, with each branch casting its argument itself.
 */
class DiModuleBlock(val kind: Int) : (Any?) -> Any? {

  // Fixes the kind at 2, the main-traveller query. The converter argument has no effect on which
  // branch runs.
  constructor(dao: TravellerConverters) : this(2)

  // Dispatches on `kind`. Each branch casts `p1` to the type it needs, so passing any other type
  // throws `ClassCastException` before any work is done. Callers get back `Unit`, a
  // `MutableList<Traveller>`, a `String`, an `Iterator` or a `Boolean` typed as `Any?`, and must
  // cast it themselves.
  override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> {
      // Deletes every Ticket row. An empty table is not an error; the statement then simply
      // affects no rows.
      val _args = p1 as SQLiteConnection
      val _sql = "DELETE FROM Ticket"
      // The statement is prepared on the connection passed in, so it runs inside whatever
      // transaction or lock the caller already holds on that connection.
      val _stmt = _args.prepare(_sql)
      try {
        // A single `step()` runs the DELETE to completion. Its Boolean result is ignored because a
        // DELETE produces no result rows to walk.
        _stmt.step()
      } finally {
        // Closing in `finally` releases the prepared statement even when `step()` throws, so a
        // failed delete does not leave it open on the connection.
        _stmt.close()
      }
      Unit
    }
    1 -> {
      val _args = p1 as SQLiteConnection
      // Removes all travellers, including the main one. Kind 3 is the variant that keeps the rows
      // with isMain = 1.
      val _sql = "DELETE FROM Traveller"
      val _stmt = _args.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
    2 -> {
      val _args = p1 as SQLiteConnection
      // Returns only rows whose isMain equals exactly 1, so rows with 0, 2 or NULL are skipped.
      // Sorting uses SQLite's default BINARY collation, so a firstname "Zoe" comes before "anna",
      // and identical first names have no guaranteed order among themselves.
      val _sql = "SELECT * FROM Traveller WHERE isMain = 1 ORDER BY firstname ASC"
      val _stmt = _args.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop, and reused for every row,
        // so the order of columns returned by `SELECT *` does not matter. `getColumnIndexOrThrow`
        // throws if any of these 25 names is missing from the result, which makes a schema
        // mismatch fail before any row is read.
        val _columnIndexOfUuid = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfModifiedDate = getColumnIndexOrThrow(_stmt, "modifiedDate")
        val _columnIndexOfFirstname = getColumnIndexOrThrow(_stmt, "firstname")
        val _columnIndexOfLastname = getColumnIndexOrThrow(_stmt, "lastname")
        val _columnIndexOfBirthdate = getColumnIndexOrThrow(_stmt, "birthdate")
        val _columnIndexOfCustomerNumber = getColumnIndexOrThrow(_stmt, "customerNumber")
        val _columnIndexOfTechnicalId = getColumnIndexOrThrow(_stmt, "technicalId")
        val _columnIndexOfGender = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfZip = getColumnIndexOrThrow(_stmt, "zip")
        val _columnIndexOfHasSwisspassHalfFare = getColumnIndexOrThrow(_stmt, "hasSwisspassHalfFare")
        val _columnIndexOfHasHalfFare = getColumnIndexOrThrow(_stmt, "hasHalfFare")
        val _columnIndexOfIsMain = getColumnIndexOrThrow(_stmt, "isMain")
        val _columnIndexOfEmail = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfZipCode = getColumnIndexOrThrow(_stmt, "zipCode")
        val _columnIndexOfStreet = getColumnIndexOrThrow(_stmt, "street")
        val _columnIndexOfCity = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfCountryCode = getColumnIndexOrThrow(_stmt, "countryCode")
        val _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfOwnerUuid = getColumnIndexOrThrow(_stmt, "ownerUuid")
        val _columnIndexOfHasAbo = getColumnIndexOrThrow(_stmt, "hasAbo")
        val _columnIndexOfHasGa = getColumnIndexOrThrow(_stmt, "hasGa")
        val _columnIndexOfZalririxId = getColumnIndexOrThrow(_stmt, "zalririxId")
        val _columnIndexOfIsEnabledOnZalririx = getColumnIndexOrThrow(_stmt, "isEnabledOnZalririx")
        val _columnIndexOfReceiveOnSwisspassOffer = getColumnIndexOrThrow(_stmt, "receiveOnSwisspassOffer")
        // Stays empty when no main traveller exists, and that empty list is what gets returned;
        // the result is never null.
        val _result: MutableList<Traveller> = mutableListOf()
        // `step()` moves to the next row and returns false after the last one, so the loop builds
        // exactly one `Traveller` for each matching row.
        while (_stmt.step()) {
          val _item: Traveller
          // Each nullable column is tested with `isNull` first, so an SQL NULL becomes Kotlin null
          // instead of being read as a value.
          val _tmpUuid: String?
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
          }
          val _tmpModifiedDate: Long
          // modifiedDate is read with no NULL check and is kept as a non-null `Long`.
          _tmpModifiedDate = _stmt.getLong(_columnIndexOfModifiedDate)
          val _tmpFirstname: String?
          if (_stmt.isNull(_columnIndexOfFirstname)) {
            _tmpFirstname = null
          } else {
            _tmpFirstname = _stmt.getText(_columnIndexOfFirstname)
          }
          val _tmpLastname: String?
          if (_stmt.isNull(_columnIndexOfLastname)) {
            _tmpLastname = null
          } else {
            _tmpLastname = _stmt.getText(_columnIndexOfLastname)
          }
          val _tmpBirthdate: Long?
          if (_stmt.isNull(_columnIndexOfBirthdate)) {
            _tmpBirthdate = null
          } else {
            _tmpBirthdate = _stmt.getLong(_columnIndexOfBirthdate)
          }
          val _tmpCustomerNumber: String?
          if (_stmt.isNull(_columnIndexOfCustomerNumber)) {
            _tmpCustomerNumber = null
          } else {
            _tmpCustomerNumber = _stmt.getText(_columnIndexOfCustomerNumber)
          }
          val _tmpTechnicalId: String?
          if (_stmt.isNull(_columnIndexOfTechnicalId)) {
            _tmpTechnicalId = null
          } else {
            _tmpTechnicalId = _stmt.getText(_columnIndexOfTechnicalId)
          }
          val _tmpGender: String?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null
          } else {
            _tmpGender = _stmt.getText(_columnIndexOfGender)
          }
          val _tmpZip: String?
          if (_stmt.isNull(_columnIndexOfZip)) {
            _tmpZip = null
          } else {
            _tmpZip = _stmt.getText(_columnIndexOfZip)
          }
          val _tmpHasSwisspassHalfFare: Boolean
          // Flags are stored as integers, and any non-zero value counts as true, so 1 or 2 read as
          // true and 0 as false. The `Long` is narrowed with `toInt()` before the comparison, so a
          // stored 4294967296 narrows to 0 and reads as false.
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasSwisspassHalfFare).toInt()
          _tmpHasSwisspassHalfFare = _tmp != 0
          val _tmpHasHalfFare: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHasHalfFare).toInt()
          _tmpHasHalfFare = _tmp_1 != 0
          val _tmpIsMain: Boolean
          val _tmp_2: Int
          // Because the query filters on isMain = 1, this value is 1 for every returned row, so
          // `_tmpIsMain` is always true.
          _tmp_2 = _stmt.getLong(_columnIndexOfIsMain).toInt()
          _tmpIsMain = _tmp_2 != 0
          val _tmpEmail: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmpZipCode: String?
          if (_stmt.isNull(_columnIndexOfZipCode)) {
            _tmpZipCode = null
          } else {
            _tmpZipCode = _stmt.getText(_columnIndexOfZipCode)
          }
          val _tmpStreet: String?
          if (_stmt.isNull(_columnIndexOfStreet)) {
            _tmpStreet = null
          } else {
            _tmpStreet = _stmt.getText(_columnIndexOfStreet)
          }
          val _tmpCity: String?
          if (_stmt.isNull(_columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_columnIndexOfCity)
          }
          val _tmpCountryCode: String?
          if (_stmt.isNull(_columnIndexOfCountryCode)) {
            _tmpCountryCode = null
          } else {
            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
          }
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpType: TravellerType
          // The type column goes to `TravellerConverters.toTravellerType` without an `isNull`
          // check, unlike the other text columns, and the converter's result is kept as a non-null
          // `TravellerType`.
          _tmpType = TravellerConverters.toTravellerType(_stmt.getText(_columnIndexOfType))
          val _tmpOwnerUuid: String?
          if (_stmt.isNull(_columnIndexOfOwnerUuid)) {
            _tmpOwnerUuid = null
          } else {
            _tmpOwnerUuid = _stmt.getText(_columnIndexOfOwnerUuid)
          }
          // hasAbo, hasGa, isEnabledOnZalririx and receiveOnSwisspassOffer follow the same rule of
          // narrowing to an `Int` and treating non-zero as true.
          val _tmpHasAbo: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfHasAbo).toInt()
          _tmpHasAbo = _tmp_4 != 0
          val _tmpHasGa: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfHasGa).toInt()
          _tmpHasGa = _tmp_5 != 0
          val _tmpZalririxId: String?
          if (_stmt.isNull(_columnIndexOfZalririxId)) {
            _tmpZalririxId = null
          } else {
            _tmpZalririxId = _stmt.getText(_columnIndexOfZalririxId)
          }
          val _tmpIsEnabledOnZalririx: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfIsEnabledOnZalririx).toInt()
          _tmpIsEnabledOnZalririx = _tmp_6 != 0
          val _tmpReceiveOnSwisspassOffer: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfReceiveOnSwisspassOffer).toInt()
          _tmpReceiveOnSwisspassOffer = _tmp_7 != 0
          // uuid, firstname and lastname are read as nullable but asserted with `!!`. A NULL in
          // any of them throws `NullPointerException` and aborts the whole query, and no partial
          // list is returned. The arguments are positional, so their order must match the
          // `Traveller` constructor's parameter order exactly.
          _item = Traveller(_tmpUuid!!,_tmpModifiedDate,_tmpFirstname!!,_tmpLastname!!,_tmpBirthdate,_tmpCustomerNumber,_tmpTechnicalId,_tmpGender,_tmpZip,_tmpHasSwisspassHalfFare,_tmpHasHalfFare,_tmpIsMain,_tmpEmail,_tmpZipCode,_tmpStreet,_tmpCity,_tmpCountryCode,_tmpUserId,_tmpType,_tmpOwnerUuid,_tmpHasAbo,_tmpHasGa,_tmpZalririxId,_tmpIsEnabledOnZalririx,_tmpReceiveOnSwisspassOffer)
          _result.add(_item)
        }
        _result
      } finally {
        // Runs whether the loop finishes or a row throws, so the statement is released in both
        // cases.
        _stmt.close()
      }
    }
    3 -> {
      val _args = p1 as SQLiteConnection
      // Keeps rows with isMain = 1. Under SQL's three-valued logic, a NULL isMain makes `<> 1`
      // unknown rather than true, so those rows are kept too. A row with isMain 0 or 2 is deleted.
      val _sql = "DELETE FROM Traveller WHERE isMain <> 1"
      val _stmt = _args.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
    // Registers the Cico services as Koin singles, each built once on first lookup and then shared
    // by every later `get`. The bodies come from `ModuleDefinitions` and `IndexDefinition`, chosen
    // by index. Registering only stores the definitions, so the order of these lines does not
    // decide construction order; that follows from the dependencies each body resolves.
    4 -> (p1 as Module).run {
      single<ZalririxAuthClient>(definition = definitionOf(ModuleDefinitions(0)))
      single<CicoRepository>(definition = definitionOf(ModuleDefinitions(6)))
      single<CompanionPassSync>(definition = definitionOf(ModuleDefinitions(7)))
      single<ZalririxCicoService>(definition = definitionOf(ModuleDefinitions(8)))
      single<CicoAccessChecker>(definition = definitionOf(IndexDefinition(24)))
      single<CommunityConfigHolder>(definition = definitionOf(IndexDefinition(25)))
      single<BeOutListener>(definition = definitionOf(IndexDefinition(26)))
      single<CicoSessionManager>(definition = definitionOf(IndexDefinition(27)))
      single<CicoSupportService>(definition = definitionOf(IndexDefinition(28)))
      single<CicoJourneyRepository>(definition = definitionOf(IndexDefinition(29)))
      // The index has no link to the order of the lines above: index 5 here follows
      // `IndexDefinition` 29, and `ModuleDefinitions` 1 is registered last.
      single<CicoLogger>(definition = definitionOf(ModuleDefinitions(5)))
      single<CicoPaymentService>(definition = definitionOf(ModuleDefinitions(2)))
      single<CicoTrackingService>(definition = definitionOf(ModuleDefinitions(3)))
      single<CicoService>(definition = definitionOf(ModuleDefinitions(4)))
      single<CompanionSyncService>(definition = definitionOf(ModuleDefinitions(1)))
      Unit
    }
    // View models are registered with `factory`, so every lookup builds a new instance and no
    // state carries over between screens that inject the same type.
    5 -> (p1 as Module).run {
        factory<PhoneNumberViewModel>(definition = definitionOf(ModuleDefinitions(9)))
        factory<CicoRequirementsViewModel>(definition = definitionOf(ModuleDefinitions(10)))
        factory<CicoViewModel2>(definition = definitionOf(ModuleDefinitions(11)))
        factory<PaymentViewModel>(definition = definitionOf(ModuleDefinitions(12)))
        factory<CicoStartViewModel>(definition = definitionOf(ModuleDefinitions(13)))
        factory<CicoViewModel>(definition = definitionOf(ModuleDefinitions(14)))
        factory<CicoJourneyViewModel>(definition = definitionOf(ModuleDefinitions(15)))
        factory<CountdownViewModel>(definition = definitionOf(ModuleDefinitions(16)))
        Unit
    }
    6 -> (p1 as Module).run {
        // Registers a constants holder, `SharedPreferences` and six Android system managers as
        // singles. Their eight bodies are `ModuleDefinitions` 17 to 24, one index per type.
        single<BusinessConstants>(definition = definitionOf(ModuleDefinitions(17)))
    single<SharedPreferences>(definition = definitionOf(ModuleDefinitions(18)))
    single<AlarmManager>(definition = definitionOf(ModuleDefinitions(19)))
    single<NotificationManager>(definition = definitionOf(ModuleDefinitions(20)))
    single<InputMethodManager>(definition = definitionOf(ModuleDefinitions(21)))
    single<ConnectivityManager>(definition = definitionOf(ModuleDefinitions(22)))
    single<LocationManager>(definition = definitionOf(ModuleDefinitions(23)))
    single<AccessibilityManager>(definition = definitionOf(ModuleDefinitions(24)))
    Unit
    }
    // Configures the builder passed in and returns Unit; the builder itself is not returned. The
    // values come from `ZalririxConfig`.
    7 -> (p1 as ZalririxSdkBuilder).run {
    appDomain(AppDomain.of(ZalririxConfig.appDomain))
    appName(AppName.of(ZalririxConfig.appName))
      // Wraps the configured client id once so it can be handed to the OpenID Connect
      // authorization style on the next line.
      val clientId = ClientId(ZalririxConfig.clientId)
    authorizationStyle(OpenIdConnectAuthorizationStyle(clientId))
    // `URL` parses the literal at call time and would throw `MalformedURLException` for an invalid
    // string. The trailing slash is part of the base URL the builder receives.
    apiBaseUrl(ApiBaseUrl(URL("https://bro.zalririx.com/")))
    Unit
    }
    // Networking types are registered with `factory`, so each injection of `OkHttpClient.Builder`,
    // `Gson` or `Retrofit` creates a new object. A mutable builder from one lookup therefore never
    // carries settings over to another, and code that needs one shared client must keep its own
    // reference.
    8 -> (p1 as Module).run {
    factory<HttpLoggingInterceptor>(definition = definitionOf(ModuleDefinitions(27)))
    factory<HttpConfig>(definition = definitionOf(ModuleDefinitions(28)))
    factory<OkHttpClient.Builder>(definition = definitionOf(ModuleDefinitions(29)))
    factory<Gson>(definition = definitionOf(RepositoryDefinitions(0)))
        factory<Retrofit>(definition = definitionOf(RepositoryDefinitions(1)))
    Unit
    }
    9 -> (p1 as Module).run {
        // Repository singles. Several import aliases name the same class as another entry here;
        // for example, `TariffRepository` is `TravellerRepository`, and both use index 10. Read
        // each type through its import, not through its alias.
        single<TravellerRepository>(definition = definitionOf(RepositoryDefinitions(10)))
    single<WebTicketRepository>(definition = definitionOf(RepositoryDefinitions(4)))
    single<LocalTicketRepository>(definition = definitionOf(RepositoryDefinitions(16)))
    single<TicketRepository>(definition = definitionOf(RepositoryDefinitions(18)))
    single<MulticardRepository>(definition = definitionOf(RepositoryDefinitions(7)))
    single<SettingsRepository>(definition = definitionOf(RepositoryDefinitions(21)))
    single<StopRepository>(definition = definitionOf(RepositoryDefinitions(15)))
    single<LokalnetzRepository>(definition = definitionOf(RepositoryDefinitions(29)))
    single<ch.mnc.zvv.oneapp.repository.PushSubscriptionRepository>(definition = definitionOf(RepositoryDefinitions(19)))
    single<KurzstreckeRepository>(definition = definitionOf(RepositoryDefinitions(13)))
    single<HafasFavoriteRepository>(definition = definitionOf(RepositoryDefinitions(23)))
    single<FavoriteRepository>(definition = definitionOf(RepositoryDefinitions(22)))
    single<TripHistoryRepository>(definition = definitionOf(RepositoryDefinitions(24)))
    // `ChangeListener` is the payment-method repository that index 25 builds.
    single<ChangeListener>(definition = definitionOf(RepositoryDefinitions(25)))
    // The same instance under its own class, which the screens and services inject.
    single<PaymentMethodRepositoryImpl> { get<ChangeListener>() as PaymentMethodRepositoryImpl }
    // Type and index are independent in this block: indices 2, 5, 10, 15, 24 and 29 each appear
    // under two type entries.
    single<SavedTripRepository>(definition = definitionOf(RepositoryDefinitions(20)))
    single<ch.mnc.zvv.oneapp.repository.LeistungRepository>(definition = definitionOf(RepositoryDefinitions(11)))
    single<ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository>(definition = definitionOf(RepositoryDefinitions(12)))
    single<RecentLeistungenLoader>(definition = definitionOf(RepositoryDefinitions(8)))
    single<ShopPurchaseImporter>(definition = definitionOf(RepositoryDefinitions(5)))
    single<StatusIncidentRepository>(definition = definitionOf(RepositoryDefinitions(28)))
    single<MapDataRepository>(definition = definitionOf(RepositoryDefinitions(29)))
    // These two come from `ServiceDefinitions`, not from `RepositoryDefinitions`, so changes to
    // their construction belong with the service definitions.
    single<HafasRepository>(definition = definitionOf(ServiceDefinitions(0)))
    single<MapDataInfoRepository>(definition = definitionOf(ServiceDefinitions(1)))
    // Index 2 also backs `CacheObserver` below. Each of the two single definitions holds its own
    // instance, built by calling that body.
    single<RepositoryPlaceholder>(definition = definitionOf(RepositoryDefinitions(2)))
    single<TripRepository>(definition = definitionOf(RepositoryDefinitions(14)))
        single<Complex>(definition = definitionOf(RepositoryDefinitions(5)))
        single<RepositoryStub>(definition = definitionOf(RepositoryDefinitions(6)))
    single<UsedPlaceRepository>(definition = definitionOf(RepositoryDefinitions(26)))
        single<CacheObserver>(definition = definitionOf(RepositoryDefinitions(2)))
    single<StopCacheRepository>(definition = definitionOf(RepositoryDefinitions(9)))
    single<TariffRepository>(definition = definitionOf(RepositoryDefinitions(10)))
        single<ZonesHolder>(definition = definitionOf(RepositoryDefinitions(17)))
        single<TechIdRepository>(definition = definitionOf(RepositoryDefinitions(24)))
        single<IncidentRepository>(definition = definitionOf(RepositoryDefinitions(3)))
        single<IncidentCacheRepository>(definition = definitionOf(RepositoryDefinitions(15)))
        Unit
    }
    // Service singles built from `ServiceDefinitions` 2 to 12, one index per type across eleven
    // entries.
    10 -> (p1 as Module).run {
    single<TimetablePurchaseService>(definition = definitionOf(ServiceDefinitions(4)))
    single<SwissPassSession>(definition = definitionOf(ServiceDefinitions(6)))
    single<NetworkMonitor>(definition = definitionOf(ServiceDefinitions(7)))
    single<SwissPassSessionHelper>(definition = definitionOf(ServiceDefinitions(8)))
    single<NovaOffersService>(definition = definitionOf(ServiceDefinitions(9)))
    single<HalftaxPlusBalanceStore>(definition = definitionOf(ServiceDefinitions(10)))
    single<KickbackRepository>(definition = definitionOf(ServiceDefinitions(11)))
    single<TimetableSituationsService>(definition = definitionOf(ServiceDefinitions(12)))
    single<TimetableRealtimeService>(definition = definitionOf(ServiceDefinitions(2)))
    single<LiveChatManager>(definition = definitionOf(ServiceDefinitions(3)))
    single<LocationService>(definition = definitionOf(ServiceDefinitions(5)))
    Unit
    }
    11 -> (p1 as Module).run {
        // Registers the Viadi SDK and two of its module types as singles, from
        // `ServiceDefinitions` 15 to 17.
        single<ViadiSdk>(definition = definitionOf(ServiceDefinitions(15)))
        single<ReconstructionModule>(definition = definitionOf(ServiceDefinitions(16)))
        single<RealtimeModule>(definition = definitionOf(ServiceDefinitions(17)))
        Unit
    }
    12 -> (p1 as Module).run {
        // Shared screen view models are registered as factories, from `ServiceDefinitions` 18 to
        // 26, so each injection gets its own instance.
        factory<PaymentMethodsViewModel>(definition = definitionOf(ServiceDefinitions(18)))
        factory<RefundTicketViewModel>(definition = definitionOf(ServiceDefinitions(19)))
        factory<NovaStopSearchViewModel>(definition = definitionOf(ServiceDefinitions(20)))
        factory<HafasStopSearchViewModel>(definition = definitionOf(ServiceDefinitions(21)))
        factory<StopNamesAndDistancesViewModel>(definition = definitionOf(ServiceDefinitions(22)))
        factory<NovaOfferViewModel>(definition = definitionOf(ServiceDefinitions(23)))
        factory<WebPageViewModel>(definition = definitionOf(ServiceDefinitions(24)))
        factory<TripNotesViewModel>(definition = definitionOf(ServiceDefinitions(25)))
        factory<LocationViewModel>(definition = definitionOf(ServiceDefinitions(26)))
        Unit
    }
    // Returns Koin's full-name string for the class. The argument must be a Kotlin `KClass`; a
    // Java `Class` fails the cast.
    13 -> (p1 as KClass<*>).getFullName()
    14 -> (p1 as Module).run {
    // Home view models are registered as factories, from `HomeDefinitions` 5 to 11.
    factory<HomeTicketViewModel>(definition = definitionOf(HomeDefinitions(7)))
    factory<ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel>(definition = definitionOf(HomeDefinitions(5)))
    factory<ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchViewModel>(definition = definitionOf(HomeDefinitions(6)))
    factory<HomeViewModel3>(definition = definitionOf(HomeDefinitions(8)))
    factory<HomeOverviewViewModel>(definition = definitionOf(HomeDefinitions(9)))
    factory<ProductsViewModel>(definition = definitionOf(HomeDefinitions(10)))
        factory<HomeViewModel>(definition = definitionOf(HomeDefinitions(11)))
        Unit
    }
    15 -> {
    // Registers the same way as the other module branches, but calls each method on an explicit
    // `module` value instead of using it as the receiver. The branch result is still `Unit`.
    val module = p1 as Module
        module.factory<MainViewModel>(definition = definitionOf(HomeDefinitions(12)))
    module.factory<CalendarViewModel>(definition = definitionOf(HomeDefinitions(15)))
    module.factory<MainHomeViewModel>(definition = definitionOf(HomeDefinitions(16)))
    module.factory<RefreshViewModel>(definition = definitionOf(HomeDefinitions(17)))
    module.factory<HomeScreenViewModel>(definition = definitionOf(HomeDefinitions(18)))
    module.factory<TimetableViewModel2>(definition = definitionOf(HomeDefinitions(19)))
    module.factory<TimetableStore>(definition = definitionOf(HomeDefinitions(1)))
    // Under the import aliases, `TimetableViewModel` here is the views-package screen model, and
    // `TimetableViewModel3` is the model from the timetable package.
    module.factory<TimetableViewModel>(definition = definitionOf(HomeDefinitions(2)))
    module.factory<TimetableViewModel3>(definition = definitionOf(HomeDefinitions(3)))
            module.factory<TicketsViewModel>(definition = definitionOf(HomeDefinitions(4)))
    // `CicoViewModel2` is also registered by kind 5, where its body is `ModuleDefinitions(11)`
    // instead of `HomeDefinitions(13)`.
    module.factory<CicoViewModel2>(definition = definitionOf(HomeDefinitions(13)))
            module.factory<HomeContainerViewModel>(definition = definitionOf(HomeDefinitions(14)))
    Unit
    }
    // Returns a fresh iterator over the sequence; a sequence limited to one pass throws
    // `IllegalStateException` when iterated a second time. Any kind outside 0 to 16 falls through
    // to the last branch, which returns only whether `p1` is null; for example, kind 20 with "x"
    // gives false, and with null gives true.
    16 -> (p1 as Sequence<*>).iterator()
    else -> p1 == null
  }
}
