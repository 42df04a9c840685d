/*
 * Layout listener that waits for the image view to be measured, then stores its width once in the
 * ticket detail view model's selectedIndex.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

public final class ViewWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View imageView;
    public final TicketFragment fragment;

    public ViewWidthListener(AppCompatImageView appCompatImageView, TicketFragment ticketFragment) {
        this.imageView = appCompatImageView;
        this.fragment = ticketFragment;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.imageView;
        int measuredWidth = view.getMeasuredWidth();
        if (measuredWidth > 0 && view.getMeasuredHeight() > 0) {
            // Removing itself first makes the listener run only once. Layout passes where the
            // width or height is still 0 are skipped, and the listener stays registered for them.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            TicketDetailViewModel viewModel = this.fragment.getViewModel();
            int width = ((AppCompatImageView) view).getWidth();
            viewModel.selectedIndex.set(Integer.valueOf(width));
        }
    }
}
