/*
 * Maps each MapsInitializer.Renderer ordinal to a fixed case number, LATEST to 1 and LEGACY to 2,
 * for switching on a renderer.
 */
package ch.mnc.zvv.oneapp.business;

import com.google.android.gms.maps.MapsInitializer;

public abstract class RendererSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$maps$MapsInitializer$Renderer;

    static {
        int[] mapping = new int[MapsInitializer.Renderer.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is ignored; its slot then
        // stays 0, like any unlisted one.
        try {
            mapping[MapsInitializer.Renderer.LATEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[MapsInitializer.Renderer.LEGACY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$gms$maps$MapsInitializer$Renderer = mapping;
    }
}
