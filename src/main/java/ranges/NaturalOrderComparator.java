/*
 * A singleton comparator that uses natural ordering, so its first argument must be Comparable.
 */
package ranges;

import java.util.Comparator;

public enum NaturalOrderComparator implements Comparator {
   INSTANCE;

   @Override
   public final int compare(Object first, Object second) {
      return ((Comparable)first).compareTo(second);
   }
}
