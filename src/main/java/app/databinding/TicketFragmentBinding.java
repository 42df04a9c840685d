/*
 * Declares the views of a ticket detail screen, plus the ticket detail view model that a subclass
 * binds through setTicket. The views are navigation and menu buttons, a retry button, progress and
 * loading indicators, text views for ticket data, an icon, a zone layout and a card. The static
 * inflate builds an instance from the ticket_fragment layout through DataBindingUtil. The public
 * final fields give callers direct access to each view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.SquareRotatedLayout;
import ch.mnc.zvv.oneapp.business.tickets.TicketDetailViewModel;

import com.google.android.material.card.MaterialCardView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class TicketFragmentBinding extends ViewDataBinding {
  public final AppCompatImageButton backButton;
  public final Button retryButton;
  public final FrameLayout progressFrame;
  public final TextView priceText;
  public final TextView dateText;
  public final LinearLayout infoLayout;
  public final TextView stateText;
  public final AppCompatImageButton menuButton;
  public final TextView codeText;
  public final MaterialProgressBar loadingBar;
  public final AppCompatImageView iconView;
  public final TextView validityText;
  public final SquareRotatedLayout zoneLayout;
  public final TextView startText;
  public final TextView endText;
  public final TextView nameText;
  public final TextView typeText;
  public final MaterialCardView cardView;
  public final TextView countText;
  public final TextView noteText;
  /**
   * Not final and not set by the constructor, so it starts as null.
   */
  public TicketDetailViewModel viewModel;

  /**
   * Every view is passed by position; several neighbours share the TextView type, so swapping two
   * of them compiles without complaint.
   */
  public TicketFragmentBinding(DataBindingComponent bindingComponent, View root, AppCompatImageButton backButton, Button retryButton, FrameLayout progressFrame,
      TextView priceText, TextView dateText, LinearLayout infoLayout, TextView stateText, AppCompatImageButton menuButton, TextView codeText,
      MaterialProgressBar loadingBar, AppCompatImageView iconView, TextView validityText, SquareRotatedLayout zoneLayout, TextView startText,
      TextView endText, TextView nameText, TextView typeText, MaterialCardView cardView, TextView countText, TextView noteText) {
    // Reserves nine observable-field slots; registrations made by the subclass must use slot
    // numbers below nine.
    super(bindingComponent, root, 9
    );
    this.backButton = backButton;
    this.retryButton = retryButton;
    this.progressFrame = progressFrame;
    this.priceText = priceText;
    this.dateText = dateText;
    this.infoLayout = infoLayout;
    this.stateText = stateText;
    this.menuButton = menuButton;
    this.codeText = codeText;
    this.loadingBar = loadingBar;
    this.iconView = iconView;
    this.validityText = validityText;
    this.zoneLayout = zoneLayout;
    this.startText = startText;
    this.endText = endText;
    this.nameText = nameText;
    this.typeText = typeText;
    this.cardView = cardView;
    this.countText = countText;
    this.noteText = noteText;
  }

  public abstract void setTicket( TicketDetailViewModel ticket);

  public static final int defaultId = 0;

  /** Inflates ticket_fragment; DataBinderMapperImpl builds its TicketDetailBindingImpl. */
  public static TicketFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters and the caller adds the
    // root view; with true, the view is attached to root at once.
    return DataBindingUtil.inflate(inflater, ch.mnc.zvv.oneapp.integration.R.layout.ticket_fragment, root, attachToRoot);
  }
}
