package callbacks

/** An Rx predicate on any value, as the conversation's actions implement it. */
interface Predicate2 : io.reactivex.rxjava3.functions.Predicate<Any>
