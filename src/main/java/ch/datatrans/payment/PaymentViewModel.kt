/*
 * Loads the payment method data for the current transaction from the payment API and copies the
 * response's display, customer, order, Intrum, SwissPass, card and other per-method fields into
 * the transaction options. It also narrows the offered and saved payment methods to those whose
 * handler loaded. refreshAliasState is the entry point: it posts the alias flag, runs
 * loadPaymentMethods in the view model scope and turns a failure into a dialog object posted on
 * errorState. The retry dialogs call refreshAliasState again. Their cancel actions, and the
 * dismiss actions of the other dialogs, first clear errorState and then post on completed or
 * moduleMissingErrors.
 */
package ch.datatrans.payment

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import ch.datatrans.payment.exception.InitializationException
import ch.datatrans.payment.exception.ModuleMissingException
import ch.datatrans.payment.exception.TechnicalException
import ch.mnc.zvv.oneapp.integration.R
import java.io.IOException
import javax.net.ssl.SSLException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * transactionModel is both read, for the request's token and client data, and written with the
 * results; the same instance is then posted on transactionUpdates.
 */
internal class PaymentViewModel(
    application: Application,
    val transactionModel: TransactionModel
) :
    AndroidViewModel(application) {

    /**
     * Error dialog to show, null when no dialog is shown.
     */
    val errorState = MutableLiveData<Any?>()

    /**
     * Error to return to the app once its dialog was dismissed.
     */
    val moduleMissingErrors = LiveEvent<Exception>()

    /**
     * Posted when the user cancels after a connection error.
     */
    val completed = LiveEvent<Unit>()

    /**
     * Posted with the transaction model once the payment methods are loaded.
     */
    val transactionUpdates = LiveEvent<TransactionModel>()

    /**
     * Set to whether no preset alias exists when a load starts, and set to false after a load that
     * left neither a card nor a selected saved payment method on the transaction model.
     */
    val aliasAvailable = LiveEvent<Boolean>()

    /**
     * Exceptions from the fetch or the handlers are not caught here but reach the caller, which in
     * refreshAliasState picks the dialog to show; options and transactionModel are fully written
     * before transactionUpdates is posted at the end.
     */
    suspend fun loadPaymentMethods() {
        val methodsData =
            AppDispatchers.paymentApi()
                .fetchPaymentMethodData(transactionModel.mobileToken, transactionModel.clientData)

        // Wraps the raw response together with the mobile token and sandbox flag; every later
        // field is read from this wrapper's json, settings or typed values.
        val paymentMethodsData = PaymentMethodsData(
            methodsData,
            transactionModel.mobileToken,
            transactionModel.sandboxEnabled.value
        )

        val options = transactionModel.options
        // Google Pay and Samsung Pay handlers are only built when their config is set in the
        // options, and listOfNotNull drops every null entry, while the default and additional
        // modules are always passed to the factory.
        val methodHandlers = listOfNotNull(
            options.googlePayConfig?.let {
                PaymentMethodFactory.create(
                    GooglePayModule(getApplication(), it, options.isTesting),
                    paymentMethodsData
                )
            },
            options.samsungPayConfig?.let {
                PaymentMethodFactory.create(
                    SamsungPayModule(getApplication(), it, options.isTesting),
                    paymentMethodsData
                )
            },
            PaymentMethodFactory.create(
                DefaultPaymentModule(getApplication(), options.isTesting),
                paymentMethodsData
            ),
            PaymentMethodFactory.create(
                AdditionalPaymentModule(getApplication(), options.isTesting),
                paymentMethodsData
            )
        )

        // Each handler's fetchPaymentMethodData is called in list order; a false result puts its
        // type in this list, which later filters both the offered and the saved methods, so a
        // failing Samsung Pay handler removes Samsung Pay from both.
        val unavailableMethodTypes = methodHandlers.mapNotNull { methodHandler ->
            val paymentMethodType = methodHandler.paymentMethodType

            // A handler that fails to load marks its payment method as unavailable
            if (methodHandler.fetchPaymentMethodData()) {
                null
            } else {
                paymentMethodType
            }
        }

        // These three settings come from the server response and overwrite whatever the options
        // held before the call.
        options.displayConfig = paymentMethodsData.displayConfig.value
        options.storageEnabled = paymentMethodsData.storageEnabled.value
        options.summaryEnabled = paymentMethodsData.summaryEnabled.value
        // language keeps its previous value when the response has none, unlike the easy fields and
        // the paysafecard client id below, which become null when their key is absent.
        options.language = JsonFieldReader.stringOrNull(
            paymentMethodsData.json,
            "language"
        ) ?: options.language
        options.easyDescription = JsonFieldReader.stringOrNull(
            paymentMethodsData.json,
            "easyDescription"
        )
        options.easyPaymentInfo = JsonFieldReader.stringOrNull(
            paymentMethodsData.json,
            "easyPaymentInfo"
        )
        options.easyTitle = JsonFieldReader.stringOrNull(
            paymentMethodsData.json,
            "easyTitle"
        )
        options.paysafecardMerchantClientId =
            JsonFieldReader.stringOrNull(paymentMethodsData.json, "paysafecardMerchantClientId")

        // Each customer field is an independent optional lookup of an uppCustomer key; birthDate
        // is only wrapped in BirthDate when its string is present.
        val uppCustomer = CustomerInfo(
            customer = AddressParser.parse(paymentMethodsData.json, "uppCustomer"),
            birthDate = JsonFieldReader.stringOrNull(
                paymentMethodsData.json,
                "uppCustomerBirthDate"
            )?.let {
                BirthDate(it)
            },
            cellPhone = JsonFieldReader.stringOrNull(
                paymentMethodsData.json,
                "uppCustomerCellPhone"
            ),
            companyRegisterNumber =
                JsonFieldReader.stringOrNull(paymentMethodsData.json, "uppCustomerCompanyRegisterNumber"),
            email = JsonFieldReader.stringOrNull(paymentMethodsData.json, "uppCustomerEmail"),
            fax = JsonFieldReader.stringOrNull(paymentMethodsData.json, "uppCustomerFax"),
            gender = JsonFieldReader.stringOrNull(paymentMethodsData.json, "uppCustomerGender"),
            customerId = JsonFieldReader.stringOrNull(paymentMethodsData.json, "uppCustomerId"),
            ipAddress = JsonFieldReader.stringOrNull(paymentMethodsData.json, "uppCustomerIpAddress"),
            language = JsonFieldReader.stringOrNull(paymentMethodsData.json, "uppCustomerLanguage"),
            mobile = JsonFieldReader.stringOrNull(paymentMethodsData.json, "uppCustomerMobile"),
            phone = JsonFieldReader.stringOrNull(paymentMethodsData.json, "uppCustomerPhone"),
            type = JsonFieldReader.stringOrNull(paymentMethodsData.json, "uppCustomerType")
        )
        options.customer = uppCustomer

        // Intrum options are only read when at least one of their parameters is present
        options.intrum =
            if (IntrumParameter.values().any { paymentMethodsData.json.has(it.key) }) {
                // Reads intrumCustomData_1_ through intrumCustomData_10_ and keeps the present
                // values in index order; with only keys 2 and 5 present the list holds those two
                // values, and an empty list is passed on as null.
                val customData = buildList {
                    for (index in 1..10) {
                        add(JsonFieldReader.stringOrNull(paymentMethodsData.json, "intrumCustomData_${index}_"))
                    }
                }.filterNotNull()
                // The arguments are positional, so their order has to match the IntrumOptions
                // constructor.
                IntrumOptions(
                    JsonFieldReader.stringOrNull(paymentMethodsData.json, "sub_pmethod"),
                    JsonFieldReader.booleanOrNull(paymentMethodsData.json, "intrumCustomerEmailConfirmed"),
                    JsonFieldReader.stringOrNull(paymentMethodsData.json, "intrumCustomerInfo1"),
                    JsonFieldReader.stringOrNull(paymentMethodsData.json, "intrumCustomerInfo2"),
                    JsonFieldReader.stringOrNull(paymentMethodsData.json, "intrumDeliveryMethod"),
                    JsonFieldReader.stringOrNull(paymentMethodsData.json, "intrumDeviceFingerprintId"),
                    JsonFieldReader.booleanOrNull(paymentMethodsData.json, "intrumPaperInvoice"),
                    JsonFieldReader.intOrNull(paymentMethodsData.json, "intrumRepaymentType"),
                    JsonFieldReader.stringOrNull(paymentMethodsData.json, "intrumRiskOwner"),
                    JsonFieldReader.stringOrNull(paymentMethodsData.json, "intrumSiteID"),
                    JsonFieldReader.stringOrNull(paymentMethodsData.json, "intrumVerifiedDocument1Type"),
                    JsonFieldReader.stringOrNull(paymentMethodsData.json, "intrumVerifiedDocument1Number"),
                    JsonFieldReader.stringOrNull(paymentMethodsData.json, "intrumVerifiedDocument1Issuer"),
                    customData.takeIf { it.isNotEmpty() },
                    JsonFieldReader.intOrNull(paymentMethodsData.json, "intrumFirstRateAmount")
                )
            } else {
                null
            }

        val swissPassCard = JsonFieldReader.stringOrNull(paymentMethodsData.json, "swisspassCard")
        // The zip is only looked up when a card is present, and SwissPass options need both, so a
        // card without a zip leaves swissPass null.
        val swissPassZip = swissPassCard?.let { JsonFieldReader.stringOrNull(paymentMethodsData.json, "swisspassZip") }
        options.swissPass = if (swissPassCard != null && swissPassZip != null) {
            SwissPassOptions(swissPassCard, swissPassZip)
        } else {
            null
        }

        options.cardNumber = JsonFieldReader.stringOrNull(paymentMethodsData.json, "cardno")?.let {
            CardNumber(it)
        }

        options.cardData = CardDataParser.parse(paymentMethodsData.json)

        // A gap ends the list: with articles 1, 2 and 4 present, only 1 and 2 are kept and article
        // 4 is never read.
        val articles = buildList {
            var index = 1
            while (true) {
                val prefix = "uppArticle_${index}_"
                val priceGross = JsonFieldReader.intOrNull(paymentMethodsData.json, prefix + "PriceGross")
                val price = JsonFieldReader.intOrNull(paymentMethodsData.json, prefix + "Price")
                val priceWithoutVat = JsonFieldReader.intOrNull(paymentMethodsData.json, prefix + "PriceWithoutVat")
                val quantity = JsonFieldReader.intOrNull(paymentMethodsData.json, prefix + "Quantity")
                val id = JsonFieldReader.stringOrNull(paymentMethodsData.json, prefix + "Id")
                val description = JsonFieldReader.stringOrNull(paymentMethodsData.json, prefix + "Description")
                val name = JsonFieldReader.stringOrNull(paymentMethodsData.json, prefix + "Name")
                val tax = JsonFieldReader.stringOrNull(paymentMethodsData.json, prefix + "Tax")
                val taxAmount = JsonFieldReader.stringOrNull(paymentMethodsData.json, prefix + "TaxAmount")
                val type = JsonFieldReader.stringOrNull(paymentMethodsData.json, prefix + "Type")

                // The articles end at the first index without any article field
                if (priceGross == null && price == null && priceWithoutVat == null && quantity == null &&
                    type == null && id == null && description == null && name == null && tax == null &&
                    taxAmount == null
                ) {
                    break
                }
                // Positional arguments: type is passed fifth, right after quantity, unlike the
                // read order above, so this order follows the Article constructor.
                add(
                    Article(
                        priceGross, price, priceWithoutVat, quantity, type, id, description, name, tax,
                        taxAmount
                    )
                )
                index++
            }
        }
        val shipping = AddressParser.parse(paymentMethodsData.json, "uppShipping")
        val taxAmount = JsonFieldReader.stringOrNull(paymentMethodsData.json, "uppTaxAmount")
        val discountAmount = JsonFieldReader.stringOrNull(paymentMethodsData.json, "uppDiscountAmount")
        val shippingAmount = JsonFieldReader.stringOrNull(paymentMethodsData.json, "uppShippingAmount")
        // An order is only built when articles, a shipping address or a tax amount exist; a
        // discount or shipping amount alone does not create one.
        options.order = if (articles.isEmpty() && shipping == null && taxAmount == null) {
            null
        } else {
            OrderDetails(articles, shipping, taxAmount, discountAmount, shippingAmount)
        }

        // Vipps options are always created, even with both values absent; the mobile number reuses
        // uppCustomerMobile, the same key as the customer's mobile.
        options.vipps = VippsOptions(
            JsonFieldReader.stringOrNull(paymentMethodsData.json, "vippsPaymentText"),
            JsonFieldReader.stringOrNull(paymentMethodsData.json, "uppCustomerMobile")
        )
        // PostFinance Pay options exist only when postfinancePayStepUp is present; simulation
        // comes from the settings object and is false when settings or its flag is missing.
        options.postFinancePay =
            JsonFieldReader.booleanOrNull(paymentMethodsData.json, "postfinancePayStepUp")?.let { stepUp ->
                val simulation = paymentMethodsData.settings?.let {
                    JsonFieldReader.booleanOrNull(it, "simulation")
                } ?: false
                PostFinancePayOptions(stepUp, simulation)
            }

        if (paymentMethodsData.isPayment.value) {
            transactionModel.paymentDetails = paymentMethodsData.paymentDetails.value
            transactionModel.methodOptions = paymentMethodsData.methodOptions.value
            transactionModel.methodFlags = paymentMethodsData.methodFlags.value

            // A preset saved method takes precedence over the server's list: its type becomes the
            // only offered method and is used directly, without the unavailable-type filter.
            val presetSavedPaymentMethod = transactionModel.presetSavedPaymentMethod
            if (presetSavedPaymentMethod != null) {
                transactionModel.selectSavedPaymentMethod(presetSavedPaymentMethod)
                transactionModel.updatePaymentMethods(listOf(presetSavedPaymentMethod.type))
                transactionModel.useSavedPaymentMethod = true
            } else {
                // Otherwise the server's methods minus the unavailable types are offered and the
                // response's saved method is selected; useSavedPaymentMethod is true only when
                // that method exists.
                transactionModel.updatePaymentMethods(
                    paymentMethodsData.paymentMethods.value.filter { !unavailableMethodTypes.contains(it) }
                )
                transactionModel.selectSavedPaymentMethod(paymentMethodsData.savedPaymentMethod.value)
                transactionModel.useSavedPaymentMethod = paymentMethodsData.savedPaymentMethod.value != null
            }
        } else {
            // Alias registration: only methods with alias support are offered
            transactionModel.aliasDetails = paymentMethodsData.aliasDetails.value
            transactionModel.updatePaymentMethods(
                paymentMethodsData.paymentMethods.value.filter {
                    it.hasAliasSupport() && !unavailableMethodTypes.contains(it)
                }
            )
        }

        // Runs after both branches, so saved methods whose type failed to load are dropped during
        // alias registration too.
        transactionModel.savedPaymentMethods =
            transactionModel.savedPaymentMethods.filter { !unavailableMethodTypes.contains(it.type) }

        // This load only ever posts false here and never true, so otherwise the value posted by
        // refreshAliasState before the load stays in place.
        if (transactionModel.card == null && transactionModel.selectedSavedPaymentMethod == null) {
            aliasAvailable.postValue(false)
        }
        transactionUpdates.postValue(transactionModel)
    }

    fun showConnectionError() {
        errorState.postValue(
            RetryDialog(
                R.string.datatrans_sdk_error_title_generic,
                R.string.datatrans_sdk_error_message_connection_retry,
                { refreshAliasState() },
                {
                    errorState.postValue(null)
                    completed.postValue(Unit)
                }
            )
        )
    }

    /**
     * Updates [aliasAvailable] and loads the payment methods.
     */
    fun refreshAliasState() {
        // Posted before the load starts, so observers see this value before any false posted at
        // the end of loadPaymentMethods.
        aliasAvailable.postValue(transactionModel.options.presetAlias == null)
        // The load runs in viewModelScope and is therefore cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            // A failed load shows its error dialog, so the user can retry or cancel.
            try {
                loadPaymentMethods()
            } catch (exception: CancellationException) {
                // Cancellation is rethrown so it is not turned into an error dialog; this catch
                // must stay first, because the Exception catch would otherwise match it.
                throw exception
            } catch (exception: SSLException) {
                // SSLException is a subclass of IOException, so its catch has to come before the
                // IOException one for the secure-connection message to be shown.
                showNoSecureConnectionError()
            } catch (exception: IOException) {
                showConnectionError()
            } catch (exception: Exception) {
                // Every other failure shows the generic dialog, which hands the exception back
                // through moduleMissingErrors on dismiss.
                showError(exception)
            }
        }
    }

    /**
     * Dismissing clears the dialog first and then passes the original exception on
     * moduleMissingErrors.
     */
    fun showModuleMissingError(exception: ModuleMissingException) {
        errorState.postValue(
            ModuleMissingDialog(
                R.string.datatrans_sdk_error_title_generic,
                ModuleMissingMessage(exception.paymentMethodType)
            ) {
                errorState.postValue(null)
                moduleMissingErrors.postValue(exception)
            }
        )
    }

    /**
     * On dismiss, an InitializationException is forwarded as it is; any other exception is wrapped
     * in a TechnicalException that keeps its message and cause.
     */
    fun showError(exception: Exception) {
        errorState.postValue(
            createGenericErrorDialog {
                errorState.postValue(null)
                moduleMissingErrors.postValue(
                    if (exception is InitializationException) {
                        exception
                    } else {
                        TechnicalException(exception.message, exception)
                    }
                )
            }
        )
    }

    /**
     * Same retry and cancel behaviour as showConnectionError; only the message resource differs.
     */
    fun showNoSecureConnectionError() {
        errorState.postValue(
            RetryDialog(
                R.string.datatrans_sdk_error_title_generic,
                R.string.datatrans_sdk_error_message_no_secure_connection,
                { refreshAliasState() },
                {
                    errorState.postValue(null)
                    completed.postValue(Unit)
                }
            )
        )
    }
}
