package app.semaphore;

import ch.mnc.zvv.oneapp.helpers.IntListPreference;

/**
 * Holds only the NO_OWNER marker; compare against it by reference.
 */
public abstract class OwnerConstants {
  // Marker for a lock that currently has no owner
  public static final IntListPreference NO_OWNER;

  static {
    NO_OWNER = new IntListPreference("NO_OWNER", 1);
  }
}
