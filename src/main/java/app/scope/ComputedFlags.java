/*
 * Flags subtype whose flags() returns a mask computed once at class load from three
 * CicoScreenContent masks: the enabled bits with the dismissed and pending bits removed.
 */
package app.scope;

public final class ComputedFlags extends Flags {
  public static final ComputedFlags INSTANCE = new ComputedFlags();
  public static final int FLAGS;

  @Override
  public final int flags() {
    return FLAGS;
  }

  static {
    CountContinuation companion = CicoScreenContent.onFirstAction;
    // getClass() on companion throws NullPointerException if CicoScreenContent.onFirstAction is
    // null, which stops class initialization.
    companion.getClass();
    int enabledMask = CicoScreenContent.ENABLED_MASK;
    companion.getClass();
    int dismissedMask = CicoScreenContent.DISMISSED_MASK;
    companion.getClass();
    // Example: enabled 0b0111, dismissed 0b0010 and pending 0b0100 give 0b0111 & ~0b0110 = 0b0001.
    FLAGS = enabledMask & ~(dismissedMask | CicoScreenContent.PENDING_MASK);
  }
}
