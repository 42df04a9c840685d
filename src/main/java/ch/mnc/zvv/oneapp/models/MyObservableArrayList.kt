/*
 * An ArrayList with one optional callback that runs only when triggerObservationCallback or
 * replaceAll is called; plain add, remove or clear calls never notify it.
 */
package ch.mnc.zvv.oneapp.models

class MyObservableArrayList<T> : ArrayList<T> {

    private var observationCallback:(() -> Unit)? = null

    fun getObservationCallback(): (() -> Unit)? {
        return observationCallback
    }

    fun setObservationCallback(observationCallback: (() -> Unit)?) {
        this.observationCallback = observationCallback
    }

    override val size: Int
        get() {
            return super.size
        }

    override fun removeAt(index: Int): T {
        return super.removeAt(index)
    }

    constructor(): super()

    constructor(list:List<T>): super(list)

    constructor(vararg elements: T): super() {
        addAll(elements)
    }

    /**
     * Gives null when no callback is set, otherwise the callback's Unit result.
     */
    fun triggerObservationCallback(): Unit? {
        return observationCallback?.invoke()
    }

    fun <E:T> replaceAll(content: Collection<E>) {
        clear()
        addAll(content)
        // The callback fires once, after both the clear and the refill.
        triggerObservationCallback()
    }

}
