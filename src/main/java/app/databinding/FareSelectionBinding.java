/*
 * Binds a fare-selection screen to a MulticardOrderViewModel. The constructor maps the inflated
 * views by index, and executeBindings reads the model's LiveData and observable values and pushes
 * them into radio buttons, toggles, visibilities and text. All state flows through the dirtyFlags
 * bit set: bits 0–13 are set by n when the value with that local id changes, 0x4000 by
 * setViewModel and 0x8000 by invalidateAll. executeBindings takes and clears the set, then runs
 * only the blocks whose mask shares a bit with it. The two included bindings, promocodeBadge and
 * promocodeWarning, follow the same invalidation and lifecycle calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.multicards.MulticardOrderViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;
import ch.mnc.zvv.oneapp.models.PeriodSegment;
import ch.mnc.zvv.oneapp.models.enums.FareType;
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass;

import app.bridge.CallbackAdapter;
import dialogs.DialogUtils;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public final class FareSelectionBinding extends FareSelectionBindingBase {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;

    /**
     * Attached to toggleOne and toggleTwo only during a full rebind (bit 0x8000), not on every
     * pass.
     */
    public final BindingCallback fareListener = new BindingCallback(this, 3);
    public final CallbackAdapter periodListener = new CallbackAdapter(this, 9);
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8000
     * before the first bind; reads and writes happen under the lock on this.
     */
    public long dirtyFlags = -1L;

    public final LinearLayout containerLayout;
    public final SectionTitleBinding promocodeBadge;
    public final MultiViewBinding promocodeWarning;
    public final ProgressBar progressBar;

    static {
        String[] nested = {"promocode_badge", "promocode_warning_exceeds_price"};
        // Index 16 of the binding array holds two included layouts stored at indices 20 and 21; 32
        // is the length of that array.
        includedLayouts = new IncludedLayouts(32);
        includedLayouts.setIncludes(16, new int[]{20, 21}, new int[]{R.layout.promocode_badge,
                R.layout.promocode_warning_exceeds_price}, nested);

        // Views that are referenced only by id land at fixed indices 22 to 31 of the same array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fake_actionbar, 22);
        viewsWithIds.put(R.id.mainCard, 23);
        viewsWithIds.put(R.id.bluePart, 24);
        viewsWithIds.put(R.id.fareTextView, 25);
        viewsWithIds.put(R.id.fareRadioGroup, 26);
        viewsWithIds.put(R.id.periodValidityTextView, 27);
        viewsWithIds.put(R.id.periodRadioGroup, 28);
        viewsWithIds.put(R.id.classTextView, 29);
        viewsWithIds.put(R.id.classRadioGroup, 30);
        viewsWithIds.put(R.id.acceptTermsTextView, 31);
    }

    public FareSelectionBinding(View root) {
        // The array passed on is indexed as in the static tables: included bindings at 20 and 21,
        // id-only views at 22 to 31.
        this(root, ViewDataBinding.m(root, 32, includedLayouts, viewsWithIds));
    }

    // The views are mapped once and then handed to the base binding.
    private FareSelectionBinding(View root, Object[] bindings) {
        // Each cast index must match the base constructor's parameter order; a mismatched index
        // fails with ClassCastException when the binding is built.
        super(null, root, (TextView) bindings[31], (Button) bindings[18], (RadioButton) bindings[9],
                (RadioButton) bindings[4], (RadioButton) bindings[5], (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[2], (RadioButton) bindings[6], (RadioButton) bindings[8],
                (RadioButton) bindings[7], (Button) bindings[17], (LinearLayout) bindings[16],
                (TextView) bindings[14], (TextView) bindings[15], (RadioButton) bindings[10],
                (View) bindings[12], (SwitchCompat) bindings[13], (SwitchCompat) bindings[11]);

        ConstraintLayout bluePart = (ConstraintLayout) bindings[24];
        RadioGroup classRadioGroup = (RadioGroup) bindings[30];
        TextView classTextView = (TextView) bindings[29];
        FakeActionBar fakeActionBar = (FakeActionBar) bindings[22];
        RadioGroup fareRadioGroup = (RadioGroup) bindings[26];
        TextView fareTextView = (TextView) bindings[25];
        MaterialCardView mainCard = (MaterialCardView) bindings[23];
        RadioGroup periodRadioGroup = (RadioGroup) bindings[28];
        TextView periodValidityTextView = (TextView) bindings[27];

        actionButton.setTag(null);
        optionOne.setTag(null);
        optionTwo.setTag(null);
        optionThree.setTag(null);
        iconStart.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        containerLayout = (LinearLayout) bindings[1];
        containerLayout.setTag(null);

        this.promocodeBadge = (SectionTitleBinding) bindings[20];
        // An included binding is registered as contained only when the array actually holds one at
        // that index.
        if (promocodeBadge != null) {
            setContainedBinding(promocodeBadge);
        }

        this.promocodeWarning = (MultiViewBinding) bindings[21];
        if (promocodeWarning != null) {
            setContainedBinding(promocodeWarning);
        }

        this.progressBar = (ProgressBar) bindings[19];
        progressBar.setTag(null);
        iconEnd.setTag(null);
        optionFour.setTag(null);
        optionFive.setTag(null);
        optionSix.setTag(null);
        secondaryButton.setTag(null);
        container.setTag(null);
        hintText.setTag(null);
        labelText.setTag(null);
        optionSeven.setTag(null);
        separator.setTag(null);
        toggleOne.setTag(null);
        toggleTwo.setTag(null);

        // Tagging the root and then calling invalidateAll sets bit 0x8000, so the first pass runs
        // every block and attaches the toggle listeners.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(MulticardOrderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4000 is in every block mask (0xc0xx, 0xd000, 0xe000), so a new model refreshes
            // every value but does not reattach listeners, which need 0x8000.
            dirtyFlags |= 0x4000L;
        }
        // 6 is the same variable id that setVariable accepts.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copying and clearing under the lock means a change arriving during binding sets fresh
        // bits that survive for the next pass instead of being wiped.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // A null model makes every block read null sources, so Boolean reads become false and text
        // values become null.
        MulticardOrderViewModel vm = viewModel;

        boolean isClass2Selected = false;
        boolean isClass1Selected = false;
        // 0xffff covers bits 0–15, every source; when nothing in that range is dirty, only the
        // included bindings' d calls below run.
        if ((flags & 0xffffL) != 0) {
            // Example: a change on local id 0 sets 0x1, and 0x1 & 0xc001 is nonzero, so the class
            // radios are recomputed; a change on id 3 (0x8) skips this block.
            if ((flags & 0xc001L) != 0) {
                @Nullable MutableLiveData selectedSegmentLive = null;
                if (vm != null) selectedSegmentLive = vm.selectedSegmentLive;
                // Local id 0 here matches case 0 in n, which sets bit 0x1; the other blocks follow
                // the same pairing, id k to bit 1 << k.
                x(0, selectedSegmentLive);

                // With no model or no value both flags stay false, leaving both class radios
                // unchecked.
                ProductOptionsClass selected = selectedSegmentLive != null ? (ProductOptionsClass) selectedSegmentLive.getValue() : null;
                isClass2Selected = selected == ProductOptionsClass.Class2;
                isClass1Selected = selected == ProductOptionsClass.Class1;
            }

            boolean hasSurcharge = false;
            int toggleVisibility = 0;
            MyObservableArrayList descriptionItems = null;
            // hasSurcharge and descriptionItems are plain fields with no local id, so they are
            // reread only on a model change or a full rebind.
            if ((flags & 0xc000L) != 0) {
                if (vm != null) {
                    hasSurcharge = vm.hasSurcharge;
                    descriptionItems = vm.descriptionItems;
                }

                if ((flags & 0xc000L) != 0) {
                    flags |= hasSurcharge ? 0x20000000L : 0x10000000L;
                }

                toggleVisibility = hasSurcharge ? View.VISIBLE : View.GONE;
            }

            String labelValue = null;
            if ((flags & 0xc002L) != 0) {
                @Nullable LiveData liveLabelText = null;
                if (vm != null) liveLabelText = vm.labelTextLive;
                x(1, liveLabelText);
                labelValue = liveLabelText != null ? (String) liveLabelText.getValue() : null;
            }

            int promocodeVisibility = 0;
            if ((flags & 0xc004L) != 0) {
                @Nullable LiveData promocodeLive = null;
                if (vm != null) promocodeLive = vm.promocodeWarningVisibleLive;
                x(2, promocodeLive);

                Boolean value = promocodeLive != null ? (Boolean) promocodeLive.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing value hides the warning.
                boolean visible = ViewDataBinding.safeUnbox(value);

                if ((flags & 0xc004L) != 0) {
                    flags |= visible ? 0x80000L : 0x40000L;
                }

                promocodeVisibility = visible ? View.VISIBLE : View.GONE;
            }

            boolean isHalfFare = false;
            boolean isFullFare = false;
            if ((flags & 0xc008L) != 0) {
                @Nullable MutableLiveData fareTypeLive = null;
                if (vm != null) fareTypeLive = vm.fareTypeLive;
                x(3, fareTypeLive);

                FareType fareType = fareTypeLive != null ? (FareType) fareTypeLive.getValue() : null;
                isHalfFare = fareType == FareType.HALF_FARE;
                isFullFare = fareType == FareType.FULL_FARE;
            }

            String titleText = null;
            if ((flags & 0xc010L) != 0) {
                @Nullable MutableLiveData titleLive = null;
                if (vm != null) titleLive = vm.promocodeTitleLive;
                x(4, titleLive);
                titleText = titleLive != null ? (String) titleLive.getValue() : null;
            }

            int hintVisibility = 0;
            if ((flags & 0xc020L) != 0) {
                @Nullable ObservableField popupText = null;
                if (vm != null) popupText = vm.infoPopupText;
                y(5, popupText);

                String hint = popupText != null ? (String) popupText.get() : null;
                // Only null hides iconStart; any non-null text shows it.
                boolean isEmpty = hint == null;

                if ((flags & 0xc020L) != 0) {
                    flags |= isEmpty ? 0x2000000L : 0x1000000L;
                }

                hintVisibility = isEmpty ? View.GONE : View.VISIBLE;
            }

            boolean isFirstPeriod = false;
            boolean isSecondPeriod = false;
            boolean isSinglePeriod = false;
            // Example: segments [A, B] with B selected gives isSecondPeriod true; with A selected,
            // isFirstPeriod is true only because there are exactly two segments.
            if ((flags & 0xc200L) != 0) {
                List<PeriodSegment> segments = null;
                @Nullable MutableLiveData periodLive = null;
                if (vm != null) {
                    segments = vm.periodSegments;
                    periodLive = vm.periodSegmentsLive;
                }
                x(9, periodLive);

                PeriodSegment firstSegment = null;
                PeriodSegment secondSegment = null;
                int segmentCount = 0;
                if (segments != null) {
                    // Positions 1 and 0 are read through g, while the count comes from the list's
                    // size.
                    secondSegment = (PeriodSegment) ViewDataBinding.g(1, segments);
                    segmentCount = segments.size();
                    firstSegment = (PeriodSegment) ViewDataBinding.g(0, segments);
                }

                PeriodSegment selectedPeriod = periodLive != null ? (PeriodSegment) periodLive.getValue() : null;

                boolean isTwoPeriods = segmentCount == 2;
                boolean isFirst = false;
                boolean isSecond = false;
                // A null selection leaves both period radios unchecked.
                if (selectedPeriod != null) {
                    isSecond = selectedPeriod.equals(secondSegment);
                    isFirst = selectedPeriod.equals(firstSegment);
                }

                isFirstPeriod = isFirst & isTwoPeriods;
                isSecondPeriod = isSecond;
                // optionSix is checked for a one-segment list, whichever segment is selected, only
                // when the model or full-rebind bit is set.
                isSinglePeriod = (flags & 0xc000L) != 0 && segmentCount == 1;
            }

            boolean acceptedTerms = false;
            if ((flags & 0xc040L) != 0) {
                @Nullable MutableLiveData termsLive = null;
                if (vm != null) termsLive = vm.acceptedTermsLive;
                x(6, termsLive);

                Boolean value = termsLive != null ? (Boolean) termsLive.getValue() : null;
                // toggleOne mirrors acceptedTermsLive, with null counting as unchecked.
                acceptedTerms = ViewDataBinding.safeUnbox(value);
            }

            int containerVisibility = 0;
            int secondaryButtonVisibility = 0;
            @Nullable MutableLiveData loadingLive = null;
            Boolean loadingValue = null;
            if ((flags & 0xc080L) != 0) {
                @Nullable LiveData secondaryButtonLive = null;
                if (vm != null) secondaryButtonLive = vm.secondaryButtonHiddenLive;
                x(7, secondaryButtonLive);

                Boolean value = secondaryButtonLive != null ? (Boolean) secondaryButtonLive.getValue() : null;
                boolean isBusy = ViewDataBinding.safeUnbox(value);

                // True hides secondaryButton and shows container, hintText, labelText and
                // separator; false does the reverse.
                secondaryButtonVisibility = isBusy ? View.GONE : View.VISIBLE;
                containerVisibility = isBusy ? View.VISIBLE : View.GONE;

                if ((flags & 0xc080L) != 0) {
                    flags |= isBusy ? 0x80200000L : 0x40100000L;
                }
            }

            String errorMessage = null;
            if ((flags & 0xc100L) != 0) {
                @Nullable MutableLiveData errorLive = null;
                if (vm != null) errorLive = vm.errorMessageLive;
                x(8, errorLive);
                errorMessage = errorLive != null ? (String) errorLive.getValue() : null;
            }

            boolean isLoading = false;
            int progressVisibility = 0;
            if ((flags & 0xc400L) != 0) {
                if (vm != null) loadingLive = vm.loadingLive;
                x(10, loadingLive);

                loadingValue = loadingLive != null ? (Boolean) loadingLive.getValue() : null;
                isLoading = ViewDataBinding.safeUnbox(loadingValue);

                if ((flags & 0xc400L) != 0) {
                    flags |= isLoading ? 0x8000000L : 0x4000000L;
                }

                // progressBar is shown only while loadingLive holds true.
                progressVisibility = isLoading ? View.VISIBLE : View.GONE;
            }

            boolean isButtonEnabled = false;
            // The button's enabled state depends on both buttonEnabledLive and loadingLive, so
            // this block runs when either changes (0x400 or 0x800).
            if ((flags & 0xcc00L) != 0) {
                @Nullable MutableLiveData buttonEnabledLive = null;
                if (vm != null) buttonEnabledLive = vm.buttonEnabledLive;
                x(11, buttonEnabledLive);

                Boolean buttonEnabledValue = buttonEnabledLive != null ? (Boolean) buttonEnabledLive.getValue() : null;
                isButtonEnabled = ViewDataBinding.safeUnbox(buttonEnabledValue);

                if ((flags & 0xcc00L) != 0) {
                    // Bit 0x800000 marks the enabled case and is what lets the second loading read
                    // below run.
                    flags |= isButtonEnabled ? 0x800000L : 0x400000L;
                }
            }

            int buttonVisibility = 0;
            if ((flags & 0xd000L) != 0) {
                @Nullable LiveData mapZonesLive = null;
                if (vm != null) mapZonesLive = vm.mapZonesTransformed;
                x(12, mapZonesLive);

                Boolean mapValue = mapZonesLive != null ? (Boolean) mapZonesLive.getValue() : null;
                boolean isMapVisible = ViewDataBinding.safeUnbox(mapValue);

                if ((flags & 0xd000L) != 0) {
                    flags |= isMapVisible ? 0x20000L : 0x10000L;
                }

                // iconEnd is shown only while mapZonesTransformed holds true.
                buttonVisibility = isMapVisible ? View.VISIBLE : View.GONE;
            }

            boolean isInverted = false;
            boolean isBusy = false;
            if ((flags & 0xe000L) != 0) {
                @Nullable MutableLiveData busyLive = null;
                if (vm != null) busyLive = vm.isBusyLive;
                x(13, busyLive);

                Boolean busyValue = busyLive != null ? (Boolean) busyLive.getValue() : null;
                isBusy = ViewDataBinding.safeUnbox(busyValue);
                // isBusyLive true disables optionOne and optionSeven and checks toggleTwo, applied
                // further down.
                isInverted = !isBusy;
            }

            boolean isLoadingFlag = false;
            boolean isLoadingInverted = false;
            // Runs only when the button's own flag is true; if loadingLive is null, the value read
            // in the earlier loading block is reused.
            if ((flags & 0x800000L) != 0) {
                if (vm != null) loadingLive = vm.loadingLive;
                x(10, loadingLive);

                loadingValue = loadingLive != null ? (Boolean) loadingLive.getValue() : loadingValue;
                isLoadingFlag = ViewDataBinding.safeUnbox(loadingValue);

                if ((flags & 0xc400L) != 0) {
                    flags |= isLoadingFlag ? 0x8000000L : 0x4000000L;
                }

                isLoadingInverted = !isLoadingFlag;
            }

            boolean isButtonEnabledComputed = false;
            // Example: enabled true and loading false gives true; enabled true with loading true,
            // or enabled false, gives false.
            if ((flags & 0xcc00L) != 0 && isButtonEnabled) {
                isButtonEnabledComputed = isLoadingInverted;
            }

            if ((flags & 0xcc00L) != 0) {
                actionButton.setEnabled(isButtonEnabledComputed);
            }

            if ((flags & 0xc100L) != 0) {
                // actionButton's text comes from errorMessageLive; a null message is passed
                // straight to the adapter.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(actionButton, errorMessage);
            }

            if ((flags & 0xc001L) != 0) {
                DialogUtils.setChecked(optionOne, isClass1Selected);
                DialogUtils.setChecked(optionSeven, isClass2Selected);
            }

            if ((flags & 0xe000L) != 0) {
                optionOne.setEnabled(isInverted);
                optionSeven.setEnabled(isInverted);
                DialogUtils.setChecked(toggleTwo, isBusy);
            }

            // A null fare type leaves both fare radios unchecked.
            if ((flags & 0xc008L) != 0) {
                DialogUtils.setChecked(optionTwo, isFullFare);
                DialogUtils.setChecked(optionThree, isHalfFare);
            }

            if ((flags & 0xc020L) != 0) {
                iconStart.setVisibility(hintVisibility);
            }

            if ((flags & 0xc000L) != 0) {
                // descriptionItems drive the child views of containerLayout built from
                // description_item; toggleTwo is visible only when hasSurcharge is true.
                DataBindingAdaptersKt.observeChildViews(containerLayout, descriptionItems, R.layout.description_item);
                DialogUtils.setChecked(optionSix, isSinglePeriod);
                toggleTwo.setVisibility(toggleVisibility);
            }

            if ((flags & 0xc010L) != 0) {
                promocodeBadge.setTitle(titleText);
            }

            if ((flags & 0xc004L) != 0) {
                promocodeWarning.getRoot().setVisibility(promocodeVisibility);
            }

            if ((flags & 0xc400L) != 0) {
                progressBar.setVisibility(progressVisibility);
            }

            if ((flags & 0xd000L) != 0) {
                iconEnd.setVisibility(buttonVisibility);
            }

            if ((flags & 0xc200L) != 0) {
                DialogUtils.setChecked(optionFour, isFirstPeriod);
                DialogUtils.setChecked(optionFive, isSecondPeriod);
            }

            if ((flags & 0xc080L) != 0) {
                secondaryButton.setVisibility(secondaryButtonVisibility);
                container.setVisibility(containerVisibility);
                hintText.setVisibility(containerVisibility);
                labelText.setVisibility(containerVisibility);
                separator.setVisibility(containerVisibility);
            }

            if ((flags & 0xc002L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(labelText, labelValue);
            }

            if ((flags & 0xc040L) != 0) {
                DialogUtils.setChecked(toggleOne, acceptedTerms);
            }

            // Listeners are set only on a full rebind, so setViewModel alone leaves the existing
            // ones in place.
            if ((flags & 0x8000L) != 0) {
                DialogUtils.setListeners(toggleOne, null, fareListener);
                DialogUtils.setListeners(toggleTwo, null, periodListener);
            }
        }

        // Both included bindings are passed to d after every pass, whatever bits were dirty.
        promocodeBadge.d();
        promocodeWarning.d();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or either include reports pending work.
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }

        if (promocodeBadge.hasPendingBindings()) return true;
        return promocodeWarning.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; earlier per-field bits can be dropped because every block
            // mask contains 0x8000.
            dirtyFlags = 0x8000L;
        }
        promocodeBadge.invalidateAll();
        promocodeWarning.invalidateAll();
        requestRebind();
    }

    // Marks the observed field as dirty; only whole-object changes (id 0) count.
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Each local id k maps to bit 1 << k, e.g. id 9 to 0x200, which the period block's mask
        // 0xc200 picks up; ids outside 0–13 or a nonzero fieldId return false and change nothing.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                break;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                break;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                break;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                break;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                break;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                break;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
                break;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                    }
                    return true;
                }
                break;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x100L;
                    }
                    return true;
                }
                break;
            case 9:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x200L;
                    }
                    return true;
                }
                break;
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x400L;
                    }
                    return true;
                }
                break;
            case 11:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x800L;
                    }
                    return true;
                }
                break;
            case 12:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1000L;
                    }
                    return true;
                }
                break;
            case 13:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2000L;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final void u(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included bindings use the same lifecycle owner as this one.
        super.u(lifecycleOwner);
        promocodeBadge.u(lifecycleOwner);
        promocodeWarning.u(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Variable id 6 is the view model; a value of another type fails the cast with
        // ClassCastException, and any other id returns false.
        if (6 == variableId) {
            setViewModel((MulticardOrderViewModel) value);
            return true;
        }
        return false;
    }
}
