/*
 * Dimension variant without fields, used through one shared INSTANCE.
 */
package app.style2;

public final class WrapDimension extends Dimension {
   public static final WrapDimension INSTANCE = new WrapDimension();
}
