package ch.mnc.zvv.oneapp.repository

import androidx.compose.runtime.snapshots.t
import androidx.room.util.a_2
import app.dao2.PreferenceStore
import queries.StopsByDidokQuery

class StopRepository(val stopDao: PreferenceStore) {
    suspend fun getStop(didok: Int) = a_2.k(stopDao.first, t(stopDao, didok, 7), true, false)
    suspend fun getStopsByDidoks(didoks: List<String>): Any? {
        val builder = StringBuilder()
        // Didoks are passed to the query as separate values. Only placeholders enter the SQL text.
        builder.append("SELECT * FROM Stop WHERE didok IN (")
        // one placeholder per didok
        a_2.a(didoks.size, builder)
        // Results are sorted by name, ignoring case.
        val query = builder.append(") ORDER BY name COLLATE NOCASE ASC").toString()
        return a_2.k(stopDao.first, StopsByDidokQuery(stopDao, query, didoks, 19), true, false)
    }
}
