/*
 * Shows the detail screen for one DrawerProduct and an optional Traveller. Both are read from the
 * saved state when the activity is recreated, otherwise from the launching intent, and they are
 * written back in onSaveInstanceState. The content is a Compose screen inside the data-bound
 * layout. Its title depends on whether the product is an abo or a ticket.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Build
import android.os.Bundle
import androidx.core.content.IntentCompat
import app.databinding.ComposeBinding
import app.util.getParcelableCompat
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.ServiceType
import ch.mnc.zvv.oneapp.models.Traveller

class DrawerProductDetailActivity : DataBindingActivity() {
    lateinit var product: DrawerProduct

    var traveller: Traveller? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The saved state is checked first so a recreated activity keeps its product. If neither
        // the saved state nor the intent carries BUNDLE_PRODUCT, the !! throws.
        product = savedInstanceState?.getParcelableCompat(
            BUNDLE_PRODUCT, DrawerProduct::class.java
        )
            ?: IntentCompat.getParcelableExtra(intent, BUNDLE_PRODUCT, DrawerProduct::class.java)!!

        // The traveller may be absent from both sources and stays null. However, intent.extras!!
        // throws if the intent has no extras bundle at all.
        traveller = savedInstanceState?.let {
            // The class-typed getParcelable overload is used from API 33 onward. Older versions
            // fall back to the deprecated generic call.
            if (Build.VERSION.SDK_INT < 33) {
                @Suppress("DEPRECATION")
                it.getParcelable<Traveller>(BUNDLE_TRAVELLER)
            } else {
                it.getParcelable(BUNDLE_TRAVELLER, Traveller::class.java)
            }
        }
            ?: intent.extras!!.let {
                if (Build.VERSION.SDK_INT < 33) {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Traveller>(BUNDLE_TRAVELLER)
                } else {
                    it.getParcelable(BUNDLE_TRAVELLER, Traveller::class.java)
                }
            }

        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        binding.composeView.apply {
            setContent {
                ExposeTheme(
                    screenTitle = getScreenTitle()
                ) {
                    DrawerProductDetailScreen(
                        product = product,
                        traveller = traveller
                    )
                }
            }
        }
    }

    /**
     * Both values are stored under the same keys that onCreate reads, so recreation restores them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(BUNDLE_PRODUCT, product)
        outState.putParcelable(BUNDLE_TRAVELLER, traveller)
    }

    /**
     * ABO and TICKET each get their own string resource. Any other or null type gives a null
     * title.
     */
    override fun getScreenTitle(): String? {
        val id = when (product.type) {
            ServiceType.ABO -> R.string.travelcard_details_title
            ServiceType.TICKET -> R.string.ticket_details_title
            else -> null
        }
        return id?.let(::getString)
    }

    companion object {
        const val BUNDLE_PRODUCT = "BUNDLE_PRODUCT"
        const val BUNDLE_TRAVELLER = "BUNDLE_TRAVELLER"
    }
}
