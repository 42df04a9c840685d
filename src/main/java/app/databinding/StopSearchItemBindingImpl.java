/*
 * Binds one row of the stop search list to a StopItemViewModel: the stop name with matched parts
 * in bold, a distance text, a stop icon, a favorite star and a separator's visibility. w stores a
 * new model and sets bit 1, and k sets bit 2. c consumes the bits: either bit refreshes all row
 * content, while only bit 2 attaches the two click listeners. Clicks arrive in
 * _internalCallbackOnClick, which reads the model current at click time.
 */
package app.databinding;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.common.StopItemViewModel;
import ch.mnc.zvv.oneapp.helpers.ToggleStopFavoriteEvent;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import text.search.SearchResult;
import text.search.SearchResultRange;
import callback.ClickListener;

import java.util.ArrayList;

public final class StopSearchItemBindingImpl extends AbstractItemBinding2 implements callback.ClickHandler {
    /**
     * Starts with every bit set; the constructor's closing call to k replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.view_background, 7);
        viewIdMap.put(R.id.deleteLabel, 8);
    }
    public final ClickListener favoriteClickListener;
    public final ClickListener deleteClickListener;

    public StopSearchItemBindingImpl(View view) {
        this(view, m(view, 9, null, viewIdMap));
    }

    private StopSearchItemBindingImpl(View view, Object[] attrs) {
        // Slots 1 to 6 of attrs are cast to the view types the super constructor expects, and slot
        // 0 is the root FrameLayout; a layout whose views differ fails here with
        // ClassCastException.
        super(null, view, (AppCompatImageView) attrs[5], (TextView) attrs[4],
                (TextView) attrs[3], (View) attrs[6], (AppCompatImageView) attrs[2],
                (ConstraintLayout) attrs[1]);

        ((AppCompatImageView) divider).setTag(null);

        FrameLayout frameLayout = (FrameLayout) attrs[0];
        frameLayout.setTag(null);

        labelText.setTag(null);
        subtitleText.setTag(null);
        separator.setTag(null);
        ((AppCompatImageView) footer).setTag(null);
        rootLayout.setTag(null);

        v(view);
        // Callback ids: 2 toggles the favorite, 1 hands the stop back to the search
        favoriteClickListener = new ClickListener(this, 2);
        deleteClickListener = new ClickListener(this, 1);
        k();
    }

    @Override
    public final void c() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StopItemViewModel viewModel = (StopItemViewModel) this.model;

        boolean isDefault = false;
        boolean isUnavailable = false;
        String distanceText = null;
        int iconAccessibility = 0;
        Stop stop = null;
        Drawable spec = null;
        int defaultStopSeparatorVisibility = 0;
        SpannedString spannedString = null;
        int trafficIconVisibility = 0;
        String paramFavoriteToggleContentDescription = null;
        boolean favoriteCheck = false;
        int resourceId = 0;

        // Bits 1 and 2 both fall in mask 3. With a null model every local keeps its default: texts
        // are cleared, resource ids are 0, the separator stays visible, the divider view is GONE,
        // and the empty star with its add-favorite description is shown.
        if ((((dirtyFlags) & 3) != 0)) {

            if (viewModel != null) {
                isDefault = viewModel.isDefault;
                isUnavailable = viewModel.isUnavailable;
                distanceText = viewModel.distanceText;
                iconAccessibility = viewModel.iconAccessibility;
                stop = viewModel.stop;
                resourceId = viewModel.iconId;

                // Bold the parts of the stop name that matched the search
                SearchResult stopChecker = stop.getResult();
                // Each range bolds name characters from start up to end, end excluded; for a
                // nine-character name, a range 0..6 bolds the first six. A range outside the name
                // makes setSpan throw IndexOutOfBoundsException, and a null result shows the plain
                // name.
                if (stopChecker != null) {
                    SpannableStringBuilder searchText = new SpannableStringBuilder(stop.getName());
                    for (SearchResultRange stringRange : (ArrayList<SearchResultRange>) stopChecker.matchingRanges) {
                        searchText.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                stringRange.start, stringRange.end,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        );
                    }
                    spannedString = SpannedString.valueOf(searchText);
                } else {
                    spannedString = SpannedString.valueOf(stop.getName());
                }
            }
        }
        if ((((dirtyFlags) & 3) != 0)) {
            if (isDefault) {
                dirtyFlags |= 8L;
            }
            else {
                dirtyFlags |= 4L;
            }
        }
        if ((((dirtyFlags) & 3) != 0)) {
            if (isUnavailable) {
                dirtyFlags |= 128L;
            }
            else {
                dirtyFlags |= 64L;
            }
        }
        if ((((dirtyFlags) & 3) != 0)) {

            // For example, a default stop that is unavailable gets its separator GONE and the
            // divider view VISIBLE.
            defaultStopSeparatorVisibility = isDefault ? View.GONE : View.VISIBLE;
            trafficIconVisibility = isUnavailable ? View.VISIBLE : View.GONE;
        }
        if ((((dirtyFlags) & 3) != 0)) {

            // A stop is a favorite when getFavoriteAt() is non-null, and a null stop counts as not
            // favorite. The same flag picks both the star drawable and its content description, so
            // the two agree.
            favoriteCheck = (stop != null ? stop.getFavoriteAt() : null) != null;
            if (favoriteCheck) {
                dirtyFlags |= 544L;
            } else {
                dirtyFlags |= 272L;
            }
        }
        if ((((dirtyFlags) & 3) != 0)) {

            spec = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    this.divider.getContext(),
                    (favoriteCheck ? R.drawable.ic_star_selected : R.drawable.ic_star)
            );
            paramFavoriteToggleContentDescription = this.divider.getResources().getString(
                    (favoriteCheck)
                            ? R.string.search_stop_remove_favorite_button_accessibility
                            : R.string.search_stop_add_favorite_button_accessibility);
        }

        if ((((dirtyFlags) & 3) != 0)) {
            if (androidx.databinding.ViewDataBinding.SDK_INT >= 4) {
                this.divider.setContentDescription(paramFavoriteToggleContentDescription);
            }
            ((AppCompatImageView) this.divider).setImageDrawable(spec);
            ((AppCompatImageView) this.divider).setVisibility(trafficIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, distanceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, spannedString);
            this.separator.setVisibility(defaultStopSeparatorVisibility);
            DataBindingAdaptersKt.setContentDescriptionRes(iconAccessibility, (AppCompatImageView) this.footer);
            DataBindingAdaptersKt.setImageResourceId((AppCompatImageView) this.footer, resourceId);
        }

        // Listeners are attached only when bit 2 is set, which k provides. A later w sets bit 1
        // only, so a recycled row keeps the listeners it already has; they still act on the new
        // model because they read it at click time.
        if ((((dirtyFlags) & 2) != 0)) {
            ((AppCompatImageView) this.divider).setOnClickListener(this.favoriteClickListener);
            this.rootLayout.setOnClickListener(this.deleteClickListener);
        }
    }
    @Override
    public final boolean i() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    @Override
    public final void k() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing, so the next c recomputes the content and attaches the
            // listeners.
            this.dirtyFlags = 2;
        }

        p();
    }
    @Override
    public final boolean n(int localFieldId, int bindingIdx, Object data) {
        // No observable fields are watched, so only w and k mark this row dirty.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int viewId, View view) {
        // A null model makes both ids do nothing. Id 1 passes the row's stop to onSearchDone only
        // when that function is set, and id 2 posts a ToggleStopFavoriteEvent for the stop on the
        // default EventBus.
        if (viewId == 1) {
            StopItemViewModel stopViewModel = (StopItemViewModel) model;
            if (stopViewModel != null) {
                kotlin.jvm.functions.Function1 onDone = stopViewModel.onSearchDone;

                if (onDone != null) {
                    kotlin.Unit u = (kotlin.Unit) onDone.invoke(stopViewModel.stop);
                }
            }
        }
        else if (viewId == 2) {
            StopItemViewModel stopViewModel1 = (StopItemViewModel) model;
            if (stopViewModel1 != null) {
                Stop stop = stopViewModel1.stop;
                org.greenrobot.eventbus.EventBus.getDefault().post(new ToggleStopFavoriteEvent(stop));
            }
        }
    }
    @Override
    public final boolean w(int variableId, Object data) {
        boolean variableSet = true;
        // Only id 6 is accepted; bit 1 refreshes the content on the next c without touching the
        // listeners.
        if (6 == variableId) {
            model = (StopItemViewModel) data;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(6);
            p();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
