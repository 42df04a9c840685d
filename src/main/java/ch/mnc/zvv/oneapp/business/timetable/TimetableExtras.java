/*
 * Static helpers that read typed values from Intents, Bundles and Parcels by string key. They use
 * the class-typed platform overloads, which return null when the key is absent or holds a value of
 * another class. Callers must use the exact key the writer used. Two helpers build package-manager
 * flag objects, and one looks up package info only for its exception.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ch.mnc.zvv.oneapp.models.Connection;
import ch.mnc.zvv.oneapp.models.DescriptionLine;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.models.TrafficLineSubscriptionItem;
import ch.mnc.zvv.oneapp.models.TrafficMessageItem;
import ch.mnc.zvv.oneapp.models.TripResponse;

import java.util.ArrayList;

public abstract class TimetableExtras {
    /**
     * Reads "BUNDLE_STOP_DESTINATION", a key distinct from the plain "destination" key read by
     * getDestinationExtra, so the two never see each other's value.
     */
    public static Object getStopDestinationExtra(Intent intent) {
        return intent.getParcelableExtra(
            "BUNDLE_STOP_DESTINATION",
            Stop.class
        );
    }
    public static Object getStopOriginExtra(Intent intent) {
        return intent.getParcelableExtra(
            "BUNDLE_STOP_ORIGIN",
            Stop.class
        );
    }
    /**
     * "via", "via1" and "via2" are three separate keys; a value written under one is invisible to
     * the others.
     */
    public static Object getViaExtra(Intent intent) {
        return intent.getParcelableExtra(
            "via",
            Stop.class
        );
    }
    public static Object getOriginExtra(Intent intent) {
        return intent.getParcelableExtra(
            "origin",
            Stop.class
        );
    }
    public static Object getDestinationExtra(Intent intent) {
        return intent.getParcelableExtra(
            "destination",
            Stop.class
        );
    }
        /**
         * Typed only as Parcelable, so any parcelable stored under this key is returned and the
         * caller must cast it.
         */
        public static Object getMessageExtra(Intent intent) {
        return intent.getParcelableExtra(
            "BUNDLE_MESSAGE",

            Parcelable.class
        );
    }
        public static Object getTripExtra(Intent intent) {
        return intent.getParcelableExtra(
            "trip",

            TripResponse.Trip.class
        );
    }
    public static Object getVia1Extra(Intent intent) {
        return intent.getParcelableExtra(
            "via1",
            Stop.class
        );}
    public static Object getConnectionExtra(Intent intent) {
        return intent.getParcelableExtra(
            "connection",
            Connection.class
        );
    }
    public static Object getVia2Extra(Intent intent) {
        return intent.getParcelableExtra(
            "via2",
            Stop.class
        );}
    /**
     * Returns a TimetableOptions stored under "BUNDLE_OPTIONS", which differs from the
     * "timetable_options" key used for Bundles below.
     */
    public static Object getOptionsExtra(Intent intent){
        return intent.getParcelableExtra("BUNDLE_OPTIONS",TimetableOptions.class);
    }
    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags(){
        // Wraps the fixed flag value in the typed flags object expected by the newer
        // PackageManager calls.
        return PackageManager.ApplicationInfoFlags.of(128L);
    }
    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // Zero requests no optional package data.
        return PackageManager.PackageInfoFlags.of(0L);
    }
    public static void requirePackageInfo(PackageManager pm, String packageName, PackageManager.PackageInfoFlags flags)
            throws PackageManager.NameNotFoundException {
        // The returned info is discarded; the call is useful only for throwing
        // NameNotFoundException when the package is not installed.
        pm.getPackageInfo(packageName,flags);
    }
public static ArrayList readDescriptionLines(Parcel parcel, ClassLoader loader){
    // Reads a list whose elements must be DescriptionLine, using the given class loader to rebuild
    // them.
    return parcel.readArrayList(loader,DescriptionLine.class);
}
public static ArrayList readStringList(Parcel parcel, ClassLoader loader){
    return parcel.readArrayList(loader,String.class);
}
    public static ArrayList getTripsBundle(Bundle bundle){
        // Returns null when "trips" is missing, so callers must not assume an empty list.
        return bundle.getParcelableArrayList("trips",TripResponse.Trip.class);
    }
    public static Object getVia1Bundle(Bundle bundle){
        return bundle.getParcelable("via1",Stop.class);
    }
    public static Object getTimetableOptionsBundle(Bundle bundle){
        return bundle.getParcelable("timetable_options",TimetableOptions.class);
    }
    public static Object getViaBundle(Bundle bundle){
        return bundle.getParcelable("via",Stop.class);
    }
    public static Object getDestinationBundle(Bundle bundle){
        return bundle.getParcelable("destination",Stop.class);
    }
    public static Object getTripBundle(Bundle bundle){
        // Reads "BUNDLE_TRIP", whereas getTripExtra reads "trip" from an Intent.
        return bundle.getParcelable("BUNDLE_TRIP",TripResponse.Trip.class);
    }
    public static ArrayList getLinesBundle(Bundle bundle){
        return bundle.getParcelableArrayList("lines",TrafficLineSubscriptionItem.class);
    }
    public static ArrayList getMessagesBundle(Bundle bundle){
        return bundle.getParcelableArrayList("messages",TrafficMessageItem.class);
    }
    public static ArrayList getMessagesWithoutProductsBundle(Bundle bundle){
        return bundle.getParcelableArrayList("messagesWithoutProducts", TripResponse.Message.class);
    }
}
