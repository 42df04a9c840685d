/*
 * Declares the app's backend HTTP contract as one Retrofit interface. Each suspend function maps
 * to a single endpoint path, resolved against the configured base URL. Almost every call is a
 * form-encoded POST, so arguments travel as named body fields rather than query parameters. Each
 * return type tells Retrofit's converter what to parse the response body into. Groups cover
 * aliases and payment, phone validation, stop and mobility data, tickets and refunds, NOVA
 * customer and contract flows, receipts and travels, and a HAFAS section for trips and connection
 * subscriptions. Callers must await every function from a coroutine, and the interface keeps no
 * state of its own.
 */
package ch.mnc.zvv.oneapp.api.zvvticketing

import ch.mnc.zvv.oneapp.models.apiBaseUrl
import ch.mnc.zvv.oneapp.models.BoatCruise
import ch.mnc.zvv.oneapp.models.CheckExchangeAboResponse
import ch.mnc.zvv.oneapp.models.ContractDocumentLinkResponse
import ch.mnc.zvv.oneapp.models.Coupon
import ch.mnc.zvv.oneapp.models.ZalririxIdTokenResponse
import ch.mnc.zvv.oneapp.models.GetNovaCustomerLeistungsResponse
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse
import ch.mnc.zvv.oneapp.models.GetNovaOffersResponse
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.models.HomePromotion
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.IsZalririxUserQuarantinedResponse
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.Kurzstrecke
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Lokalnetz
import ch.mnc.zvv.oneapp.models.MobilityDTO
import ch.mnc.zvv.oneapp.models.MulticardStatusResponse
import ch.mnc.zvv.oneapp.models.NovaCustomer
import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.PaymentMethodsResponse
import ch.mnc.zvv.oneapp.models.PdfResponse
import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.PublibikeStation
import ch.mnc.zvv.oneapp.models.ReceiptType
import ch.mnc.zvv.oneapp.models.RefundTicketResponse
import ch.mnc.zvv.oneapp.models.RefundedTicketsResponse
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.StatusIncident
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.TimeframeType
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripPriceResult
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.UpdateUserProfileResponse
import ch.mnc.zvv.oneapp.models.UserTicketsResponse
import ch.mnc.zvv.oneapp.models.ValidatedPhoneNumber
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations and checks each method when it is
 * first used, so a wrong annotation fails at run time, not at compile time.
 */
interface Api {


    @FormUrlEncoded
    @POST("alias/create")
    suspend fun createAlias(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): PreorderResponse

    @FormUrlEncoded
    @POST("zalririx/checkin/signal")
    suspend fun signalZalririxCheckin(
        @Field("subject") subject: String,
        @Field("accessToken") accessToken: String?,
        @Field("authType") authType: String?
    )

    /**
     * Returns Any, so callers get whatever structure the converter makes of the body and have no
     * typed model. The field name is snake_case phone_number, unlike the phoneNumber field used by
     * userprofile/update.
     */
    @FormUrlEncoded
    @POST("phonenumber/set")
    suspend fun setPhoneNumber(@Field("phone_number") phoneNumber: String): Any

    /**
     * Sends the number and the one-time code together in a single request. The result type is
     * nullable, so callers must handle a missing ValidatedPhoneNumber.
     */
    @FormUrlEncoded
    @POST("phonenumber/validate")
    suspend fun validatePhoneNumber(
        @Field("phone_number") phoneNumber: String,
        @Field("otp") otp: String
    ): ValidatedPhoneNumber?

    @FormUrlEncoded
    @POST("coupon/v2/get")
    suspend fun getCoupons(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): List<Coupon>?

    @FormUrlEncoded
    @POST("feedback/report")
    suspend fun reportFeedback(
        @Field("content") content: String,
        @Field("email") email: String
    ): Any

    /**
     * attributes is a single string, so any structured data must be serialized by the caller
     * before it goes into this field.
     */
    @FormUrlEncoded
    @POST("info/report")
    suspend fun reportInfo(
        @Field("type") type: String,
        @Field("name") name: String,
        @Field("attributes") attributes: String
    ): Any

    /**
     * A plain GET with no parameters; the whole list arrives in one response, with no paging
     * parameters.
     */
    @GET("incident/statuses")
    suspend fun getUnresolvedIncidents(): List<StatusIncident>

    /**
     * Sends only the phone number token. The nullable result means callers must handle the case
     * where no token model is produced.
     */
    @FormUrlEncoded
    @POST("zalririx/idtoken/get")
    suspend fun getZalririxIdToken(
        @Field("phone_number_token") phoneNumberToken: String
    ): ZalririxIdTokenResponse?

    @GET("allstops/get")
    suspend fun getAllStops(): List<Stop>?

    @FormUrlEncoded
    @POST("publibike/get")
    suspend fun getPublibike(
        @Field("latitudeMin") latitudeMin: Double,
        @Field("latitudeMax") latitudeMax: Double,
        @Field("longitudeMin") longitudeMin: Double,
        @Field("longitudeMax") longitudeMax: Double
    ): List<PublibikeStation>

    /**
     * Like getLokalnetz and getAllStops, this is a parameterless GET that fetches the full list at
     * once, so its cost grows with the size of the server's data.
     */
    @GET("kurzstrecke/get")
    suspend fun getKurzstrecke(): List<Kurzstrecke>

    /**
     * Same shape as getKurzstrecke: no arguments, and the whole list is parsed into Lokalnetz
     * models.
     */
    @GET("lokalnetz/get")
    suspend fun getLokalnetz(): List<Lokalnetz>

    /**
     * All three fields are non-null Strings, so each one is always present in the form. Retrofit
     * omits only null fields, and none of these can be null.
     */
    @FormUrlEncoded
    @POST("settings/get")
    suspend fun getSettings(
        @Field("_nova_multicard_tats") novaMulticardTats: String,
        @Field("phone_number_token") phoneNumberToken: String,
        @Field("last_crash") lastCrash: String
    ): Settings

    /**
     * Sends the whole profile in one form. Scalars become named fields, each travellers map entry
     * becomes an extra field named by its key, and hiddenAbos is sent as one repeated hiddenAbos
     * field per list element. A null biometric, hiddenAbos, authType or hafasSubscriptionUserID is
     * dropped from the request rather than sent empty. paymentMethods and the two NOVA values
     * arrive as single strings that the caller has already assembled.
     */
    @FormUrlEncoded
    @POST("userprofile/update")
    suspend fun updateUserProfile(
        @Field("accessToken") accessToken: String,
        @Field("merge") merge: Boolean,
        @Field("hashedPaymentPassword") hashedPaymentPassword: String,
        @Field("biometric") biometric: Boolean?,
        @Field("phoneNumber") phoneNumber: String,
        @Field("phoneNumberToken") phoneNumberToken: String,
        @Field("receiptEmail") receiptEmail: String,
        @Field("paymentMethods") paymentMethods: String,
        @FieldMap travellers: Map<String, @JvmSuppressWildcards Any?>,
        @Field("hiddenAbos") hiddenAbos: List<String>?,
        @Field("novaTicketsLeistungIds") novaTicketsLeistungIds: String,
        @Field("novaMulticardsTransactionAccessTokensAndSecrets") novaMulticardsTatsAndSecrets: String,
        @Field("authType") authType: String?,
        @Field("hafasSubscriptionUserId") hafasSubscriptionUserID: String?
    ): UpdateUserProfileResponse

    /**
     * Either identifier may be null and is then omitted, so the same endpoint can be called with a
     * transaction token, a profile id, or both.
     */
    @FormUrlEncoded
    @POST("ticket/get")
    suspend fun getTickets(
        @Field("transaction_access_token") transactionAccessToken: String?,
        @Field("user_profile_id") userProfileId: String?
    ): TicketsResponse

    /**
     * A POST with no form annotation and no parameters, so Retrofit sends an empty request body.
     * The response is parsed straight into BoatCruise.Item elements.
     */
    @POST("boat/category/list")
    suspend fun getBoatCruiseList(): List<BoatCruise.Item>

    /**
     * The persons map adds one field per key next to the fixed fields, and its value type is
     * non-null Any. Both the list and its elements are nullable, so callers must handle a null
     * list and filter out null tickets.
     */
    @FormUrlEncoded
    @POST("ticket/getfromnovamulticard")
    suspend fun getTicketsFromNovaMulticard(
        @Field("transaction_access_token") transactionAccessToken: String,
        @Field("secret") secret: String,
        @Field("ticket_index") ticketIndex: Int,
        @FieldMap persons: Map<String, @JvmSuppressWildcards Any>,
        @Field("didok_from") didokFrom: Int?,
        @Field("zones") zones: String,
        @Field("phone_number_token") phoneNumberToken: String?,
        @Field("user_profile_id") userProfileId: String?
    ): List<Ticket?>?

    @FormUrlEncoded
    @POST("ticket/listfromnovamulticard")
    suspend fun listTicketsFromNovaMulticard(
        @Field("transaction_access_token") transactionAccessToken: String?,
        @Field("secret") secret: String?
    ): List<Ticket?>?

    @FormUrlEncoded
    @POST("receipt/file/get")
    suspend fun getReceipt(
        @Field("accessToken") accessToken: String?,
        @Field("leistungId") leistungId: String?,
        @Field("invoiceId") invoiceId: String?,
        @Field("zalririxReferenceNumber") zalririxReferenceNumber: String?,
        @Field("zalririxJourneyId") zalririxJourneyId: String?,
        @Field("htaPlusContractId") contractId: String?,
        @Field("htaPlusTransactionUid") contractTransactionId: String?,
        @Field("authType") authType: String?,
        @Field("zalririxSubject") zalririxSubject: String?
    ): PdfResponse

    /**
     * Every profile field is optional and omitted when null, so the request carries only the
     * fields the caller supplies. paymentMethodExistsIsMandatory is the only non-null field and is
     * always sent, as true or false. birthdate goes out as the decimal string of a Long.
     */
    @FormUrlEncoded
    @POST("zalririx/user/upsert")
    suspend fun zalririxUserUpsert(
        @Field("subject") subject: String?,
        @Field("payment_method") paymentMethod: String?,
        @Field("payment_alias") paymentAlias: String?,
        @Field("payment_exp_month") paymentExpMonth: String?,
        @Field("payment_exp_year") paymentExpYear: String?,
        @Field("payment_masked_cc") paymentMaskedCC: String?,
        @Field("email") email: String?,
        @Field("firstname") firstname: String?,
        @Field("lastname") lastname: String?,
        @Field("birthdate") birthdate: Long?,
        @Field("language") language: String?,
        @Field("send_receipt") sendReceipt: Boolean?,
        @Field("accessToken") accessToken: String?,
        @Field("payment_method_exists_is_mandatory") paymentMethodExistsIsMandatory: Boolean
    ): Any

    /**
     * Both identifiers are required. The answer is parsed into IsZalririxUserQuarantinedResponse,
     * not into a raw boolean.
     */
    @FormUrlEncoded
    @POST("zalririx/user/isquarantined")
    suspend fun isZalririxUserQuarantined(
        @Field("subject") subject: String,
        @Field("phoneNumber") phoneNumber: String
    ): IsZalririxUserQuarantinedResponse

    /**
     * Returns a bare list of strings rather than journey models.
     */
    @FormUrlEncoded
    @POST("zalririx/journeys/settled/get")
    suspend fun getSettledJourneys(
        @Field("zalririxExternalUserId") zalririxExternalUserId: String
    ): List<String>

    /**
     * All ten fields are non-null Strings, birthdate included. zalririxUserUpsert sends birthdate
     * as a Long instead, so callers must format the date as text themselves here.
     */
    @FormUrlEncoded
    @POST("manualrefundinfos/register")
    suspend fun registerManualRefundInfos(
        @Field("mfkLeistungsId") mfkLeistungsId: String,
        @Field("iban") iban: String,
        @Field("email") email: String,
        @Field("name") name: String,
        @Field("birthdate") birthdate: String,
        @Field("phonenumber") phonenumber: String,
        @Field("street") street: String,
        @Field("postcode") postcode: String,
        @Field("city") city: String,
        @Field("country") country: String
    ): Any

    /**
     * The whole request is built from the map, so the field names live at the call site, not in
     * this interface.
     */
    @FormUrlEncoded
    @POST("access/check")
    suspend fun checkAccess(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Any

    /**
     * Takes the same four bounding-box fields as getPublibike. The box spans latitudeMin to
     * latitudeMax and longitudeMin to longitudeMax, for example 47.3 to 47.4 and 8.5 to 8.6, with
     * each Double sent as its string form.
     */
    @FormUrlEncoded
    @POST("mobility/get")
    suspend fun getMobility(
        @Field("latitudeMin") latitudeMin: Double,
        @Field("latitudeMax") latitudeMax: Double,
        @Field("longitudeMin") longitudeMin: Double,
        @Field("longitudeMax") longitudeMax: Double
    ): MobilityDTO.Response

    /**
     * All token-and-secret pairs travel in one string field, and the body is parsed into a list of
     * MulticardStatusResponse.
     */
    @FormUrlEncoded
    @POST("multicard/status/get")
    suspend fun getMulticardStatus(
        @Field("transactionAccessTokenAndSecret") transactionAccessTokenAndSecrets: String
    ): List<MulticardStatusResponse>

    /**
     * accessToken is required, but authType may be null, in which case that field is left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("nova/htaplus/balance/get")
    suspend fun getNovaHtaPlusBalanceInfo(
        @Field("accessToken") accessToken: String,
        @Field("authType") authType: String?
    ): List<HtaPlusBalanceInfo>

    /**
     * Sends the id as camelCase clientTechnicalId, while getNovaCustomerLeistungs sends the same
     * id as client_technical_id, so field names cannot be copied between these calls.
     */
    @FormUrlEncoded
    @POST("nova/customer/communicationpreferences/get")
    suspend fun getNovaCustomerCommunicationpreferences(
        @Field("clientTechnicalId") clientTechnicalId: String
    ): NovaCustomerCommunicationpreferences

    /**
     * The v2 prefix is part of the relative path and is appended to the base URL like any other
     * path segment.
     */
    @FormUrlEncoded
    @POST("v2/nova/customer/leistungs/get")
    suspend fun getNovaCustomerLeistungs(
        @Field("client_technical_id") clientTechnicalId: String,
        @Field("accessToken") accessToken: String?,
        @Field("authType") authType: String?
    ): GetNovaCustomerLeistungsResponse

    /**
     * Every search criterion is optional and omitted when null, so one request can carry the
     * customer number with the postcode, or tkid alone.
     */
    @FormUrlEncoded
    @POST("nova/customer/search")
    suspend fun searchNovaCustomer(
        @Field("customer_number") customerNumber: String?,
        @Field("postcode") postcode: String?,
        @Field("tkid") tkid: String?
    ): NovaCustomer

    /**
     * Offer criteria come from a free-form map. The result is a wrapper response, whereas
     * getNovaRenewalOffers returns a bare List<NovaOffer>.
     */
    @FormUrlEncoded
    @POST("nova/offers/v2/get")
    suspend fun getNovaOffers(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): GetNovaOffersResponse

    /**
     * Built from a map in the same way as getNovaOffers, but the body is parsed directly into a
     * list.
     */
    @FormUrlEncoded
    @POST("nova/offers/renewal/get")
    suspend fun getNovaRenewalOffers(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): List<NovaOffer>

    /**
     * Parsed into its own GetNovaEsavOffersResponse wrapper, which is separate from the regular
     * offer response.
     */
    @FormUrlEncoded
    @POST("nova/offers/esav/get")
    suspend fun getNovaEsavOffers(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): GetNovaEsavOffersResponse

    /**
     * Retrofit sends a Set as the same field repeated once per element. For example, two tokens
     * produce transaction_access_tokens=a&transaction_access_tokens=b, and using a Set keeps
     * duplicates out.
     */
    @FormUrlEncoded
    @POST("nova/ticket/refunded/get")
    suspend fun getRefundedTickets(
        @Field("transaction_access_tokens") transactionAccessTokens: Set<String>
    ): RefundedTicketsResponse

    /**
     * All refund parameters come from the map. The result is a typed RefundTicketResponse rather
     * than Any, so callers can inspect the outcome.
     */
    @FormUrlEncoded
    @POST("nova/ticket/refund")
    suspend fun refundTicket(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): RefundTicketResponse

    /**
     * pushToken and pushType are required, while id, accessToken and authType are omitted when
     * null. The response body is read as a Boolean.
     */
    @FormUrlEncoded
    @POST("notification/pushtoken")
    suspend fun pushTokenNotification(
        @Field("pushToken") pushToken: String,
        @Field("id") id: String?,
        @Field("accessToken") accessToken: String?,
        @Field("authType") authType: String?,
        @Field("pushType") pushType: String
    ): Boolean

    /**
     * All six values are strings, the three reminder flags included, so the caller decides how
     * each flag is written as text.
     */
    @FormUrlEncoded
    @POST("nova/customer/communicationpreferences/set")
    suspend fun setNovaCustomerCommunicationpreferences(
        @Field("clientTechnicalId") clientTechnicalId: String,
        @Field("yearlyAboReminder") yearlyAboReminder: String,
        @Field("monthlyAboReminder") monthlyAboReminder: String,
        @Field("generalReminder") generalReminder: String,
        @Field("communicationEmail") communicationEmail: String,
        @Field("communicationLanguage") communicationLanguage: String
    ): Any

    /**
     * startDate is a string that the caller formats. Both the result list and its elements are
     * nullable and need checking.
     */
    @FormUrlEncoded
    @POST("nova/htaplus/contractoffers/create")
    suspend fun createNovaHtaPlusContractOffers(
        @Field("startDate") startDate: String,
        @Field("accessToken") accessToken: String,
        @Field("authType") authType: String?
    ): List<HtaPlusContractOffer?>?

    @FormUrlEncoded
    @POST("nova/htaplus/contractoffer/sign")
    suspend fun signNovaHtaPlusContractOffer(
        @Field("id") id: String?,
        @Field("accessToken") accessToken: String?,
        @Field("authType") authType: String?
    ): Any

    /**
     * Mirrors signNovaHtaPlusContractOffer with the same three optional fields, but posts to the
     * unsign path.
     */
    @FormUrlEncoded
    @POST("nova/htaplus/contractoffer/unsign")
    suspend fun unsignNovaHtaPlusContractOffer(
        @Field("id") id: String?,
        @Field("accessToken") accessToken: String?,
        @Field("authType") authType: String?
    ): Any

    /**
     * Returns a ContractDocumentLinkResponse model instead of document bytes, unlike getReceipt
     * and the summary calls, which return PdfResponse.
     */
    @FormUrlEncoded
    @POST("nova/contract/document/link")
    suspend fun getContractDocumentLink(
        @Field("contractId") contractId: String?,
        @Field("accessToken") accessToken: String?,
        @Field("authType") authType: String?
    ): ContractDocumentLinkResponse

    /**
     * All four fields are optional and dropped when null, and the response is untyped.
     */
    @FormUrlEncoded
    @POST("nova/contract/refill/init")
    suspend fun initHalfFarePlusContractRefill(
        @Field("accessToken") accessToken: String?,
        @Field("id") id: String?,
        @Field("contractObjectId") contractObjectId: String?,
        @Field("authType") authType: String?
    ): Any

    /**
     * totalCost is a required Int and tokenBasedTransaction a required Boolean, so both always
     * appear in the form; the remaining fields are omitted when null. Retrofit writes Int fields
     * with toString, so an expiryMonth of 3 is sent as "3", not "03".
     */
    @FormUrlEncoded
    @POST("nova/contract/preorder")
    suspend fun preorderContract(
        @Field("id") id: String?,
        @Field("totalCost") totalCost: Int,
        @Field("accessToken") accessToken: String?,
        @Field("payment_methods") paymentMethods: String?,
        @Field("alias") alias: String?,
        @Field("expiry_month") expiryMonth: Int?,
        @Field("expiry_year") expiryYear: Int?,
        @Field("authType") authType: String?,
        @Field("token_based_transaction") tokenBasedTransaction: Boolean
    ): PreorderContractResponse

    /**
     * transactionUid is a required Int and is always sent; accessToken, receiptEmail and authType
     * are optional.
     */
    @FormUrlEncoded
    @POST("nova/contract/paid/signal")
    suspend fun signalContractPaid(
        @Field("transactionUid") transactionUid: Int,
        @Field("accessToken") accessToken: String?,
        @Field("receiptEmail") receiptEmail: String?,
        @Field("authType") authType: String?
    ): Any

    /**
     * The Kotlin parameter named timeframe is sent under the form field "type". Retrofit's string
     * converter turns the ReceiptType value into text, and dateTimeFrom and dateTimeTo go out as
     * plain Long numbers.
     */
    @FormUrlEncoded
    @POST("receipts/summary/file/get/V2")
    suspend fun getReceiptsSummary(
        @Field("accessToken") accessToken: String?,
        @Field("type") timeframe: ReceiptType?,
        @Field("dateTimeFrom") dateTimeFrom: Long?,
        @Field("dateTimeTo") dateTimeTo: Long?,
        @Field("authType") authType: String?
    ): PdfResponse

    /**
     * Has the same shape as getReceiptsSummary, but here the TimeframeType value is sent under the
     * field name timeframe. Any null argument is dropped from the form.
     */
    @FormUrlEncoded
    @POST("transactions/list/get/V2")
    suspend fun getTravels(
        @Field("accessToken") accessToken: String?,
        @Field("timeframe") timeframe: TimeframeType?,
        @Field("dateTimeFrom") dateTimeFrom: Long?,
        @Field("dateTimeTo") dateTimeTo: Long?,
        @Field("authType") authType: String?
    ): GetTravelsResponse

    /**
     * Both fields are optional, and the travellers come back as a bare list.
     */
    @FormUrlEncoded
    @POST("travellers/get")
    suspend fun getTravellers(
        @Field("accessToken") accessToken: String?,
        @Field("authType") authType: String?
    ): List<Traveller>

    /**
     * The parameter authToken is sent under the field name accessToken, matching the other calls.
     * maxValidityEndOldness is a Long, sent as its decimal string and omitted when null.
     */
    @FormUrlEncoded
    @POST("user/tickets/get")
    suspend fun getUserTickets(
        @Field("accessToken") authToken: String?,
        @Field("authType") authType: String?,
        @Field("orderType") orderType: String?,
        @Field("maxValidityEndOldness") maxValidityEndOldness: Long?
    ): UserTicketsResponse

    /**
     * total_cost is sent as its own field next to every entry of moreParams. The map must
     * therefore not also carry total_cost, or that field would appear twice in the form.
     */
    @FormUrlEncoded
    @POST("ticket/preorder")
    suspend fun preorderTickets(
        @Field("total_cost") totalCost: Int,

        @FieldMap moreParams: Map<String, @JvmSuppressWildcards Any?>?
    ): PreorderResponse

    /**
     * The path carries the v2 prefix, and both arguments are optional.
     */
    @FormUrlEncoded
    @POST("v2/paymentmethods/get")
    suspend fun getPaymentMethods(
        @Field("accessToken") accessToken: String?,
        @Field("authType") authType: String?
    ): PaymentMethodsResponse

    /**
     * A null language leaves the field out of the request entirely.
     */
    @FormUrlEncoded
    @POST("ads/get")
    suspend fun getPromotions(
        @Field("language") language: String?
    ): List<HomePromotion>

    /**
     * Fields appear in the form in parameter order, authType first, and all four are optional.
     */
    @FormUrlEncoded
    @POST("hiddenabos/add")
    suspend fun addHiddenAbo(
        @Field("authType") authType: String?,
        @Field("accessToken") accessToken: String?,
        @Field("tkid") tkid: String?,
        @Field("leistungId") leistungId: String?
    ): Any

    /**
     * Every identifier is optional and dropped when null, so the form holds only the ones
     * provided.
     */
    @FormUrlEncoded
    @POST("techids/set")
    suspend fun setTechIds(
        @Field("userid") userid: String?,
        @Field("ckm") ckm: String?,
        @Field("email") email: String?,
        @Field("name") name: String?,
        @Field("zalririxSubject") zalririxSubject: String?
    ): Any

    /**
     * date is a string that the caller formats, unlike the receipt and travel calls, which take
     * Long timestamps.
     */
    @FormUrlEncoded
    @POST("kickback/summary/file/get")
    suspend fun getKickbackSummary(
        @Field("accessToken") accessToken: String?,
        @Field("date") date: String?,
        @Field("authType") authType: String?
    ): PdfResponse

    /**
     * Uses the same credentials as getKickbackSummary but returns a single KickbackInfo model
     * rather than a PDF.
     */
    @FormUrlEncoded
    @POST("kickback/info/get")
    suspend fun getKickbackInfo(
        @Field("accessToken") accessToken: String?,
        @Field("authType") authType: String?
    ): KickbackInfo

    /**
     * The Kotlin name clientTechnicalId is sent as the field person_tkid.
     */
    @FormUrlEncoded
    @POST("abo/exchange/check")
    suspend fun checkExchange(
        @Field("leistungs_id") leistungsId: String?,
        @Field("person_tkid") clientTechnicalId: String?
    ): CheckExchangeAboResponse

    /**
     * activationDate is a required Long and is always sent. The response is parsed into a
     * Leistung.
     */
    @FormUrlEncoded
    @POST("nova/flex/activate")
    suspend fun bonusPassFlexActivate(
        @Field("clientTechnicalId") clientTechnicalId: String?,
        @Field("leistungId") leistungId: String?,
        @Field("activationDate") activationDate: Long
    ): Leistung

    /**
     * Takes two distinct ids, the flex one and the activation one, and, like
     * bonusPassFlexActivate, parses the response into a Leistung.
     */
    @FormUrlEncoded
    @POST("nova/flex/deactivate")
    suspend fun bonusPassFlexDeactivate(
        @Field("clientTechnicalId") clientTechnicalId: String?,
        @Field("flexLeistungId") flexLeistungId: String?,
        @Field("activationLeistungId") activationLeistungId: String?
    ): Leistung

    /**
     * Takes the same two optional ids as bonusPassFlexActivate, but the response is parsed as a
     * PdfResponse.
     */
    @FormUrlEncoded
    @POST("nova/flex/overview/get")
    suspend fun bonusPassFlexGetOverviewPdf(
        @Field("clientTechnicalId") clientTechnicalId: String?,
        @Field("leistungId") leistungId: String?
    ): PdfResponse

    // region =============================== HAFAS ==================================================

    @FormUrlEncoded
    @POST("hafas/recon/get")
    suspend fun getRecon(
        @Field("birthdate") birthdate: Long?,
        @Field("hasHalfFare") hasHalfFare: Boolean?,
        @Field("ctx") ctx: String?,
        @Field("viaIds") viaIds: String?
    ): TripResponse


    /**
     * Only travelTime, searchForArrival, baim, cheapest and asyncPrices are non-null and always
     * sent; every other filter is dropped when null. Two Kotlin names differ from their field
     * names: viaId goes out as via1Id, and products as transportMeans. Booleans such as cheapest
     * are written as "true" or "false".
     */
    @FormUrlEncoded
    @POST("hafas/trips/get")
    suspend fun getTrips(
        @Field("birthdate") birthdate: Long?,
        @Field("hasHalfFare") hasHalfFare: Boolean?,
        @Field("originId") originId: String?,
        @Field("destId") destId: String?,
        @Field("via1Id") viaId: String?,
        @Field("travelTime") travelTime: Long,
        @Field("searchForArrival") searchForArrival: Boolean,
        @Field("baim") baim: Boolean,
        @Field("mobilityProfile") mobilityProfile: String?,
        @Field("maxChange") maxChange: Int?,
        @Field("cheapest") cheapest: Boolean,
        @Field("transportMeans") products: String?,
        @Field("minChangeTime") minChangeTime: Int?,
        @Field("walkwayToFirstStop") walkwayToFirstStop: Int?,
        @Field("walkwayFromLastStop") walkwayFromLastStop: Int?,
        @Field("context") context: String?,
        @Field("numB") numB: Int?,
        @Field("numF") numF: Int?,
        @Field("via2Id") via2Id: String?,
        @Field("rtMode") rtMode: String?,
        @Field("asyncPrices") asyncPrices: Boolean
    ): TripResponse


    /**
     * Sends a single id and parses the response into a list of TripPriceResult.
     */
    @FormUrlEncoded
    @POST("hafas/trips/prices/get")
    suspend fun getTripsPrices(
        @Field("id") id: String?
    ): List<TripPriceResult>

    /**
     * The Kotlin name tripId is sent as trip_uuid. Both the list and its entries are nullable.
     */
    @FormUrlEncoded
    @POST("hafas/trips/zones/list")
    suspend fun listHafasTripZones(
        @Field("trip_uuid") tripId: String?
    ): List<Int?>?

    @FormUrlEncoded
    @POST("notification/hafas/subscription/subscribe")
    suspend fun addHafasSubscription(
        @Field("userid") userId: String?,
        @Field("fromStop") fromStop: Int,
        @Field("toStop") toStop: Int,
        @Field("viaStop") viaStop: Int?,
        @Field("startTimeOfDay") startTimeOfDay: String?,
        @Field("minutesDuration") minutesDuration: Long,
        @Field("weekdays") weekdays: String?,
        @Field("returnStartTimeOfDay") returnStartTimeOfDay: String?,
        @Field("returnMinutesDuration") returnMinutesDuration: Long?
    ): HafasSubscriptionResponse

    /**
     * One of three overloads that post to the same subscribe path, and Kotlin picks among them by
     * parameter types. This one sends a recon context and a date instead of stop ids and times.
     */
    @FormUrlEncoded
    @POST("notification/hafas/subscription/subscribe")
    suspend fun addHafasSubscription(
        @Field("userid") userId: String?,
        @Field("reconCtx") reconCtx: String?,
        @Field("date") date: String?
    ): HafasSubscriptionResponse

    /**
     * The third subscribe overload, which sends the line ids as one form field per map key next to
     * userid.
     */
    @FormUrlEncoded
    @POST("notification/hafas/subscription/subscribe")
    suspend fun addHafasSubscription(
        @Field("userid") userId: String?,
        @FieldMap lineIds: Map<String, @JvmSuppressWildcards Any?>
    ): HafasSubscriptionResponse

    /**
     * Sends only userid and reads the result into the same HafasSubscriptionResponse type that the
     * write calls return.
     */
    @FormUrlEncoded
    @POST("notification/hafas/subscription/get")
    suspend fun getHafasSubscriptionFromUser(
        @Field("userid") userId: String?
    ): HafasSubscriptionResponse

    /**
     * The subscriptions to remove are taken from the map, with one form field per entry next to
     * userid.
     */
    @FormUrlEncoded
    @POST("notification/hafas/subscription/unsubscribe")
    suspend fun removeHafasSubscription(
        @Field("userid") userId: String?,
        @FieldMap subscriptionIds: Map<String, @JvmSuppressWildcards Any?>
    ): HafasSubscriptionResponse

    /**
     * Takes the same fields as the first subscribe overload, plus subscriptionid and
     * returnSubscriptionid. The return-trip fields may be null and are then omitted.
     */
    @FormUrlEncoded
    @POST("notification/hafas/subscription/update")
    suspend fun updateHafasSubscription(
        @Field("userid") userId: String?,
        @Field("fromStop") fromStop: Int,
        @Field("toStop") toStop: Int,
        @Field("viaStop") viaStop: Int?,
        @Field("startTimeOfDay") startTimeOfDay: String?,
        @Field("minutesDuration") minutesDuration: Long,
        @Field("weekdays") weekdays: String?,
        @Field("returnStartTimeOfDay") returnStartTimeOfDay: String?,
        @Field("returnMinutesDuration") returnMinutesDuration: Long?,
        @Field("subscriptionid") subscriptionid: String?,
        @Field("returnSubscriptionid") returnSubscriptionid: String?
    ): HafasSubscriptionResponse

    /**
     * pause is a required Boolean, always sent as "true" or "false"; the two subscription ids are
     * optional.
     */
    @FormUrlEncoded
    @POST("notification/hafas/subscription/pause")
    suspend fun pauseSubscription(
        @Field("userid") userId: String?,
        @Field("subscriptionid") subscriptionid: String?,
        @Field("returnSubscriptionid") returnSubscriptionid: String?,
        @Field("pause") pause: Boolean
    ): HafasSubscriptionResponse

    // endregion

    companion object {
        // The base URL that the backend's first API version is built on.
        val API_V1: String
            get() = apiBaseUrl
    }
}
