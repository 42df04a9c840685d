package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.helpers.StringPreference

// region shared preferences
const val PREFS = "ZVVOneAppPrefs"

/**
 * These strings are the keys under which values are saved in the PREFS file. Changing a string,
 * even its spelling or case, leaves values saved under the old key unread.
 */
const val PREFS_IS_FIRST_PURCHASE = "is first purchase"
const val PREFS_BIOMETRIC = "biometric"
const val PREFS_GEOLOCATION_REFUSED = "geolocation refused"
const val PREFS_DISPLAYED_WARNING_PMS = "displayed warning PMS"
const val PREFS_DISPLAYED_MOTDS = "displayed motds"
const val PREFS_PHONE_NUMBER_TOKEN = "phone number token"
const val PREFS_REGISTERED_PHONE_NUMBER = "registered phone number"
const val PREFS_CURRENT_HISTORY_TAB = "current search histoy tab"
const val PREFS_LAST_GET_REFUNDED_TICKET = "last get Refund ticket API call"
const val PREFS_LAST_GET_MFK_API_CALL = "last get MFK API call"
const val PREFS_LAST_GET_PAYMENT_METHODS_API_CALL = "last get payment methods API call"

const val PREFS_LAST_SETTINGS_API_CALL = "last settings API call"
const val PREFS_OVERRIDEN_LANGUAGE = "overriden language"
const val PREFS_SHOWN_IN_APP_RATING = "shown in app rating"
const val PREFS_TICKETS_COUNT = "prefs tickets count"
const val PREFS_CLASS_SELECTION = "class selection"
const val PREFS_HOME_TAB = "pref home tab"
const val PREFS_HOME_TICKET_QUICK_TAB = "pref home ticket quick tab"

const val PREFS_MAIN_USER_PASSWORD = "main user password"

const val PREFS_CICO_COUNT = "cico count"

const val GEO_LOC_ACTIVATION_ASKED = "ask for geolocalisation activation"

/**
 * Keys for test options. They are stored in the same file as user data, so they need distinct
 * strings too.
 */
const val PREFS_TEST_FINANCE_ACTIVATE = "test all in archive"
const val PREFS_TEST_FINANCE_TIMESHIFT_DATE = "test finance date"
const val PREFS_TEST_REALTIME_POSITION_SLIDER = "test realtime position slider"

const val PREFS_CURRENT_ALLSTOPS_FINGERPRINT = "current allstops fingerprint"

const val PREFS_LAST_GET_TRAVELLERS_API_CALL = "last get travellers API call"
const val PREFS_LAST_SWISSPASS_CUSTOMER_INFOS_UPDATE = "last swisspass customer infos update"

const val PREFS_SHOP_PURCHASE_FIRST_IMPORT = "shop purchase favorite first import done"

const val PREFS_REALTIME_NOTE_KEYS = "realtime note keys"

const val PREFS_BE_OUT_ENABLED = "be out enabled"

const val PREFS_PUSH_TOKEN_FCM = "push token for firebase cloud messaging"
const val PREFS_PUSH_ID_FCM = "push id for firebase cloud messaging v3"
const val PREFS_PUSH_LAST_SEND = "last send date"

const val PREFS_ACCEPTED_TERMS_TICKETS = "accepted terms tickets"
const val PREFS_ACCEPTED_TERMS_CICO = "accepted terms cico"
const val PREFS_ACCEPTED_TERMS_ABOS = "accepted terms abos"
const val PREFS_ACCEPTED_TERMS_MULTICARDS = "accepted terms multicards"

const val PREFS_LAST_PHONE_NUMBER_REGISTRATIONS = "last phone number registrations"

const val PREFS_ZALRIRIX_DEBUG_MODE = "zalririx debug mode"
const val PREFS_ZALRIRIX_CONFIGURED = "zalririx configured"
const val PREFS_ZALRIRIX_REGISTERED_PHONE_NUMBER_TOKEN = "zalririx registered phone number token"
const val PREFS_ZALRIRIX_ACCESS_DENIED = "zalririx access denied"
const val PREFS_ZALRIRIX_REGISTERED_SWISS_PASS_ID = "zalririx registered swiss pass id"
const val PREFS_ZALRIRIX_REGISTERED_HALF_PASS_ID = "zalririx registered half pass id"
const val PREFS_ZALRIRIX_SUBJECT = "zalririx subject"
const val PREFS_ZALRIRIX_USER = "zalririx user"
const val PREFS_ZALRIRIX_LAST_CHECKOUT = "zalririx last checkout time"
const val PREFS_ZALRIRIX_POWER_SAVING_NOTIFICATION = "zalririx power saving notification"
const val PREFS_ZALRIRIX_LAST_TRAVELLERS_UPDATE = "zalririx last travellers update"
const val PREFS_ZALRIRIX_PAYMENT_METHOD_ALIAS = "zalririx payment method alias"
const val PREFS_LAST_ZALRIRIX_COMPANIONS_UPDATE = "last zalririx companions deletion update"
const val PREFS_AUTOMATIC_INVOICE = "automatic invoice"
/**
 * This key uses a different naming style from the others. It must still stay exactly as written to
 * match stored data.
 */
const val PREFS_ASK_FOR_HTA_ON_CICO = "ASK_FOR_HTA_ON_CICO"
const val PREFS_DEPARTURE_OPTIONS = "departure options"

const val PREFS_TIMETABLE_OPTIONS = "timetable options"
// endregion shared preferences

// region zalririx
const val ZALRIRIX_COMMUNITY_ID = "CH-zvv"
// endregion

// region bundle keys
const val BUNDLE_ORIGIN = "origin"
const val BUNDLE_DESTINATION = "destination"
const val BUNDLE_VIA1 = "via1"
const val BUNDLE_VIA2 = "via2"
const val BUNDLE_TICKET_UUID = "ticket uuid"

const val BUNDLE_TRAVELLERS = "BUNDLE_TRAVELLERS"
const val BUNDLE_BIKES = "BUNDLE_BIKES"
const val BUNDLE_DOGS = "BUNDLE_DOGS"
const val BUNDLE_FORCE_1STCLASS = "BUNDLE_FORCE_1STCLASS"
const val BUNDLE_PAYMENT_METHOD = "BUNDLE_PAYMENT_METHOD"

const val BUNDLE_MESSAGE = "BUNDLE_MESSAGE"
// endregion

// region request keys
const val REQUEST_TRAVELLERS = "REQUEST_TRAVELLERS"
const val REQUEST_PAYMENT_METHOD = "REQUEST_PAYMENT_METHOD"
// endregion

// region Map prefs
const val MAP_PREF_LIVEMAP = "map pref live mapv2"
const val MAP_PREF_NETWORK = "map pref networkv2"
const val MAP_PREF_STOPS = "map pref zones"
const val MAP_PREF_BIKES_MARKERS = "map pref bikes markers"
const val MAP_PREF_MOBILITY_MARKERS = "map pref mobility markers"
const val MAP_PREF_TARIFF_ZONES = "map pref tariff zonesv2"
// endregion

const val MAX_COMMUTER_ROUTES = 6
const val MAX_DOGS_OR_BIKES_PURCHASE = 9
const val MAX_PASSENGERS_TICKET_PURCHASE = 9
const val MAX_SEARCH_STOP = 1000
const val MAX_SEARCH_STOP_NOT_REFINED = 25

const val TICKETS_COUNT_FOR_IN_APP = 10
const val CICO_COUNT_FOR_IN_APP = 25

/**
 * The value is in milliseconds: 2 × 60 × 1000 = 120000.
 */
const val ALLOWED_LATENESS = 120000L //2 minutes
/**
 * 3 × 60 × 1000 = 180000 ms. This is one minute more than ALLOWED_LATENESS.
 */
const val ALLOWED_TRAIN_LATENESS_FOR_TIMETABLE_PURCHASE = 180000L //3 minutes

const val ABO_RENEWAL_DISPLAY_DELAY = 60

// region backend
/**
 * The ticketing backend's base URL. The setting oneapp.apiBaseUrl points it elsewhere, for example
 * at the local stand-in server.
 */
val apiBaseUrl: String
    get() = System.getProperty("oneapp.apiBaseUrl") ?: "https://backend.transit.example/"

/**
 * The value of the ticketing backend's authorization header, from the setting oneapp.apiAuthorization.
 */
val ZVVTICKETING_AUTH_HEADER_VALUE: String
    get() = System.getProperty("oneapp.apiAuthorization") ?: ""

/**
 * The access id that every timetable proxy request carries, from the setting oneapp.hafasAccessId.
 */
val HAFAS_ACCESSID: String
    get() = System.getProperty("oneapp.hafasAccessId") ?: ""

/**
 * The backend environment named in the client identification.
 */
val BACKEND_IDENT: String
    get() = System.getProperty("oneapp.backendIdent") ?: "int"

/**
 * The scheme of the links that bring the app back after an external payment step.
 */
const val DATATRANS_SCHEME = "oneapp-payment"

/**
 * Test builds only: never true, so every payment goes through the payment sheet.
 */
const val BYPASS_DATATRANS = false

// Deep links: the ticket shop's host, and the host and path of the stop QR codes
const val TICKET_SHOP_URL = "shop.transit.example"
const val ZVV_QR_URL = "qr.transit.example"
const val ZVV_QR_PREFIX_PATH = "/stop"
// endregion

/**
 * The language the user chose in the settings, or null to follow the device.
 */
var overridenLanguage: String? by StringPreference(PREFS_OVERRIDEN_LANGUAGE, null)

@JvmName("overridenLanguageOf")
fun getOverridenLanguage(): String? = overridenLanguage
