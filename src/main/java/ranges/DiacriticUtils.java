package ranges;

import java.util.regex.Pattern;

public abstract class DiacriticUtils {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
      Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
   }

   /**
    * True for null or zero-length input: "" gives true, but " " gives false.
    */
   public static boolean isNullOrEmpty(CharSequence sequence) {
      return sequence == null || sequence.length() == 0;
   }
}
