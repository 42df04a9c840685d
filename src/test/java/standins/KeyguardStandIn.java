package standins;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardDismissCallback;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowKeyguardManager;

/**
 * Stands in for the phone's keyguard where Robolectric's lacks what a phone does (a device, not rebuilt): a dismiss
 * request may come without a callback, which Android takes and Robolectric's calls. Tests that need it name it in their
 * Config's shadows.
 */
@Implements(KeyguardManager.class)
public class KeyguardStandIn extends ShadowKeyguardManager {

    @Implementation
    @Override
    protected void requestDismissKeyguard(Activity activity, KeyguardDismissCallback callback) {
        if (callback != null) super.requestDismissKeyguard(activity, callback);
    }
}
