/*
 * Holds a single ComposableLambdaImpl built once at class load around
 * InfoComposables.contentLambdaDefault, so every reader gets that same instance.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.InfoComposables;

public abstract class ContentLambdaHolder {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(
            1121030804,
            false,
            InfoComposables.contentLambdaDefault
    );
}
