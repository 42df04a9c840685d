/*
 * Builds the request body for a payment-alias preorder, starts the Datatrans transaction from the
 * response, and turns transaction failures into dialogs. startPreorderTransaction fills one
 * mutable parameter map through addPaymentMethods and addByjunoCustomerData, registers the display
 * size as a private area with the live chat co-browsing module, sends the preorder through
 * safeApiCall and launches a Transaction with the returned mobile token. File-level state is
 * shared between calls: subscribedActivity remembers which activity already has a
 * PaymentTransactionListener subscribed, and AbosHelper.logoutDatatrans clears it together with
 * pendingPreorder. handleTransactionException maps a backend error code or the exception message
 * to a dialog, and the PaymentHelper object exposes the top-level functions as static members.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.datatrans.payment.api.Transaction
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TransactionException
import ch.datatrans.payment.paymentmethods.GooglePayConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.boncard.BoncardConfig
import ch.datatrans.payment.paymentmethods.boncard.BoncardType
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusRepository
import ch.mnc.zvv.oneapp.business.livechat.LiveChatService
import ch.mnc.zvv.oneapp.extensions.LanguageHelper
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.getCurrentCalendar
import ch.mnc.zvv.oneapp.extensions.safeApiCall
import dialogs.DialogUtils
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.ByjunoCustomer
import ch.mnc.zvv.oneapp.models.DATATRANS_SCHEME
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import java.lang.ref.WeakReference
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * One instance is shared by every transaction started here and is also read through
 * PaymentHelper.googlePayConfig; it offers Visa and Mastercard through Google Pay.
 */
private val googlePayConfig = GooglePayConfig.Builder(listOf(PaymentMethodType.VISA, PaymentMethodType.MASTER_CARD), "Example Transit Network").build()
/**
 * Remembers the activity the transaction listener was last subscribed to; the weak reference lets
 * that activity be collected, after which get() returns null and the next start subscribes again.
 */
private var subscribedActivity = WeakReference<BaseActivity>(null)
/**
 * Read and written through PaymentHelper.pendingPreorder, so both names act on this one flag;
 * AbosHelper.logoutDatatrans resets it to false.
 */
var pendingPreorder = false

/**
 * Writes the single payment_methods entry: either the type identifier of a saved alias, or a
 * comma-joined list of the eight standard types plus CEMBRA_PAY when isCembraPayAvailable allows
 * it, e.g. nine identifiers for an eligible non-halftax traveller and eight for a halftax
 * purchase.
 */
private fun addPaymentMethods(
    newBodyParameters: MutableMap<String, Any?>,
    isHalftax: Boolean,
    mainTraveler: Traveller?,
    paymentMethod: PaymentMethod?
) {
    // A given payment method takes precedence, so isHalftax and mainTraveler are not looked at in
    // that case.
    if (paymentMethod != null) {
        newBodyParameters["payment_methods"] = paymentMethod.aliasPaymentMethod.type.identifier
        return
    }

    val cembrapay = if (isCembraPayAvailable(mainTraveler, isHalftax)) listOf(PaymentMethodType.CEMBRA_PAY) else emptyList()
    newBodyParameters["payment_methods"] = listOf(
        PaymentMethodType.VISA, PaymentMethodType.MASTER_CARD, PaymentMethodType.POST_FINANCE_CARD, PaymentMethodType.TWINT,
        PaymentMethodType.REKA, PaymentMethodType.AMERICAN_EXPRESS, PaymentMethodType.BONCARD, PaymentMethodType.GOOGLE_PAY
    ).plus(cembrapay).joinToString(",") { it.identifier }
}

/**
 * Add all Byjuno parameters to the general body parameters.
 * @param newBodyParameters the general body parameters for the preorder to complete
 * @param mainTraveler the main traveler for the purchase, which must be registered in SwissPass
 * @param isHalftax a Boolean to indicate if it is a halftax purchase. Default is false
 * @param order NovaOrder object
 */
private fun addByjunoCustomerData(newBodyParameters: MutableMap<String, Any?>, mainTraveler: Traveller, isHalftax: Boolean = false, order: NovaOrder? = null) {
    // The ByjunoCustomer only gathers the values that are copied into flat keys below. Phone and
    // cell phone both come from the same stored preference. The gender comparison is
    // case-sensitive, so anything other than exactly "masculine", including null, becomes
    // "female". birthdate is force-unwrapped, so callers must make sure it is set, as
    // isSwissPassEligible does; otherwise this throws a NullPointerException.
    val byjunoParameters = ByjunoCustomer(
        id = mainTraveler.customerNumber,
        firstName = mainTraveler.firstname,
        lastName = mainTraveler.lastname,
        street = mainTraveler.street,
        city = mainTraveler.city,
        country = mainTraveler.countryCode,
        zipCode = mainTraveler.zip,
        phone = AppHelpers.getPreferences().getString("registered phone number", null),
        cellPhone = AppHelpers.getPreferences().getString("registered phone number", null),
        email = mainTraveler.email,
        gender = if (mainTraveler.gender.equals("masculine", false)) "male" else "female",
        birthDate = createDateFormat("yyyy-MM-dd").format(mainTraveler.birthdate!!),
        language = LanguageHelper.getSupportedLanguage(),
        type = "P",
        ipAddress = null
    )

    // Nullable fields fall back to an empty string so every key is present in the body; first
    // name, last name, gender, birth date, language and type are written as they are.
    newBodyParameters["by_juno_data_upp_customer_id"] = byjunoParameters.id ?: ""
    newBodyParameters["by_juno_data_upp_customer_first_name"] = byjunoParameters.firstName
    newBodyParameters["by_juno_data_upp_customer_last_name"] = byjunoParameters.lastName
    newBodyParameters["by_juno_data_upp_customer_street"] = byjunoParameters.street ?: ""
    newBodyParameters["by_juno_data_upp_customer_city"] = byjunoParameters.city ?: ""
    newBodyParameters["by_juno_data_upp_customer_country"] = byjunoParameters.country ?: ""
    newBodyParameters["by_juno_data_upp_customer_zip_code"] = byjunoParameters.zipCode ?: ""
    newBodyParameters["by_juno_data_upp_customer_phone"] = byjunoParameters.phone ?: ""
    newBodyParameters["by_juno_data_upp_customer_cell_phone"] = byjunoParameters.cellPhone ?: ""
    newBodyParameters["by_juno_data_upp_customer_email"] = byjunoParameters.email ?: ""
    newBodyParameters["by_juno_data_upp_customer_gender"] = byjunoParameters.gender
    newBodyParameters["by_juno_data_upp_customer_birth_date"] = byjunoParameters.birthDate
    newBodyParameters["by_juno_data_upp_customer_language"] = byjunoParameters.language
    newBodyParameters["by_juno_data_upp_customer_type"] = byjunoParameters.type
    newBodyParameters["by_juno_data_upp_customer_ip_address"] = byjunoParameters.ipAddress ?: ""
    newBodyParameters["by_juno_data_intrum_device_fingerprint_id"] = "ExampleApp"
    // refno3 is only written when an order with a productSubType is passed;
    // startPreorderTransaction passes no order.
    if (order?.productSubType != null) {
        newBodyParameters["by_juno_data_refno3"] = order.productSubType!!
    }
    // startPreorderTransaction calls this with the default isHalftax false, so on that path the
    // MONTHLYINVOICE sub method is used and no risk owner is set.
    if (isHalftax) {
        newBodyParameters["by_juno_data_intrum_risk_owner"] = "IJ"
        newBodyParameters["by_juno_data_sub_pmethod"] = "BYJUNO-INVOICE"
    } else {
        newBodyParameters["by_juno_data_sub_pmethod"] = "MONTHLYINVOICE"
    }
}

/**
 * A null traveller is never eligible; the required street, zip, birthdate and email are exactly
 * the fields addByjunoCustomerData needs, including the birthdate it force-unwraps.
 */
private fun isSwissPassEligible(mainTraveler: Traveller?) = LoginStateHolder.loginState.value == SwissPassMode.WITH_SWISSPASS_AND_SPM &&
        mainTraveler?.street != null && mainTraveler.zip != null && mainTraveler.birthdate != null && mainTraveler.email != null


/**
 * CEMBRA_PAY is never offered for a halftax purchase, whatever the traveller data.
 */
private fun isCembraPayAvailable(mainTraveler: Traveller?, isHalftax: Boolean) = !isHalftax && isSwissPassEligible(mainTraveler)

/**
 * Show simple purchase error
 * @param activity BaseActivity
 * @param message the message to show
 * @param newBodyParameters parameters used in the attempted preorder
 * @param code error code
 */
private fun showPurchaseError(activity: BaseActivity, message: Int, newBodyParameters: Map<String, Any?>, code: Int) {
    // Cancel ends the payment session through AbosHelper.logoutDatatrans, more details logs the
    // body parameters with the error code as a breadcrumb, and retry has no action of its own
    // beyond closing the dialog.
    DialogUtils.showDialog(
        context = activity,
        message = activity.getString(message),
        negativeText = activity.getString(R.string.cancel),
        negativeAction = { AbosHelper.logoutDatatrans(activity) },
        positiveText = activity.getString(R.string.more_detail), positiveAction = { activity.logBreadcrumb(newBodyParameters, code.toString()) },
        neutralText = activity.getString(R.string.retry_button)
    )
}

/**
 * Show simple purchase error with moreInfo button
 * @param activity BaseActivity
 * @param message the message to show
 * @param newBodyParameters parameters used in the attempted preorder
 */
private fun showPurchaseErrorWithInfo(activity: BaseActivity, message: Int, newBodyParameters: Map<String, Any?>) {
    // The only button opens PaymentErrorDetailsFragment with the attempted body parameters, pushed
    // with vertical navigation.
    DialogUtils.showDialog(context = activity, message = activity.getString(message), positiveText = activity.getString(R.string.more_infos), positiveAction = { activity.navigate(PaymentErrorDetailsFragment(newBodyParameters), NavigationType.VERTICAL) })
}

/**
 * Handle Byjuno exception
 * @param exception the transaction exception thrown by datatrans
 * @param newBodyParameters parameters used in the attempted preorder
 */
fun BaseActivity.handleTransactionException(exception: TransactionException, newBodyParameters: MutableMap<String, Any?>) {
    // Two paths: a BackendException cause carrying byjunoAcqErrorCode is dispatched by that
    // numeric code; every other failure is dispatched by the exception message.
    val returnedException = exception.cause
    val exceptionInformation = ((returnedException as? BackendException))
    if (exceptionInformation != null && exceptionInformation.info.containsKey("byjunoAcqErrorCode")) {
        // The info value must be a String holding a number; the cast or parseInt throws otherwise,
        // before any dialog is shown.
        val errorCode = Integer.parseInt(exceptionInformation.info.getOrDefault("byjunoAcqErrorCode", "0") as String)
        // A non-empty intrumCustomData_4 marks a monthly invoice; it only matters for codes
        // without their own case below.
        val isMonthlyInvoice = (exceptionInformation.info.getOrDefault("intrumCustomData_4", "") as CharSequence).isNotEmpty()

        // Codes 1, 4 and 10 get the dialog with cancel, details and retry; 8, 11, 13 and 19 show
        // only their message. For example code 4 shows purchase_error_cembrapay_a4 and logs "4"
        // when more details is tapped.
        when (errorCode) {
            1 -> showPurchaseError(this, R.string.purchase_error_cembrapay_a1, newBodyParameters, errorCode)
            4 -> showPurchaseError(this, R.string.purchase_error_cembrapay_a4, newBodyParameters, errorCode)
            8 -> DialogUtils.showDialog(context = this, message = R.string.purchase_error_cembrapay_a8)
            10 -> showPurchaseError(this, R.string.purchase_error_cembrapay_a10, newBodyParameters, errorCode)
            11 -> DialogUtils.showDialog(context = this, message = R.string.purchase_error_cembrapay_a11)
            13 -> DialogUtils.showDialog(context = this, message = R.string.purchase_error_cembrapay_a13)
            19 -> DialogUtils.showDialog(context = this, message = R.string.purchase_error_cembrapay_a19)
            else -> {
                if (isMonthlyInvoice) {
                    // The message is formatted with the customer care email and phone read from
                    // newBodyParameters, and dismissing the dialog opens the error details screen.
                    DialogUtils.showDialog(
                        context = this,
                        message = getString(R.string.purchase_error_cembrapay_monthly_invoice, newBodyParameters["byjunoCustomerCareEmail"], newBodyParameters["byjunoCustomerCarePhone"]),
                        dismissAction = { navigate(PaymentErrorDetailsFragment(newBodyParameters), NavigationType.VERTICAL) }
                    )
                } else {
                    DialogUtils.showDialog(context = this, message = getString(R.string.purchase_error_default_message))
                }
            }
        }
    } else {
        if (!exception.message.isNullOrEmpty()) {
            // A leading "declined: " is stripped so the text can match the plain messages below,
            // e.g. "declined: Country is not supported" selects the b5 dialog.
            val message = exception.message!!.replace("^declined: ".toRegex(), "")
            when (message) {
                "Postal address is incorrect" -> showPurchaseErrorWithInfo(this, R.string.purchase_error_cembrapay_b1_b3_b4, newBodyParameters)
                "Person queried is not of creditworthy age" -> showPurchaseErrorWithInfo(this, R.string.purchase_error_cembrapay_b2, newBodyParameters)
                "Country is not supported" -> showPurchaseErrorWithInfo(this, R.string.purchase_error_cembrapay_b5, newBodyParameters)

                else -> {
                    // An expired card is detected from the message text first and only then from
                    // the BackendException name; a cause of another type gives a null name and
                    // counts as not expired, and anything thrown while reading the name is logged
                    // and treated the same way.
                    var isExpiredCard = message.contains("expired card")
                    if (!isExpiredCard) {
                        try {
                            isExpiredCard = (returnedException as? BackendException)?.name.equals("EXPIRED_CARD", false)
                        } catch (throwable: Throwable) {
                            Timber.e(throwable)
                        }
                    }
                    if (isExpiredCard) {
                        DialogUtils.showDialog(context = this, message = R.string.purchase_error_expired_card)
                    } else {
                        // Any other message is shown to the user as received, minus the stripped
                        // prefix.
                        DialogUtils.showDialog(context = this, message = message)
                    }
                }
            }
        } else {
            // With no message at all the default purchase error is shown.
            DialogUtils.showDialog(context = this, message = getString(R.string.purchase_error_default_message))
        }
    }
}

/**
 * Start the Datatrans webview in order to create an alias with a payment method.
 * @param activity BaseActivity active activity
 * @param isHalftax a Boolean to specify whether the half fare plus payment method is offered instead of the regular payment methods
 * @param onAliasSaved callback receiving the saved alias
 */
suspend fun startPreorderTransaction(activity: BaseActivity, isHalftax: Boolean, onAliasSaved: (PaymentMethod) -> Unit) {
    // Dependencies are resolved from Koin through the activity. fallbackUrl is null when the
    // settings or their byjunoAliasCreationError entry is missing, and it is handed on to the
    // transaction listener.
    val liveChat = activity.get<LiveChatService>()
    val settingsRepository = activity.get<SettingsRepository>()
    val newBodyParameters = mutableMapOf<String, Any?>()
    val fallbackUrl = settingsRepository.getSettings()?.urls?.get("byjunoAliasCreationError") // fallback url to alias creation page
    val mainTraveler = activity.get<TravellerRepository>().findMainTraveller()

    if (isHalftax) {
        // A halftax purchase needs a main traveller, which is force-unwrapped, and eligibility; if
        // the traveller is not eligible the function returns with no preorder, no dialog and no
        // callback. Only HALF_FARE_PLUS is offered on this path.
        val isEligibleForHalfTaxPlus = HalftaxPlusRepository().isEligibleForHalfTaxPlus(mainTraveler!!)
        if (!isEligibleForHalfTaxPlus) {
            return
        }
        newBodyParameters["payment_methods"] = PaymentMethodType.HALF_FARE_PLUS.identifier
    } else {
        // Regular purchases pass no saved method, so the full list is sent; customer data is only
        // added once isSwissPassEligible has confirmed the fields addByjunoCustomerData relies on.
        addPaymentMethods(newBodyParameters, false, mainTraveler, null)

        if (isSwissPassEligible(mainTraveler)) {
            addByjunoCustomerData(newBodyParameters, mainTraveler!!)
        }
    }

    // System resources give the full display size in pixels, not the size of the activity window.
    val displayMetrics = android.content.res.Resources.getSystem().displayMetrics
    val displayWidth = displayMetrics.widthPixels
    val displayHeight = displayMetrics.heightPixels

    // register the display size with the co-browsing module, keyed by the current time
    val privateAreaKey = if (liveChat.ralderelClient == null) {
        // Without a co-browsing client no area is registered and the listener receives a null key.
        null
    } else {
        val key = getCurrentCalendar().timeInMillis.toString()
        val privateAreas = liveChat.privateAreas
        // The map belongs to the live chat service, so lookup and insertion happen under its lock;
        // if the same millisecond key is already present, only its size is updated.
        val privateArea = synchronized(privateAreas) {
            var area = privateAreas[key] as da.PrivateArea?
            if (area == null) {
                area = da.PrivateArea()
                area.width = displayWidth
                area.height = displayHeight
                privateAreas[key] = area
            } else {
                area.width = displayWidth
                area.height = displayHeight
            }
            area
        }
        // When a capture session is running the area is also added to its overlay rects at once;
        // otherwise only the map entry exists.
        val coBrowsingSession = liveChat.coBrowsingModule.current() as com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule?
        if (coBrowsingSession != null) {
            coBrowsingSession.webCache.overlay?.rects?.put(privateArea, privateArea)
        }
        // The key, together with the live chat service, is given to PaymentTransactionListener.
        key
    }

    // When the preorder fails, the second lambda shows the default error, and a null response
    // skips the transaction entirely.
    val preorderResponse = safeApiCall({ AppHelpers.preorder(newBodyParameters) }, { activity.showDefaultError() })
    preorderResponse?.let { response ->
        val transaction = Transaction(response.mobileToken)

        transaction.options.googlePayConfig = googlePayConfig
        transaction.options.boncardConfig = BoncardConfig(listOf(BoncardType.SBB_VOUCHER))

        // The listener is subscribed only when this activity differs from the remembered one, so
        // repeated starts from one activity add no listeners; the subscribed listener keeps the
        // onAliasSaved, privateAreaKey and fallbackUrl of the call that subscribed it.
        if (subscribedActivity.get() != activity) {
            subscribedActivity = WeakReference(activity)
            Transaction.subscribe(activity, PaymentTransactionListener(liveChat, privateAreaKey, activity, fallbackUrl, onAliasSaved))
        }

        transaction.options.isTesting = true
        transaction.options.appCallbackScheme = DATATRANS_SCHEME
        // The registry launches the Datatrans screens; the outcome reaches the subscribed
        // listener, not this function, which returns without waiting for it.
        TransactionRegistry.startTransaction(activity, transaction)
    }
}

/**
 * The payment helpers under the PaymentHelper name that the screens call them by.
 */
object PaymentHelper {
    /**
     * The getter reads the file-level value, so every caller gets the same shared instance.
     */
    @JvmStatic
    val googlePayConfig: GooglePayConfig
        get() = ch.mnc.zvv.oneapp.helpers.googlePayConfig

    /**
     * Both accessors go to the file-level variable, so writes here and the reset in
     * AbosHelper.logoutDatatrans act on the same flag.
     */
    @JvmStatic
    var pendingPreorder: Boolean
        get() = ch.mnc.zvv.oneapp.helpers.pendingPreorder
        set(value) {
            ch.mnc.zvv.oneapp.helpers.pendingPreorder = value
        }

    @JvmStatic
    fun addPaymentMethods(newBodyParameters: MutableMap<String, Any?>, isHalftax: Boolean, mainTraveler: Traveller?, paymentMethod: PaymentMethod?) =
        ch.mnc.zvv.oneapp.helpers.addPaymentMethods(newBodyParameters, isHalftax, mainTraveler, paymentMethod)

    @JvmStatic
    fun addByjunoCustomerData(newBodyParameters: MutableMap<String, Any?>, mainTraveler: Traveller, isHalftax: Boolean = false, order: NovaOrder? = null) =
        ch.mnc.zvv.oneapp.helpers.addByjunoCustomerData(newBodyParameters, mainTraveler, isHalftax, order)

    @JvmStatic
    fun isSwissPassEligible(mainTraveler: Traveller?) = ch.mnc.zvv.oneapp.helpers.isSwissPassEligible(mainTraveler)

    @JvmStatic
    fun isCembraPayAvailable(mainTraveler: Traveller?, isHalftax: Boolean) = ch.mnc.zvv.oneapp.helpers.isCembraPayAvailable(mainTraveler, isHalftax)

    /**
     * Exposes the extension function as a static call that takes the activity as its first
     * argument.
     */
    @JvmStatic
    fun handleTransactionException(activity: BaseActivity, exception: TransactionException, newBodyParameters: MutableMap<String, Any?>) =
        activity.handleTransactionException(exception, newBodyParameters)

    @JvmStatic
    suspend fun startPreorderTransaction(activity: BaseActivity, isHalftax: Boolean, onAliasSaved: (PaymentMethod) -> Unit) =
        ch.mnc.zvv.oneapp.helpers.startPreorderTransaction(activity, isHalftax, onAliasSaved)

    /**
     * Asks the user to add a payment method (straight away when [noMessage]) and starts the alias
     * creation; [onResult] gets the saved payment method.
     */
    @JvmStatic
    suspend fun promptForPaymentMethod(activity: BaseActivity, noMessage: Boolean, onResult: (PaymentMethod) -> Unit) {
        if (noMessage) {
            startPreorderTransaction(activity, false, onResult)
        } else {
            // The dialog action is not a suspend function, so the start is launched in the
            // activity's lifecycleScope and is cancelled if the activity is destroyed first.
            dialogs.DialogUtils.showMessage(activity, R.string.cico_no_valid_payment_method_found_error, R.string.payment_methods_choose, {
                activity.lifecycleScope.launch { startPreorderTransaction(activity, false, onResult) }
            })
        }
    }
}

/**
 * Ends the payment session of the failed purchase: no preorder is pending any more, and the next
 * purchase subscribes its own transaction listener.
 */
object AbosHelper {
    @JvmStatic
    fun logoutDatatrans(activity: BaseActivity) {
        pendingPreorder = false
        // The remembered activity is only cleared when it is this one, so the next start from it
        // subscribes a fresh listener; another remembered activity is left untouched.
        if (subscribedActivity.get() == activity) {
            subscribedActivity = WeakReference(null)
        }
    }
}
