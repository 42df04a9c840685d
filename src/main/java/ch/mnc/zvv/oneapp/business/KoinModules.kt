package ch.mnc.zvv.oneapp.business

import android.app.AlarmManager
import android.app.NotificationManager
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
 * The app's Koin modules, in the order App.onCreate loads them.
 */
fun overridable(): List<Module> = listOf(systemServicesModule) + app.di.appModules()
