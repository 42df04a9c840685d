/*
 * Holds the arguments of one HalfTaxPlusShopContent call, so that call can be run again. When
 * invoked, the object casts its first argument to a composer and forwards everything it stored to
 * ui.ComposeHelpers.HalfTaxPlusShopContent, along with a freshly derived flag word.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;

import java.util.Calendar;

public final class ShopPriceContent implements ib.n_2 {
    public final HtaPlusContractOffer offer;
    public final Calendar calendar;
    public final int number;
    public final boolean enabled;
    public final b0.e_2 firstContent;
    public final b0.e_2 secondContent;
    public final int changed;
    /**
     * defaults is passed on as is after the flag word; it is not merged with changed.
     */
    public final int defaults;

    public ShopPriceContent(HtaPlusContractOffer htaPlusContractOffer, Calendar calendar, int i, boolean z, b0.e_2 composableLambda, b0.e_2 composableLambda2, int i2, int i3) {
        this.offer = htaPlusContractOffer;
        this.calendar = calendar;
        this.number = i;
        this.enabled = z;
        this.firstContent = composableLambda;
        this.secondContent = composableLambda2;
        this.changed = i2;
        this.defaults = i3;
    }

    @java.lang.Override // ib.n_2
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p0;
        ((Number) p1).intValue();
        // The flag word comes from the stored changed value with bit 0 set, run through c_2.J. The
        // int passed to invoke is unboxed but not used, so every replay rests on the flags
        // recorded at construction.
        int updatedFlags = androidx.compose.runtime.c_2.J(this.changed | 1);
        ui.ComposeHelpers.HalfTaxPlusShopContent(this.offer, this.calendar, this.number, this.enabled, this.firstContent, this.secondContent, composer, updatedFlags, this.defaults);
        return va.b0_2.a;
    }
}
