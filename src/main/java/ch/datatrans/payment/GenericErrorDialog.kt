package ch.datatrans.payment

import ch.mnc.zvv.oneapp.integration.R

internal fun createGenericErrorDialog(dismissAction: () -> Unit): DismissibleMessage =
    DismissibleMessage(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_generic, dismissAction)
