package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.ValidityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The validity state of a Leistung item, as LeistungItemViewModel's init collects it. */
fun ValidityState(item: LeistungItemViewModel): Flow<ValidityState> = flowOf(
    when (item.leistung.validity) {
        Leistung.Validity.Current -> ValidityState.Valid
        Leistung.Validity.Invalid -> ValidityState.Expired
        Leistung.Validity.Future -> ValidityState.ValidInFuture
        Leistung.Validity.Refunded -> ValidityState.Refunded
    }
)
