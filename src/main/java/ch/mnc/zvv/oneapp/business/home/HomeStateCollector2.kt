/*
 * Suspends while collecting the abos balance selection, passed through o1_2.a, into
 * MulticardWarningCollector.
 */
package ch.mnc.zvv.oneapp.business.home

suspend fun HomeStateCollector2(instance: HomeViewModel3): Unit {
    val abosViewModel = instance.abosViewModel
    val selection = abosViewModel.balanceSelection
    androidx.lifecycle.o1_2.a(selection).collect(MulticardWarningCollector(instance))
}
