/*
 * Declares no methods, so implementing it only marks a type.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

public interface CicoListener {}
