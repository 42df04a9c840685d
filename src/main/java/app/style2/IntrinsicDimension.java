/*
 * Dimension variant with no state, reached through one shared INSTANCE.
 */
package app.style2;

public final class IntrinsicDimension extends Dimension {
   public static final IntrinsicDimension INSTANCE = new IntrinsicDimension();
}
