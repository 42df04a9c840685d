/*
 * One click handler class serves three login-screen actions, and the kind chooses the action. Kind
 * 0 launches a SwissPass login coroutine in the activity's lifecycle scope and leaves the activity
 * open. Kind 1 starts manual SwissPass entry with onboarding off and the main-user flag on. Other
 * kinds open the traveller editor with the main-traveller flag set. Kinds 1 and 2 finish the login
 * activity right after starting the next one.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity;
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity;

import java.util.Arrays;

import kotlin.Pair;

public final /* synthetic */ class LoginClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.kind = i;
        this.activity = loginActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        LoginActivity loginActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = LoginActivity.DEFAULT_VALUE;
                // Because it is tied to the lifecycle scope, the login coroutine is cancelled if
                // the activity is destroyed.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(loginActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SwissPassLoginLambda(loginActivity, null));
                break;
            case 1:
                int i3 = LoginActivity.DEFAULT_VALUE;
                // The started activity reads these three keys; fellow_traveller is sent as an
                // explicit null.
                Pair[] extras = Arrays.copyOf(new Pair[]{new Pair("onboarding", Boolean.FALSE), new Pair("fellow_traveller", null), new Pair("is_main_user", Boolean.TRUE)}, 3);
                Intent intent = new Intent(loginActivity, (Class<?>) AddSwissPassManuallyActivity.class);
                intent.putExtras(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(extras, extras.length)));
                loginActivity.startActivity(intent);
                // Finishing removes the login screen from the back stack, so pressing back does
                // not return to it.
                loginActivity.finish();
                break;
            default:
                int i4 = LoginActivity.DEFAULT_VALUE;
                Intent intent2 = new Intent(loginActivity, (Class<?>) EditTravellerActivity.class);
                // Casting to Parcelable selects the Parcelable overload of putExtra, so the null
                // is stored under that key.
                intent2.putExtra("traveller", (Parcelable) null);
                intent2.putExtra("main traveller", true);
                loginActivity.startActivityForResult(intent2, 0);
                loginActivity.finish();
                break;
        }
    }
}
