/*
 * Binds one traffic-line subscription row, made of a switch, a progress bar, a transport icon and
 * a title, to a TrafficLineSubscriptionViewModel. Three ObservableBoolean fields of the item set
 * dirty bits 0x1, 0x2 and 0x4 through n(), a new item sets 0x8 and k() sets 0x10. c() takes and
 * clears the bits under the lock and updates only the views whose mask matches. While the item is
 * loading, the switch is gone and the progress bar is shown. The switch's checked and enabled
 * state follow wantsSubscription and accessibleMode, and the checked-change callback is attached
 * only on a full rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.traffic.TrafficLineSubscriptionViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;

import dialogs.DialogUtils;

public final class ToggleRowBinding extends ItemRowBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The separator gets slot 5, one past the five views the super constructor takes from slots 0
    // to 4; the 6 passed to m sizes the array to hold it.
    sViewsWithIds.put(R.id.separator, 5);
  }
  /**
   * Created with this binding and 6; c() attaches it to the switch only when bit 0x10 is set.
   */
  public final BindingCallback checkedListener = new BindingCallback(this, 6);
  /**
   * Starts with every bit set until the constructor's k() call replaces it with 0x10.
   */
  public long dirtyFlags = -1L;

  // The base class holds the progress bar as rightView and the icon as trailingView; this binding
  // names them progress and rightView, the title title, and keeps its item in mItem.
  final View progress;
  final View rightView;
  final TextView title;
  Object mItem;

  public ToggleRowBinding(View root) {
    this(root, androidx.databinding.ViewDataBinding.m(root, 6, null, sViewsWithIds));
  }

  private ToggleRowBinding(View root, Object[] objects) {
    // Slot 4 is the switch, 3 the progress bar, 1 the icon and 2 the title, passed in the order
    // the super constructor takes them.
    super(null, root, (SwitchCompat) objects[4], (ProgressBar) objects[3],
        (AppCompatImageView) objects[1], (TextView) objects[2]);
    progress = super.rightView;
    rightView = trailingView;
    title = titleText;
    final View separator = (View) objects[5];
    ((ConstraintLayout) objects[0]).setTag(null);
    ((SwitchCompat) leftView).setTag(null);
    ((ProgressBar) progress).setTag(null);
    ((AppCompatImageView) rightView).setTag(null);
    title.setTag(null);
    v(root);
    k();
  }

  @Override
  public final void k() {
    synchronized(this) {
        // Assigns 0x10 rather than OR-ing it, and 0x10 lies in every mask c() tests, so the next
        // pass recomputes every view and reattaches checkedListener.
        dirtyFlags = 0x10L;
    }
    p();
  }

  @Override
  public final boolean i() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean w(int variableId, Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      // The cast happens before the store into the Object field, so a value of another type throws
      // ClassCastException and leaves mItem and the flags unchanged.
      mItem = (TrafficLineSubscriptionViewModel) variable;
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(6);
      p();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean n(int localFieldId, int fieldId, Object object) {
    // Local ids 0, 1 and 2 match the ids c() passes to y() for loading, wantsSubscription and
    // accessibleMode; each handler sets its bit only for fieldId 0.
    switch (localFieldId) {
      case 0 :
        return OnChangeItemLoading((ObservableBoolean) object, fieldId);
      case 1 :
        return OnChangeItemWantsSubscription((ObservableBoolean) object, fieldId);
      case 2 :
        return OnChangeItemAccessibleMode((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean OnChangeItemLoading(ObservableBoolean ItemLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean OnChangeItemWantsSubscription(ObservableBoolean ItemWantsSubscription, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean OnChangeItemAccessibleMode(ObservableBoolean ItemAccessibleMode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void c() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags in one synchronized step means a change reported during
      // this pass sets new bits for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableBoolean itemLoading = null;
    int itemRightViewImageResourceId = 0;
    String itemAccessibilityLabel = null;
    Drawable itemTransportNameBackground = null;
    ObservableBoolean itemWantsSubscription = null;
    int itemTransportNameColor = 0;
    // Cast once from mItem. With a null item every read below keeps its default, giving a visible,
    // unchecked, disabled switch, a hidden progress bar, icon id 0 and null title text.
    TrafficLineSubscriptionViewModel item = (TrafficLineSubscriptionViewModel) mItem;
    boolean itemLoadingGet = false;
    String itemTransportName = null;
    ObservableBoolean itemAccessibleMode = null;
    Integer itemTransportIcon = null;
    boolean itemAccessibleModeGet = false;
    boolean itemWantsSubscriptionGet = false;
    int progressVisibilityImplViewGONEViewVISIBLE = 0;
    int itemLoadingGetViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x1fL) != 0) {

        // 0x19 combines a loading change, a new item and a full rebind.
        if ((dirtyFlags & 0x19L) != 0) {
                if (item != null) {
                    // read item.loading
                    itemLoading = item.loading;
                }
            // Called even when itemLoading is null, under local id 0, the id n() routes to the
            // loading handler.
            y(0, itemLoading);

                if (itemLoading != null) {
                    // read item.loading.get()
                    itemLoadingGet = itemLoading.get();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(itemLoadingGet) {
                        dirtyFlags |= 320L;
                }
                else {
                        dirtyFlags |= 160L;
                }
            }

                // The two visibilities are always opposite: loading true gives the progress bar 0
                // (View.VISIBLE) and the switch 8 (View.GONE), and loading false the reverse.
                if(itemLoadingGet) {
                        progressVisibilityImplViewGONEViewVISIBLE = 0;
                }
                else {
                        progressVisibilityImplViewGONEViewVISIBLE = 8;
                }
                if(itemLoadingGet) {
                        itemLoadingGetViewVISIBLEViewGONE = 8;
                }
                else {
                        itemLoadingGetViewVISIBLEViewGONE = 0;
                }
        }
        // These plain item fields have no change notification of their own, so they are re-read
        // only for a new item or a full rebind (0x18).
        if ((dirtyFlags & 0x18L) != 0) {
                if (item != null) {
                    // read item.transportNameColor
                    itemTransportNameColor = item.transportNameColor;
                    // read item.accessibilityLabel
                    itemAccessibilityLabel = item.accessibilityLabel;
                    // read item.transportNameBackground
                    itemTransportNameBackground = item.transportNameBackground;
                    // read item.transportIcon
                    itemTransportIcon = item.transportIcon;
                    // read item.transportName
                    itemTransportName = item.transportName;
                }

                // safeUnbox turns a null transportIcon into 0, and that 0 is what
                // setImageResourceId receives.
                itemRightViewImageResourceId = androidx.databinding.ViewDataBinding.safeUnbox(itemTransportIcon);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (item != null) {
                    // read item.wantsSubscription
                    itemWantsSubscription = item.wantsSubscription;
                }
            y(1, itemWantsSubscription);

                if (itemWantsSubscription != null) {
                    // read item.wantsSubscription.get()
                    itemWantsSubscriptionGet = itemWantsSubscription.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (item != null) {
                    // read item.accessibleMode
                    itemAccessibleMode = item.accessibleMode;
                }
            y(2, itemAccessibleMode);

                if (itemAccessibleMode != null) {
                    // read item.accessibleMode.get()
                    itemAccessibleModeGet = itemAccessibleMode.get();
                }
        }
    }
    // wantsSubscription drives only the checked state; setChecked receives false when the
    // observable or the item is null.
    if ((dirtyFlags & 0x1aL) != 0) {
        DialogUtils.setChecked((SwitchCompat) leftView, itemWantsSubscriptionGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        ((SwitchCompat) leftView).setVisibility(itemLoadingGetViewVISIBLEViewGONE);
        ((ProgressBar) progress).setVisibility(progressVisibilityImplViewGONEViewVISIBLE);
    }
    // The switch is enabled only when accessibleMode is true, so a false or missing value leaves
    // it disabled.
    if ((dirtyFlags & 0x1cL) != 0) {
        ((SwitchCompat) leftView).setEnabled(itemAccessibleModeGet);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // The content description is set only on SDK level 4 or higher.
        if (androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
            ((SwitchCompat) leftView).setContentDescription(itemAccessibilityLabel);
        }

        DataBindingAdaptersKt.setImageResourceId((AppCompatImageView) rightView, itemRightViewImageResourceId);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(title, itemTransportName);
        title.setBackground(itemTransportNameBackground);
        title.setTextColor(itemTransportNameColor);
    }
    // Listeners are attached only on a full rebind, so replacing the item keeps the listener
    // attached during the last k().
    if ((dirtyFlags & 0x10L) != 0) {
        DialogUtils.setListeners((SwitchCompat) leftView, null, checkedListener);
    }
  }
}
