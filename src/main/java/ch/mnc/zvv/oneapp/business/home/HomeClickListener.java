/*
 * One click handler class serves three home-screen actions, and the kind passed at construction
 * picks the action. Kind 0 opens the ticket drawer. Kind 1 launches a profile navigation
 * coroutine, and any other value starts the interaction center activity.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.content.Intent;
import android.view.View;

import ch.mnc.zvv.oneapp.business.BaseActivity;
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterActivity;
import ch.mnc.zvv.oneapp.business.profile.ProfileNavigationCoroutine;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.core.os.BundleKt;
import androidx.lifecycle.LifecycleOwnerKt;

public final /* synthetic */ class HomeClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 for the drawer, 1 for the profile, anything else for the
     * interaction center.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ HomeActivity activity;

    public HomeClickListener(HomeActivity homeActivity, int i) {
        this.kind = i;
        this.activity = homeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        HomeActivity homeActivity = this.activity;
        switch (i) {
            case 0:
                HomeNavigator homeNavigatorCompanion = HomeActivity.Companion;
                // Opens the drawer with no preselected ticket and both flags false.
                homeActivity.showTicketDrawer(null, false, false);
                break;
            case 1:
                HomeNavigator homeNavigatorCompanion2 = HomeActivity.Companion;
                // The coroutine runs in the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileNavigationCoroutine(homeActivity, null));
                break;
            default:
                HomeNavigator homeNavigatorCompanion3 = HomeActivity.Companion;
                // The extras array is empty, so the bundle carries no entries and the activity
                // starts without extras.
                Pair[] extras = Arrays.copyOf(new Pair[0], 0);
                Intent intent = new Intent(homeActivity, (Class<?>) InteractionCenterActivity.class);
                intent.putExtras(BundleKt.bundleOf(Arrays.copyOf(extras, extras.length)));
                homeActivity.startActivity(intent);
                break;
        }
    }
}
