/*
 * Continuation for AccountRepository.updateUser with one saved slot, a label and the result. On
 * resume it stores the result, sets label's sign bit and calls updateUser(null, null, this).
 */
package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateUserContinuation extends ContinuationImpl {
	Object L$0;
	int label;
	Object result;
	final AccountRepository this$0;

	public UpdateUserContinuation(final AccountRepository accountRepository, ContinuationImpl continuation) {
		super(continuation);
		this.this$0 = accountRepository;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.updateUser(null, null, this);
	}
}
