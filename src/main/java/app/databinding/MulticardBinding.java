/*
 * Binds a Multicard to four status views. setMulticard stores the card and sets bit 1, and k()
 * sets bit 2. Whenever either bit is set, c() reads the card's manuallyRefunded, refundable and
 * hideable flags. Each flag selects VISIBLE (0) or GONE (8) for its views, and a null card counts
 * as all false, which hides all four.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.models.Multicard;

public final class MulticardBinding extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS;

    public final ConstraintLayout container;

    public final TextView hideableText;

    public final View refundableIcon;

    public final TextView refundableText;

    public final TextView manualRefundText;

    /**
     * Read only inside c(); set through setMulticard or through w() with variable id 2.
     */
    public Multicard multicard;

    public long dirtyFlags;

    static {
        NO_FLAGS = 0;
    }

    public MulticardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView hideableText, ConstraintLayout container, TextView refundableText, View refundableIcon, TextView manualRefundText) {
        super(bindingComponent, root, 0);
        this.hideableText = hideableText;
        this.container = container;
        this.refundableText = refundableText;
        this.refundableIcon = refundableIcon;
        this.manualRefundText = manualRefundText;
    }

    public final void setMulticard(Multicard multicard) {
        this.multicard = multicard;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(2);
        p();
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        // Variable id 2 is the same id that setMulticard passes to notifyPropertyChanged.
        if (2 == variableId) {
            setMulticard((Multicard) variable);
            return true;
        }
        return false;
    }

    // returns whether at least one of the variables was changed
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // No field is observed, so changes inside the card only show after setMulticard or k() is
        // called again.
        return false;
    }

    @Override
    public final void c() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taken and cleared under the lock, so a setMulticard call during the pass keeps its
            // bit for the next one.
            this.dirtyFlags = 0;
        }

        final Multicard multicard = this.multicard;
        final int shouldRefundableViewBeVisible;
        final int shouldTextViewBeVisible;
        final int shouldHideableViewBeVisible;
        // Mask 3 is the card bit or the refresh bit; outside it all three flags are false, and
        // none of the results is applied.
        final boolean manuallyRefunded = (dirtyFlags & 3) != 0 ? multicard != null ? multicard.getManuallyRefunded() : false : false;
        final boolean refundable = (dirtyFlags & 3) != 0 ? multicard != null ? multicard.getRefundable() : false : false;
        final boolean hideable = (dirtyFlags & 3) != 0 ? multicard != null ? multicard.getHideable() : false : false;

        if ((dirtyFlags & 3) != 0) {
            if (manuallyRefunded) {
                // 0 is View.VISIBLE and 8 is View.GONE; for example, a card with manuallyRefunded
                // true, refundable false and hideable true shows manualRefundText and hideableText
                // and hides the refundable text and icon.
                shouldRefundableViewBeVisible = 0;
                dirtyFlags |= 128;
            } else {
                shouldRefundableViewBeVisible = 8;
                dirtyFlags |= 64;
            }
            // refundable ? show(refundable_icon, refundable_text) : hide(refundable_icon, refundable_text)
            if ((dirtyFlags & 3) != 0) {
                if (refundable) {
                    shouldTextViewBeVisible = 0;
                    dirtyFlags |= 8;
                } else {
                    shouldTextViewBeVisible = 8;
                    dirtyFlags |= 4;
                }
            } else {
                shouldTextViewBeVisible = 0;
            }
            if ((dirtyFlags & 3) != 0) {
                if (hideable) {
                    shouldHideableViewBeVisible = 0;
                    dirtyFlags |= 32;
                } else {
                    shouldHideableViewBeVisible = 8;
                    dirtyFlags |= 16;
                }
            } else {
                shouldHideableViewBeVisible = 0;
            }
        } else {
            shouldHideableViewBeVisible = 0;
            shouldRefundableViewBeVisible = 0;
            shouldTextViewBeVisible = 0;
        }

        if ((dirtyFlags & 3) != 0) {
            this.hideableText.setVisibility(shouldHideableViewBeVisible);
            this.refundableText.setVisibility(shouldTextViewBeVisible);
            // The refundable icon shares the text's visibility, so both appear or vanish together.
            this.refundableIcon.setVisibility(shouldTextViewBeVisible);
            // manualRefundText follows the manuallyRefunded flag.
            this.manualRefundText.setVisibility(shouldRefundableViewBeVisible);
        }
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized(this) {
            // Replaces all pending bits with 2, which still falls inside mask 3 and forces a full
            // re-read of the card.
            this.dirtyFlags = 2;
        }
        p();
    }
}
