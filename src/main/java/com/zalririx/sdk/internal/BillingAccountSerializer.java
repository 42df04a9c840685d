/*
 * Serializer for BillingAccount that hands the work to the BillingAccountRest serializer through
 * SerializerBase, with one shared copy kept in instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.payment.BillingAccount;
import kotlinx.serialization.KSerializer;
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest;

public final class BillingAccountSerializer extends SerializerBase<BillingAccount> {
	public static final BillingAccountSerializer instance = new BillingAccountSerializer();

	public BillingAccountSerializer() {
		super((KSerializer) BillingAccountRest.Companion.serializer());
	}
}
