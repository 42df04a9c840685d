package ch.mnc.zvv.oneapp.compose;

import b0.e_2;

/**
 * Wraps the shared lambda instances once, so every caller reuses the same holder objects.
 */
public abstract class ComposableLambdas {

    public static final e_2 firstContent = new e_2(QrCodeLambda.defaultInstance, false, 1949207976);
    public static final e_2 secondContent = new e_2(QrCodeLambda.previewInstance, false, 801773426);
    public static final e_2 thirdContent = new e_2(ColumnContent.instance, false, -990559600);
}
