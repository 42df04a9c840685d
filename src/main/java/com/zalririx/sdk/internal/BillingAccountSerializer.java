package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest;

/**
 * Shared instance that delegates all work to the BillingAccountRest companion serializer.
 */
public final class BillingAccountSerializer extends KSerializerAdapter {
	public static final BillingAccountSerializer instance = new BillingAccountSerializer();

	public BillingAccountSerializer() {
		super(BillingAccountRest.Companion.serializer());
	}
}
