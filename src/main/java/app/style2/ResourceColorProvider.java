/*
 * ColorProvider that keeps an Android color resource id and looks the color up again on every
 * resolve call using the given Context. The int color found is converted to a packed Compose Color
 * long. Equality, hashing and toString depend only on the resource id.
 */
package app.style2;

import android.content.Context;

import androidx.compose.ui.graphics.ColorKt;

public final class ResourceColorProvider implements ColorProvider {
   public final int resId;

   public ResourceColorProvider(int resId) {
      this.resId = resId;
   }

   @Override
   public final long resolve(Context context) {
      return ColorKt.Color(ColorResolver.INSTANCE.getColor(context, this.resId));
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof ResourceColorProvider && this.resId == ((ResourceColorProvider)other).resId;
      }
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.resId);
   }

   @Override
   public String toString() {
      return "ResourceColorProvider(resId=" + this.resId + ')';
   }
}
