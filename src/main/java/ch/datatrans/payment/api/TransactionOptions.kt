package ch.datatrans.payment.api

import ch.datatrans.payment.CardData
import ch.datatrans.payment.CardNumber
import ch.datatrans.payment.CustomerInfo
import ch.datatrans.payment.IntrumOptions
import ch.datatrans.payment.OrderDetails
import ch.datatrans.payment.PostFinancePayOptions
import ch.datatrans.payment.SwissPassOptions
import ch.datatrans.payment.VippsOptions
import ch.datatrans.payment.paymentmethods.GooglePayConfig
import ch.datatrans.payment.paymentmethods.SamsungPayConfig
import ch.datatrans.payment.paymentmethods.boncard.BoncardConfig
import org.json.JSONObject

/**
 * Options of one transaction. The app sets the first group; the rest is filled in from the
 * payment server's answer when the payment methods are loaded.
 */
class TransactionOptions {
    var googlePayConfig: GooglePayConfig? = null
    var samsungPayConfig: SamsungPayConfig? = null
    var boncardConfig: BoncardConfig? = null

    /** Uses the payment server's test environment. */
    var isTesting: Boolean = false
    var appCallbackScheme: String? = null
    var savedCardDCCShowMode: DCCShowMode = DCCShowMode.ALWAYS
    var presetAlias: String? = null

    var displayConfig: JSONObject? = null
    var storageEnabled: Boolean = false
    var summaryEnabled: Boolean = false
    var language: String? = null
    var easyDescription: String? = null
    var easyPaymentInfo: String? = null
    var easyTitle: String? = null
    var paysafecardMerchantClientId: String? = null
    var customer: CustomerInfo? = null
    var intrum: IntrumOptions? = null
    var swissPass: SwissPassOptions? = null
    var cardNumber: CardNumber? = null
    var cardData: CardData? = null
    var order: OrderDetails? = null
    var vipps: VippsOptions? = null
    var postFinancePay: PostFinancePayOptions? = null
}
