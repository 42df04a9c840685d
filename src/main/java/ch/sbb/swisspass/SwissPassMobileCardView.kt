/*
 * Hosts the whole mobile card: a header with the holder's name, birthday and gender above a
 * ViewPager2 of card pages with tab dots. It ties itself to the hosting activity's lifecycle and
 * shares a SwissPassViewModel scoped to that activity. On resume it reports the card shown, asks
 * the view model to refresh the barcode and registers a state-change callback on the shared
 * holder. On pause, and on detaching while resumed, it reports the card hidden and clears that
 * callback.
 */
package ch.sbb.swisspass

import ch.sbb.spc.SwissPassMobileHolder as SwissPassMobileClient2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2
import ch.mnc.zvv.oneapp.business.timetable.TimetableCallback2
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.integration.databinding.SwisspassmobileCardViewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.dispatch.DispatchRunnable
import views.ViewFinder

class SwissPassMobileCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), DefaultLifecycleObserver {

    companion object {
        const val initialPage = 0
    }

    @JvmField
    val viewModel: SwissPassViewModel
    @JvmField
    val binding: SwisspassmobileCardViewBinding
    @JvmField
    val pagerAdapter: CardPagerAdapter

    init {
        // The activity behind the context (a dialog's context wraps it) must be both a
        // ViewModelStoreOwner and a LifecycleOwner, or construction fails with a ClassCastException.
        // The ViewModel is scoped to that owner, so other views under the same owner get the same
        // instance.
        val owner = DrawableResources.findActivity(context) as ViewModelStoreOwner
        viewModel = ViewModelProvider(owner).get(
            SwissPassViewModel::class.java
        )

        val onPageChangeCallback = PageChangeCallback(this, 3)

        (owner as LifecycleOwner).lifecycle.addObserver(this)

        val v = LayoutInflater.from(context).inflate(R.layout.swisspassmobile_card_view, this, false)
        addView(v)

        // Finds a required child of the inflated layout; a missing one fails with its resource name
        fun requireView(id: Int): View =
            ViewFinder.findChildViewById(id, v)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        val birthdayGender = requireView(R.id.birthdayGender) as TextView
        // Only checks that the root is a CardView; the cast result is not kept.
        v as CardView
        val firstname = requireView(R.id.firstname) as TextView
        // Header background and logo are only checked for presence.
        requireView(R.id.header_background_view)
        val lastname = requireView(R.id.lastname) as TextView
        val llDots = requireView(R.id.llDots) as TabLayout
        requireView(R.id.swisspass_logo_view) as SwissPassAnimatedLogoView
        val swisspassTitle = requireView(R.id.swisspass_title) as TextView
        val swisspassTitle2 = requireView(R.id.swisspass_title_2) as TextView
        val swisspassmobileViewPager = requireView(R.id.swisspassmobile_viewPager) as ViewPager2

        binding = SwisspassmobileCardViewBinding(birthdayGender, firstname, lastname, llDots, swisspassTitle, swisspassTitle2, swisspassmobileViewPager)

        val theme = DrawableResources.loadTheme(context)
        val lightTypeface = theme.lightTypeface
        val whiteColor = theme.whiteColor
        val boldTypeface = theme.boldTypeface
        val backgroundColor = theme.backgroundColor

        llDots.setBackgroundColor(backgroundColor)
        swisspassTitle2.setTypeface(boldTypeface)
        swisspassTitle.setTypeface(lightTypeface)
        firstname.setTextColor(whiteColor)
        lastname.setTextColor(whiteColor)
        birthdayGender.setTextColor(whiteColor)
        firstname.setTypeface(boldTypeface)
        lastname.setTypeface(boldTypeface)
        birthdayGender.setTypeface(lightTypeface)

        pagerAdapter = CardPagerAdapter(0)
        // Keeps two pages on each side of the current one created, so neighbouring faces are not
        // rebuilt while swiping.
        swisspassmobileViewPager.offscreenPageLimit = 2
        swisspassmobileViewPager.adapter = pagerAdapter
        // Links the dot tabs to the pager pages; attach has to follow setting the adapter, since
        // the mediator reads it when attaching.
        TabLayoutMediator(llDots, swisspassmobileViewPager, TabDescriptionStrategy(swisspassmobileViewPager, 0)).attach()
        swisspassmobileViewPager.registerOnPageChangeCallback(onPageChangeCallback)

        // Posted to run later on the UI thread, after this constructor has finished.
        swisspassmobileViewPager.post(DispatchRunnable(14, this, owner))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (DrawableResources.findActivity(context) as LifecycleOwner).lifecycle.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        val owner = DrawableResources.findActivity(context) as LifecycleOwner
        // Removing an observer delivers no further events, so a card detached while still resumed
        // gets onPause called by hand to report it hidden and drop the holder callback.
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) onPause(owner)
        owner.lifecycle.removeObserver(this)
        super.onDetachedFromWindow()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        DrawableResources.onCardHidden(context)
        SwissPassMobileClient2.instance.onStateChanged = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        DrawableResources.onCardShown(context)
        viewModel.refreshBarcode(context, false, true)
        // The holder keeps a single onStateChanged, so the most recently resumed card view
        // receives state changes, and onPause of any card clears it.
        SwissPassMobileClient2.instance.onStateChanged = TimetableCallback2(this, 8)::invoke
    }
}
