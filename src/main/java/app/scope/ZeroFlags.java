/*
 * Singleton Flags whose flags() is always 0, with no bits set.
 */
package app.scope;

public final class ZeroFlags extends Flags {
  public static final ZeroFlags INSTANCE = new ZeroFlags();

  @Override
  public final int flags() {
    return 0;
  }
}
