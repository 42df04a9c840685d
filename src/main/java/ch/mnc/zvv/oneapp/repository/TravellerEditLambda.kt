package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.models.Traveller

// refreshes the linked repository when the edited travellers are unpaired
internal suspend fun TravellerRepository.onTravellersEdited(travellersBeforeEdit: List<Traveller>?) {
  // A null list gives nothing to check, so no refresh happens.
  val travellers = travellersBeforeEdit?: return
  if(hasUnpairedTravellers(travellers)) sessionService.value.refreshData()
}
