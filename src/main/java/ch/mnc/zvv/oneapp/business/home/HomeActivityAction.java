package ch.mnc.zvv.oneapp.business.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

/**
 * Mode 0 opens the store listing, and any other mode writes false to a preference (mode 1, which
 * no caller builds, is in HomeActivityActionUnbuilt).
 */
public final class HomeActivityAction implements Function0<Unit> {
    public final int mode;
    public final HomeActivity activity;

    public HomeActivityAction(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        HomeActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                HomeNavigator homeNavigator = HomeActivity.Companion;
                // Open the store page, falling back to the market scheme
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=ch.mnc.zvv.oneapp")));
                } catch (ActivityNotFoundException e) {
                    // Tried only when no activity handles the https store link.
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=ch.mnc.zvv.oneapp")));
                    } catch (ActivityNotFoundException e2) {
                        Timber.d("can't open update app");
                    }
                }
                // The activity finishes even when neither store link could be opened.
                activity.finish();
                return unit;
            }
            default: {
                activity.setAskHTACico(false);
                return unit;
            }
        }
    }
}
