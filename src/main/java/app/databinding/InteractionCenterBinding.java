/*
 * Shows an interaction-center group: the group name goes into titleText, and the item view models
 * plus the interaction_center_item layout go to observeChildViews on interactionList. The public
 * constructor gets a view array from m(), and the private one takes the root CoordinatorLayout,
 * the title and the list from slots 0 to 2, then calls k(). No fields are observed, so updates
 * come only from setOnboarding (bit 0x1) and k() (bit 0x2). c() applies both values whenever
 * either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterGroupViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

public final class InteractionCenterBinding extends InteractionCenterBindingBase {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.fake_actionbar, 3);
    }

    public final LinearLayout interactionList;

    public long dirtyFlags;

    public InteractionCenterBinding(View root) {
        // 4 is one more than the highest slot in viewIds (3).
        this(root, ViewDataBinding.m(root, 4, null, viewIds));
    }

    private InteractionCenterBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1]);

        // Starts with every bit set, but k() at the end of the constructor replaces this with 0x2.
        this.dirtyFlags = -1L;

        titleText.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        interactionList = (LinearLayout) bindings[2];
        interactionList.setTag(null);

        v(root);
        k();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound here, so change callbacks never mark this binding dirty.
        return false;
    }

    @Override
    public final boolean w(int variableId, Object variable) {
        // Only variable id 6 is accepted, and its value is cast to
        // InteractionCenterGroupViewModel.
        if (6 == variableId) {
            setOnboarding((InteractionCenterGroupViewModel) variable);
            return true;
        }

        return false;
    }

    @Override
    public final void setOnboarding(InteractionCenterGroupViewModel onboarding) {
        this.onboarding = onboarding;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(6);
        p();
    }

    @Override
    public final void c() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        InteractionCenterGroupViewModel onboarding = this.onboarding;
        MyObservableArrayList itemViewModels = null;
        String groupName = null;

        // 0x3 covers both bits. A null onboarding leaves groupName and itemViewModels null, and
        // those nulls are still pushed to the views below.
        if ((dirtyFlags & 0x3) != 0) {
            if (onboarding != null) {
                // read onboarding.itemViewModels
                itemViewModels = onboarding.getItemViewModels();
                // read onboarding.groupName
                groupName = onboarding.getGroupName();
            }
        }

        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(titleText, groupName);
            DataBindingAdaptersKt.observeChildViews(interactionList, itemViewModels, R.layout.interaction_center_item);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Overwrites the flags with 0x2, which falls inside 0x3, so the next c() rebinds both
            // views.
            this.dirtyFlags = 0x2L;
        }

        p();
    }
}
