/*
 * Pairs two co-browsing listeners; LayerPredicate sends success to first and numbered error
 * reports to second.
 */
package conversation.actions;

import com.ralderel.sdk.module.mobilecobrowsing.internal.CoBrowsingActivityListener;

public final class ViewPair {
   public final CoBrowsingActivityListener first;
   public final CoBrowsingActivityListener second;

   public ViewPair(CoBrowsingActivityListener first, CoBrowsingActivityListener second) {
      this.first = first;
      this.second = second;
   }
}
