/*
 * An immutable closed interval of integers that the constructor orders by natural ordering, so its
 * ends may be passed in either order. contains tests inclusive bounds, and equality compares both
 * ends. The hash code and the text form are each computed once and cached in transient fields.
 */
package ranges;

import java.io.Serializable;
import java.util.Comparator;

public final class Range implements Serializable {
   private static final long serialVersionUID = 1L;
   private final Comparator<Object> comparator = NaturalOrderComparator.INSTANCE;
   private final Object maximum;
   private final Object minimum;
   public transient int cachedHashCode;
   public transient String cachedString;

   public Range(Integer first, Integer second) {
      // A result below 1 means first is at most second; Range(7, 3) stores minimum 3 and maximum
      // 7.
      if (this.comparator.compare(first, second) < 1) {
         this.minimum = first;
         this.maximum = second;
      } else {
         this.minimum = second;
         this.maximum = first;
      }

   }

   public final boolean contains(Integer value) {
      // Both bounds are inclusive: for [3..7], the values 3 and 7 are contained, while 2 and 8 are
      // not.
      return this.comparator.compare(value, this.minimum) > -1 && this.comparator.compare(value, this.maximum) < 1;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other != null && other.getClass() == Range.class) {
         Range range = (Range)other;
         return this.minimum.equals(range.minimum) && this.maximum.equals(range.maximum);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int hash = this.cachedHashCode;
      // 0 means not yet computed, so a hash that really equals 0 is recomputed on every call.
      if (hash == 0) {
         hash = Range.class.hashCode() + 629;
         hash = (hash * 37 + this.minimum.hashCode()) * 37 + this.maximum.hashCode();
         this.cachedHashCode = hash;
      }

      return hash;
   }

   @Override
   public final String toString() {
      // Built on the first call and reused after that; Range(7, 3) prints [3..7].
      if (this.cachedString == null) {
         StringBuilder builder = new StringBuilder();
         builder.append("[");
         builder.append(this.minimum);
         builder.append("..");
         builder.append(this.maximum);
         builder.append("]");
         this.cachedString = builder.toString();
      }

      return this.cachedString;
   }
}
