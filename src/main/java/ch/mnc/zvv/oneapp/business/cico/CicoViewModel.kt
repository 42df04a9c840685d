package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.models.CicoJourney
import kotlinx.coroutines.launch

class CicoViewModel(application: Application, journey: CicoJourney) : JourneyLegsViewModel(application, journey) {
  @JvmField
  val textState = MutableLiveData("")

  init {
    // The summary of the main traveller and the co-travellers, set on the main thread.
    viewModelScope.launch {
      JourneySummarySuspendLambda(this@CicoViewModel, journey).invoke(this)
    }
  }
}
