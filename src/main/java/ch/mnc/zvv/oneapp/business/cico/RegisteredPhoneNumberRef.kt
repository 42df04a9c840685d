/*
 * Abstract callback type taking a nullable String and a Boolean.
 */
package ch.mnc.zvv.oneapp.business.cico

public abstract class RegisteredPhoneNumberRef : Function2<String?, Boolean, Unit>
