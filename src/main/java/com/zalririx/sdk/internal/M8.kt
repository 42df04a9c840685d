/*
 * Builds the single kotlinx.serialization setup used inside the SDK: a SerializersModule and a
 * Json instance configured with it. The module links domain interfaces to the REST classes that
 * implement them in two ways. Contextual entries fix one serializer for a type. Polymorphic blocks
 * map the JSON class discriminator to a concrete subclass. For most polymorphic bases, a private
 * function at the end supplies the default deserializer, which is used when the discriminator
 * matches no registered subclass or is missing. Kotlin initializes object properties in
 * declaration order, so serializersModule is built before defaultJson reads it through
 * configureJson.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.pass.PassMeta
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodExpiry
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileName
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileRest
import com.zalririx.sdk.api.domains.user.payment.PaymentProvider
import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TicketData
import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyNonPTLegRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyPTLegRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyV3Rest
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest
import com.zalririx.sdk.internal.adapters.json.pass.GenericPassRest
import com.zalririx.sdk.internal.adapters.json.pass.HalfFarePassRest
import com.zalririx.sdk.internal.adapters.json.pass.HalfFareRest
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.SwissPassRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffPassRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.adapters.json.pass.UnknownRest
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonesRest
import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.CommunityRest
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.GeoJsonPointRest
import com.zalririx.sdk.internal.domains.StationRest
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.ClockInfoEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.HeartbeatEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.PowerEvent
import com.zalririx.sdk.internal.domains.events.SyncFailureEvent
import com.zalririx.sdk.internal.domains.events.TicketClosedEvent
import com.zalririx.sdk.internal.domains.events.TicketOpenedEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.domains.events.WarningEvent
import com.zalririx.sdk.internal.domains.events.motiondata.MotionDataEvent
import com.zalririx.sdk.internal.domains.invoice.InvoiceTransactionRest
import com.zalririx.sdk.internal.domains.invoice.JourneyBatchInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.JourneyCorrectionInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.JourneyInvoiceItemRest
import com.zalririx.sdk.internal.domains.invoice.VoucherInvoiceItemRest
import com.zalririx.sdk.internal.domains.passinfo.GenericPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.HalfFarePassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.SwissPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.TariffPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.VvvCardPassInfoRest
import com.zalririx.sdk.internal.domains.passinfo.ZonePassInfoRest
import com.zalririx.sdk.internal.domains.passmeta.GenericPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.HalfFarePassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.SwissPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.TariffPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.VvvCardPassMetaRest
import com.zalririx.sdk.internal.domains.passmeta.ZonesPassMetaRest
import com.zalririx.sdk.internal.domains.user.payment.AdyenPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.BillwerkPlusPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.DatatransPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.MobilePayPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest
import com.zalririx.sdk.internal.domains.user.payment.UnknownPaymentProviderRest
import com.zalririx.sdk.internal.domains.user.payment.methods.AmericanExpressPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.ApplePayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.BancontactPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.ByjunoPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.ChinaUnionPayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.DankortPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.EasyPayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.GooglePayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.JcbPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.KlarnaPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.MasterCardPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.MobilePayPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.PayPalPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.PostFinancePaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.RekaPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.SepaLastschriftPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.TwintPaymentMethodRest
import com.zalririx.sdk.internal.domains.user.payment.methods.VisaPaymentMethodRest
import com.zalririx.sdk.internal.services.tracking.domain.BarcodeRest
import com.zalririx.sdk.internal.services.tracking.domain.Bike
import com.zalririx.sdk.internal.services.tracking.domain.Dog
import com.zalririx.sdk.internal.services.tracking.domain.Empty
import com.zalririx.sdk.internal.services.tracking.domain.Human
import com.zalririx.sdk.internal.services.tracking.domain.ImageRest
import com.zalririx.sdk.internal.services.tracking.domain.ImageTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.Nova
import com.zalririx.sdk.internal.services.tracking.domain.NovaDVTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.NovaPt
import com.zalririx.sdk.internal.services.tracking.domain.NovaTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.OneTime
import com.zalririx.sdk.internal.services.tracking.domain.Sncb
import com.zalririx.sdk.internal.services.tracking.domain.StringCode
import com.zalririx.sdk.internal.services.tracking.domain.StringCodeRest
import com.zalririx.sdk.internal.services.tracking.domain.StringCodeTicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.Uic918_3TicketDataRest
import com.zalririx.sdk.internal.services.tracking.domain.User
import kotlinx.serialization.KSerializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import java.net.URL
import java.util.UUID

/**
 * Both values this object exposes are vals, assigned once when the object is first accessed. After
 * that the object holds no state that changes.
 */
internal object SerializationModules {

    /**
     * Applies the shared settings to a JsonBuilder. Its only caller is the builder lambda that
     * creates defaultJson.
     */
    private fun configureJson(json: JsonBuilder) {
        // Lenient mode lets the decoder accept input that strict JSON rejects, such as unquoted
        // keys and unquoted string values.
        json.isLenient = true
        // With explicitNulls off, a null property is left out of the encoded object. A nullable
        // property that is missing from the input and has no default value decodes as null instead
        // of raising an error.
        json.explicitNulls = false
        // This reads the module declared just below. That works only because defaultJson, whose
        // initialization calls this function, is declared after serializersModule. If defaultJson
        // were moved above it, the builder would receive a field that has not been set yet.
        json.serializersModule = serializersModule
    }

    internal val serializersModule: SerializersModule = SerializersModule {
        // Instant here is the SDK's own type from api.domains, not java.time.Instant. Properties
        // of that type resolve through InstantSerializer2.
        contextual(Instant::class, InstantSerializer2)
        contextual(UUID::class, UUIDSerializer)
        contextual(URL::class, URLSerializer)
        contextual(Ticket::class, TicketSerializer.instance)
        // Community has both this contextual entry and a polymorphic block below. A property
        // marked @Contextual uses this serializer, while a value read through the polymorphic
        // serializer is resolved by its discriminator.
        contextual(Community::class, CommunityRestSerializer.INSTANCE)
        contextual(CommunityId::class, CommunityIdSerializer)
        contextual(JourneyCheckoutReason::class, JourneyCheckoutReasonSerializer)
        contextual(NonPTTransportType::class, NonPTTransportTypeSerializer)
        // As with Community, PaymentProfile also has a polymorphic block below. Which serializer
        // applies depends on whether the property is contextual or polymorphic.
        contextual(PaymentProfile::class, PaymentProfileSerializer.INSTANCE)
        contextual(PaymentProfileId::class, PaymentProfileIdRestSerializer.instance)
        contextual(BillingAccount::class, BillingAccountSerializer.instance)
        contextual(Tag::class, TagRestSerializerHolder.INSTANCE)
        contextual(PaymentProfileName::class, PaymentProfileNameSerializer.INSTANCE)
        contextual(BillingAccountName::class, BillingAccountNameSerializer.instance)
        contextual(Zone::class, ZoneSerializer.instance)
        contextual(TariffId::class, TariffIdRestSerializer.instance)
        contextual(UserClientOption::class, UserClientOptionSerializer.instance)
        // This is the nested Status type. It is separate from the polymorphic Transaction base
        // registered further down.
        contextual(Transaction.Status::class, TransactionStatusSerializer)
        // The generated serializer of the REST class is cast to the interface type and wrapped in
        // SerializerBase. The wrapped result is what a contextual PaymentMethodExpiry property
        // resolves to.
        contextual(PaymentMethodExpiry::class, SerializerBase(PaymentMethodExpiryRest.serializer() as KSerializer<PaymentMethodExpiry>))

        // A Station whose discriminator equals the serial name of StationRest uses the registered
        // serializer. Any other discriminator, or none, reaches the default, which also returns
        // StationRest. For example, a discriminator of "x" still decodes as StationRest.
        polymorphic(Station::class) {
            subclass(StationRest::class, StationRest.serializer())
            // kotlinx passes the discriminator string to this lambda, or null when the input has
            // none. The function it calls ignores that argument.
            defaultDeserializer { stationSerializer(it) }
        }
        // No subclass is registered, so every polymorphic Tariff decodes through the default. A
        // default deserializer affects decoding only. Encoding through the base type looks up a
        // registered subclass by the value's runtime class.
        polymorphic(Tariff::class) {
            defaultDeserializer { tariffSerializer(it) }
        }
        // Only InvoiceTransactionRest is matched by name. Any other discriminator is read with
        // UnknownTypeSerializer.
        polymorphic(Transaction::class) {
            subclass(InvoiceTransactionRest::class, InvoiceTransactionRest.serializer())
            defaultDeserializer { fallbackTransactionSerializer(it) }
        }
        polymorphic(PaymentProfile::class) {
            defaultDeserializer { paymentProfileSerializer(it) }
        }
        // CommunityRest is both the registered subclass and the default, so every polymorphic
        // Community decodes as CommunityRest.
        polymorphic(Community::class) {
            subclass(CommunityRest::class, CommunityRest.serializer())
            defaultDeserializer { communitySerializer(it) }
        }
        // Four invoice item kinds are matched by their serial names. Anything else goes to
        // fallbackInvoiceItemSerializer.
        polymorphic(InvoiceItem::class) {
            subclass(JourneyBatchInvoiceItemRest::class, JourneyBatchInvoiceItemRest.serializer())
            subclass(JourneyInvoiceItemRest::class, JourneyInvoiceItemRest.serializer())
            subclass(JourneyCorrectionInvoiceItemRest::class, JourneyCorrectionInvoiceItemRest.serializer())
            subclass(VoucherInvoiceItemRest::class, VoucherInvoiceItemRest.serializer())
            defaultDeserializer { fallbackInvoiceItemSerializer(it) }
        }
        // This block registers the PaymentMethod subclasses but sets no default. The default is
        // added by the second PaymentMethod block further down, and the module builder merges
        // registrations made for the same base class.
        polymorphic(PaymentMethod::class) {
            subclass(AmericanExpressPaymentMethodRest::class, AmericanExpressPaymentMethodRest.serializer())
            subclass(BancontactPaymentMethodRest::class, BancontactPaymentMethodRest.serializer())
            subclass(ByjunoPaymentMethodRest::class, ByjunoPaymentMethodRest.serializer())
            subclass(EasyPayPaymentMethodRest::class, EasyPayPaymentMethodRest.serializer())
            subclass(KlarnaPaymentMethodRest::class, KlarnaPaymentMethodRest.serializer())
            subclass(MasterCardPaymentMethodRest::class, MasterCardPaymentMethodRest.serializer())
            subclass(PayPalPaymentMethodRest::class, PayPalPaymentMethodRest.serializer())
            subclass(PostFinancePaymentMethodRest::class, PostFinancePaymentMethodRest.serializer())
            subclass(RekaPaymentMethodRest::class, RekaPaymentMethodRest.serializer())
            subclass(SepaLastschriftPaymentMethodRest::class, SepaLastschriftPaymentMethodRest.serializer())
            subclass(TwintPaymentMethodRest::class, TwintPaymentMethodRest.serializer())
            subclass(VisaPaymentMethodRest::class, VisaPaymentMethodRest.serializer())
            subclass(GooglePayPaymentMethodRest::class, GooglePayPaymentMethodRest.serializer())
            subclass(ApplePayPaymentMethodRest::class, ApplePayPaymentMethodRest.serializer())
            subclass(MobilePayPaymentMethodRest::class, MobilePayPaymentMethodRest.serializer())
            subclass(DankortPaymentMethodRest::class, DankortPaymentMethodRest.serializer())
            subclass(ChinaUnionPayPaymentMethodRest::class, ChinaUnionPayPaymentMethodRest.serializer())
            subclass(JcbPaymentMethodRest::class, JcbPaymentMethodRest.serializer())
        }

        // Public-transport and non-public-transport legs are matched by discriminator. Any other
        // leg type is read with UnknownTypeSerializer.
        polymorphic(JourneyLeg::class) {
            subclass(JourneyPTLegRest::class, JourneyPTLegRest.serializer())
            subclass(JourneyNonPTLegRest::class, JourneyNonPTLegRest.serializer())
            defaultDeserializer { fallbackJourneyLegSerializer(it) }
        }

        // With no subclasses registered, every polymorphic JourneyV3 is decoded as JourneyV3Rest,
        // whatever discriminator it carries.
        polymorphic(JourneyV3::class) {
            defaultDeserializer { journeyV3Serializer(it) }
        }
        // Six pass kinds nested in JourneyV3Rest.Pass are matched by name. An unrecognised or
        // missing discriminator falls back to UnknownTypeSerializer.
        polymorphic(JourneyV3.Pass::class) {
            subclass(JourneyV3Rest.Pass.Tariff::class, JourneyV3Rest.Pass.Tariff.serializer())
            subclass(JourneyV3Rest.Pass.Zones::class, JourneyV3Rest.Pass.Zones.serializer())
            subclass(JourneyV3Rest.Pass.HalfFare::class, JourneyV3Rest.Pass.HalfFare.serializer())
            subclass(JourneyV3Rest.Pass.SwissPass::class, JourneyV3Rest.Pass.SwissPass.serializer())
            subclass(JourneyV3Rest.Pass.Generic::class, JourneyV3Rest.Pass.Generic.serializer())
            subclass(JourneyV3Rest.Pass.VvvCard::class, JourneyV3Rest.Pass.VvvCard.serializer())
            defaultDeserializer { fallbackJourneyPassSerializer(it) }
        }

        // Here the base is itself a REST class. An unknown pass type decodes as
        // UnknownPassTypeRest, so the result is still a concrete PassRest.
        polymorphic(PassRest::class) {
            subclass(TariffPassRest::class, TariffPassRest.serializer())
            subclass(ZonePassRest::class, ZonePassRest.serializer())
            subclass(HalfFarePassRest::class, HalfFarePassRest.serializer())
            subclass(SwissPassRest::class, SwissPassRest.serializer())
            subclass(GenericPassRest::class, GenericPassRest.serializer())
            subclass(VvvCardPassRest::class, VvvCardPassRest.serializer())
            defaultDeserializer { unknownPassTypeSerializer(it) }
        }

        // TariffRest here is the imported adapters.json.pass class, not the one returned by
        // tariffSerializer. UnknownRest is registered under its own serial name and is also the
        // default, so an explicit "unknown" type and an unrecognised one end up as the same class.
        polymorphic(SwissPassTravelcard::class) {
            subclass(HalfFareRest::class, HalfFareRest.serializer())
            subclass(TariffRest::class, TariffRest.serializer())
            subclass(ZonesRest::class, ZonesRest.serializer())
            subclass(UnknownRest::class, UnknownRest.serializer())
            defaultDeserializer { unknownSerializer(it) }
        }

        // Five ticket data formats are matched by serial name. Others are read with
        // UnknownTypeSerializer.
        polymorphic(TicketData::class) {
            subclass(ImageTicketDataRest::class, ImageTicketDataRest.serializer())
            subclass(NovaDVTicketDataRest::class, NovaDVTicketDataRest.serializer())
            subclass(NovaTicketDataRest::class, NovaTicketDataRest.serializer())
            subclass(StringCodeTicketDataRest::class, StringCodeTicketDataRest.serializer())
            subclass(Uic918_3TicketDataRest::class, Uic918_3TicketDataRest.serializer())
            defaultDeserializer { fallbackTicketDataSerializer(it) }
        }

        // Empty is both a registered subclass and the default. Any unrecognised or missing
        // discriminator is read with the serializer of Empty.
        polymorphic(AdditionalInfo::class) {
            subclass(Empty::class, Empty.serializer())
            subclass(StringCode::class, StringCode.serializer())
            subclass(NovaPt::class, NovaPt.serializer())
            subclass(Nova::class, Nova.serializer())
            subclass(Sncb::class, Sncb.serializer())
            defaultDeserializer { emptySerializer(it) }
        }

        // There is no default deserializer here. A discriminator other than these three makes
        // decoding throw a SerializationException.
        polymorphic(TravelToken::class) {
            subclass(BarcodeRest::class, BarcodeRest.serializer())
            subclass(ImageRest::class, ImageRest.serializer())
            subclass(StringCodeRest::class, StringCodeRest.serializer())
        }

        // There is no default either. Only the five registered traveller kinds can be decoded; any
        // other discriminator throws a SerializationException.
        polymorphic(Traveller::class) {
            subclass(User::class, User.serializer())
            subclass(Human::class, Human.serializer())
            subclass(Bike::class, Bike.serializer())
            subclass(Dog::class, Dog.serializer())
            subclass(OneTime::class, OneTime.serializer())
        }
        // Tracking events from both the events package and the domains package share this one
        // base. Each is chosen by its serial name.
        polymorphic(TrackingEvent::class) {
            subclass(WarningEvent::class, WarningEvent.serializer())
            subclass(CheckoutEvent::class, CheckoutEvent.serializer())
            subclass(CloseEvent::class, CloseEvent.serializer())
            subclass(TicketOpenedEvent::class, TicketOpenedEvent.serializer())
            subclass(TicketClosedEvent::class, TicketClosedEvent.serializer())
            subclass(PositionEvent::class, PositionEvent.serializer())
            subclass(ActivityEvent::class, ActivityEvent.serializer())
            subclass(BeaconScanEvent::class, BeaconScanEvent.serializer())
            subclass(SyncFailureEvent::class, SyncFailureEvent.serializer())
            subclass(HeartbeatEvent::class, HeartbeatEvent.serializer())
            subclass(PowerEvent::class, PowerEvent.serializer())
            subclass(LifeCycleEvent::class, LifeCycleEvent.serializer())
            subclass(ConnectivityEvent::class, ConnectivityEvent.serializer())
            subclass(ClockInfoEvent::class, ClockInfoEvent.serializer())
            subclass(DataEvent::class, DataEvent.serializer())
            subclass(MotionDataEvent::class, MotionDataEvent.serializer())
            subclass(BluetoothStatusEvent::class, BluetoothStatusEvent.serializer())

            // Event types not listed above are read with UnknownTypeSerializer instead of failing
            // the whole decode.
            defaultDeserializer { fallbackTrackingEventSerializer(it) }
        }

        // There is no default deserializer. Decoding a PaymentMethodDraft with a discriminator
        // outside these registrations throws a SerializationException.
        polymorphic(PaymentMethodDraft::class) {
            subclass(PaymentMethodDraft.Byjuno::class, PaymentMethodDraft.Byjuno.serializer())
            subclass(PaymentMethodDraft.Visa::class, PaymentMethodDraft.Visa.serializer())
            subclass(PaymentMethodDraft.EasyPay::class, PaymentMethodDraft.EasyPay.serializer())
            subclass(PaymentMethodDraft.PostFinance::class, PaymentMethodDraft.PostFinance.serializer())
            subclass(PaymentMethodDraft.SepaLastschrift::class, PaymentMethodDraft.SepaLastschrift.serializer())
            subclass(PaymentMethodDraft.Twint::class, PaymentMethodDraft.Twint.serializer())
            subclass(PaymentMethodDraft.PayPal::class, PaymentMethodDraft.PayPal.serializer())
            subclass(PaymentMethodDraft.Klarna::class, PaymentMethodDraft.Klarna.serializer())
            subclass(PaymentMethodDraft.AmericanExpress::class, PaymentMethodDraft.AmericanExpress.serializer())
            subclass(PaymentMethodDraft.Bancontact::class, PaymentMethodDraft.Bancontact.serializer())
            subclass(PaymentMethodDraft.MasterCard::class, PaymentMethodDraft.MasterCard.serializer())
            subclass(PaymentMethodDraft.Reka::class, PaymentMethodDraft.Reka.serializer())
            subclass(PaymentMethodDraft.Visa::class, PaymentMethodDraft.Visa.serializer())
            subclass(PaymentMethodDraft.ApplePay::class, PaymentMethodDraft.ApplePay.serializer())
            subclass(PaymentMethodDraft.GooglePay::class, PaymentMethodDraft.GooglePay.serializer())
            subclass(PaymentMethodDraft.MobilePay::class, PaymentMethodDraft.MobilePay.serializer())
            subclass(PaymentMethodDraft.Dankort::class, PaymentMethodDraft.Dankort.serializer())
            subclass(PaymentMethodDraft.ChinaUnionPay::class, PaymentMethodDraft.ChinaUnionPay.serializer())
            subclass(PaymentMethodDraft.Jcb::class, PaymentMethodDraft.Jcb.serializer())
        }
        // GeoJsonPointRest is the only implementation and there is no default. A point with a
        // different discriminator cannot be decoded polymorphically.
        polymorphic(GeoJsonPoint::class) {
            subclass(GeoJsonPointRest::class, GeoJsonPointRest.serializer())
        }
        // Four payment providers are matched by name. An unknown provider decodes as
        // UnknownPaymentProviderRest, which keeps the result a concrete PaymentProvider.
        polymorphic(PaymentProvider::class) {
            subclass(AdyenPaymentProviderRest::class, AdyenPaymentProviderRest.serializer())
            subclass(DatatransPaymentProviderRest::class, DatatransPaymentProviderRest.serializer())
            subclass(MobilePayPaymentProviderRest::class, MobilePayPaymentProviderRest.serializer())
            subclass(BillwerkPlusPaymentProviderRest::class, BillwerkPlusPaymentProviderRest.serializer())
            defaultDeserializer { unknownPaymentProviderSerializer(it) }
        }
        // This block adds only the PaymentMethod default. A discriminator that matches none of the
        // subclasses registered in the first PaymentMethod block goes to
        // fallbackPaymentMethodSerializer.
        polymorphic(PaymentMethod::class) {
            defaultDeserializer { fallbackPaymentMethodSerializer(it) }
        }
        // Pass metadata covers the same six pass kinds as the PassInfo block. Its fallback is
        // UnknownTypeSerializer.
        polymorphic(PassMeta::class) {
            subclass(ZonesPassMetaRest::class, ZonesPassMetaRest.serializer())
            subclass(TariffPassMetaRest::class, TariffPassMetaRest.serializer())
            subclass(VvvCardPassMetaRest::class, VvvCardPassMetaRest.serializer())
            subclass(HalfFarePassMetaRest::class, HalfFarePassMetaRest.serializer())
            subclass(GenericPassMetaRest::class, GenericPassMetaRest.serializer())
            subclass(SwissPassMetaRest::class, SwissPassMetaRest.serializer())
            defaultDeserializer { fallbackPassMetaSerializer(it) }
        }
        // The six PassInfo implementations mirror those in PassMeta. An unrecognised kind falls
        // back to UnknownTypeSerializer.
        polymorphic(PassInfo::class) {
            subclass(ZonePassInfoRest::class, ZonePassInfoRest.serializer())
            subclass(TariffPassInfoRest::class, TariffPassInfoRest.serializer())
            subclass(VvvCardPassInfoRest::class, VvvCardPassInfoRest.serializer())
            subclass(HalfFarePassInfoRest::class, HalfFarePassInfoRest.serializer())
            subclass(GenericPassInfoRest::class, GenericPassInfoRest.serializer())
            subclass(SwissPassInfoRest::class, SwissPassInfoRest.serializer())
            defaultDeserializer { fallbackPassInfoSerializer(it) }
        }
        // Human, Dog and Bike companions are matched by name. Anything else decodes as
        // CompanionRest.UnknownType.
        polymorphic(CompanionRest::class) {
            subclass(CompanionRest.Human::class, CompanionRest.Human.serializer())
            subclass(CompanionRest.Dog::class, CompanionRest.Dog.serializer())
            subclass(CompanionRest.Bike::class, CompanionRest.Bike.serializer())
            defaultDeserializer { unknownCompanionSerializer(it) }
        }

        // Neither this block nor the UpdateCompanionRest block below sets a default. Encoding
        // picks the subclass from the runtime class, while decoding accepts only these three
        // discriminators.
        polymorphic(CreateCompanionRest::class) {
            subclass(CreateCompanionRest.Human::class, CreateCompanionRest.Human.serializer())
            subclass(CreateCompanionRest.Dog::class, CreateCompanionRest.Dog.serializer())
            subclass(CreateCompanionRest.Bike::class, CreateCompanionRest.Bike.serializer())
        }

        polymorphic(UpdateCompanionRest::class) {
            subclass(UpdateCompanionRest.Human::class, UpdateCompanionRest.Human.serializer())
            subclass(UpdateCompanionRest.Dog::class, UpdateCompanionRest.Dog.serializer())
            subclass(UpdateCompanionRest.Bike::class, UpdateCompanionRest.Bike.serializer())
        }
    }

    @JvmField internal val defaultJson: Json = Json { configureJson(this) }

    // Default deserializers, used when the class discriminator names no registered subclass.

    private fun stationSerializer(classDiscriminator: String?): DeserializationStrategy<Station> {
        // Returns the same serializer that is registered as the Station subclass, so known and
        // unknown discriminators give identical results.
        return StationRest.serializer()
    }

    /**
     * Every fallback below takes the discriminator the library found, or null, and does not look
     * at it. Each returns one fixed strategy for its base type.
     */
    private fun fallbackJourneyPassSerializer(classDiscriminator: String?): DeserializationStrategy<JourneyV3.Pass> {
        // The type argument of UnknownTypeSerializer is inferred from the declared return type,
        // JourneyV3.Pass.
        return UnknownTypeSerializer()
    }

    private fun fallbackTransactionSerializer(classDiscriminator: String?): DeserializationStrategy<Transaction> {
        return UnknownTypeSerializer()
    }

    /**
     * The discriminator is ignored, so any journey JSON read polymorphically becomes a
     * JourneyV3Rest.
     */
    private fun journeyV3Serializer(classDiscriminator: String?): DeserializationStrategy<JourneyV3> {
        return JourneyV3Rest.serializer()
    }

    private fun fallbackPassInfoSerializer(classDiscriminator: String?): DeserializationStrategy<PassInfo> {
        return UnknownTypeSerializer()
    }

    /**
     * Returns a concrete PassRest subclass rather than UnknownTypeSerializer, so callers always
     * get a PassRest instance.
     */
    private fun unknownPassTypeSerializer(classDiscriminator: String?): DeserializationStrategy<PassRest> {
        return UnknownPassTypeRest.serializer()
    }

    /**
     * Matches the UnknownRest subclass registered in the SwissPassTravelcard block, so the
     * fallback and the explicit registration behave the same.
     */
    private fun unknownSerializer(classDiscriminator: String?): DeserializationStrategy<SwissPassTravelcard> {
        return UnknownRest.serializer()
    }

    private fun fallbackJourneyLegSerializer(classDiscriminator: String?): DeserializationStrategy<JourneyLeg> {
        return UnknownTypeSerializer()
    }

    /**
     * Unknown or missing additional info is decoded with Empty.serializer(), the same serializer
     * registered for Empty itself.
     */
    private fun emptySerializer(classDiscriminator: String?): DeserializationStrategy<AdditionalInfo> {
        return Empty.serializer()
    }

    private fun tariffSerializer(classDiscriminator: String?): DeserializationStrategy<Tariff> {
        // The fully qualified name is needed because the imported TariffRest is the
        // adapters.json.pass class registered for SwissPassTravelcard. This one belongs to
        // domains.pass.tariff.
        return com.zalririx.sdk.internal.domains.pass.tariff.TariffRest.serializer()
    }

    private fun fallbackTicketDataSerializer(classDiscriminator: String?): DeserializationStrategy<TicketData> {
        return UnknownTypeSerializer()
    }

    /**
     * An unknown provider yields UnknownPaymentProviderRest, a concrete type, instead of the
     * generic UnknownTypeSerializer.
     */
    private fun unknownPaymentProviderSerializer(classDiscriminator: String?): DeserializationStrategy<PaymentProvider> {
        return UnknownPaymentProviderRest.serializer()
    }

    private fun fallbackInvoiceItemSerializer(classDiscriminator: String?): DeserializationStrategy<InvoiceItem> {
        return UnknownTypeSerializer()
    }

    /**
     * Serves the default added in the second PaymentMethod block. The inferred type argument is
     * PaymentMethod.
     */
    private fun fallbackPaymentMethodSerializer(classDiscriminator: String?): DeserializationStrategy<PaymentMethod> {
        return UnknownTypeSerializer()
    }

    private fun fallbackPassMetaSerializer(classDiscriminator: String?): DeserializationStrategy<PassMeta> {
        return UnknownTypeSerializer()
    }

    /**
     * Unrecognised companions become CompanionRest.UnknownType, a nested subclass of the
     * sealed-style REST hierarchy.
     */
    private fun unknownCompanionSerializer(classDiscriminator: String?): DeserializationStrategy<CompanionRest> {
        return CompanionRest.UnknownType.serializer()
    }

    /**
     * Tracking events with an unlisted discriminator are read with UnknownTypeSerializer typed as
     * TrackingEvent.
     */
    private fun fallbackTrackingEventSerializer(classDiscriminator: String?): DeserializationStrategy<TrackingEvent> {
        return UnknownTypeSerializer()
    }

    /**
     * No PaymentProfile subclass is registered, so this is the only path by which a polymorphic
     * PaymentProfile is decoded.
     */
    private fun paymentProfileSerializer(classDiscriminator: String?): DeserializationStrategy<PaymentProfile> {
        return PaymentProfileRest.serializer()
    }

    /**
     * Returns the same serializer registered for CommunityRest, so every polymorphic Community
     * decodes identically.
     */
    private fun communitySerializer(classDiscriminator: String?): DeserializationStrategy<Community> {
        return CommunityRest.serializer()
    }
}
