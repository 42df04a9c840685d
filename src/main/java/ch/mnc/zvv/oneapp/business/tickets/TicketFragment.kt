/*
 * Shows a ticket's detail inline rather than as a dialog, bound to a TicketDetailViewModel that is
 * built on first access. onCreateView inflates the binding, wires the menu and retry buttons to
 * TicketClickListener with indexes 0 and 1, stores the binding and observes pendingFilter.
 * onViewCreated then attaches a layout listener to the icon and sets up the loading bar and
 * progress frame, so it relies on the binding stored earlier.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.TicketFragmentBinding as TicketBinding
import app.support.FactoryLambda
import ch.mnc.zvv.oneapp.business.BindingDialogFragment
import ch.mnc.zvv.oneapp.business.abos.FunctionDelegateObserver
import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler
import ch.mnc.zvv.oneapp.business.profile.ProfileDependencyProvider
import ch.mnc.zvv.oneapp.integration.R
import me.zhanghai.android.materialprogressbar.IndeterminateHorizontalProgressDrawable
import ch.mnc.zvv.oneapp.business.tickets.ViewWidthListener as IconLayoutListener

class TicketFragment : BindingDialogFragment<TicketBinding>() {

    /**
     * Lazy with no locking, so the view model should only be first read from the main thread.
     */
    val viewModel: TicketDetailViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FactoryLambda(this, ProfileDependencyProvider(this, 11), ScreenActionInvoker(this, 29), 6) as () -> TicketDetailViewModel
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page of the drawer's pager is added without a container: it shows in its page, not as a dialog
        showsDialog = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ticketBinding = TicketBinding.inflate(inflater, container, false).apply {
            setTicket(this@TicketFragment.viewModel)
            menuButton.setOnClickListener(TicketClickListener(this@TicketFragment, 0))
            retryButton.setOnClickListener(TicketClickListener(this@TicketFragment, 1))
            binding = this
            // With the view lifecycle as owner, the binding's LiveData expressions update only
            // while the view exists.
            lifecycleOwner = viewLifecycleOwner
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, even
        // if the fragment itself lives on.
        viewModel.pendingFilter.observe(viewLifecycleOwner, FunctionDelegateObserver(BoardActionHandler(this, 25), 9))
        return ticketBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.iconView?.let {
            // A global layout listener runs after layout passes, when the icon has a measured
            // width.
            it.viewTreeObserver.addOnGlobalLayoutListener(IconLayoutListener(it, this))
        }
        binding?.loadingBar?.indeterminateDrawable = IndeterminateHorizontalProgressDrawable(requireActivity())
        // Clips the frame's drawing to its outline, so the progress bar follows the frame's shape.
        binding?.progressFrame?.setClipToOutline(true)
    }
}
