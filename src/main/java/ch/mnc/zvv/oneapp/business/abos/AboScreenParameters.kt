package ch.mnc.zvv.oneapp.business.abos

import android.app.Activity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The launching intent's extras, from which a travelcard screen's view model definition takes its arguments. */
val Activity.DEFAULT_PARAMETERS: ParametersHolder
    get() = parametersOf(intent.extras)

/** The refund reason screen's arguments: the extras that AboRefundNavigator puts (abo, exchange offer, payment method type, traveller). */
val Activity.CREATE: ParametersHolder
    get() = parametersOf(intent.extras)
