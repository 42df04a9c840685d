/*
 * Function2 that draws one traffic message item when invoked as a composable. It passes the stored
 * title, subtitle, icon name, messages and time to FftUtils.TrafficMessageItem together with the
 * composer received as its first argument. It reads no other argument and returns Unit.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import androidx.compose.runtime.Composer;

import java.util.List;

import ui.FftUtils;

public final class TrafficMessageComposable implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final String iconName;
    public final List messages;
    public final long timeMillis;

    public TrafficMessageComposable(String title, String subtitle, String iconName, List messages, long timeMillis, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconName = iconName;
        this.messages = messages;
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        FftUtils.TrafficMessageItem(this.title, this.subtitle, this.iconName, this.messages, this.timeMillis, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
