package ch.mnc.zvv.oneapp.business.home.views.tickets

import androidx.compose.ui.text.TextLayoutResult as k0_2
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.defaultContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Hands the ticket event to the current handler, if there is one, on the app scope.
 *
 * @param handlerRef Holder of the current handler
 * @param event The ticket event
 */
fun onTicketEvent(handlerRef: Ref.ObjectRef<TicketEventHandler?>, event: TicketEvent)
{
	// The handler is read once, so the launched coroutine keeps this handler even if the holder
	// changes later.
	val handler = handlerRef.element
	if (handler != null)
	{
		// This call returns at once; the handler runs later on the app scope.
		appScope.launch(defaultContext) { handler.handle(event) }
	}
}


/**
 * Keeps the latest text layout in the given holder.
 *
 * @param layoutRef Holder of the text layout
 * @param layout The new text layout
 */
fun storeTextLayout(layoutRef: Ref.ObjectRef<k0_2?>, layout: k0_2)
{
	layoutRef.element = layout
}
