/*
 * Base for flag holders: subclasses supply an int through flags(), and toString prints only the
 * simple class name, for example "ZeroFlags".
 */
package app.scope;

public abstract class Flags {
  public abstract int flags();

  @Override
  public final String toString() {
    var type = this.getClass();
    return type.getSimpleName();
  }
}
