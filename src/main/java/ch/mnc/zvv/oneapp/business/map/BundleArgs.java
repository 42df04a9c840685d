/*
 * Reads typed navigation arguments back out of an Android Bundle or Intent, with one static
 * extractor per argument. Each method pairs a fixed key string, or a key passed in by the caller,
 * with the class the stored value is checked against. The class is abstract and holds only static
 * members, so it is used without an instance. Every extractor returns null when the key is absent
 * or the stored value does not match the requested class.
 */
package ch.mnc.zvv.oneapp.business.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter;
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequest;
import ch.mnc.zvv.oneapp.business.profile.ReceiptFilter;
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptions;
import ch.mnc.zvv.oneapp.models.BoatCruise;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;
import ch.mnc.zvv.oneapp.models.Multicard;
import ch.mnc.zvv.oneapp.models.ReceiptType;
import ch.mnc.zvv.oneapp.models.SavedTrip;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.models.TravelcardRefundParams;
import ch.mnc.zvv.oneapp.models.Traveller;
import ch.mnc.zvv.oneapp.models.TravellerOffer;
import ch.mnc.zvv.oneapp.models.TripResponse;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BundleArgs {
    /** The key of the traveller extra (its ids in the multicard detail's arguments). */
    public static final String TRAVELLER = "traveller";


    /**
     * Typed getParcelable overload: a value stored under "data" that is not a GetTravelsResponse
     * comes back as null, not as a wrong-typed object.
     */
    public static Object extractTravelsResponse(Bundle bundle) {
        return bundle.getParcelable("data", GetTravelsResponse.class);
    }

    public static Object extractTravelcardRefundParams(Bundle bundle) {
        return bundle.getParcelable("TRAVELCARD_REFUND_PARAMS", TravelcardRefundParams.class);
    }

    public static Object extractBoatCruise(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_CRUISE", BoatCruise.Item.class);
    }

    /**
     * Only checks against Parcelable, so any parcelable stored under the key passes, and the
     * caller must cast it to the concrete ticket type.
     */
    public static Object extractTicket(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_TICKET", Parcelable.class);
    }

    /**
     * Checks only for Serializable, so the caller decides the concrete type.
     */
    public static Serializable extractLokalnetze(Bundle bundle) {
        return bundle.getSerializable("lokalnetze", Serializable.class);
    }

    public static Object extractFromStop(Intent intent) {
        return intent.getParcelableExtra("from", Stop.class);
    }

    /**
     * Keys with spaces, such as "selected stop", "zones display" and "traveller offers", must
     * match the writing side character for character.
     */
    public static Object extractSelectedStop(Bundle bundle) {
        return bundle.getParcelable("selected stop", Stop.class);
    }

    /**
     * The caller supplies the key, so one extractor serves every screen that stores a refund
     * request under its own name.
     */
    public static Object extractMulticardRefundRequest(Bundle bundle, String key) {
        return bundle.getParcelable(key, MulticardRefundRequest.class);
    }

    /**
     * Returns a raw ArrayList of Stop, which is null when the key is missing.
     */
    public static ArrayList extractStops(Bundle bundle) {
        return bundle.getParcelableArrayList("stops", Stop.class);
    }

    /**
     * Same caller-chosen key pattern as extractMulticardRefundRequest.
     */
    public static ArrayList extractTravellers(Bundle bundle, String key) {
        return bundle.getParcelableArrayList(key, Traveller.class);
    }

    public static Serializable extractFilter(Bundle bundle) {
        return bundle.getSerializable("filter", ReceiptFilter.class);
    }

    public static Object extractFellowTraveller(Intent intent) {
        return intent.getParcelableExtra("fellow_traveller", Traveller.class);
    }

    public static Object extractZonesDisplayFilter(Bundle bundle) {
        return bundle.getParcelable("zones display", MapZonesFilter.class);
    }

    public static ArrayList extractTravelElements(Bundle bundle) {
        return bundle.getParcelableArrayList("elements", GetTravelsResponse.TravelElements.TravelElement.class);
    }

    public static Object extractSpecificOffer(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_SPECIFIC_OFFER", Parcelable.class);
    }

    /**
     * Shares the "trip" key with extractIntentTrip, but reads a Bundle and requires
     * TripResponse.Trip rather than any Parcelable.
     */
    public static Object extractTrip(Bundle bundle) {
        return bundle.getParcelable("trip", TripResponse.Trip.class);
    }

    public static Object extractLeg(Bundle bundle) {
        return bundle.getParcelable("leg", TripResponse.Leg.class);
    }

    public static Object extractSavedTrip(Bundle bundle) {
        return bundle.getParcelable("savedTrip", SavedTrip.class);
    }

    public static Object extractVia2Stop(Bundle bundle) {
        return bundle.getParcelable("via2", Stop.class);
    }

    public static Object extractOriginStop(Bundle bundle) {
        return bundle.getParcelable("origin", Stop.class);
    }

    public static Serializable extractReceiptType(Bundle bundle) {
        return bundle.getSerializable("type", ReceiptType.class);
    }

    public static Object extractTraveller(Intent intent) {
        return intent.getParcelableExtra("traveller", Traveller.class);
    }

    /**
     * Reads the same "BUNDLE_MULTICARD" key as extractMulticardBundle. This one returns null
     * unless the value is a Multicard, while the other accepts any Parcelable.
     */
    public static Object extractMulticard(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_MULTICARD", Multicard.class);
    }

    public static ArrayList extractTravellerOffers(Bundle bundle) {
        return bundle.getParcelableArrayList("traveller offers", TravellerOffer.class);
    }

    public static Object extractIntentTrip(Intent intent) {
        return intent.getParcelableExtra("trip", Parcelable.class);
    }

    public static Object extractMulticardBundle(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_MULTICARD", Parcelable.class);
    }

    public static Object extractIntentLeg(Intent intent) {
        return intent.getParcelableExtra("leg", Parcelable.class);
    }

    /**
     * Uses the separate key "multicard", so a value stored under "BUNDLE_MULTICARD" is not found
     * here.
     */
    public static Object extractMulticardExtra(Bundle bundle) {
        return bundle.getParcelable("multicard", Multicard.class);
    }

    public static Object extractTimetableOptions(Intent intent) {
        return intent.getParcelableExtra("timetable_options", TimetableOptions.class);
    }

    public static Object extractInteractionGroup(Bundle bundle) {
        return bundle.getParcelable("INTERACTION_GROUP", Parcelable.class);
    }
}
