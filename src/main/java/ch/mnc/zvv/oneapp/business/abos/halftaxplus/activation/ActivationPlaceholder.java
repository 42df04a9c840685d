/*
 * An empty class with no fields or methods.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

public final class ActivationPlaceholder {
}
