/*
 * Abstract binding base for a direction picker. The constructor keeps two radio buttons, their
 * group, an icon, a ComposeView and a button in final fields. The view model is a plain public
 * field that getViewModel3 returns unchanged and that this class never assigns itself.
 * setViewModel is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.compose.ui.platform.ComposeView;

import ch.mnc.zvv.oneapp.business.timetable.TravelTimeViewModel;

public abstract class TimetableDirectionBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * radioSecond comes last in the parameter list, after the button rather than next to
     * radioFirst, so callers must keep this order.
     */
    public TimetableDirectionBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, RadioButton radioFirst, RadioGroup radioGroup, ImageView iconView, ComposeView composeView, Button button, RadioButton radioSecond) {
        super(2, _root, _bindingComponent);
        this.radioFirst = radioFirst;
        this.radioGroup = radioGroup;
        this.iconView = iconView;
        this.composeView = composeView;
        this.button = button;
        this.radioSecond = radioSecond;
    }

    public abstract void setViewModel(TravelTimeViewModel ViewModel);

    public final RadioButton radioFirst;

    public final RadioGroup radioGroup;

    public final ImageView iconView;

    public final ComposeView composeView;

    public final Button button;

    public final RadioButton radioSecond;

    /**
     * Null until a subclass or a caller writes it. getViewModel3 then returns null as well.
     */
    public TravelTimeViewModel viewModel;

    /** The view model, under the name the direction switch's callback reads it by. */
    public TravelTimeViewModel getViewModel3() {
        return viewModel;
    }
}
