/*
 * Field-free Dimension variant, exposed as a single shared INSTANCE.
 */
package app.style2;

public final class MatchDimension extends Dimension {
   public static final MatchDimension INSTANCE = new MatchDimension();
}
