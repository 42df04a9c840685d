/*
 * A stateless composable body, shared through INSTANCE, that draws the shop tabs by calling
 * UiHelpers.showShopTabs with the composer and 0.
 */
package ch.mnc.zvv.oneapp.business.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.support.UiHelpers;

public final class ShopScreenLambda implements Function2 {
    public static final ShopScreenLambda INSTANCE = new ShopScreenLambda();

    public ShopScreenLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // When the low two bits of the second argument equal 2 and the composer is skipping,
        // nothing is redrawn and the group is skipped.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) ((Composer) obj);
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        UiHelpers.showShopTabs((Composer) obj, 0);
        return Unit.INSTANCE;
    }
}
