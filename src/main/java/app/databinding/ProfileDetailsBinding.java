/*
 * Copies a ProfileViewModel's observable values onto the views of a profile layout whose views are
 * taken from a bindings array by index. Sixteen observables are registered under local ids 0 to
 * 15, and each one owns dirty bit 1 << id; setViewModel adds bit 0x10000 and invalidateAll sets
 * bit 0x20000. Change callbacks reach n, which routes to an onChange method that ORs in one bit,
 * and requestRebind leads to executeBindings. That method takes and clears the bits under the
 * object lock, recomputes only the sections whose mask matches, and then writes those results to
 * the views. The enabled sections enable a container and, depending on the flag, pass
 * R.color.textColor or R.color.links to f, or R.color.darkGrayText when the flag is off, for the
 * text colors and image tint.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableField;
import androidx.lifecycle.y0_2;
import androidx.work.impl.w_2;

import ch.mnc.zvv.oneapp.business.profile.AbosEnabledField;
import ch.mnc.zvv.oneapp.business.profile.AbosTextField;
import ch.mnc.zvv.oneapp.business.profile.CicoEnabledField;
import ch.mnc.zvv.oneapp.business.profile.CicoTextField;
import ch.mnc.zvv.oneapp.business.profile.HtaPlusEnabledField;
import ch.mnc.zvv.oneapp.business.profile.HtaPlusTextField;
import ch.mnc.zvv.oneapp.business.profile.LabelContentDescriptionField;
import ch.mnc.zvv.oneapp.business.profile.LabelTextField;
import ch.mnc.zvv.oneapp.business.profile.MulticardsEnabledField;
import ch.mnc.zvv.oneapp.business.profile.MulticardsTextField;
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel;
import ch.mnc.zvv.oneapp.business.profile.SummaryEnabledField;
import ch.mnc.zvv.oneapp.business.profile.SummaryTextField;
import ch.mnc.zvv.oneapp.business.profile.TicketsEnabledField;
import ch.mnc.zvv.oneapp.business.profile.TicketsTextField;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.GetTravelsResponse;

/**
 * A Binding class which maps the data from the view model dto variables and apply them to the layout
 */
public final class ProfileDetailsBinding extends AbstractProfileBinding
{

    // Map of all the view ids in the layout (id -> binding index)
    public static final SparseIntArray sViewIdIndexes;
    /**
     * Filled once when the class loads. It maps the layout ids of the decorative views to binding
     * indexes 28 to 37, which sit above the indexes 0 to 27 that the constructor reads.
     */
    static
    {
        sViewIdIndexes = new SparseIntArray();
        sViewIdIndexes.put(R.id.fake_actionbar,                    28);
        sViewIdIndexes.put(R.id.mainCard,                          29);
        sViewIdIndexes.put(R.id.bluePart,                          30);
        sViewIdIndexes.put(R.id.header,                            31);
        sViewIdIndexes.put(R.id.headerText,                        32);
        sViewIdIndexes.put(R.id.abosCicoSeparator,                 33);
        sViewIdIndexes.put(R.id.cicoTicketsSeparator,              34);
        sViewIdIndexes.put(R.id.ticketsMulticardsSeparator,        35);
        sViewIdIndexes.put(R.id.multicardsHtaPlusSeparator,        36);
        sViewIdIndexes.put(R.id.htaPlusSummarySeparator,           37);
    }

    // Text views bound by this layout
    public final TextView tvTitle;
    public final TextView tvValue;
    public final TextView tvSubtitle;
    public final TextView tvLabel;
    public final TextView tvDescription;
    public final TextView tvAccessibilityLabel;
    public final TextView tvSummary;
    public final TextView tvDetail;
    public final TextView tvPrice;
    public final TextView tvCount;
    public final TextView tvStatus;
    public final TextView tvHint;
    public final TextView tvNote;

    // Dirty flags of the bindings that still need to be executed
    public long mDirtyFlags = -1L;


    /**
     * ProfileDetailsBinding constructor.
     */
    public ProfileDetailsBinding(View view)
    {
        // Collects the views of the layout by binding index
        this(view, m(view, 38, null, sViewIdIndexes));
    }

    /**
     * The bindings array is indexed by binding index. The casts below assume each index holds the
     * view type named there, so changing the layout means changing these indexes too.
     */
    private ProfileDetailsBinding(View view, Object[] bindings)
    {
        // The super call stores the containers, images, back button and progress bar in fields
        // such as rootLayout and loadingBar. The tag calls that follow have to come after it
        // because they use those fields.
        super(null, view,
                (ConstraintLayout) bindings[3],
                (AppCompatImageView) bindings[5],
                (AppCompatImageButton) bindings[1],
                (ConstraintLayout) bindings[8],
                (AppCompatImageView) bindings[10],
                (ConstraintLayout) bindings[20],
                (AppCompatImageView) bindings[22],
                (ConstraintLayout) bindings[16],
                (AppCompatImageView) bindings[18],
                (ProgressBar) bindings[7],
                (ConstraintLayout) bindings[24],
                (AppCompatImageView) bindings[26],
                (ConstraintLayout) bindings[12],
                (AppCompatImageView) bindings[14]);

        // Clears the tag on every bound view, on inherited fields and on those assigned here
        // alike.
        rootLayout.setTag(null);

        imageOne.setTag(null);
        backButton.setTag(null);
        containerTwo.setTag(null);
        imageTwo.setTag(null);
        containerThree.setTag(null);
        imageThree.setTag(null);

        ((CoordinatorLayout) bindings[0]).setTag(null);

        // The TextView fields take the odd indexes 11 to 27 and the indexes 2, 4, 6 and 9, which
        // are placed between the container and image indexes passed to super.
        tvTitle = (TextView) bindings[11];
        tvTitle.setTag(null);

        tvValue = (TextView) bindings[13];
        tvValue.setTag(null);

        tvSubtitle = (TextView) bindings[15];
        tvSubtitle.setTag(null);

        tvLabel = (TextView) bindings[17];
        tvLabel.setTag(null);

        tvDescription = (TextView) bindings[19];
        tvDescription.setTag(null);

        // The view at index 2 gets its content description from labelContentDescription and its
        // text from labelText, so two observables drive it.
        tvAccessibilityLabel = (TextView) bindings[2];
        tvAccessibilityLabel.setTag(null);

        tvSummary = (TextView) bindings[21];
        tvSummary.setTag(null);

        tvDetail = (TextView) bindings[23];
        tvDetail.setTag(null);

        tvPrice = (TextView) bindings[25];
        tvPrice.setTag(null);

        tvCount = (TextView) bindings[27];
        tvCount.setTag(null);

        tvStatus = (TextView) bindings[4];
        tvStatus.setTag(null);

        tvHint = (TextView) bindings[6];
        tvHint.setTag(null);

        tvNote = (TextView) bindings[9];
        tvNote.setTag(null);

        containerFour.setTag(null);
        imageFour.setTag(null);
        loadingBar.setTag(null);
        containerFive.setTag(null);
        imageFive.setTag(null);
        containerSix.setTag(null);
        imageSix.setTag(null);

        // setRootTag runs after every field is assigned, and invalidateAll runs last.
        // invalidateAll replaces the initial -1 with 0x20000, so the first executeBindings
        // computes and applies every section.
        setRootTag(view);
        invalidateAll();
    }


    /**
     * Sets the view model when the variable id is 6.
     *
     * @param variableId The id of the variable to set
     * @param value The new value of the variable
     * @return true if the variable was set
     */
    @Override
    public final boolean setVariable(int variableId, Object value)
    {
        // Variable id 6 is the only one this binding accepts, and it is the same id used with
        // notifyPropertyChanged in setViewModel.
        boolean variableSet = true;
        if (6 == variableId)
        {
            // The cast throws ClassCastException if value is not a ProfileViewModel. A null value
            // passes the cast, and every section then treats it as a missing view model.
            setViewModel((ProfileViewModel) value);
        }
        else
        {
            // Any id other than 6 is ignored and reported as not set.
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * Binds the view model to the layout and requests a rebind
     */
    @Override
    public final void setViewModel(ProfileViewModel viewModel)
    {
        // The new model is stored before the flag is set, so the next executeBindings reads the
        // new model.
        this.viewModel = viewModel;
        // Bit 0x10000 is included in every section mask (0x3xxxx), so a new view model recomputes
        // and rewrites all sections. The lock matters because change callbacks update the same
        // field.
        synchronized (this) { mDirtyFlags |= 0x10000L; }
        // Reports a change to variable 6 to listeners of this binding, and then schedules a
        // rebind.
        notifyPropertyChanged(6);
        requestRebind();
    }


    /**
     * Marks all bindings dirty and requests a rebind
     */
    @Override
    public final void invalidateAll()
    {
        // Assigns rather than ORs. Any earlier bits are dropped, which loses nothing because bit
        // 0x20000 is also part of every section mask.
        synchronized (this) { mDirtyFlags = 0x20000L; }
        requestRebind();
    }


    // Applies the view model values of all dirty bindings to the views
    @Override
    public final void executeBindings()
    {
        // Variables that will be used to set the data binding (when used)
        boolean containerSixEnabled;
        boolean containerFiveEnabled;
        boolean containerFourEnabled;
        boolean containerThreeEnabled;
        boolean containerTwoEnabled;
        boolean rootEnabled;
        boolean backEnabled;
        int imageThreeColor;


        // The locals are filled by the compute sections and read by the update blocks. Each update
        // block checks the same mask as the section that filled it, so a default from an else
        // branch never reaches a view.
        String countText;
        int countColor;
        String titleText;
        int titleColor;
        String subtitleText;
        int subtitleColor;
        String detailText;
        int detailColor;
        int priceColor;
        String descriptionText;
        int descriptionColor;
        int summaryColor;
        String hintText;
        int hintColor;
        int noteColor;
        int valueColor;
        int statusColor;
        int loadingVisibility;
        int labelColor;
        int imageFourColor;
        int imageOneColor;
        int imageTwoColor;
        int imageFiveColor;
        int imageSixColor;


        // Flags deciding what use
        long flags;
        // Takes and clears the dirty bits in one locked step. A change that arrives while this
        // pass runs sets a fresh bit, which stays pending for the next pass and is not lost.
        synchronized (this)
        {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The model is read once so that every section of this pass uses the same instance, even
        // if setViewModel runs at the same time.
        ProfileViewModel vm = viewModel;

        String accessibilityDescription;
        String accessibilityLabels = null;


        // 0x3ffff covers bits 0 to 17: the sixteen observable bits, the view model bit and the
        // invalidate-all bit. If none are set, no section runs and every update guard below also
        // fails.
        if ((flags & 0x3ffffL) != 0)
        {

            // Each section mask is 0x30000 ORed with the observable's own bit. For example,
            // 0x30040 runs when abosText changed, when the model was replaced or when everything
            // was invalidated.
            if ((flags & 0x30040L) != 0)
            {
                // If vm is null the binder is null too, and passing null to updateRegistration
                // still goes through local id 6 for abosText.
                final AbosTextField stringBinder = vm == null ? null : vm.abosText;
                // Local id 6 must match case 6 in n and bit 0x40 in onChangeAbosText, or abosText
                // changes would mark the wrong section.
                updateRegistration(6, stringBinder);
                // A missing field gives null text, and null is then passed on to w_2.N for tvHint.
                hintText = stringBinder != null ? stringBinder.get() : null;
            }
            else
            {
                hintText = null;
            }

            if ((flags & 0x30080L) != 0)
            {
                final ObservableField<GetTravelsResponse> travelsBinder = vm == null ? null : vm.travels;
                updateRegistration(7, travelsBinder);
                // Only the presence of a travels value matters here: backEnabled is true when the
                // field holds a non-null GetTravelsResponse, whatever its contents.
                backEnabled = (travelsBinder != null ? travelsBinder.get() : null) != null;
            }
            else
            {
                backEnabled = false;
            }

            if ((flags & 0x30100L) != 0)
            {
                // The loading observable is registered through updateLiveDataRegistration and read
                // with getValue, unlike the ObservableField sections, which use updateRegistration
                // and get.
                final y0_2<Boolean> loadingBinder = vm == null ? null : vm.loading;
                updateLiveDataRegistration(8, loadingBinder);
                // A missing model or observable gives a null Boolean, and that null is what goes
                // into safeUnbox.
                final boolean loading = safeUnbox(loadingBinder != null ? loadingBinder.getValue() : null);
                flags |= loading ? 8589934592L : 4294967296L;
                // A true loading value shows the progress bar. Any other outcome hides it with
                // GONE, so it takes up no layout space.
                loadingVisibility = loading ? View.VISIBLE : View.GONE;
            }
            else
            {
                // 0 here is View.VISIBLE, but the value is never applied, because the loadingBar
                // update checks the same mask 0x30100.
                loadingVisibility = 0;
            }


            // The content description value for tvAccessibilityLabel, from labelContentDescription
            // at local id 0.
            if ((flags & 0x30001L) != 0)
            {
                final LabelContentDescriptionField stringBinder = vm == null ? null : vm.labelContentDescription;
                updateRegistration(0, stringBinder);
                accessibilityDescription = stringBinder != null ? stringBinder.get() : null;
            }
            else
            {
                accessibilityDescription = null;
            }


            if ((flags & 0x30002L) != 0)
            {
                final LabelTextField stringBinder = vm == null ? null : vm.labelText;
                updateRegistration(1, stringBinder);
                accessibilityLabels = stringBinder != null ? stringBinder.get() : null;
            }
            else
            {
                accessibilityLabels = null;
            }


            if ((flags & 0x30004L) != 0)
            {
                final MulticardsEnabledField enabledBinder = vm == null ? null : vm.multicardsEnabled;
                updateRegistration(2, enabledBinder);
                // multicardsEnabled sets the state of containerFour. It picks the colors of
                // tvLabel and tvDescription and the tint of imageFour.
                containerFourEnabled = safeUnbox(enabledBinder != null ? enabledBinder.get() : null);
                if ((flags & 0x30004L) != 0)
                {
                    flags |= containerFourEnabled ? 35218733924352L : 17609366962176L;
                }

                // The enabled state passes R.color.textColor to f for the text views, and the
                // disabled state passes R.color.darkGrayText, each paired with the view it colors.
                labelColor = containerFourEnabled ? f(R.color.textColor, tvLabel) : f(R.color.darkGrayText, tvLabel);
                descriptionColor = containerFourEnabled ? f(R.color.textColor, tvDescription) : f(R.color.darkGrayText, tvDescription);
                imageFourColor = containerFourEnabled ? f(R.color.links, imageFour) : f(R.color.darkGrayText, imageFour);
            }
            else
            {
                // If this section is skipped, the zeros stay in the locals and are never applied,
                // because the containerFour update block checks mask 0x30004.
                containerFourEnabled = false;
                labelColor = descriptionColor = imageFourColor = 0;
            }


            if ((flags & 0x30008L) != 0)
            {
                final CicoEnabledField enabledBinder = vm == null ? null : vm.cicoEnabled;
                updateRegistration(3, enabledBinder);
                // cicoEnabled sets the state of containerTwo. It picks the colors of tvTitle and
                // tvNote and the tint of imageTwo.
                containerTwoEnabled = safeUnbox(enabledBinder != null ? enabledBinder.get() : null);
                if ((flags & 0x30008L) != 0)
                {
                    flags |= containerTwoEnabled ? 2199032168448L : 1099516084224L;
                }

                // Text views follow the textColor or darkGrayText choice, while the image follows
                // the links or darkGrayText choice. Every enabled section keeps this same pattern.
                titleColor = containerTwoEnabled ? f(R.color.textColor, tvTitle) : f(R.color.darkGrayText, tvTitle);
                imageTwoColor = containerTwoEnabled ? f(R.color.links, imageTwo) : f(R.color.darkGrayText, imageTwo);
                noteColor = containerTwoEnabled ? f(R.color.textColor, tvNote) : f(R.color.darkGrayText, tvNote);
            }
            else
            {
                containerTwoEnabled = false;
                titleColor = imageTwoColor = noteColor = 0;
            }



            // htaPlusEnabled, at local id 4, controls containerThree, tvDetail, tvSummary and
            // imageThree.
            if ((flags & 0x30010L) != 0)
            {
                final HtaPlusEnabledField enabledBinder = vm == null ? null : vm.htaPlusEnabled;
                updateRegistration(4, enabledBinder);
                containerThreeEnabled = safeUnbox(enabledBinder != null ? enabledBinder.get() : null);
                if ((flags & 0x30010L) != 0)
                {
                    flags |= containerThreeEnabled ? 2261145662521344L : 1130572831260672L;
                }

                imageThreeColor = containerThreeEnabled ? f(R.color.links, imageThree) : f(R.color.darkGrayText, imageThree);
                detailColor = containerThreeEnabled ? f(R.color.textColor, tvDetail) : f(R.color.darkGrayText, tvDetail);
                summaryColor = containerThreeEnabled ? f(R.color.textColor, tvSummary) : f(R.color.darkGrayText, tvSummary);
            }
            else
            {
                containerThreeEnabled = false;
                imageThreeColor = detailColor = summaryColor = 0;
            }



            // summaryEnabled, at local id 5, controls containerFive, tvPrice, tvCount and
            // imageFive.
            if ((flags & 0x30020L) != 0)
            {
                final SummaryEnabledField enabledBinder = vm == null ? null : vm.summaryEnabled;
                updateRegistration(5, enabledBinder);
                containerFiveEnabled = safeUnbox(enabledBinder != null ? enabledBinder.get() : null);
                if ((flags & 0x30020L) != 0)
                {
                    flags |= containerFiveEnabled ? 9147937279967232L : 4573968639983616L;
                }

                priceColor = containerFiveEnabled ? f(R.color.textColor, tvPrice) : f(R.color.darkGrayText, tvPrice);
                countColor = containerFiveEnabled ? f(R.color.textColor, tvCount) : f(R.color.darkGrayText, tvCount);
                imageFiveColor = containerFiveEnabled ? f(R.color.links, imageFive) : f(R.color.darkGrayText, imageFive);
            }
            else
            {
                containerFiveEnabled = false;
                priceColor = countColor = imageFiveColor = 0;
            }



            // cicoText uses local id 13 and bit 0x2000. If only cicoText changes, flags is 0x2000,
            // and only this section and the tvTitle text update run.
            if ((flags & 0x32000L) != 0)
            {
                final CicoTextField stringBinder = vm == null ? null : vm.cicoText;
                updateRegistration(13, stringBinder);
                titleText = stringBinder != null ? stringBinder.get() : null;
            }
            else
            {
                titleText = null;
            }


            // htaPlusText, at local id 14, supplies the text of tvDetail.
            if ((flags & 0x34000L) != 0)
            {
                final HtaPlusTextField stringBinder = vm == null ? null : vm.htaPlusText;
                updateRegistration(14, stringBinder);
                detailText = stringBinder != null ? stringBinder.get() : null;
            }
            else
            {
                detailText = null;
            }


            // summaryText, at local id 9, supplies the text of tvCount, which is separate from
            // summaryEnabled at id 5.
            if ((flags & 0x30200L) != 0)
            {
                final SummaryTextField stringBinder = vm == null ? null : vm.summaryText;
                updateRegistration(9, stringBinder);
                countText = stringBinder != null ? stringBinder.get() : null;
            }
            else
            {
                countText = null;
            }


            // abosEnabled, at local id 10, controls rootLayout, tvStatus, tvHint and imageOne. The
            // text of tvHint comes from abosText instead.
            if ((flags & 0x30400L) != 0)
            {
                final AbosEnabledField enabledBinder = vm == null ? null : vm.abosEnabled;
                updateRegistration(10, enabledBinder);
                // rootEnabled refers to rootLayout, the first container passed to super, and not
                // to the CoordinatorLayout at index 0.
                rootEnabled = safeUnbox(enabledBinder != null ? enabledBinder.get() : null);
                if ((flags & 0x30400L) != 0)
                {
                    flags |= rootEnabled ? 139720654848L : 69860327424L;
                }

                imageOneColor = rootEnabled ? f(R.color.links, imageOne) : f(R.color.darkGrayText, imageOne);
                hintColor = rootEnabled ? f(R.color.textColor, tvHint) : f(R.color.darkGrayText, tvHint);
                statusColor = rootEnabled ? f(R.color.textColor, tvStatus) : f(R.color.darkGrayText, tvStatus);
            }
            else
            {
                rootEnabled = false;
                imageOneColor = hintColor = statusColor = 0;
            }


            // multicardsText, at local id 11, supplies the text of tvDescription.
            if ((flags & 0x30800L) != 0)
            {
                final MulticardsTextField stringBinder = vm == null ? null : vm.multicardsText;
                updateRegistration(11, stringBinder);
                descriptionText = stringBinder != null ? stringBinder.get() : null;
            }
            else
            {
                descriptionText = null;
            }
            // ticketsText, at local id 12, supplies the text of tvSubtitle.
            if ((flags & 0x31000L) != 0)
            {
                final TicketsTextField stringBinder = vm == null ? null : vm.ticketsText;
                updateRegistration(12, stringBinder);
                subtitleText = stringBinder != null ? stringBinder.get() : null;
            }
            else
            {
                subtitleText = null;
            }
            // ticketsEnabled is local id 15, the highest, with bit 0x8000. It controls
            // containerSix, tvSubtitle, tvValue and imageSix.
            if ((flags & 0x38000L) != 0)
            {
                final TicketsEnabledField enabledBinder = vm == null ? null : vm.ticketsEnabled;
                updateRegistration(15, enabledBinder);
                containerSixEnabled = safeUnbox(enabledBinder != null ? enabledBinder.get() : null);
                if ((flags & 0x38000L) != 0)
                {
                    flags |= containerSixEnabled ? 36591747005939712L : 18295873502969856L;
                }

                subtitleColor = containerSixEnabled ? f(R.color.textColor, tvSubtitle) : f(R.color.darkGrayText, tvSubtitle);
                valueColor = containerSixEnabled ? f(R.color.textColor, tvValue) : f(R.color.darkGrayText, tvValue);
                imageSixColor = containerSixEnabled ? f(R.color.links, imageSix) : f(R.color.darkGrayText, imageSix);
            }
            else
            {
                containerSixEnabled = false;
                subtitleColor = valueColor = imageSixColor = 0;
            }


        }
        else
        {
            // This branch runs only when no bit from 0 to 17 is set. The defaults satisfy definite
            // assignment, and every update below is skipped.
            rootEnabled = backEnabled = containerSixEnabled = containerFiveEnabled = containerFourEnabled = containerThreeEnabled =
                    containerTwoEnabled = false;
            labelColor = imageSixColor = imageFiveColor = imageFourColor = imageThreeColor = imageTwoColor = imageOneColor = loadingVisibility =
                    priceColor = descriptionColor = detailColor = titleColor =
                    subtitleColor = summaryColor = valueColor = hintColor = noteColor = statusColor = countColor = 0;
            accessibilityDescription = accessibilityLabels = detailText = titleText = subtitleText = hintText =
                    descriptionText = countText = null;
        }

        // Updates
        if ((flags & 0x30400L) != 0)
        {
            rootLayout.setEnabled(rootEnabled);
            tvStatus.setTextColor(statusColor);
            tvHint.setTextColor(hintColor);
            // setImageTintList needs API 21. On older versions the image keeps the tint it already
            // has, while the container and text colors still update.
            if (SDK_INT >= 21) imageOne.setImageTintList(ColorStateList.valueOf(imageOneColor));
        }

        // The back button is clickable only while travels holds a value. Otherwise it stays
        // visible but cannot be clicked.
        if ((flags & 0x30080L) != 0) { backButton.setClickable(backEnabled); }

        // Updates for cicoEnabled. The mask 0x30008 matches the compute section that set
        // containerTwoEnabled, titleColor, noteColor and imageTwoColor.
        if ((flags & 0x30008L) != 0)
        {
            containerTwo.setEnabled(containerTwoEnabled);
            tvTitle.setTextColor(titleColor);
            tvNote.setTextColor(noteColor);
            if (SDK_INT >= 21) imageTwo.setImageTintList(ColorStateList.valueOf(imageTwoColor));
        }

        if ((flags & 0x30010L) != 0)
        {
            containerThree.setEnabled(containerThreeEnabled);
            tvSummary.setTextColor(summaryColor);
            tvDetail.setTextColor(detailColor);
            if (SDK_INT >= 21) imageThree.setImageTintList(ColorStateList.valueOf(imageThreeColor));
        }

        // The text is written separately from the color, under the cicoText mask, so a change to
        // cicoEnabled leaves the text of tvTitle alone.
        if ((flags & 0x32000L) != 0) { w_2.N(tvTitle, titleText); }

        // Updates for ticketsEnabled, matching the compute section under mask 0x38000.
        if ((flags & 0x38000L) != 0)
        {
            tvSubtitle.setTextColor(subtitleColor);
            tvValue.setTextColor(valueColor);
            containerSix.setEnabled(containerSixEnabled);
            if (SDK_INT >= 21) imageSix.setImageTintList(ColorStateList.valueOf(imageSixColor));
        }

        if ((flags & 0x31000L) != 0) { w_2.N(tvSubtitle, subtitleText); }

        // Updates for multicardsEnabled, under mask 0x30004.
        if ((flags & 0x30004L) != 0)
        {
            containerFour.setEnabled(containerFourEnabled);
            tvLabel.setTextColor(labelColor);
            tvDescription.setTextColor(descriptionColor);
            if (SDK_INT >= 21) imageFour.setImageTintList(ColorStateList.valueOf(imageFourColor));
        }

        if ((flags & 0x30800L) != 0) { w_2.N(tvDescription, descriptionText); }

        // The content description is set only on API 4 or higher, and a null value is passed
        // through as is.
        if ((flags & 0x30001L) != 0) { if (SDK_INT >= 4) tvAccessibilityLabel.setContentDescription(accessibilityDescription); }

        // Sets the visible label of the same view whose content description was just set, from
        // labelText.
        if ((flags & 0x30002L) != 0) { w_2.N(tvAccessibilityLabel, accessibilityLabels); }

        if ((flags & 0x34000L) != 0) { w_2.N(tvDetail, detailText); }

        // Updates for summaryEnabled, under mask 0x30020.
        if ((flags & 0x30020L) != 0)
        {
            containerFive.setEnabled(containerFiveEnabled);
            tvPrice.setTextColor(priceColor);
            tvCount.setTextColor(countColor);
            if (SDK_INT >= 21) imageFive.setImageTintList(ColorStateList.valueOf(imageFiveColor));
        }

        if ((flags & 0x30200L) != 0) { w_2.N(tvCount, countText); }

        // abosText goes to tvHint, while abosEnabled, applied earlier, picks the color of tvHint.
        if ((flags & 0x30040L) != 0) { w_2.N(tvHint, hintText); }

        // A visibility is applied only when the loading section was computed in this pass.
        if ((flags & 0x30100L) != 0) { loadingBar.setVisibility(loadingVisibility); }
    }


    /**
     * Returns whether any binding is still dirty
     */
    @Override
    public final boolean hasPendingBindings()
    {
        // Reads the flags under the same lock the writers use. Any bit that is set counts,
        // including the constant set in the constructor before the first pass.
        synchronized (this) { if (mDirtyFlags != 0) return true; }
        return false;
    }


    /**
     * Marks the binding of an observable dirty when it reports a change of all its properties (field id 0)
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object obs)
    {
        // The local field ids here are the same ids passed to updateRegistration and
        // updateLiveDataRegistration in executeBindings. Each case marks dirty bit 1 <<
        // localFieldId.
        switch (localFieldId)
        {

            // Each cast assumes the observable registered under that id has the stated type. A
            // different type would throw ClassCastException here.
            case 0:
                return onChangeLabelContentDescription((ObservableField<?>) obs, fieldId);

            case 1:
                return onChangeLabelText((ObservableField<?>) obs, fieldId);

            case 2:
                return onChangeMulticardsEnabled((ObservableField<?>) obs, fieldId);

            case 3:
                return onChangeCicoEnabled((ObservableField<?>) obs, fieldId);

            case 4:
                return onChangeHtaPlusEnabled((ObservableField<?>) obs, fieldId);

            case 5:
                return onChangeSummaryEnabled((ObservableField<?>) obs, fieldId);

            case 6:
                return onChangeAbosText((ObservableField<?>) obs, fieldId);

            case 7:
                return onChangeTravels((ObservableField<?>) obs, fieldId);

            case 8:
                // Id 8 is the loading observable, which is registered through
                // updateLiveDataRegistration and so is cast to y0_2 rather than to
                // ObservableField.
                return onChangeLoading((y0_2<?>) obs, fieldId);

            case 9:
                return onChangeSummaryText((ObservableField<?>) obs, fieldId);

            case 10:
                return onChangeAbosEnabled((ObservableField<?>) obs, fieldId);

            case 11:
                return onChangeMulticardsText((ObservableField<?>) obs, fieldId);

            case 12:
                return onChangeTicketsText((ObservableField<?>) obs, fieldId);

            case 13:
                return onChangeCicoText((ObservableField<?>) obs, fieldId);

            case 14:
                return onChangeHtaPlusText((ObservableField<?>) obs, fieldId);

            case 15:
                return onChangeTicketsEnabled((ObservableField<?>) obs, fieldId);
        }
        // An unknown local id leaves the flags unchanged and returns false.
        return false;
    }

    private boolean onChangeLabelContentDescription(final ObservableField<?> ObserverClass, final int index)
    {
        // A fieldId other than 0 is a change that this binding ignores, so no rebind is marked for
        // it.
        if (index != 0) return false;
        // ORs in the bit without clearing any others. Repeated changes before a pass merge into
        // one recompute of the section.
        synchronized (this) { mDirtyFlags |= 0x1L; }
        return true;
    }

    private boolean onChangeLabelText(final ObservableField<?> ObserverClass, final int index)
    {
        if (index != 0) return false;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        return true;
    }

    private boolean onChangeMulticardsEnabled(final ObservableField<?> ObserverClass, final int index)
    {
        if (index != 0) return false;
        synchronized (this) { mDirtyFlags |= 0x4L; }
        return true;
    }

    private boolean onChangeCicoEnabled(final ObservableField<?> ObserverClass, final int index)
    {
        if (index != 0) return false;
        synchronized (this) { mDirtyFlags |= 0x8L; }
        return true;
    }

    private boolean onChangeHtaPlusEnabled(final ObservableField<?> ObserverClass, final int index)
    {
        if (index != 0) return false;
        synchronized (this) { mDirtyFlags |= 0x10L; }
        return true;
    }

    private boolean onChangeSummaryEnabled(final ObservableField<?> ObserverClass, final int index)
    {
        if (index != 0) return false;
        synchronized (this) { mDirtyFlags |= 0x20L; }
        return true;
    }

    private boolean onChangeAbosText(final ObservableField<?> ObserverClass, final int index)
    {
        if (index != 0) return false;
        synchronized (this) { mDirtyFlags |= 0x40L; }
        return true;
    }


    /**
     * Bit 0x80 selects the travels section, which only decides whether the back button is
     * clickable.
     */
    private boolean onChangeTravels(final ObservableField<?> ObserverClass, final int index)
    {
        if (index != 0) return false;
        synchronized (this) { mDirtyFlags |= 0x80L; }
        return true;
    }


    /**
     * Bit 0x100 selects the loading section, which recomputes the visibility of loadingBar.
     */
    private boolean onChangeLoading(final y0_2<?> ObserverClass, final int index)
    {
        if (index != 0) return false;
        synchronized (this) { mDirtyFlags |= 0x100L; }
        return true;
    }


    private boolean onChangeSummaryText(final ObservableField<?> ObserverClass, final int index)
    {
        if (index != 0) return false;
        synchronized (this) { mDirtyFlags |= 0x200L; }
        return true;
    }


    private boolean onChangeAbosEnabled(final ObservableField<?> ObserverClass, final int index)
    {
        if (index != 0) return false;
        synchronized (this) { mDirtyFlags |= 0x400L; }
        return true;
    }


    private boolean onChangeMulticardsText(final ObservableField<?> ObserverClass, final int index)
    {
        if (index != 0) return false;
        synchronized (this) { mDirtyFlags |= 0x800L; }
        return true;
    }


    private boolean onChangeTicketsText(final ObservableField<?> ObserverClass, final int index)
    {
        if (index != 0) return false;
        synchronized (this) { mDirtyFlags |= 0x1000L; }
        return true;
    }


    private boolean onChangeCicoText(final ObservableField<?> ObserverClass, final int index)
    {
        if (index != 0) return false;
        synchronized (this) { mDirtyFlags |= 0x2000L; }
        return true;
    }


    private boolean onChangeHtaPlusText(final ObservableField<?> ObserverClass, final int index)
    {
        if (index != 0) return false;
        synchronized (this) { mDirtyFlags |= 0x4000L; }
        return true;
    }


    /**
     * Bit 0x8000 matches mask 0x38000, which recomputes containerSix and its colors.
     */
    private boolean onChangeTicketsEnabled(final ObservableField<?> ObserverClass, final int index)
    {
        if (index != 0) return false;
        synchronized (this) { mDirtyFlags |= 0x8000L; }
        return true;
    }
}
