/*
 * Reads typed values out of Bundles, Intents and a Parcel by fixed string keys, with one static
 * method per key. Every lookup uses an overload that takes a Class argument, and these overloads
 * exist only on Android API level 33 and later. Callers get null when a key is absent or holds a
 * value of another type, so every result needs a null check. Each key string must match the one
 * used when the bundle or intent was written exactly, including spaces and case.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement;
import ch.mnc.zvv.oneapp.business.common.ProductType;
import ch.mnc.zvv.oneapp.business.common.SearchRequestType;
import ch.mnc.zvv.oneapp.business.home.DepartureOptions;
import ch.mnc.zvv.oneapp.fcm.NotificationType;
import ch.mnc.zvv.oneapp.fcm.entities.Push;
import ch.mnc.zvv.oneapp.models.CicoJourney;
import ch.mnc.zvv.oneapp.models.CommuterRoute;
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo;
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;
import ch.mnc.zvv.oneapp.models.KickbackInfo;
import ch.mnc.zvv.oneapp.models.NovaRelationOfferGroup;
import ch.mnc.zvv.oneapp.models.PaymentMethod;
import ch.mnc.zvv.oneapp.models.SavedTrip;
import ch.mnc.zvv.oneapp.models.StatusIncident;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.models.Ticket;
import ch.mnc.zvv.oneapp.models.TripResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The class is abstract and has only static members, so it cannot be instantiated directly and
 * serves as a namespace for the lookups.
 */
public abstract class BundleExtras {
    public static Object getRoute(Bundle bundle) {
        // Returns the CommuterRoute stored under BUNDLE_ROUTE typed as Object, so callers must
        // cast it.
        Object parcelable = bundle.getParcelable("BUNDLE_ROUTE", CommuterRoute.class);
        return parcelable;
    }

    public static ProductType getResourceType(Bundle bundle) {
        return bundle.getSerializable("BUNDLE_RESOURCE_TYPE", ProductType.class);
    }

    public static Object getProduct(Bundle bundle) {
        // Unlike most getters here, this one accepts any Parcelable type, so checking the
        // product's concrete class is left to the caller.
        Parcelable parcelable = bundle.getParcelable("BUNDLE_PRODUCT", Parcelable.class);
        return parcelable;
    }

    public static Object getPaymentMethod(Bundle bundle) {
        Object parcelable = bundle.getParcelable("BUNDLE_PAYMENT_METHOD", PaymentMethod.class);
        return parcelable;
    }

    public static Object getNovaSavOffer(Bundle bundle) {
        // Uses the same loose Parcelable check as getProduct, so the concrete offer type is not
        // verified here.
        Parcelable parcelable = bundle.getParcelable("BUNDLE_NOVA_SAV_OFFER", Parcelable.class);
        return parcelable;
    }

    public static ArrayList getNovaRelationOfferGroups(Bundle bundle) {
        // Returns a raw ArrayList whose elements are NovaRelationOfferGroup, or null; the raw type
        // hides the element type from callers.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("BUNDLE_NOVA_RELATION_OFFER_GROUP", NovaRelationOfferGroup.class);
        return parcelableArrayList;
    }

    public static ArrayList getIncidents(Bundle bundle) {
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("BUNDLE_INCIDENTS", StatusIncident.class);
        return parcelableArrayList;
    }

    public static Object getJourney(Bundle bundle) {
        Object parcelable = bundle.getParcelable("BUNDLE_JOURNEY", CicoJourney.class);
        return parcelable;
    }

    public static Object getDepartureStop(Bundle bundle) {
        // Lowercase keys with spaces, like this one, must be spelled exactly. getStop,
        // getDirection, getDepartureStop and getRefinableStop all read Stop values, but each uses
        // a different key.
        Object parcelable = bundle.getParcelable("departure stop", Stop.class);
        return parcelable;
    }

    public static Object getSelectedTrip(Bundle bundle) {
        Object parcelable = bundle.getParcelable("selected trip", TripResponse.Trip.class);
        return parcelable;
    }

    public static Object getDepartureElement(Bundle bundle) {
        Object parcelable = bundle.getParcelable("departure element", DepartureElement.class);
        return parcelable;
    }

    public static Object getStopExtra(Intent intent) {
        // Intent variant of the stop lookup, which reads the extra directly instead of going
        // through a Bundle.
        return intent.getParcelableExtra("stop", Stop.class);
    }

    public static Object getStop(Bundle bundle) {
        Object parcelable = bundle.getParcelable("stop", Stop.class);
        return parcelable;
    }

    public static Object getDirection(Bundle bundle) {
        Object parcelable = bundle.getParcelable("direction", Stop.class);
        return parcelable;
    }

    public static Object getDirectionExtra(Intent intent) {
        return intent.getParcelableExtra("direction", Stop.class);
    }

    public static Serializable getRequest(Bundle bundle) {
        return bundle.getSerializable("request", SearchRequestType.class);
    }

    public static Object getPush(Bundle bundle) {
        Object parcelable = bundle.getParcelable("Push", Push.class);
        return parcelable;
    }

    public static Serializable getNotificationType(Bundle bundle) {
        return bundle.getSerializable("NOTIFICATION TYPE", NotificationType.class);
    }

    public static Object getDepartureOptions(Bundle bundle) {
        Object parcelable = bundle.getParcelable("departure_options", DepartureOptions.class);
        return parcelable;
    }

    public static Object getDepartureOptionsExtra(Intent intent) {
        return intent.getParcelableExtra("departure_options", DepartureOptions.class);
    }

    public static Serializable getStopNamesAndDistances(Bundle bundle) {
        // This lookup checks only that the value is Serializable, so the actual shape of the
        // stored data is not verified.
        return bundle.getSerializable("stop names and distances", Serializable.class);
    }

    public static Object getBalanceInfo(Bundle bundle) {
        Object parcelable = bundle.getParcelable("INFO", HtaPlusBalanceInfo.class);
        return parcelable;
    }

    public static Object getContractOffer(Bundle bundle) {
        Object parcelable = bundle.getParcelable("OFFER", HtaPlusContractOffer.class);
        return parcelable;
    }

    public static Object getCommuterRouteResult(Intent intent) {
        return intent.getParcelableExtra("commuter_route_result", CommuterRoute.class);
    }

    public static Object getRefinableStop(Bundle bundle) {
        Object parcelable = bundle.getParcelable("refinable id", Stop.class);
        return parcelable;
    }

    public static Object readTicket(Parcel parcel, ClassLoader classLoader) {
        // Reads the next Ticket from the parcel's current position, so it must be called in the
        // same order in which the ticket was written; the class loader is used to resolve the
        // Ticket class.
        return parcel.readParcelable(classLoader, Ticket.class);
    }

    public static ArrayList getKickbackEvents(Bundle bundle) {
        // The key events is shared with getKickbackEvent: this getter expects a list and that one
        // expects a single event, so a bundle that holds one shape returns null from the other
        // getter.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("events", KickbackInfo.KickbackEvent.class);
        return parcelableArrayList;
    }

    public static Object getKickbackEvent(Bundle bundle) {
        Object parcelable = bundle.getParcelable("events", KickbackInfo.KickbackEvent.class);
        return parcelable;
    }

    public static Object getSavedTrip(Bundle bundle) {
        Object parcelable = bundle.getParcelable("trip", SavedTrip.class);
        return parcelable;
    }

    public static Object getBonusPassFlex(Intent intent) {
        return intent.getParcelableExtra("abo bonuspassflex", BonusPassFlex.class);
    }
}
