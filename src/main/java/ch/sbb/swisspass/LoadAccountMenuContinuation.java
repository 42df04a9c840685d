/*
 * Continuation for AccountRepository.loadAccountMenu with one saved slot, a label and the result.
 * Resuming stores the result, ORs the sign bit into label, then calls loadAccountMenu(null, this)
 * again.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAccountMenuContinuation extends ContinuationImpl {
	Object L$0;
	int label;
	Object result;
	final AccountRepository this$0;

	public LoadAccountMenuContinuation(final AccountRepository accountRepository, ContinuationImpl continuation) {
		super(continuation);
		this.this$0 = accountRepository;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.loadAccountMenu(null, this);
	}
}
