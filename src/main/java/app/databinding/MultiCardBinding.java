/*
 * Binds a via-selection view model to a card: its subtitle goes into a text view and its via items
 * become child views of a linear layout. The constructor collects the views, clears their tags and
 * calls invalidateAll, so the first executeBindings fills the views. After that, setViewModel sets
 * bit 0x1, and either bit drives the same update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ch.mnc.zvv.oneapp.business.multicards.ViaSelectionViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

public final class MultiCardBinding extends MultiCardBindingBase {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fake_actionbar, 3);
    sViewsWithIds.put(R.id.mainCard, 4);
    sViewsWithIds.put(R.id.bluePart, 5);
    sViewsWithIds.put(R.id.headerText, 6);
  }

  // dirty flag
  public long dirtyFlags = -1L;

  public MultiCardBinding(View root) {
    // The array built here must hold a CoordinatorLayout at index 0, the title TextView at 1 and
    // the vias LinearLayout at 2, as the casts in the next constructor expect.
    this(root, m(root, 7, null, sViewsWithIds));
  }

  private MultiCardBinding(View root, Object[] bindings) {
    super(null, root, (TextView) bindings[1], (LinearLayout) bindings[2]);
    this.titleView.setTag(null);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    this.vias.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 0x2, replacing the initial -1, so the first pass runs even if
    // setViewModel is never called.
    invalidateAll();
  }

  @Override
  public final void setViewModel( ViaSelectionViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
   ViaSelectionViewModel viewModel = this.viewModel;
    java.lang.String viewModelSubtitle = null;
    MyObservableArrayList viewModelViaItems = null;

    // With a null view model, both locals stay null, so the title text is cleared and the helper
    // receives null items.
    if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.subtitle;
                    // read viewModel.viaItems
                    viewModelViaItems = viewModel.viaItems;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelSubtitle);
        // Each item is shown with the lokalnetz_item layout; the list is read once per pass and
        // never put in an observer slot, which is why onFieldChange has no cases.
        DataBindingAdaptersKt.observeChildViews(this.vias, viewModelViaItems,
                R.layout.lokalnetz_item);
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
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

   @Override
  public final boolean onFieldChange( int localFieldId,  Object object,  int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

   @Override
  public final boolean setVariable( int variableId,  Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setViewModel((ViaSelectionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
