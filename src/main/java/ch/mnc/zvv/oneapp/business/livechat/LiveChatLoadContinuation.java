/*
 * Keeps the suspended state of ChatJoiner.joinConversation between resumptions: result holds the
 * resumed value, L$0 holds a saved local and label holds the step.
 */
package ch.mnc.zvv.oneapp.business.livechat;

public final class LiveChatLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    Object result;
    Object L$0;
    int label;
    final ChatJoiner this$0;

    public LiveChatLoadContinuation(final ChatJoiner chatJoiner, final kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this$0 = chatJoiner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        label |= Integer.MIN_VALUE;
        // Calls joinConversation again with itself, so that method can read label and result and
        // continue from there.
        return this.this$0.joinConversation(null, this);
    }
}
