/*
 * Holds references to a layout's seven labels and six containers for data binding, and binds no
 * values itself. The constructor takes each label with its container in order, first to sixth,
 * then the seventh label on its own. It passes the root view and binding component to
 * ViewDataBinding with a leading 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRowsBinding extends ViewDataBinding
{
    /**
     * Always 0, fixed once by the static initializer.
     */
    public static final int DEFAULT_VALUE;

    public final ConstraintLayout firstContainer;

    public final ConstraintLayout fourthContainer;

    public final ConstraintLayout secondContainer;

    public final ConstraintLayout sixthContainer;

    public final TextView firstLabel;

    public final TextView fourthLabel;

    public final TextView secondLabel;

    public final TextView sixthLabel;

    public final TextView thirdLabel;

    public final ConstraintLayout thirdContainer;

    public final TextView fifthLabel;

    public final ConstraintLayout fifthContainer;

    /**
     * The only label without a matching container field.
     */
    public final TextView seventhLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractRowsBinding(
        DataBindingComponent bindingComponent, View root, TextView firstLabel
        , ConstraintLayout firstContainer, TextView secondLabel, ConstraintLayout secondContainer
        , TextView thirdLabel, ConstraintLayout thirdContainer, TextView fourthLabel, ConstraintLayout fourthContainer
        , TextView fifthLabel, ConstraintLayout fifthContainer, TextView sixthLabel, ConstraintLayout sixthContainer
        , TextView seventhLabel ) {
        // The fields are final, so these assignments are the only place the view references are
        // set, and any that arrive null stay null.
        super( 0, root, bindingComponent );
        this.firstLabel = firstLabel;
        this.firstContainer = firstContainer;
        this.secondLabel = secondLabel;
        this.secondContainer = secondContainer;
        this.thirdLabel = thirdLabel;
        this.thirdContainer = thirdContainer;
        this.fourthLabel = fourthLabel;
        this.fourthContainer = fourthContainer;
        this.fifthLabel = fifthLabel;
        this.fifthContainer = fifthContainer;
        this.sixthLabel = sixthLabel;
        this.sixthContainer = sixthContainer;
        this.seventhLabel = seventhLabel;
    }
}
