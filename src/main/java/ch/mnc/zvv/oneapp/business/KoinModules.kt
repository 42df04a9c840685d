package ch.mnc.zvv.oneapp.business

import android.app.AlarmManager
import android.app.NotificationManager
import ch.mnc.zvv.oneapp.compose.components.DayIteratorFunction
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The system services that the app looks up through Koin.
 */
val systemServicesModule = module {
    single { androidContext().getSystemService(AlarmManager::class.java) }
    single { androidContext().getSystemService(NotificationManager::class.java) }
    single { ActivityViewModel() }
}

/**
 * The onboarding and help-centre view models (OnboardingViewModel, InteractionCenterViewModel and
 * the group and feedback ones), defined by case 22 of DayIteratorFunction.
 */
val onboardingModule = module { DayIteratorFunction(22)(this) }

/**
 * The app's Koin modules, in the order App.onCreate loads them.
 */
fun overridable(): List<Module> = listOf(systemServicesModule, onboardingModule, ch.mnc.zvv.oneapp.business.profile.profileModule) + app.di.appModules()
