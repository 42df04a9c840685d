/*
 * Runs two database reads for one work id, adding the first query's rows to the shared collected
 * list before returning the second query's result.
 */
package androidx.work.impl

import java.util.concurrent.Callable

class d_2(
    val owner: e_2,
    val collected: ArrayList<Any?>,
    val workId: String
) : Callable<Any?> {
    override fun call(): Any? {
        val db = this.owner.e
        val dao = db.B()
        val idList = androidx.room.util.a_2.j(dao.a, true, false, androidx.work.impl.utils.j_2(this.workId, 19)) as List<Any?>
        collected.addAll(idList)
        return db.A().e(this.workId)
    }
}
