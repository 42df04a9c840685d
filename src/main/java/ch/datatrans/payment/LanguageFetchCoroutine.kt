package ch.datatrans.payment

import kotlinx.coroutines.CoroutineScope

class LanguageFetchCoroutine(
    @JvmField val language: String?,
    @JvmField val repository: LanguageRepository
) : suspend (CoroutineScope) -> Unit {

    // Stores the given language, or removes the stored one when none is given
    override suspend fun invoke(scope: CoroutineScope) {
        val language = this.language
        if (language != null) {
            val settings = repository.settings
            // Put and remove share the "language" key. Renaming only one of them would leave a
            // stale value behind.
            settings.putString("language", language, false)
        } else {
            val settings = repository.settings
            settings.remove("language", false)
        }
    }
}
