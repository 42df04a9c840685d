/*
 * ColorProvider that returns the packed Compose color it was built with and ignores the Context.
 * Equality, hashing and the text form all derive from that one long value.
 */
package app.style2;

import android.content.Context;

import androidx.compose.ui.graphics.Color;

public final class FixedColorProvider implements ColorProvider {
   public final long color;

   public FixedColorProvider(long color) {
      this.color = color;
   }

   @Override
   public final long resolve(Context context) {
      return this.color;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FixedColorProvider)) {
         return false;
      } else {
         FixedColorProvider that = (FixedColorProvider)other;
         // Uses Color's own equality on the packed values, so two providers with the same color
         // are equal, which fits hashCode hashing the same long.
         return Color.equalsImpl0(this.color, that.color);
      }
   }

   @Override
   public int hashCode() {
      // Touches Color so that its class initialisation still runs.
      int classInit = Color.$r8$clinit;
      return Long.hashCode(this.color);
   }

   @Override
   public String toString() {
      return "FixedColorProvider(color=" + Color.toStringImpl(this.color) + ')';
   }
}
