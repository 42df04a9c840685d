/*
 * Dimension that carries one float value, fixed at construction.
 */
package app.style2;

public final class FloatDimension extends Dimension {
   public final float value;

   public FloatDimension(float value) {
      this.value = value;
   }
}
