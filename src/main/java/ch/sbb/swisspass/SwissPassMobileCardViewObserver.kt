package ch.sbb.swisspass

import android.view.View
import androidx.lifecycle.Observer
import ch.sbb.spc.SwissPassMobileHolder as SwissPassMobileClient2

/**
 * The card view's state observer, an R8 lambda whose body is in no file; written from its caller (DispatchRunnable
 * kind 14) and from SwissPassMobileViewCallback's state kind. The card view's own header shows the card's owner.
 */
class SwissPassMobileCardViewObserver(private val view: SwissPassMobileCardView) : Observer<CustomerData> {
    override fun onChanged(value: CustomerData) {
        val customer = value.securityElement?.customer
        view.binding.firstname.text = customer?.firstname
        view.binding.lastname.text = customer?.lastname
        view.binding.birthdayGender.text = customer?.let { String.format("%s %s", it.birthday, it.gender) }
        view.pagerAdapter.bindCustomerData(value)
        val cardShown = value.securityElement?.let { value.isCardAvailable && !SwissPassMobileClient2.isSecurityElementExpired(it) } == true
        view.binding.swisspassmobileViewPager.isUserInputEnabled = cardShown
        view.binding.llDots.visibility = if (cardShown) View.VISIBLE else View.GONE
    }
}
