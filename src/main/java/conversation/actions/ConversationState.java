/*
 * Bundles one conversation's id, optional layer and Rx subjects, all assigned once in the
 * constructor. The BehaviorSubjects replay their latest value to each new subscriber. The
 * PublishSubjects reach only the subscribers present when a value is emitted. Elsewhere in this
 * package readySubject is set back to false and activeSubject receives visibility Booleans.
 */
package conversation.actions;

import java.util.Optional;

/**
 * Per-conversation state. readySubject and activeSubject start at false and counterSubject at 0,
 * all built through BehaviorSubject.createDefault. The other subjects are created without an initial value.
 */
public final class ConversationState {
    public final io.reactivex.rxjava3.subjects.PublishSubject audioCallSubject;
    public final io.reactivex.rxjava3.subjects.BehaviorSubject readySubject;
    public final io.reactivex.rxjava3.subjects.PublishSubject switchLayerSubject;
    public final io.reactivex.rxjava3.subjects.BehaviorSubject activeSubject;
    public final io.reactivex.rxjava3.subjects.PublishSubject videoCallSubject;
    public final io.reactivex.rxjava3.subjects.PublishSubject openSubject;
    public final io.reactivex.rxjava3.subjects.PublishSubject closeSubject;
    /**
     * Serves as the single argument to the conversation bridge calls and as the key removed from
     * host.e. ConversationAction.test compares it with Objects.equals.
     */
    public final String conversationId;
    public final Optional layer;
    public final io.reactivex.rxjava3.subjects.PublishSubject stopLayerSubject;
    public final io.reactivex.rxjava3.subjects.BehaviorSubject counterSubject;

    public ConversationState(Optional layer, String conversationId) {
        this.audioCallSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
        Boolean initialValue = false;
        this.readySubject = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(initialValue);
        this.switchLayerSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
        this.activeSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(initialValue);
        this.videoCallSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
        this.openSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
        this.closeSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
        this.stopLayerSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
        // Autoboxed, so counterSubject's first value is the Integer 0.
        int initialCount = 0;
        this.counterSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(initialCount);
        this.conversationId = conversationId;
        this.layer = layer;
    }
}
