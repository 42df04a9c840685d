/*
 * A callback that works both as a Kotlin function and as a LiveData observer for the home
 * fragment, with its kind choosing the reaction. Kind 0 takes a traveller and, when the traveller,
 * the fragment's binding and its second compose view are all present, sets that view's content to
 * a traveller lambda. Any other kind takes a SwissPass mode, ignores its value and refreshes the
 * fragment's abosViewModel.
 */
package ch.mnc.zvv.oneapp.business.home;

import androidx.compose.ui.platform.ComposeView;

import ch.mnc.zvv.oneapp.helpers.SwissPassMode;
import ch.mnc.zvv.oneapp.models.Traveller;

import app.databinding.SwissPassAbosBindingBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class HomeUpdateCallback implements Function1, androidx.lifecycle.Observer {
    public final /* synthetic */ HomeFragment fragment;
    public final /* synthetic */ int kind;

    public HomeUpdateCallback(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Traveller traveller = (Traveller) obj;
                // A null traveller, a missing binding or a missing view leaves the current content
                // in place.
                if (traveller != null) {
                    SwissPassAbosBindingBase abosBinding2 = (SwissPassAbosBindingBase) this.fragment.getBinding();
                    if (abosBinding2 != null) {
                        ComposeView composeView = abosBinding2.secondCompose;
                        if (composeView != null) {
                            composeView.setContent((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(754610553, true, new TravellerContentLambda(traveller, 0)));
                        }
                    }
                }
                break;
            default:
                SwissPassMode it = (SwissPassMode) obj;
                // Any change in mode triggers a refresh, whatever the new mode is.
                this.fragment.abosViewModel.refresh();
                break;
        }
        return Unit.INSTANCE;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Observer updates go through invoke, so both entry points behave the same way.
        invoke(obj);
    }
}
