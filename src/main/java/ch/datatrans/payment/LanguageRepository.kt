package ch.datatrans.payment

/**
 * Keeps the language that the payment screens use.
 */
class LanguageRepository(val settings: PreferencesStore)
