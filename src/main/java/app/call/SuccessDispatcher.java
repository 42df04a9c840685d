package app.call;

/** Receives the result of an action once it succeeded (the result is null for actions without one). */
public interface SuccessDispatcher {
   void onSuccess(Object result);
}
