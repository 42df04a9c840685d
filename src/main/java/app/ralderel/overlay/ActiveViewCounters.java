/*
 * Holds a static enabled flag, false by default, and two shared atomic counters, attachCount and
 * detachCount, starting at zero.
 */
package app.ralderel.overlay;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ActiveViewCounters {

  public static boolean enabled;

  public static final AtomicInteger attachCount = new AtomicInteger(0);

  public static final AtomicInteger detachCount = new AtomicInteger(0);
}
