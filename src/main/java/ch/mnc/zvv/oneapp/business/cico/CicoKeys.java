/*
 * Holds four ComposableLambda singletons created once during class initialisation. Each one wraps
 * a CicoCardSection or CicoComposableLambdas instance under its own fixed integer key. Because the
 * fields are static finals, the same four instances are returned on every access.
 */
package ch.mnc.zvv.oneapp.business.cico;

import compose.ComposableLambda;

public abstract class CicoKeys {

    public static final ComposableLambda checkoutContentLambda;
    public static final ComposableLambda settingsCardLambda;
    public static final ComposableLambda smartStopInfoLambda;
    public static final ComposableLambda smartStopLabelLambda;

    static {
        CicoCardSection cicoCardSectionSettingsCard = CicoCardSection.settingsCard;
        // All four are created with tracked set to false.
        boolean tracked = false;
        // The key differs for each wrapper; for example, the settings card uses 1935063139.
        settingsCardLambda = new ComposableLambda(cicoCardSectionSettingsCard, tracked, 1935063139);
        CicoComposableLambdas cicoComposableLambdas = CicoComposableLambdas.checkoutContent;
        checkoutContentLambda = new ComposableLambda(cicoComposableLambdas, tracked, -1079025345);
        CicoCardSection cicoCardSectionSmartStopInfoCard = CicoCardSection.smartStopInfoCard;
        smartStopInfoLambda = new ComposableLambda(cicoCardSectionSmartStopInfoCard, tracked, 568240327);
        CicoComposableLambdas cicoComposableLambdas2 = CicoComposableLambdas.smartStopLabel;
        smartStopLabelLambda = new ComposableLambda(cicoComposableLambdas2, tracked, 33624523);
        int i2 = RegisteredPhoneNumberRef.index;
    }
}
