/*
 * Serializer for UserClientOption that delegates to the UserClientOptionRest serializer through
 * SerializerBase, with one shared copy in instance.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.UserClientOption;
import kotlinx.serialization.KSerializer;
import com.zalririx.sdk.internal.domains.UserClientOptionRest;

public final class UserClientOptionSerializer extends SerializerBase<UserClientOption> {
	public static final UserClientOptionSerializer instance = new UserClientOptionSerializer();

	public UserClientOptionSerializer() {
		super((KSerializer) UserClientOptionRest.Companion.serializer());
	}
}
