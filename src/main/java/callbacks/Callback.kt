package callbacks

/** Told when something is done: invoke runs it; a success with a value runs it too. */
interface Callback {
    fun invoke() {}

    fun onSuccess(value: Any?) = invoke()
}
