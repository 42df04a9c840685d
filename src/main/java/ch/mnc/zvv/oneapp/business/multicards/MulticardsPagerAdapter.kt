/*
 * Pages one MulticardDetailFragment per multicard, passing the card in its arguments under
 * BUNDLE_MULTICARD, the key the fragment reads back.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ch.mnc.zvv.oneapp.business.cico.ListChangeObserver
import ch.mnc.zvv.oneapp.models.Multicard

class MulticardsPagerAdapter(
  activity: MyMulticardsActivity
) : FragmentStateAdapter(activity) {

  var multicards: List<Multicard> by ListChangeObserver(this)

  /**
   * Ids come from the hash of the transaction access token, so a card keeps its page when the list
   * is reordered. containsItem must use the same formula, because FragmentStateAdapter relies on
   * it to keep or drop fragments.
   */
  override fun getItemId(position: Int): Long {
    return multicards[position].transactionAccessToken.hashCode().toLong()
  }

  override fun containsItem(itemId: Long): Boolean {
    return multicards.any { it.transactionAccessToken.hashCode().toLong() == itemId }
  }

  override fun getItemCount(): Int {
    return multicards.size
  }

  override fun createFragment(position: Int): Fragment {
    val item = multicards[position]
    return MulticardDetailFragment().apply {
      arguments = bundleOf("BUNDLE_MULTICARD" to item)
    }
  }
}
