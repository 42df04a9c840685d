/*
 * Holds one history entry for a list row, with whether it closes its day and the listener passed
 * in.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.models.CicoHistory
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity as f_2

class CicoHistoryItem(application: Application, val history: CicoHistory, val isLastOfDay: Boolean, val listener: f_2) : BaseViewModel(application)
