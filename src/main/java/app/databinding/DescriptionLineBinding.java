/*
 * Binds one DescriptionLineViewModel to a single TextView, for either of two layouts that share
 * this class. A new item from w() or a call to k() sets bits in mDirtyFlags. c() then takes and
 * clears those bits under the lock and, if either of the two low bits is set, copies the item's
 * values into the TextView. Layout variant 0 writes text, color, pixel size, weight and content
 * description; every other variant writes only text and color.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.DescriptionLine;

public final class DescriptionLineBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Set only through w() with variable id 6. A null item still leads c() to write null text and
     * color 0.
     */
    public DescriptionLineViewModel item;
    // selects which of the two layouts sharing this binding is bound
    public final int layoutVariant;
    /**
     * Bit 1 marks a new item from w() and bit 2 is written by k(); c() tests both through the mask
     * 3 and resets the field to 0. The -1 set in the constructor is replaced by 2 when the
     * constructor calls k().
     */
    public long mDirtyFlags;
    public final TextView textView;

    /**
     * Passes the root and the count 1 to m(); the constructor below takes element 0 of the
     * returned array as the TextView.
     */
    public DescriptionLineBinding(int layoutVariant, View view) {
        this(layoutVariant, view, androidx.databinding.ViewDataBinding.m(view, 1, null, null));
    }

    private DescriptionLineBinding(int layoutVariant, View view, Object[] bindings) {
        super(0, view, null);
        this.layoutVariant = layoutVariant;
        // Both branches take the TextView from bindings[0], clear its tag, pass the root to v()
        // and call k(), so mDirtyFlags ends at 2 for either variant.
        switch (layoutVariant) {
            case 1:
                {
                    mDirtyFlags = -1L;
                    (textView = (TextView) bindings[0]).setTag(null);
                    v(view);
                    k();
                    return;
                }
            default:
                {
                    mDirtyFlags = -1L;
                    (textView = (TextView) bindings[0]).setTag(null);
                    v(view);
                    k();
                    return;
                }
        }
    }

    @Override
    public final void c() {
        switch (layoutVariant) {
            case 0:
                {
                    long dirtyFlags;
                    // The flags are read and zeroed in one locked step, and w() sets its bit under
                    // the same lock. A racing w() therefore either lands in this snapshot or stays
                    // set for the next pass.
                    synchronized (this) {
                        dirtyFlags = this.mDirtyFlags;
                        this.mDirtyFlags = 0L;
                    }
                    DescriptionLineViewModel item = this.item;
                    // Example: after k() the snapshot is 2, so changed is 2 and the view is
                    // rewritten. A snapshot of 0 leaves the TextView untouched.
                    long changed = dirtyFlags & 3L;
                    String text = null;
                    float fontSize = 0.0F;
                    boolean bold;
                    int lineColor;
                    String textAccessibility;
                    if (changed != 0L) {
                        DescriptionLine descriptionLine;
                        // A null item yields null text, color 0, size 0 and normal weight, and
                        // these values are still written below.
                        if (item != null) {
                            fontSize = item.fontSize;
                            bold = item.bold;
                            descriptionLine = item.descriptionLine;
                            lineColor = item.lineColor;
                        } else {
                            lineColor = 0;
                            bold = false;
                            descriptionLine = null;
                        }
                        if (descriptionLine != null) {
                            text = descriptionLine.getText();
                            textAccessibility = descriptionLine.getTextAccessibility();
                        } else {
                            textAccessibility = null;
                        }
                    } else {
                        lineColor = 0;
                        bold = false;
                        textAccessibility = null;
                    }
                    if (changed != 0L) {
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, text);
                        textView.setTextColor(lineColor);
                        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so item.fontSize is applied as raw
                        // pixels.
                        textView.setTextSize(0, fontSize);
                        DataBindingAdaptersKt.setBoldText(textView, bold);
                        // setContentDescription exists from API level 4, so older platforms skip
                        // this call.
                        if (androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
                            textView.setContentDescription(textAccessibility);
                        }
                    }
                    return;
                }
            default:
                {
                    long dirtyFlags;
                    synchronized (this) {
                        dirtyFlags = this.mDirtyFlags;
                        this.mDirtyFlags = 0L;
                    }
                    DescriptionLineViewModel item = this.item;
                    // This variant reads only descriptionLine and lineColor; the item's size,
                    // weight and accessibility text are ignored.
                    long changed = dirtyFlags & 3L;
                    String text = null;
                    int lineColor = 0;
                    if (changed != 0L) {
                        DescriptionLine descriptionLine;
                        if (item != null) {
                            descriptionLine = item.descriptionLine;
                            lineColor = item.lineColor;
                        } else {
                            lineColor = 0;
                            descriptionLine = null;
                        }
                        if (descriptionLine != null) {
                            text = descriptionLine.getText();
                        }
                    }
                    if (changed != 0L) {
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, text);
                        textView.setTextColor(lineColor);
                    }
                    return;
                }
        }
    }

    @Override
    public final boolean i() {
        switch (layoutVariant) {
            case 0:
                {
                    boolean pending;
                    synchronized (this) {
                        if (mDirtyFlags != 0L) {
                            pending = true;
                        } else {
                            pending = false;
                        }
                    }
                    return pending;
                }
            default:
                {
                    boolean pending;
                    synchronized (this) {
                        if (mDirtyFlags != 0L) {
                            pending = true;
                        } else {
                            pending = false;
                        }
                    }
                    return pending;
                }
        }
    }

    @Override
    public final void k() {
        switch (layoutVariant) {
            case 0:
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                p();
                return;
            default:
                synchronized (this) {
                    mDirtyFlags = 2L;
                }
                p();
                return;
        }
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        switch (layoutVariant) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        switch (layoutVariant) {
            case 0:
                {
                    boolean variableSet;
                    if (6 == variableId) {
                        item = (DescriptionLineViewModel) variable;
                        synchronized (this) {
                            mDirtyFlags |= 1L;
                        }
                        notifyPropertyChanged(6);
                        p();
                        variableSet = true;
                    } else {
                        variableSet = false;
                    }
                    return variableSet;
                }
            default:
                {
                    boolean variableSet;
                    if (6 == variableId) {
                        item = (DescriptionLineViewModel) variable;
                        synchronized (this) {
                            mDirtyFlags |= 1L;
                        }
                        notifyPropertyChanged(6);
                        p();
                        variableSet = true;
                    } else {
                        variableSet = false;
                    }
                    return variableSet;
                }
        }
    }
}
