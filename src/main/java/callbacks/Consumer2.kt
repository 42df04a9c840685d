package callbacks

/** An Rx consumer of any value, as the conversation's actions implement it. */
interface Consumer2 : io.reactivex.rxjava3.functions.Consumer<Any>
