/*
 * Koin module holding one shared ZVVRoomDatabase, built through getInstance from an injected
 * dependency.
 */
package app.di.modules

import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import org.koin.dsl.module

val DatabaseModule = module {

    single {
        ZVVRoomDatabase.getInstance(get())
    }
}
