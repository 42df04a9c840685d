/*
 * Fills six zone row labels with text built from the zone string resource and a fixed zone number
 * for each row. The class has no variables or observed fields. invalidateAll sets bit 0x1, and
 * executeBindings, when it finds that bit, formats and writes all six labels. The text is
 * therefore set once per invalidation and never on a data change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ch.mnc.zvv.oneapp.integration.R;

public final class ZonesBinding extends AbstractRowsBinding {
  /**
   * Pairs the ids of the header, introduction, zone rows, accessories and separators with view
   * indexes 7 to 29.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fake_actionbar, 7);
    sViewsWithIds.put(R.id.mainCard, 8);
    sViewsWithIds.put(R.id.bluePart, 9);
    sViewsWithIds.put(R.id.headerText, 10);
    sViewsWithIds.put(R.id.introductoryText, 11);
    sViewsWithIds.put(R.id.zone12, 12);
    sViewsWithIds.put(R.id.zone12Accessory, 13);
    sViewsWithIds.put(R.id.separator1, 14);
    sViewsWithIds.put(R.id.zone3, 15);
    sViewsWithIds.put(R.id.zone3Accessory, 16);
    sViewsWithIds.put(R.id.separator2, 17);
    sViewsWithIds.put(R.id.zone4, 18);
    sViewsWithIds.put(R.id.zone4Accessory, 19);
    sViewsWithIds.put(R.id.separator3, 20);
    sViewsWithIds.put(R.id.zone5, 21);
    sViewsWithIds.put(R.id.zone5Accessory, 22);
    sViewsWithIds.put(R.id.separator4, 23);
    sViewsWithIds.put(R.id.zone6, 24);
    sViewsWithIds.put(R.id.zone6Accessory, 25);
    sViewsWithIds.put(R.id.separator5, 26);
    sViewsWithIds.put(R.id.zone7, 27);
    sViewsWithIds.put(R.id.zone7Accessory, 28);
    sViewsWithIds.put(R.id.separator6, 29);
  }

  // dirty flag
  public long dirtyFlags;

  /**
   * The labels and accessories come in row order, first to seventh, and are handed to the base
   * class in that same order.
   */
  public ZonesBinding(DataBindingComponent bindingComponent, View root, TextView firstLabel, ConstraintLayout firstAccessory, TextView secondLabel,
      ConstraintLayout secondAccessory, TextView thirdLabel, ConstraintLayout thirdAccessory, TextView fourthLabel, ConstraintLayout fourthAccessory,
      TextView fifthLabel, ConstraintLayout fifthAccessory, TextView sixthLabel, ConstraintLayout sixthAccessory, TextView seventhLabel) {
    super(bindingComponent, root, firstLabel, firstAccessory, secondLabel, secondAccessory, thirdLabel, thirdAccessory, fourthLabel, fourthAccessory, fifthLabel, fifthAccessory, sixthLabel, sixthAccessory, seventhLabel
    );
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Bit 0x1 is set only by invalidateAll, so the labels are written on the first pass after it
    // and skipped on later passes until the next invalidation.
    if ((dirtyFlags & 0x1L) != 0) {
        // read @string/zone and fill in each row's zone number
        TextView secondLabel = this.secondLabel;
        // Example: the second row gets the resource text with 1-2 in its placeholder and the
        // seventh row gets 7; String.format uses the default locale and ignores an argument the
        // pattern does not use.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(secondLabel, java.lang.String.format(secondLabel.getResources().getString(R.string.zone), "1-2"));
        TextView thirdLabel = this.thirdLabel;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(thirdLabel, java.lang.String.format(thirdLabel.getResources().getString(R.string.zone), "3"));
        TextView fourthLabel = this.fourthLabel;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(fourthLabel, java.lang.String.format(fourthLabel.getResources().getString(R.string.zone), "4"));
        TextView fifthLabel = this.fifthLabel;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(fifthLabel, java.lang.String.format(fifthLabel.getResources().getString(R.string.zone), "5"));
        TextView sixthLabel = this.sixthLabel;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(sixthLabel, java.lang.String.format(sixthLabel.getResources().getString(R.string.zone), "6"));
        TextView seventhLabel = this.seventhLabel;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(seventhLabel, java.lang.String.format(seventhLabel.getResources().getString(R.string.zone), "7"));
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

   @Override
  public final boolean onFieldChange( int localFieldId,  Object object,  int fieldId) {
    // No observer slots are used, so no field change ever asks for a rebind.
    switch (localFieldId) {
    }
    return false;
  }

   @Override
  public final boolean setVariable( int variableId,  Object variable)  {
    boolean variableSet = true;
    // Every id is reported as set although nothing is stored, because this binding declares no
    // variables.
    return variableSet;
  }
}
