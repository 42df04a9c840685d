/*
 * Holds the paused state of NovaOffersService.addSingleTravellerParams: two saved slots, a step
 * label and the last result.
 */
package ch.mnc.zvv.oneapp.business.common.services;

public final class FareServiceLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object savedState0;
    Object savedState1;
    int label;
    Object result;
    final NovaOffersService service;

    public FareServiceLoadContinuation(NovaOffersService novaOffersService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.service = novaOffersService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the low step bits, then re-enters the service call with
        // a null first argument and this object.
        this.label |= Integer.MIN_VALUE;
        return this.service.addSingleTravellerParams(null, this);
    }
}
