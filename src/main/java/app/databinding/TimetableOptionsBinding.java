/*
 * Abstract binding for a timetable-options layout, holding its switches, chips, sliders, buttons
 * and texts in public final fields plus a TimetableOptionsViewModel slot. The constructor passes
 * the component, the root and 22 to ViewDataBinding and stores each view unchanged. setViewModel
 * is implemented by a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsViewModel;

import com.google.android.material.chip.Chip;
import com.google.android.material.slider.Slider;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TimetableOptionsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final SwitchCompat switchFirst;
    public final SwitchCompat switchSecond;
    public final SwitchCompat switchThird;
    public final Chip chipFirst;
    public final Button applyButton;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Material Slider. timeSlider and distanceSlider share this type, just as the ten Chip fields
     * and the five SwitchCompat fields share theirs.
     */
    public final Slider timeSlider;
    public final Chip chipMorning;
    public final Chip chipEvening;
    public final Chip chipNight;
    public final SwitchCompat switchExpress;
    public final Button resetButton;
    public final Chip chipBus;
    public final Chip chipTram;
    public final Chip chipTrain;
    public final Chip chipBoat;
    public final Chip chipCableCar;
    public final Chip chipFunicular;
    public final SwitchCompat switchBarrierFree;
    public final Slider distanceSlider;
    public final TextView hintText;
    /**
     * Not final and not assigned in this class, so it stays null until something sets it.
     */
    public TimetableOptionsViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Twenty-two views arrive by position, ten of them Chips and five SwitchCompats. Two
     * same-typed arguments in the wrong order compile but bind each view to the other's field, so
     * match positions, not names, when changing this list.
     */
    public TimetableOptionsBinding(
            DataBindingComponent bindingComponent,
            View root,
            SwitchCompat switchFirst,
            SwitchCompat switchSecond,
            SwitchCompat switchThird,
            Chip chipFirst,
            Button applyButton,
            TextView titleText,
            TextView subtitleText,
            Slider timeSlider,
            Chip chipMorning,
            Chip chipEvening,
            Chip chipNight,
            SwitchCompat switchExpress,
            Button resetButton,
            Chip chipBus,
            Chip chipTram,
            Chip chipTrain,
            Chip chipBoat,
            Chip chipCableCar,
            Chip chipFunicular,
            SwitchCompat switchBarrierFree,
            Slider distanceSlider,
            TextView hintText
    ) {
        super(bindingComponent, root, 22);
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.switchThird = switchThird;
        this.chipFirst = chipFirst;
        this.applyButton = applyButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeSlider = timeSlider;
        this.chipMorning = chipMorning;
        this.chipEvening = chipEvening;
        this.chipNight = chipNight;
        this.switchExpress = switchExpress;
        this.resetButton = resetButton;
        this.chipBus = chipBus;
        this.chipTram = chipTram;
        this.chipTrain = chipTrain;
        this.chipBoat = chipBoat;
        this.chipCableCar = chipCableCar;
        this.chipFunicular = chipFunicular;
        this.switchBarrierFree = switchBarrierFree;
        this.distanceSlider = distanceSlider;
        this.hintText = hintText;
    }

    public abstract void setViewModel(TimetableOptionsViewModel viewModel);
}
