/*
 * Binds the subscription purchase overview screen to an AboPurchaseOverviewViewModel, including
 * two included layouts. Each observed LiveData or observable field of the view model has its own
 * bit in mDirtyFlags, 0x2000 stands for a new view model and 0x4000 for a full rebind. Bits are
 * set by setSubscription, n and k. c takes a snapshot of the bits, reads only the values whose
 * bits are set and writes only the views that depend on them. The confirm button's enabled state
 * comes from three values combined in c: terms accepted, inProgress and loading.
 */
package app.databinding

import androidx.lifecycle.LifecycleOwner as k0_2
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.runtime.n1_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding as r_2
import androidx.lifecycle.LifecycleOwner
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.ViewDataBinding.IncludedLayouts as ConnectivityChecker
import app.ui.support.UiHelpers
import app.util3.RenderAdapter
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseOverviewViewModel
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.extensions.observeChildViews
import ch.mnc.zvv.oneapp.extensions.technicalDateFormat
import ch.mnc.zvv.oneapp.helpers.TextChangedWatcher
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Traveller
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dialogs.DialogUtils
import app.databinding.BindingCallback as CheckedStateListener

/**
 * The bindings array holds 24 slots; the base constructor receives the views and included bindings
 * at their fixed slot indices, so any change to the slot layout must change these casts and the
 * tables in the companion together.
 */
class AboOverviewBinding private constructor(view: View, bindings: Array<Any?>) : SubscriptionFormBindingBase(
    null,
    view,
    bindings[22] as TextView,
    bindings[1] as LinearLayout,
    bindings[14] as Button,
    bindings[4] as TextView,
    bindings[9] as TextInputLayout,
    bindings[10] as TextInputEditText,
    bindings[5] as TextView,
    bindings[16] as SectionTitleBinding,
    bindings[13] as Button,
    bindings[8] as LinearLayout,
    bindings[6] as TextView,
    bindings[7] as TextView,
    bindings[12] as SwitchCompat,
    bindings[2] as TextView,
    bindings[11] as SwitchCompat,
    bindings[3] as TextView
) {
    companion object {

        /**
         * Sized to the same 24 slots as the bindings array built in the secondary constructor.
         */
        @JvmField
        val includedLayouts =
            ConnectivityChecker(24)

        /**
         * Slots 18 to 23 belong to views found only by id; slot 22 is also handed to the base
         * constructor as its first view.
         */
        @JvmField
        val viewsWithIds: SparseIntArray

        /**
         * The first argument, 8, is the slot of the LinearLayout that contains both included
         * layouts.
         */
        init {
            // Included layouts sit at binding indices 16 and 17
            includedLayouts.setIncludes(
                8,
                intArrayOf(16, 17),
                intArrayOf(
                    R.layout.promocode_badge,
                    R.layout.promocode_warning_exceeds_price
                ),
                arrayOf("promocode_badge", "promocode_warning_exceeds_price")
            )
            // Together with the included layouts at 16 and 17 and the bound views at 0 to 15,
            // these indices fill all 24 slots.
            viewsWithIds = SparseIntArray()
            viewsWithIds.put(R.id.fake_actionbar, 18)
            viewsWithIds.put(R.id.mainCard, 19)
            viewsWithIds.put(R.id.separator, 20)
            viewsWithIds.put(R.id.separator2, 21)
            viewsWithIds.put(R.id.acceptTermsTextView, 22)
            viewsWithIds.put(R.id.separator3, 23)
        }
    }

    /**
     * Installed on emailInput only during a full rebind (bit 0x4000), not on every pass.
     */
    val textWatcher = RenderAdapter(this, 8)
    /**
     * Attached to autoRenewSwitch during a full rebind.
     */
    val clickListener = me.ibrahimsn.lib.internal.ui.g(this, 4)
    /**
     * Attached to notifySwitch during a full rebind.
     */
    val switchListener = CheckedStateListener(this, 0)
    /**
     * Starts with every bit set; the k() call at the end of init then replaces it with 0x4000
     * alone.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Remembers the view model's email watcher currently attached to emailInput, so that c can
     * detach it before attaching a new one.
     */
    private var boundEmailWatcher: TextChangedWatcher? = null
    val progressBar: ProgressBar
    val promocodeWarning: MultiViewBinding

    /**
     * Hands the view, the slot count of 24 and both index tables to r_2.m, then passes the
     * resulting array to the primary constructor.
     */
    constructor(view: View) : this(view, r_2.m(view, 24, includedLayouts, viewsWithIds))

    /**
     * Clears the tags of every bound view and registers both included bindings as contained. It
     * ends with k(), so the first pass of c treats every value as changed.
     */
    init {
        contentLayout.setTag(null)
        confirmButton.setTag(null)
        priceText.setTag(null)
        emailLayout.setTag(null)
        emailInput.setTag(null)
        emailError.setTag(null)
        (bindings[0] as CoordinatorLayout).setTag(null)
        progressBar = bindings[15] as ProgressBar
        progressBar.setTag(null)
        promocodeWarning = bindings[17] as MultiViewBinding
        if (promocodeWarning != null) {
            setContainedBinding(promocodeWarning)
        }
        val badge: r_2? = details
        if (badge != null) {
            setContainedBinding(badge)
        }
        cancelButton.setTag(null)
        optionsLayout.setTag(null)
        firstLabel.setTag(null)
        secondLabel.setTag(null)
        autoRenewSwitch.setTag(null)
        thirdLabel.setTag(null)
        notifySwitch.setTag(null)
        footerText.setTag(null)
        v(view)
        k()
    }

    /**
     * Setting 0x2000 matches every mask in c, so a new view model causes every value to be read
     * again and every view to be written again.
     */
    override fun setSubscription(subscription: AboPurchaseOverviewViewModel?) {
        this.subscription = subscription
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2000L
        }
        notifyPropertyChanged(6)
        p()
    }

    /**
     * Flags are copied and cleared under the lock. Bits set by a change that arrives while this
     * pass runs are therefore kept for a later pass and not lost.
     */
    override fun c() {
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val subscription = this.subscription
        var emailErrorRes: Int? = null
        var email: String? = null
        var emailWatcher: TextChangedWatcher? = null
        var titleText: String? = null
        var warningVisibility = 0
        var fullname: String? = null
        var validity: String? = null
        var progressVisibility = 0
        var cancelVisibility = 0
        var price: String? = null
        var autoRenewChecked = false
        var loading: Boolean? = null
        var termsAccepted = false
        var headerLines: MyObservableArrayList<*>? = null
        var travellerInfo: String? = null
        var buyButtonText: String? = null
        var secondaryText: String? = null
        var settingsVisibility = 0
        // When none of the bits in 0x7eff is set, every local keeps its default (null, 0 or
        // false), and the view writes below that depend on those bits are skipped as well.
        if ((dirtyFlags and 0x7effL) != 0L) {
            if ((dirtyFlags and 0x6001L) != 0L) {
                val buyButtonTextData = subscription?.buyButtonText
                x(0, buyButtonTextData)
                buyButtonText = buyButtonTextData?.value as String?
            }
            // The mask 0x6002 is the loadingState bit plus the new-view-model and full-rebind
            // bits; the masks below follow the same pattern for their own fields.
            val loadingFlag = dirtyFlags and 0x6002L
            if (loadingFlag != 0L) {
                val loadingStateData = subscription?.loadingState
                x(1, loadingStateData)
                loading = loadingStateData?.value as Boolean?
                val isLoading = r_2.safeUnbox(loading)
                // Records which branch was taken in a high bit, 0x400000 for loading and 0x200000
                // for not loading; the value 0 is View.VISIBLE and 8 is View.GONE.
                if (loadingFlag != 0L) {
                    dirtyFlags = if (isLoading) dirtyFlags or 0x400000L else dirtyFlags or 0x200000L
                }
                progressVisibility = if (isLoading) 0 else 8
            }
            // Order, traveller and email watcher are plain properties and not observed, so they
            // are read only when the view model is new or everything is rebound.
            if ((dirtyFlags and 0x6000L) != 0L) {
                var novaOrder: NovaOrder? = null
                var traveller: Traveller? = null
                if (subscription != null) {
                    novaOrder = subscription.novaOrder
                    emailWatcher = subscription.emailTextWatcher
                    val offerForFrom: NovaOffer? = novaOrder.selectedNovaOffer
                    val customerValidFromTime = offerForFrom?.customerValidFromTime
                    // A missing from or until time becomes null and is passed as null into the
                    // validity string resource.
                    val validFrom = if (customerValidFromTime != null) {
                        technicalDateFormat().format(customerValidFromTime)
                    } else {
                        null
                    }
                    val offerForUntil: NovaOffer? = novaOrder.selectedNovaOffer
                    val customerValidUntilTime = offerForUntil?.customerValidUntilTime
                    val validUntil = if (customerValidUntilTime != null) {
                        technicalDateFormat().format(customerValidUntilTime)
                    } else {
                        null
                    }
                    validity = UiHelpers.requireAppContext()
                        .getString(R.string.abo_purchase_overview_validity, validFrom, validUntil)
                    headerLines = subscription.headerLines
                    traveller = subscription.traveller
                }
                // With a null subscription, novaOrder and traveller stay null. fullname stays
                // null, the birthdate unboxes to 0 and reduced falls back to false.
                val selectedNovaOffer: NovaOffer? = novaOrder?.selectedNovaOffer
                var birthdate: Long? = null
                if (traveller != null) {
                    fullname = traveller.fullname
                    birthdate = traveller.birthdate
                }
                val validFromTime = selectedNovaOffer?.customerValidFromTime
                // safeUnbox turns a null birthdate into 0L before it is formatted.
                val birthdateMillis = r_2.safeUnbox(birthdate)
                // The traveller is checked against the offer's valid-from time, so the half-price
                // or full-price label depends on that date and not on the current date.
                val reduced = traveller?.isReduced(validFromTime) ?: false
                val birthdateText = formatTechnicalDate(birthdateMillis)
                val fareText = UiHelpers.requireAppContext()
                    .getString(if (reduced) R.string.fare_half_price else R.string.fare_full_price)
                // The formatted birthdate followed by a line break, and the fare label, are passed
                // to n1_2.i to build the text for footerText.
                travellerInfo = n1_2.i(birthdateText + "\n", fareText)
            }
            if ((dirtyFlags and 0x6008L) != 0L) {
                val secondaryTextData = subscription?.secondaryText
                x(3, secondaryTextData)
                secondaryText = secondaryTextData?.value as String?
            }
            val warningFlag = dirtyFlags and 0x6010L
            if (warningFlag != 0L) {
                val warningVisibleData = subscription?.warningVisible
                x(4, warningVisibleData)
                // A null or false value hides the promocode warning (8, GONE); only true shows it
                // (0, VISIBLE).
                val warningShown = r_2.safeUnbox(warningVisibleData?.value as Boolean?)
                if (warningFlag != 0L) {
                    dirtyFlags = dirtyFlags or (if (warningShown) 1048576L else 524288L)
                }
                warningVisibility = if (!warningShown) 8 else 0
            }
            if ((dirtyFlags and 0x6020L) != 0L) {
                val titleTextData = subscription?.titleText
                x(5, titleTextData)
                titleText = titleTextData?.value as String?
            }
            if ((dirtyFlags and 0x6040L) != 0L) {
                val autoRenewField = subscription?.autoRenewChecked
                y(6, autoRenewField)
                autoRenewChecked = r_2.safeUnbox(autoRenewField?.get() as Boolean?)
            }
            if ((dirtyFlags and 0x6080L) != 0L) {
                val priceTextData = subscription?.priceText
                x(7, priceTextData)
                val priceValue = priceTextData?.value as String?
                price = emailError.resources.getString(R.string.price_with_currency, priceValue)
            }
            if ((dirtyFlags and 0x6200L) != 0L) {
                val emailErrorField = subscription?.emailError
                y(9, emailErrorField)
                // Holds a string resource id. Null means no error.
                emailErrorRes = emailErrorField?.get() as Int?
            }
            // The mask also covers the loadingState (0x2) and inProgress (0x4) bits, because a
            // change to either of those must re-run the confirm-button logic that depends on
            // termsAccepted.
            val termsFlag = dirtyFlags and 0x6406L
            if (termsFlag != 0L) {
                val termsData = subscription?.termsAcceptedState
                x(10, termsData)
                termsAccepted = r_2.safeUnbox(termsData?.value as Boolean?)
                if (termsFlag != 0L) {
                    dirtyFlags = if (termsAccepted) dirtyFlags or 0x10000L else dirtyFlags or 0x8000L
                }
            }
            val hiddenFlag = dirtyFlags and 0x6800L
            if (hiddenFlag != 0L) {
                val buttonsHiddenData = subscription?.buttonsHidden
                x(11, buttonsHiddenData)
                // The two visibilities are inverse. For example, hidden = true gives
                // cancelVisibility 8 (GONE) and settingsVisibility 0 (VISIBLE), and hidden = false
                // gives the reverse.
                val hidden = r_2.safeUnbox(buttonsHiddenData?.value as Boolean?)
                cancelVisibility = if (hidden) 8 else 0
                dirtyFlags = if (hiddenFlag != 0L) dirtyFlags or (if (hidden) 83886080L else 41943040L) else dirtyFlags
                settingsVisibility = if (hidden) 0 else 8
            }
            if ((dirtyFlags and 0x7000L) != 0L) {
                val emailField = subscription?.email
                y(12, emailField)
                email = emailField?.get() as String?
            }
        }
        // Confirm is enabled only when the terms are accepted, inProgress is set and nothing is loading
        var confirmAllowed: Boolean
        // Bit 0x10000 is set in this same pass only when termsAccepted was true, so inProgress is
        // read only in that case.
        if ((dirtyFlags and 0x10000L) != 0L) {
            val inProgressField = subscription?.inProgress
            y(2, inProgressField)
            confirmAllowed = r_2.safeUnbox(inProgressField?.get() as Boolean?)
        } else {
            confirmAllowed = false
        }
        // Bit 0x40000 records that terms are accepted and inProgress is true; only then is the
        // loading state consulted.
        val acceptedFlag = dirtyFlags and 0x6406L
        if (acceptedFlag != 0L) {
            if (!termsAccepted) {
                confirmAllowed = false
            }
            if (acceptedFlag != 0L) {
                dirtyFlags = if (confirmAllowed) dirtyFlags or 0x40000L else dirtyFlags or 0x20000L
            }
        } else {
            confirmAllowed = false
        }
        var confirmEnabled: Boolean
        // Reads loadingState again through the view model. If that LiveData is null, it falls back
        // to the value read earlier. Example: terms true, inProgress true, loading false gives
        // confirmEnabled = true; loading true gives false.
        if ((dirtyFlags and 0x40000L) != 0L) {
            val currentLoadingState = subscription?.loadingState
            x(1, currentLoadingState)
            val stillLoading = r_2.safeUnbox(
                if (currentLoadingState != null) currentLoadingState.value as Boolean? else loading
            )
            if ((dirtyFlags and 0x6002L) != 0L) {
                dirtyFlags = if (stillLoading) dirtyFlags or 0x400000L else dirtyFlags or 0x200000L
            }
            confirmEnabled = !stillLoading
        } else {
            confirmEnabled = false
        }
        val enabledFlag = dirtyFlags and 0x6406L
        // When the terms mask was not dirty in this pass, confirmEnabled is forced to false, but
        // the button is then left untouched because the write below is also guarded by
        // enabledFlag.
        if (enabledFlag == 0L || !confirmAllowed) {
            confirmEnabled = false
        }
        if ((dirtyFlags and 0x6000L) != 0L) {
            // The validity text goes into the view named priceText.
            observeChildViews(contentLayout, headerLines, R.layout.description_item)
            TextViewBindingAdapter.setText(priceText, validity)
            // Detaching before attaching keeps at most one watcher from the view models attached
            // through this path. Without it, watchers of earlier view models would keep receiving
            // edits.
            val previousWatcher = boundEmailWatcher
            if (previousWatcher != null) {
                emailInput.removeTextChangedListener(previousWatcher)
            }
            if (emailWatcher != null) {
                emailInput.addTextChangedListener(emailWatcher)
            }
            boundEmailWatcher = emailWatcher
            TextViewBindingAdapter.setText(thirdLabel, fullname)
            TextViewBindingAdapter.setText(footerText, travellerInfo)
        }
        if (enabledFlag != 0L) {
            confirmButton.isEnabled = confirmEnabled
        }
        if ((dirtyFlags and 0x6001L) != 0L) {
            TextViewBindingAdapter.setText(confirmButton, buyButtonText)
        }
        if ((dirtyFlags and 0x6200L) != 0L) {
            val layout = emailLayout
            // The resource id is resolved with the layout's own context; a null id clears the
            // error.
            layout.error = if (emailErrorRes == null) null else layout.context.getString(emailErrorRes)
        }
        if ((dirtyFlags and 0x7000L) != 0L) {
            TextViewBindingAdapter.setText(emailInput, email)
        }
        // Runs only on a full rebind, which includes the first pass after construction, because
        // 0x4000 is set only by k().
        if ((dirtyFlags and 0x4000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, textWatcher)
            DialogUtils.setListeners(autoRenewSwitch, null, clickListener)
            DialogUtils.setListeners(notifySwitch, null, switchListener)
        }
        if ((dirtyFlags and 0x6080L) != 0L) {
            TextViewBindingAdapter.setText(emailError, price)
        }
        if ((dirtyFlags and 0x6002L) != 0L) {
            progressBar.visibility = progressVisibility
        }
        if ((dirtyFlags and 0x6010L) != 0L) {
            promocodeWarning.root.visibility = warningVisibility
        }
        if ((dirtyFlags and 0x6020L) != 0L) {
            details.setTitle(titleText)
        }
        // The two labels and the options layout always share one visibility, opposite to the
        // cancel button's.
        if ((dirtyFlags and 0x6800L) != 0L) {
            cancelButton.visibility = cancelVisibility
            optionsLayout.visibility = settingsVisibility
            firstLabel.visibility = settingsVisibility
            secondLabel.visibility = settingsVisibility
        }
        if ((dirtyFlags and 0x6008L) != 0L) {
            TextViewBindingAdapter.setText(secondLabel, secondaryText)
        }
        if ((dirtyFlags and 0x6040L) != 0L) {
            DialogUtils.setChecked(autoRenewSwitch, autoRenewChecked)
        }
        // The switch named notifySwitch shows the termsAccepted value.
        if ((dirtyFlags and 0x6400L) != 0L) {
            DialogUtils.setChecked(notifySwitch, termsAccepted)
        }
        details.d()
        promocodeWarning.d()
    }

    /**
     * Reports pending work when this binding has dirty bits, or when either included binding
     * reports pending work through its own i().
     */
    override fun i(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (details.i()) {
            return true
        }
        if (promocodeWarning.i()) {
            return true
        }
        return false
    }

    /**
     * Assigns 0x4000 instead of OR-ing it in, so any earlier bits are dropped; this is harmless
     * because 0x4000 matches every mask in c. The same call is then passed on to both included
     * bindings.
     */
    override fun k() {
        synchronized(this) {
            mDirtyFlags = 16384L
        }
        details.k()
        promocodeWarning.k()
        p()
    }

    /**
     * Maps each local field index to its dirty bit, 0 to 0x1 up to 12 to 0x1000. It reacts only to
     * fieldId 0, a change of the whole value, and returns false for every other property id and
     * for unknown indices.
     */
    override fun n(localFieldId: Int, fieldId: Int, sender: Any?): Boolean {
        when (localFieldId) {
            0 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
                    return true
                }
            }
            1 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
                    return true
                }
            }
            2 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4L
                    return true
                }
            }
            3 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 8L
                    return true
                }
            }
            4 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                    return true
                }
            }
            5 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                    return true
                }
            }
            6 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                    return true
                }
            }
            7 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                    return true
                }
            }
            8 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
                    return true
                }
            }
            9 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
                    return true
                }
            }
            10 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
                    return true
                }
            }
            11 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800L
                    return true
                }
            }
            12 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000L
                    return true
                }
            }
            else -> {
            }
        }
        return false
    }

    /**
     * Passes the same lifecycle owner on to both included bindings after this binding's own
     * handling.
     */
    override fun u(lifecycleOwner: k0_2?) {
        super.u(lifecycleOwner)
        details.u(lifecycleOwner)
        promocodeWarning.u(lifecycleOwner)
    }

    /**
     * Variable id 6 is the only one accepted. Any other id returns false and leaves the binding
     * unchanged.
     */
    override fun w(variableId: Int, value: Any?): Boolean {
        if (6 == variableId) {
            setSubscription(value as AboPurchaseOverviewViewModel?)
            return true
        }
        return false
    }
}
