/*
 * Handles a pushed value by mode, fixed at construction: mode 0 casts it to Boolean and refreshes
 * the barcode through the view model, while other modes bind it as nullable CustomerData and
 * toggle card paging.
 */
package ch.sbb.swisspass

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import ch.sbb.spc.SwissPassMobileHolder as SecurityElementValidator

class SwissPassMobileViewCallback(
    private val view: SwissPassMobileView,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val showProgressBar = value as Boolean
                view.viewModel.refreshBarcode(view.context, true, showProgressBar)
            }
            else -> {
                with (view) {
                    val customerData = value as CustomerData?
                    adapter.bindCustomerData(customerData)
                    // Paging and dots are enabled only with a security element, an available card
                    // and a not-expired check; comparing to false makes a null result count as
                    // failing.
                    if (customerData?.securityElement != null &&
                        customerData.isCardAvailable &&
                        customerData.securityElement?.let {
                            SecurityElementValidator.isSecurityElementExpired(
                                it
                            )
                        } == false) {
                        binding.swisspassmobileViewPager.isUserInputEnabled = true
                        binding.llDots.visibility = View.VISIBLE
                    } else {
                        binding.swisspassmobileViewPager.isUserInputEnabled = false
                        binding.llDots.visibility = View.GONE
                    }
                }
            }
        }
    }
}
