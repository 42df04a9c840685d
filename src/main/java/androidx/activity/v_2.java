/*
 * Static helpers that wrap platform calls. Most read one Parcelable or Parcelable list from a
 * Bundle by a fixed key, using the overloads that take the expected class. Others cast an Object
 * to a platform callback type, create an EditorBoundsInfo builder, or register a back callback.
 * Callers pick the helper whose key and class match what was stored.
 */
package androidx.activity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import ch.mnc.zvv.oneapp.business.common.ProductRefund;
import ch.mnc.zvv.oneapp.models.Leistung;
import ch.mnc.zvv.oneapp.models.NovaOffer;
import ch.mnc.zvv.oneapp.models.NovaOrder;
import ch.mnc.zvv.oneapp.models.NovaSavOffer;
import ch.mnc.zvv.oneapp.models.Traveller;

import java.util.ArrayList;

public abstract class v_2 {
    /**
     * Reads the NovaSavOffer stored under BUNDLE_NOVA_SAV_OFFER; the result is null when the key
     * has no value.
     */
    public static Object A(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_NOVA_SAV_OFFER", NovaSavOffer.class);
    }

    public static Object B(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_EXCHANGE_OFFER", NovaSavOffer.class);
    }

    /**
     * Same key as D, but the value is requested as a Traveller rather than any Parcelable.
     */
    public static Object C(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_TRAVELLER", Traveller.class);
    }

    public static Object D(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_TRAVELLER", Parcelable.class);
    }

    /**
     * A plain cast, so an object of another type throws ClassCastException.
     */
    public static AccessibilityManager.AccessibilityServicesStateChangeListener b(Object obj) {
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) obj;
    }

    public static EditorBoundsInfo.Builder d() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback g(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    /**
     * The key contains a space and must match the writer's key exactly.
     */
    public static Object k(Bundle bundle) {
        return bundle.getParcelable("abo bonuspassflex", Parcelable.class);
    }

    /**
     * Reads a Leistung from the parcel with the given class loader; the read must match the order
     * in which the value was written.
     */
    public static Object l(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, Leistung.class);
    }

    public static ArrayList m(Bundle bundle) {
        return bundle.getParcelableArrayList("BUNDLE_NOVA_OFFERS", NovaOffer.class);
    }

    /**
     * Registers at the fixed priority 1000000. The dispatcher prefers higher priorities, so this
     * callback is called before those registered at lower ones.
     */
    public static void p(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback backCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backCallback);
    }

    public static Object s(Bundle bundle) {
        return bundle.getParcelable("ARG_TRAVELLER", Traveller.class);
    }

    /**
     * Reads from SELECTED_TRAVELLERS, not the BUNDLE_TRAVELLERS key that w uses.
     */
    public static ArrayList t(Bundle bundle) {
        return bundle.getParcelableArrayList("SELECTED_TRAVELLERS", Traveller.class);
    }

    public static Object v(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_NOVA_ORDER", NovaOrder.class);
    }

    public static ArrayList w(Bundle bundle) {
        return bundle.getParcelableArrayList("BUNDLE_TRAVELLERS", Traveller.class);
    }

    /**
     * Same key as v, but typed as a generic Parcelable.
     */
    public static Object x(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_NOVA_ORDER", Parcelable.class);
    }

    /**
     * Uses the lowercase key traveller, unlike the ARG_TRAVELLER key read by s.
     */
    public static Object y(Bundle bundle) {
        return bundle.getParcelable("traveller", Parcelable.class);
    }

    public static Object z(Bundle bundle) {
        return bundle.getParcelable("BUNDLE_ABO", ProductRefund.Abo.class);
    }
}
