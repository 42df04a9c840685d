package ch.mnc.zvv.oneapp.business.home;

import kotlin.Unit;

/** Mode 1 of HomeActivityAction, which no caller builds (left out of the build). */
final class HomeActivityActionUnbuilt {
    public final int mode;
    public final HomeActivity activity;

    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        HomeActivity activity = this.activity;
        switch (this.mode) {
            case 1: {
                HomeNavigator homeNavigator2 = HomeActivity.Companion;
                activity.proceed();
                return unit;
            }
            default:
                return unit;
        }
    }
}
