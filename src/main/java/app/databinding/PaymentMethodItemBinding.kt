/*
 * Binds a PaymentMethodItemViewModel, held in profile, to a payment method row. setProfile raises
 * bit 0x1 and requests a rebind; executeBindings takes a snapshot of dirtyFlags, reads the
 * profile's texts and flags, derives visibilities, text colors, an alpha, an action icon and
 * Compose content, and then applies them all in one block. Two ClickListeners call back into
 * handleClick: source 1 is given to s.K with rootLayout, and source 2 is the avatarImage listener.
 * Both can publish the profile's paymentMethod to balanceLiveData. init must create both listeners
 * before invalidateAll, because the first binding pass uses them.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodItemViewModel
import ch.mnc.zvv.oneapp.extensions.PaymentStyleComposable
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.integration.R.id as ViewIds
import ch.mnc.zvv.oneapp.models.PaymentMethod
import com.google.android.material.card.MaterialCardView
import com.ralderel.sdk.core.internal.utils.s
import androidx.core.content.ContextCompat as DrawableLoader
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.MutableLiveData
import callback.ClickHandler
import callback.ClickListener

/**
 * The superclass takes twelve views from os by index; init keeps indices 11, 14 and 4 as
 * titleLabel, subtitleText and composeContainer, and tags index 0 without storing it. A mismatched
 * view type at any index makes its cast throw.
 */
class PaymentMethodItemBinding private constructor(
    view: View, os: Array<Any?>
) : ProfileBindingBase(null, view, os[12] as AppCompatImageView, os[7] as TextView,
    os[8] as TextView,
    os[10] as TextView, os[9] as TextView, os[3] as LinearLayout, os[6] as TextView,
    os[13] as MaterialCardView, os[5] as TextView, os[1] as ConstraintLayout, os[2] as View ), ClickHandler {
    // bit 0x1: profile changed, bit 0x2: full rebind requested
    var dirtyFlags: Long = -1
    val contentClickListener: ClickListener
    val iconClickListener: ClickListener
    val titleLabel: TextView
    val subtitleText: TextView
    val composeContainer: ComposeView

    /**
     * The profile is stored before the dirty bit is raised, so the scheduled executeBindings reads
     * the new value; 6 is the same id that setVariable accepts.
     */
    override fun setProfile(profile: PaymentMethodItemViewModel?) {
        this.profile = profile
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    override fun handleClick(sourceId: Int, view: View?) {
        // Source 1 publishes only when showCheckmark is true, while source 2 publishes for any
        // non-null profile. In both cases balanceLiveData is cast to MutableLiveData, and
        // paymentMethod must be non-null because !! throws otherwise.
        if (sourceId == 1) {
            // A local copy lets the null check and the later use see the same profile even if the
            // property is replaced in between.
            val profile = profile
            if (profile != null && profile.showCheckmark) {
                (profile.balanceLiveData as MutableLiveData<PaymentMethod>?)?.value = profile.paymentMethod!!
            }
        } else if (sourceId == 2) {
            val profile = profile
            if (profile != null) {
                (profile.balanceLiveData as MutableLiveData<PaymentMethod>?)?.value = profile.paymentMethod!!
            }
        }
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val profile = profile
        var linkText: String? = null
        var contentDescription: String? = null
        var expiryLabel: String? = null
        var actionDrawable: Drawable? = null
        var infoText: String? = null
        var background: Drawable? = null
        var titleText: String? = null
        var paymentStyle: PaymentMethod.Style? = null
        var refilledMessage: String? = null
        var maskedNumber: String? = null
        // Integer defaults are 0, which is View.VISIBLE for the visibilities; every value is
        // overwritten whenever the 0x3 block runs.
        var avatarImageVisibility = 0
        var nameTextVisibility = 0
        var emailTextVisibility = 0
        var phoneTextVisibility = 0
        var addressTextVisibility = 0
        var containerVisibility = 0
        var countTextVisibility = 0
        var cardViewVisibility = 0
        var dividerVisibility = 0
        var nameTextColor = 0
        var addressTextColor = 0
        var countTextColor = 0
        var phoneTextColor = 0
        var footerTextColor = 0
        var decoratorFloat = 0f
        var isReadOnly = false
        var hasWarning = false
        var showCheckmark = false
        if (dirtyFlags and 0x3L != 0L) {
            var isRefillable = false
            var isInvalid = false
            var expiryText: String? = null
            var isHta = false
            var isSelectable = false
            // With a null profile every boolean is false and every string is null, so all optional
            // views become GONE, and the colors and alpha take their non-warning values.
            if (profile != null) {
                linkText = profile.linkText
                isRefillable = profile.isRefillable
                isInvalid = profile.isInvalid
                background = profile.background
                titleText = profile.titleText
                refilledMessage = profile.refilledMessage
                expiryText = profile.expiryText
                infoText = profile.subtitleText
                isHta = profile.isHta
                paymentStyle = profile.style
                isSelectable = profile.isSelectable
                isReadOnly = profile.isReadOnly
                hasWarning = profile.hasWarning
                maskedNumber = profile.maskedNumber
                showCheckmark = profile.showCheckmark
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (isRefillable) 0x8L else 0x4L
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (isInvalid) 0x800L else 0x400L
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (isHta) 0x88000000L else 0x44000000L
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (isSelectable) 0x8000L else 0x4000L
            }
            if (dirtyFlags and 0x3L != 0L) {
                // The mask for true contains bit 0x8000000000 and the mask for false does not;
                // that bit alone decides whether hasBalance is read after this block.
                dirtyFlags = dirtyFlags or if (hasWarning) 0x82208A0200L else 0x4110450100L
            }
            // These presence checks turn nullable strings into visibilities; a null string hides
            // its view instead of showing empty text.
            val hasLinkText = linkText != null
            avatarImageVisibility = if (isRefillable) View.VISIBLE else View.GONE
            emailTextVisibility = if (isInvalid) View.VISIBLE else View.GONE
            val hasRefilledMessage = refilledMessage != null
            val expiryTextMissing = expiryText == null
            // The expiry text is formatted into settings_payment_expiry_label_param. When
            // expiryText is null, nameText is hidden by nameTextVisibility.
            expiryLabel = nameText.resources.getString(R.string.settings_payment_expiry_label_param, expiryText)
            val hasInfoText = infoText != null
            // isHta picks both the accessibility text and the icon: the edit description with
            // bt_arrow_right_primary, or the delete description with ic_delete.
            contentDescription = avatarImage.resources.getString(
                if (isHta) R.string.accessibility_double_tap_edit else R.string.settings_payment_delete_button_accessibility
            )
            actionDrawable = DrawableLoader.getDrawable(
                avatarImage.context,
                if (isHta) R.drawable.bt_arrow_right_primary else R.drawable.ic_delete
            )
            val styleMissing = paymentStyle == null
            dividerVisibility = if (isSelectable) View.VISIBLE else View.GONE
            // Each color uses darkGrayTextDisabled when hasWarning is true; otherwise textColor,
            // except phoneText, which uses links.
            nameTextColor = ViewDataBinding.f(if (hasWarning) R.color.darkGrayTextDisabled else R.color.textColor, nameText)
            addressTextColor = ViewDataBinding.f(if (hasWarning) R.color.darkGrayTextDisabled else R.color.textColor, addressText)
            // A warning halves the container's opacity to 0.5; it stays 1.0 otherwise.
            decoratorFloat = if (hasWarning) 0.5f else 1.0f
            countTextColor = ViewDataBinding.f(if (hasWarning) R.color.darkGrayTextDisabled else R.color.textColor, countText)
            phoneTextColor = ViewDataBinding.f(if (hasWarning) R.color.darkGrayTextDisabled else R.color.links, phoneText)
            footerTextColor = ViewDataBinding.f(if (hasWarning) R.color.darkGrayTextDisabled else R.color.textColor, footerText)
            val maskedNumberMissing = maskedNumber == null
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (hasLinkText) 0x20L else 0x10L
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (hasRefilledMessage) 0x200000L else 0x100000L
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (expiryTextMissing) 0x80L else 0x40L
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (hasInfoText) 0x2000L else 0x1000L
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (styleMissing) 0x2000000000L else 0x1000000000L
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (maskedNumberMissing) 0x800000000L else 0x400000000L
            }
            cardViewVisibility = if (hasRefilledMessage) View.VISIBLE else View.GONE
            addressTextVisibility = if (hasInfoText) View.VISIBLE else View.GONE
            // containerVisibility is the inverse of the other presence checks: the container is
            // hidden when the style is missing, which matches the Compose content being set only
            // for a non-null style.
            containerVisibility = if (styleMissing) View.GONE else View.VISIBLE
            nameTextVisibility = if (expiryTextMissing) View.GONE else View.VISIBLE
            phoneTextVisibility = if (hasLinkText) View.VISIBLE else View.GONE
            countTextVisibility = if (maskedNumberMissing) View.GONE else View.VISIBLE
        }
        // the balance flag is only read when the warning branch marked it as needed
        var hasBalance = if (dirtyFlags and 0x8000000000L != 0L && profile != null) profile.hasBalance else false
        var titleLabelVisibility = 0
        if (dirtyFlags and 0x3L != 0L) {
            // Without a warning, hasBalance is forced to false, so titleLabel shows only when
            // hasWarning and hasBalance are both true. Example: hasWarning false and hasBalance
            // true gives GONE.
            if (!hasWarning) {
                hasBalance = false
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (hasBalance) 0x2000000L else 0x1000000L
            }
            titleLabelVisibility = if (hasBalance) View.VISIBLE else View.GONE
        }
        if (dirtyFlags and 0x3L != 0L) {
            // SDK_INT is read once and guards both the contentDescription assignment (at least 4)
            // and the container alpha (at least 11).
            val sdkInt = ViewDataBinding.SDK_INT
            if (sdkInt >= 4) {
                avatarImage.contentDescription = contentDescription
            }
            avatarImage.setImageDrawable(actionDrawable)
            avatarImage.visibility = avatarImageVisibility
            TextViewBindingAdapter.setText(nameText, expiryLabel)
            nameText.setTextColor(nameTextColor)
            nameText.visibility = nameTextVisibility
            emailText.visibility = emailTextVisibility
            TextViewBindingAdapter.setText(phoneText, linkText)
            phoneText.setTextColor(phoneTextColor)
            phoneText.visibility = phoneTextVisibility
            TextViewBindingAdapter.setText(addressText, infoText)
            addressText.setTextColor(addressTextColor)
            addressText.visibility = addressTextVisibility
            container.visibility = containerVisibility
            TextViewBindingAdapter.setText(countText, maskedNumber)
            countText.setTextColor(countTextColor)
            countText.visibility = countTextVisibility
            cardView.visibility = cardViewVisibility
            titleLabel.visibility = titleLabelVisibility
            TextViewBindingAdapter.setText(subtitleText, refilledMessage)
            val composeView = composeContainer
            // With a null style, setContent is not called, so the ComposeView keeps its earlier
            // content while containerVisibility hides the container.
            if (paymentStyle != null) {
                // The style is wrapped once per binding pass, and the composable is invoked with
                // the current composer.
                val style = PaymentStyleComposable(paymentStyle)
                composeView.setContent { style.invoke(currentComposer, 0) }
            }
            TextViewBindingAdapter.setText(footerText, titleText)
            footerText.setTextColor(footerTextColor)
            rootLayout.background = background
            // isFocusable follows isReadOnly, so focusability changes with the profile on every
            // rebind.
            rootLayout.isFocusable = isReadOnly
            // contentClickListener is passed to s.K together with rootLayout and showCheckmark on
            // every rebind, not only on a full rebind.
            s.K(rootLayout, contentClickListener, showCheckmark)
            divider.visibility = dividerVisibility
            if (sdkInt >= 11) {
                container.alpha = decoratorFloat
            }
        }
        // The icon listener is attached only on a full rebind (0x2), which init's invalidateAll
        // guarantees; profile changes leave it as it is.
        if (dirtyFlags and 0x2L != 0L) {
            avatarImage.setOnClickListener(iconClickListener)
        }
    }

    init {
        avatarImage.setTag(null)
        nameText.setTag(null)
        emailText.setTag(null)
        phoneText.setTag(null)
        addressText.setTag(null)
        container.setTag(null)
        countText.setTag(null)
        cardView.setTag(null)
        (os[0] as LinearLayout).setTag(null)
        titleLabel = os[11] as TextView
        titleLabel.setTag(null)
        subtitleText = os[14] as TextView
        subtitleText.setTag(null)
        composeContainer = os[4] as ComposeView
        composeContainer.setTag(null)
        footerText.setTag(null)
        rootLayout.setTag(null)
        divider.setTag(null)
        setRootTag(view)
        // Source ids 1 and 2 select the branches in handleClick; both listeners exist before
        // invalidateAll so the first binding pass can use them.
        contentClickListener = ClickListener(this, 1)
        iconClickListener = ClickListener(this, 2)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Pending means any bit is set, including the 0x2 left by invalidateAll.
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 drops any other pending bits, yet it passes every 0x3 check, so the
            // next pass recomputes every view and reattaches the icon listener.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    public override fun n(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 6 is accepted, and it goes through setProfile so the dirty bit and
        // notification are raised; any other id returns false.
        if (6 == variableId) {
            setProfile(variable as PaymentMethodItemViewModel?)
        } else {
            return false
        }
        return true
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Registers textContainer at position 15; this class reads only lower positions from
            // os.
            sViewsWithIds.put(ViewIds.textContainer, 15)
        }
    }

    constructor(view: View) :
            this(view, ViewDataBinding.m(view, 16, null, sViewsWithIds))
}
