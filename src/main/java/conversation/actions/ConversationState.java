package conversation.actions;

import java.util.Optional;

/**
 * Per-conversation state. readySubject and activeSubject start at false and counterSubject at 0,
 * all built through b_2.o. The other subjects are created without an initial value.
 */
public final class ConversationState {
    public final io.reactivex.rxjava3.subjects.d_2 audioCallSubject;
    public final io.reactivex.rxjava3.subjects.b_2 readySubject;
    public final io.reactivex.rxjava3.subjects.d_2 switchLayerSubject;
    public final io.reactivex.rxjava3.subjects.b_2 activeSubject;
    public final io.reactivex.rxjava3.subjects.d_2 videoCallSubject;
    public final io.reactivex.rxjava3.subjects.d_2 openSubject;
    public final io.reactivex.rxjava3.subjects.d_2 closeSubject;
    public final String conversationId;
    public final Optional layer;
    public final io.reactivex.rxjava3.subjects.d_2 stopLayerSubject;
    public final io.reactivex.rxjava3.subjects.b_2 counterSubject;

    public ConversationState(Optional layer, String conversationId) {
        this.audioCallSubject = new io.reactivex.rxjava3.subjects.d_2();
        // One Boolean false seeds both readySubject and activeSubject.
        Boolean initialValue = false;
        this.readySubject = io.reactivex.rxjava3.subjects.b_2.o(initialValue);
        this.switchLayerSubject = new io.reactivex.rxjava3.subjects.d_2();
        this.activeSubject = io.reactivex.rxjava3.subjects.b_2.o(initialValue);
        this.videoCallSubject = new io.reactivex.rxjava3.subjects.d_2();
        this.openSubject = new io.reactivex.rxjava3.subjects.d_2();
        this.closeSubject = new io.reactivex.rxjava3.subjects.d_2();
        this.stopLayerSubject = new io.reactivex.rxjava3.subjects.d_2();
        int initialCount = 0;
        this.counterSubject = io.reactivex.rxjava3.subjects.b_2.o(initialCount);
        this.conversationId = conversationId;
        this.layer = layer;
    }
}
