/*
 * Abstract base of a data binding for a journey traffic layout. It holds the layout's views as
 * public final fields and a JourneyDetailViewModel that concrete subclasses store through
 * setViewModel. The constructor only records the views it is given and forwards the value 6, the
 * root view and the component to ViewDataBinding; no view is read or changed here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import ch.mnc.zvv.oneapp.business.common.NotesView;
import ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView;

public abstract class MapTrafficBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Stays null until a subclass's setViewModel assigns it; this class never reads it.
     */
    public JourneyDetailViewModel viewModel;

    public MapTrafficBinding(androidx.databinding.DataBindingComponent component, View view,
                                ComposeView compose,
                                View firstDivider,
                                LinearLayout firstContainer,
                                View secondDivider,
                                TextView messageText,
                                ProgressBar progressBar,
                                NotesView notesView,
                                LinearLayout firstLayout,
                                View thirdDivider,
                                LinearLayout secondLayout,
                                View fourthDivider,
                                TrafficMessageView trafficMessageView) {
        // Java requires the super call first, so the final view fields are assigned right after
        // it; each of the twelve views is set exactly once, as final fields require.
        super(6, view, component);

        this.compose = compose;
        this.firstDivider = firstDivider;
        this.firstContainer = firstContainer;
        this.secondDivider = secondDivider;
        this.messageText = messageText;

        this.progressBar = progressBar;
        this.notesView = notesView;
        this.firstLayout = firstLayout;
        this.thirdDivider = thirdDivider;
        this.secondLayout = secondLayout;
        this.fourthDivider = fourthDivider;
        this.trafficMessageView = trafficMessageView;
    }

    public abstract void setViewModel(JourneyDetailViewModel viewModel);

    public final ComposeView compose;
    public final View firstDivider;
    public final LinearLayout firstContainer;
    public final View secondDivider;
    public final TextView messageText;

    public final ProgressBar progressBar;
    public final NotesView notesView;
    public final LinearLayout firstLayout;
    public final View thirdDivider;
    public final LinearLayout secondLayout;
    public final View fourthDivider;
    public final TrafficMessageView trafficMessageView;

    public static final int bindingVersion = 0;
}
