package ch.mnc.zvv.oneapp.repository;

import app.coroutines.c_2;

public final class RefreshAllContinuation extends c_2 {
    /**
     * Package-private so ShopPurchaseImporter can hold a long and two objects here directly.
     */
    long savedLong0;
    Object local0;
    Object local1;
    int label;
    Object result;
    final ShopPurchaseImporter outer;

    public RefreshAllContinuation(ShopPurchaseImporter shopPurchaseImporter, c_2 continuation) {
        super(continuation);
        this.outer = shopPurchaseImporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.importFirstPurchases(this);
    }
}
