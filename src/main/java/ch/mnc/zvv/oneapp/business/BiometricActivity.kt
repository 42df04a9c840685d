package ch.mnc.zvv.oneapp.business

/**
 * Base of the screens that confirm a step with biometrics, the order flow and the settings; the
 * target that BiometricAuthCallback reports to.
 */
abstract class BiometricActivity : DataBindingActivity()
