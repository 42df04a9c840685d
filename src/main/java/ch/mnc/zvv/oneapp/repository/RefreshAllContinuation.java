/*
 * Holds the paused state of ShopPurchaseImporter.importFirstPurchases. One long value and two
 * object slots survive a pause, with the label and the result.
 */
package ch.mnc.zvv.oneapp.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshAllContinuation extends ContinuationImpl {
    long savedLong0;
    Object local0;
    Object local1;
    int label;
    Object result;
    final ShopPurchaseImporter outer;

    public RefreshAllContinuation(ShopPurchaseImporter shopPurchaseImporter, ContinuationImpl continuation) {
        super(continuation);
        this.outer = shopPurchaseImporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After recording the result and setting the label's top bit, importFirstPurchases runs
        // again with this object and its value is returned unchanged.
        return this.outer.importFirstPurchases(this);
    }
}
