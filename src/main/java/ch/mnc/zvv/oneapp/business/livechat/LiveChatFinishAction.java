/*
 * Zero-argument callback that closes the given LiveChatActivity and returns Unit; the kind fixed
 * at construction chooses how it closes.
 */
package ch.mnc.zvv.oneapp.business.livechat;

public final class LiveChatFinishAction implements kotlin.jvm.functions.Function0
{
    public final int kind;
    public final LiveChatActivity activity;

    public LiveChatFinishAction(final LiveChatActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {

        final int kind = this.kind;
        final LiveChatActivity activity = this.activity;
        // Kind 0 finishes after the activity's transition has played; every other kind, negative
        // ones included, finishes at once.
        switch (kind) {
            default: {
                activity.finish();
                break;
            }
            case 0: {
                activity.finishAfterTransition();
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
