package androidx.compose.ui.node;

import conversation.actions.ConversationState;
import documents.DocumentSession;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Optional;

/**
 * The chat SDK's conversation page (its callers name it by this R8 name): the client, the call and
 * co-browsing modules when they are registered, the known conversations by id, the current one and
 * the page's events. The fields are untyped because the callers cast them to the types they use.
 */
public final class f1_2 {
   /** The call module, when registered (Optional). */
   public final Object b;
   /** The co-browsing module's state, when registered (Optional). */
   public final Object c;
   /** The client that owns the page. */
   public final Object d;
   /** The known conversations by conversation id. */
   public final Object e = new HashMap<String, ConversationState>();
   /** The current conversation (Optional of ConversationState). */
   public final Object f = BehaviorSubject.createDefault(Optional.empty());
   /** The page's events for the client (such as a document being opened). */
   public final Object g = PublishSubject.create();
   /** The subscriptions of the page's conversations. */
   public final Object h = new CompositeDisposable();
   /** The subscriptions of the page's co-browsing state. */
   public final Object i = new CompositeDisposable();

   public f1_2(Object client, Optional callModule, Optional cobrowsing) {
      this.d = client;
      this.b = callModule;
      this.c = cobrowsing;
   }

   /** The current conversation's co-browsing layer id, or null. */
   public String e() {
      ConversationState current = f();
      return current == null ? null : (String)current.layer.orElse(null);
   }

   /** The current conversation, or null. */
   public ConversationState f() {
      Optional current = (Optional)((BehaviorSubject)f).getValue();
      return current == null ? null : (ConversationState)current.orElse(null);
   }

   /** Opens the document of documentId; its result succeeds with the id once the page was told. */
   public DocumentSession g(String documentId) {
      PublishSubject events = (PublishSubject)g;
      return new DocumentSession(documentId, Single.<Object>fromCallable(() -> {
         events.onNext(documentId);
         return documentId;
      }).cache());
   }
}
