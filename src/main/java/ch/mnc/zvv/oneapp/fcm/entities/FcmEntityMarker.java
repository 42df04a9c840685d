package ch.mnc.zvv.oneapp.fcm.entities;

/**
 * Marker interface for Firebase Cloud Messaging entity classes.
 */
public interface FcmEntityMarker {
}
