/*
 * Wraps one day's history for a list, turning each entry into a CicoHistoryItem that shares the
 * same application and listener.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.models.CicoHistoryPerDay
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity as f_2

class CicoHistoryListViewModel(application: Application, val historyPerDay: CicoHistoryPerDay, val flag: Boolean, val listener: f_2) : BaseViewModel(application) {
    /**
     * Only the entry at the last index is marked isLastOfDay; an empty day yields no items.
     */
    val items: MyObservableArrayList<CicoHistoryItem> = MyObservableArrayList(historyPerDay.historyList.mapIndexed { index, history ->
        CicoHistoryItem(application, history, index == historyPerDay.historyList.lastIndex, listener)
    })
    val isSettledNotEmpty: Boolean = historyPerDay.isSettled && !historyPerDay.historyList.isEmpty()
}
