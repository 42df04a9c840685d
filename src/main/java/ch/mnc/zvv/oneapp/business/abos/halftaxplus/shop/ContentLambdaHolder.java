package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.InfoComposables;

/**
 * Holds one shared wrapper around InfoComposables.contentLambdaDefault, built once when the class
 * loads.
 */
public abstract class ContentLambdaHolder {

    public static final b0.e_2 lambda = new b0.e_2(
            InfoComposables.contentLambdaDefault,
            false,
            1121030804
    );
}
