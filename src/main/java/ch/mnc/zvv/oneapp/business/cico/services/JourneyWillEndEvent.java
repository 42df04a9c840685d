/*
 * Has no fields or methods; only its type is used.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

public final class JourneyWillEndEvent {}
