/*
 * Composable body that draws nothing. One shared instance takes the composer and the changed flags
 * and returns Unit.
 */
package ch.mnc.zvv.oneapp.business.map;

public final class MapContentLambda implements kotlin.jvm.functions.Function2
{
    public static final MapContentLambda INSTANCE;

    static {
        INSTANCE = new MapContentLambda();
    }

    @Override
    public final Object invoke(final Object obj, final Object o) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
        // Nothing changed: skip the group if the composer allows it.
        if ((((Number)o).intValue() & 0x3) == 0x2) {
            final androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl)composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
