package app.dao2


/** The purchases DAO that ZVVRoomDatabase_Impl builds: first is its database, second and third its adapters. */
class ObjectHolder {

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor()
    constructor(first: Any?, second: Any?, third: Any?){
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(i: Int)

    /** As the purchases DAO (first is its database): every stored purchase, again on each change of the table. */
    @Suppress("UNCHECKED_CAST")
    fun allPurchases(): kotlinx.coroutines.flow.Flow<List<ch.mnc.zvv.oneapp.models.ShopLastPurchases>> =
        androidx.room.coroutines.createFlow(first as androidx.room.RoomDatabase, false, arrayOf("ShopLastPurchases"), ShopLastPurchasesQuery(this, 0)) as kotlinx.coroutines.flow.Flow<List<ch.mnc.zvv.oneapp.models.ShopLastPurchases>>

}
