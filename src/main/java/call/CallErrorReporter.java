package call;

/**
 * Told when a call into the chat page failed, with the kind of failure (each call has its own enum
 * of kinds) and the page's message.
 */
public interface CallErrorReporter {

    void report(Enum<?> kind, String message);
}
