package ch.mnc.zvv.oneapp.business;

/**
 * Has no members; being final, it cannot be subclassed.
 */
public final class BusinessConstants {
}
