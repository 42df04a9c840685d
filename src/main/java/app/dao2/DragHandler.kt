package app.dao2


/** The Lokalnetz DAO that ZVVRoomDatabase_Impl builds: first is its database, second its entity adapter. */
class DragHandler {

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor()

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }
}
