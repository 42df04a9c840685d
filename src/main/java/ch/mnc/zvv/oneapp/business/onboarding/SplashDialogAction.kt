package ch.mnc.zvv.oneapp.business.onboarding

/** The splash dialog's action under the name the API-error dialog uses: kind 0 finishes the splash, like [SplashNavigationAction]. */
typealias SplashDialogAction = SplashNavigationAction
