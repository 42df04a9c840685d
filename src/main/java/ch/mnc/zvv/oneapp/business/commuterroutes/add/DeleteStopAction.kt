package ch.mnc.zvv.oneapp.business.commuterroutes.add

/** Clears the origin (0), via (1) or destination (other) of the form, as the delete button of its field. */
class DeleteStopAction(private val viewModel: AddCommuterRouteViewModel, private val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> viewModel.origin.value = null
            1 -> viewModel.via.value = null
            else -> viewModel.destination.value = null
        }
    }
}
