/*
 * Describes one redirect-based payment method entry. The URL and URL action come from the
 * UrlRedirect. The viewport width and adjustment are read once from the method type when the
 * object is built. The item list comes from a Lazy created in the constructor. The callback passed
 * in is returned directly and also placed inside the single entry that buildCallbacks creates from
 * the method type's app callback URL.
 */
package ch.datatrans.payment;

import ch.datatrans.payment.paymentmethods.PaymentMethodType;

import java.util.List;

import core.Lazy;
import lists.ListUtils;
import metadata.LazyFactory;

public final class PaymentMethodItem implements PaymentMethodItemModel {
    public final ItemCallback callback;
    public final Lazy lazyItems;
    public final UrlRedirect methodConfig;
    public final String viewPortAdjustment;
    public final int viewPortWidth;

    public PaymentMethodItem(UrlRedirect urlRedirect, String str, PaymentMethodType paymentMethodType, ItemCallback callback) {
        this.methodConfig = urlRedirect;
        this.callback = callback;
        // Captures the method type, the string and this item for computing the item list.
        this.lazyItems = LazyFactory.lazy(new androidx.compose.runtime.o_2(paymentMethodType, str, this, 24));
        this.viewPortWidth = paymentMethodType.getViewPortWidth$lib_release();
        this.viewPortAdjustment = paymentMethodType.getViewPortAdjustment$lib_release();
    }

    public static final List buildCallbacks(PaymentMethodType paymentMethodType, String str, PaymentMethodItem paymentMethodItem) {
        // Returns a one-element list that pairs the callback URL generated for str with the item's
        // callback.
        return ListUtils.singletonList(new TimetableBinding(paymentMethodType.generateAppCallbackUrl$lib_release(str), paymentMethodItem.callback));
    }

    @Override 
    public final ItemCallback getCallback() {
        return this.callback;
    }

    @Override 
    public final List getItems() {
        // This is an unchecked cast; the element type is whatever the Lazy yields.
        return (List) this.lazyItems.getValue();
    }

    @Override 
    public final UrlAction getUrlAction() {
        return this.methodConfig;
    }

    @Override 
    public final String getUrl() {
        return this.methodConfig.url;
    }

    @Override 
    public final int getViewPortWidth() {
        return this.viewPortWidth;
    }

    @Override 
    public final String getViewPortAdjustment() {
        return this.viewPortAdjustment;
    }

    @Override
    public final boolean isSelected() {
        // Always false: this entry never reports itself as selected.
        return false;
    }
}
