/*
 * Continuation for AccountRepository.submitConfigurationPage holding three saved object slots, a
 * label and the result. Resuming records the result, ORs Integer.MIN_VALUE into label and
 * re-enters submitConfigurationPage with three nulls and itself.
 */
package ch.sbb.swisspass;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitConfigurationPageContinuation extends ContinuationImpl {
	Object L$0;

	Object L$1;

	Object L$2;
	int label;
	Object result;
	final AccountRepository this$0;

	public SubmitConfigurationPageContinuation(final AccountRepository accountRepository, ContinuationImpl continuation) {
		super(continuation);
		this.this$0 = accountRepository;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.this$0.submitConfigurationPage(null, null, null, this);
	}
}
