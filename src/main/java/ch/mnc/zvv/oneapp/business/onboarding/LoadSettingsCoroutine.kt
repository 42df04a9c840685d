package ch.mnc.zvv.oneapp.business.onboarding

suspend fun InteractionCenterViewModel.loadSettings() {
    val settings = settingsRepository.getSettings()
    // A null settings result leaves groups and ralderelAllowed unchanged.
    settings?.let {
        ralderelAllowed.postValue(settings.allowStartRalderelConversation)
        groups.value = it.interactionCenterGroups.map { InteractionCenterGroupViewModel(getApplication(), it) }
        it.urls
    }
}
