package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.compose.components.DayIteratorFunction
import org.koin.dsl.module

/**
 * The profile screens' view models (the settings, payment methods, traveller forms and the others),
 * defined by case 26 of DayIteratorFunction.
 */
val profileModule = module { DayIteratorFunction(26)(this) }
