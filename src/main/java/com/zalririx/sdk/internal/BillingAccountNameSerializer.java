/*
 * Serializer for the public BillingAccountName type that delegates to the BillingAccountNameRest
 * serializer through SerializerBase, with one shared copy kept in instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.user.payment.BillingAccountName;
import kotlinx.serialization.KSerializer;
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountNameRest;

public final class BillingAccountNameSerializer extends SerializerBase<BillingAccountName> {
	public static final BillingAccountNameSerializer instance = new BillingAccountNameSerializer();

	public BillingAccountNameSerializer() {
		super((KSerializer) BillingAccountNameRest.Companion.serializer());
	}
}
