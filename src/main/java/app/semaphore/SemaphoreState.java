/*
 * Holds four distinct IntListPreference markers for cell states and two int settings, each created
 * once when the class initializes and never reassigned. PERMIT_STATE is set in its declaration,
 * and the others are set in the static block, which runs after it.
 */
package app.semaphore;

import app.concurrent.SystemPropertyReader;

import ch.mnc.zvv.oneapp.helpers.IntListPreference;

/**
 * Cell state markers and tuning values read from system properties.
 */
public abstract class SemaphoreState {
  public static final IntListPreference PERMIT_STATE = new IntListPreference("PERMIT", 1);
  public static final IntListPreference TAKEN_STATE;
  public static final IntListPreference BROKEN_STATE;
  public static final IntListPreference CANCELLED_STATE;
  public static final int MAX_SPIN_CYCLES;
  public static final int SEGMENT_SIZE;

  static {
    TAKEN_STATE = new IntListPreference("TAKEN", 1);
    BROKEN_STATE = new IntListPreference("BROKEN", 1);
    CANCELLED_STATE = new IntListPreference("CANCELLED", 1);
    // Both settings are final, so changing either system property after this class loads does not
    // change them.
    MAX_SPIN_CYCLES = SystemPropertyReader.readInt(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    SEGMENT_SIZE = SystemPropertyReader.readInt(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
  }
}
