/*
 * Static wrappers that each forward to a single Android platform call, some with reordered
 * arguments or fixed values. They cover starting the tracking service in the foreground, binding a
 * service with an executor, setting or clearing the notification delegate, accessibility timeouts,
 * inspector property mapping, typed asset opening, font and shortcut builders, and TLS session
 * tickets.
 */
package ch.mnc.zvv.oneapp.extensions;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Person;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.LocusId;
import android.content.ServiceConnection;
import android.content.pm.ShortcutInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.net.Uri;
import android.net.ssl.SSLSockets;
import android.os.Bundle;
import android.view.accessibility.AccessibilityManager;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import com.zalririx.sdk.internal.services.tracking.TrackingServiceImpl;

import java.io.FileNotFoundException;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class AndroidApiKt {
    public static void startTrackingForeground(TrackingServiceImpl trackingServiceImpl, Notification notification) {
        // 10101 is the notification id, so every call reuses the same notification. The third
        // argument is the foreground service type.
        trackingServiceImpl.startForeground(10101, notification, 8);
    }

    public static boolean bindServiceWithExecutor(Context context, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        // The arguments are reordered for the Executor overload of bindService: i is passed as the
        // bind flags, and connection callbacks run on executor.
        return context.bindService(intent, i, executor, serviceConnection);
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        // Passing null removes any package allowed to post notifications on this app's behalf;
        // setGmsNotificationDelegate sets one instead.
        notificationManager.setNotificationDelegate(null);
    }

    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedPropertyException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void doNothing() {
    }

    public static int getRecommendedTimeout(AccessibilityManager accessibilityManager) {
        // 10000 ms is the app's own timeout, and 6 is the content flag mask passed with it. The
        // system may return a longer value, based on the user's accessibility settings.
        return accessibilityManager.getRecommendedTimeoutMillis(10000, 6);
    }

    public static int mapIconPadding(PropertyMapper propertyMapper, int i) {
        // Returns the id that the mapper assigns to the iconPadding int property.
        return propertyMapper.mapInt("iconPadding", i);
    }

    public static AssetFileDescriptor openImageAsset(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        // Requests image content of any subtype. The null argument means the open cannot be
        // cancelled.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily fontFamily) {
        return new Typeface.CustomFallbackBuilder(fontFamily);
    }

    public static FontFamily.Builder createFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void setShortcutNotLongLived(ShortcutInfo.Builder builder) {
        builder.setLongLived(false);
    }

    public static void setShortcutLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void setShortcutPersons(ShortcutInfo.Builder builder, Person[] personArr) {
        builder.setPersons(personArr);
    }

    public static void setSystemFallback(Typeface.CustomFallbackBuilder customFallbackBuilder, String str) {
        customFallbackBuilder.setSystemFallback(str);
    }

    public static void setUseSessionTickets(SSLSocket sSLSocket) {
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }
}
