/*
 * A marker key: any two RootKey instances are equal, which matches the single constant hash code.
 */
package roots;

public final class RootKey {
   @Override
   public final boolean equals(Object other) {
      return this == other || other instanceof RootKey;
   }

   @Override
   public final int hashCode() {
      return -1466499394;
   }

   @Override
   public final String toString() {
      return "_root_";
   }
}
