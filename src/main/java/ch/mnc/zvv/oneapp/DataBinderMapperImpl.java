/*
 * Turns a layout resource id and its root view into the matching ViewDataBinding subclass, or null
 * when the layout is not listed. The static layoutIds table first maps each R.layout id to a local
 * number from 1 to 126. b then checks that the root view carries a tag, picks one of three groups
 * of 50 by that number, and hands the first group to createBinding. Each case compares the tag
 * with the expected "layout/<name>_0" string and throws IllegalArgumentException on a mismatch; it
 * then either calls a binding constructor that takes only the view, or builds the binding inline
 * from the array returned by ViewDataBinding.m. c handles the two layouts whose bindings take an
 * array of root views, and collectDependencies lists the base adapters mapper as a dependency.
 */
package ch.mnc.zvv.oneapp;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.common.NotesView;
import ch.mnc.zvv.oneapp.business.home.HomeDrawerView;
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView;
import ch.mnc.zvv.oneapp.business.timetable.LegLayout;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView;
import ch.mnc.zvv.oneapp.helpers.ScalableTabLayout;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.view.SafeAreaScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import me.ibrahimsn.lib.internal.ui.g;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.bridge.CallbackAdapter;
import app.util3.RenderAdapter;

import app.databinding.DrawerProductBinding;
import app.databinding.OrderSummaryBinding;
import app.databinding.AboOverviewBinding;
import app.databinding.RefundDetailBinding;
import app.databinding.RefundReasonBinding;
import databinding.ActivityComposeNoScrollWithNavbarBinding;
import app.databinding.ComposeAppBarBinding;
import app.databinding.AppBarBinding;
import app.databinding.DepartureOptionsBinding;
import app.databinding.ActivityLoginBinding;
import app.databinding.LoginFragmentBinding;
import app.databinding.ComposeContentBinding;
import databinding.ActivityMyMulticardsBinding;
import databinding.ActivityNewHomeBinding;
import databinding.ActivityTicketAlbisDayPassBinding;
import databinding.ActivityTicketShopSpecificTicketBinding;
import databinding.ActivityTicketZoneUpgradeBinding;
import app.databinding.TrafficOverviewBinding;
import app.databinding.OnboardingPostcodeBindingImpl;
import app.databinding.MultiViewBinding;
import app.databinding.SectionTitleBinding;
import app.databinding.TravelDetailBinding;
import app.databinding.BindingCallback;
import app.databinding.BonusPassFlexBinding;
import app.databinding.BonusPassItemBinding;
import app.databinding.CicoPanelBinding;
import app.databinding.CicoHistoryItemBinding;
import app.databinding.CicoHistoryJourneyItemBinding;
import app.databinding.CicoLegDetailBinding;
import app.databinding.CicoJourneyLegBinding;
import app.databinding.CicoCheckoutBinding;
import app.databinding.ProfileSecurityBinding;
import app.databinding.ConnectionItemBinding;
import databinding.ConnectionsHistoryFragmentBinding;
import app.databinding.DepartureBoardBinding;
import app.databinding.DepartureItemBinding;
import databinding.DepartureBoardSearchActivityBinding;
import app.databinding.DepartureStopItemBinding;
import app.databinding.DescriptionLineBinding;
import app.databinding.DownloadAllBindingImpl;
import app.databinding.DialogButtonsBinding;
import app.databinding.SwissPassAbosBinding;
import app.databinding.TravellerEditBinding;
import app.databinding.CicoProgressBinding;
import app.databinding.TripLegItemBinding;
import databinding.HistoryActivityBinding;
import app.databinding.HomeDrawerBinding;
import databinding.InteractionCenterActivityBinding;
import app.databinding.FeedbackFormBinding;
import databinding.InteractionCenterGroupActivityBinding;
import databinding.InteractionCenterItemBinding;
import app.databinding.KukoReminderBinding;
import app.databinding.LegDetailItemBinding;
import databinding.LineDetailStopBinding;
import app.databinding.ServiceInfoBinding;
import databinding.LinePushActivityBinding;
import app.databinding.LiveChatBinding;
import databinding.LocationsHistoryFragmentBinding;
import app.databinding.MultiCardItemBinding;
import databinding.MapActivityBinding;
import app.databinding.MapStopBinding;
import databinding.MapTripActivityBinding;
import app.databinding.MultiCardBinding;
import app.databinding.MulticardItemBinding;
import app.databinding.FareSelectionBinding;
import app.databinding.MulticardBinding;
import app.databinding.MulticardTicketItemBinding;
import app.databinding.OnboardingPagerBinding;
import app.databinding.NoteExpandableBinding;
import app.databinding.OnboardingCicoActivityBinding;
import app.databinding.PaymentMethodItemBinding;
import app.databinding.PaymentMethodsBinding;
import app.databinding.ProductOptionsPaymentMethodsFragmentBinding;
import databinding.ProductRefundOverviewActivityBinding;
import databinding.ProfileActivityBinding;
import app.databinding.ProfileActivityLoggedinHeaderBinding;
import app.databinding.ProfileActivityLoggedoutHeaderBinding;
import app.databinding.PhoneNumberBinding;
import databinding.SearchNearbyStopItemBinding;
import databinding.SearchStopRefinedActivityBinding;
import app.databinding.SearchStopsBindingImpl;
import app.databinding.OfferItemBinding;
import databinding.SelectNearbyStopActivityBinding;
import app.databinding.SettingsLanguageBinding;
import databinding.SplashActivityBinding;
import app.databinding.StopSearchItemBindingImpl;
import app.databinding.TicketOfferBinding2;
import databinding.TestTasksActivityBinding;
import app.databinding.TicketDetailBindingImpl;
import databinding.TicketOptionsActivityBinding;
import app.databinding.TicketOfferBinding;
import app.databinding.ComposeBinding2;
import app.databinding.TimetableBindingImpl;
import app.databinding.TimetableOptionsBindingImpl;
import app.databinding.TicketDescriptionBinding;
import databinding.TimetableTicketOptionsActivityBinding;
import databinding.TimetableTicketSummaryActivityBinding;
import databinding.TimetableTripActivityBinding;
import app.databinding.TimetableTripFragmentBinding;
import app.databinding.PagerBinding;
import app.databinding.TrafficMessageDetailBinding;
import app.databinding.TrafficMessageItemBindingImpl;
import app.databinding.TrafficMessageBinding;
import app.databinding.TrafficSummaryBinding;
import databinding.TrafficTransportLineSubscriptionItemBinding;
import app.databinding.TrafficSubscriptionItemBinding;
import databinding.TrafficTransportMessagesFragmentBinding;
import app.databinding.TransportItemBindingImpl;
import app.databinding.TravelDetailItemBinding;
import app.databinding.ChoiceBinding;
import app.databinding.TravellerItemBinding;
import app.databinding.TravellerTicketBindingImpl;
import databinding.TravellerTicketChoiceBinding;
import app.databinding.TravellerListBinding;
import databinding.TravelsActivityBinding;
import databinding.TravelsFiltersFragmentBinding;
import app.databinding.TicketsViaBinding;
import app.databinding.ViaSelectionBinding;
import databinding.ViewHomeDrawerCarouselBinding;
import app.databinding.SingleTextBinding;
import app.databinding.WebPageBinding;

/**
 * Holds no instance fields; its only state is the static layoutIds table. The class initializer
 * fills that table before any method of the class can run, so every instance and every call read
 * the same fixed mapping. b and c are the entry points that consult the table. createBinding is
 * public and static, but it expects a local number and a non-null tag that b has already checked.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps an R.layout resource id to a local number from 1 to 126. The initial capacity of 126
   * equals the number of put calls below, so the table is sized for exactly these entries.
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a key it does not hold, and b
   * and c treat any value not above 0 as a layout this mapper does not know.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(126);
  static {
    // Entries are ordered by layout name and numbered consecutively, and the switch statements
    // below hard-code those numbers. Inserting a layout here shifts every later number, and every
    // matching case label must move with it. Example: abo_bonuspass_calendar_activity maps to 1;
    // (1 - 1) / 50 is 0 in b, so createBinding's case 1 builds a BonusPassFlexBinding.
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.abo_bonuspass_calendar_activity, 1);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.abo_item, 2);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.abo_list_submenu_sheet, 3);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.abo_options_activity, 4);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.abo_purchase_overview_activity, 5);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.abo_refund_last_validity_activity, 6);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.abo_refund_reason_activity, 7);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.activity_compose_no_scroll_with_navbar, 8);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.activity_compose_with_navbar, 9);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.activity_compose_with_navbar_full_height, 10);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.activity_departure_options, 11);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.activity_login, 12);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.activity_main_compose_content, 13);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.activity_my_multicards, 14);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.activity_new_home, 15);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.activity_ticket_albis_day_pass, 16);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.activity_ticket_shop_specific_ticket, 17);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.activity_ticket_zone_upgrade, 18);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.activity_timetable_options, 19);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.activity_traffic_message_overview, 20);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.add_swisspass_manually_activity, 21);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.cico_history_activity, 22);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.cico_history_item, 23);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.cico_history_journey_item, 24);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.cico_journey_detail_activity, 25);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.cico_leg_detail_item, 26);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.cico_report_activity, 27);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.configure_authentication_activity, 28);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.connection_history_item, 29);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.connections_history_fragment, 30);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.departure_board_fragment, 31);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.departure_board_item, 32);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.departure_board_search_activity, 33);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.departure_board_transport_item, 34);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.description_item, 35);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.description_item_quieter, 36);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.drawer_swisspass_companion_item, 37);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.drawer_swisspass_fragment, 38);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.edit_traveller_activity, 39);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.fragment_smart_stop_count_down, 40);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.hafas_trip_view, 41);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.history_activity, 42);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.home_drawer, 43);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.interaction_center_activity, 44);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.interaction_center_feedback_activity, 45);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.interaction_center_group_activity, 46);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.interaction_center_item, 47);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.kuko_activity, 48);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.leg_detail_item, 49);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.line_detail_stop, 50);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.line_details_fragment, 51);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.line_push_activity, 52);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.live_chat_activity, 53);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.locations_history_fragment, 54);
    // Example from the middle group: lokalnetz_item maps to 55, and (55 - 1) / 50 is 1. b
    // therefore handles it in its second inner switch at case 55, which returns a
    // MultiCardItemBinding.
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.lokalnetz_item, 55);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.map_activity, 56);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.map_from_to_buttons_fragment, 57);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.map_trip_activity, 58);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.multicard_devaluation_lokalnetz_selection_activity, 59);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.multicard_fragment, 60);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.multicard_options_activity, 61);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.multicard_submenu_sheet, 62);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.multicard_ticket_item, 63);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.my_tickets_fragment, 64);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.note_list_item, 65);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.notes_view, 66);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.onboarding_cico_activity, 67);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.payment_method, 68);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.payment_methods_activity, 69);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.product_options_payment_methods_fragment, 70);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.product_refund_overview_activity, 71);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.profile_activity, 72);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.profile_activity_loggedin_header, 73);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.profile_activity_loggedout_header, 74);
    // promocode_badge (75) and promocode_warning_exceeds_price (76) are the only numbers that also
    // appear in c, where a caller can hand over several root views instead of one.
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.promocode_badge, 75);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.promocode_warning_exceeds_price, 76);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.register_phone_number_activity, 77);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.search_nearby_stop_item, 78);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.search_stop_activity, 79);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.search_stop_item, 80);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.search_stop_refined_activity, 81);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.seat_reservation_item, 82);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.select_nearby_stop_activity, 83);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.settings_activity, 84);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.splash_activity, 85);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.test_tasks_activity, 86);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.ticket_fragment, 87);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.ticket_options_activity, 88);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.ticket_shop_city_ticket_item, 89);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.ticket_shop_dv_ticket_item, 90);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.tickets_options_travellers_fragment, 91);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.timetable_activity, 92);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.timetable_summary_traveller_item, 93);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.timetable_ticket_options_activity, 94);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.timetable_ticket_options_non_human_selection_activity, 95);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.timetable_ticket_summary_activity, 96);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.timetable_trip_activity, 97);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.timetable_trip_fragment, 98);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.timetable_trip_pager_fragment, 99);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.traffic_message_detail_activity, 100);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.traffic_message_detail_link_item, 101);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.traffic_message_detail_transport_item, 102);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.traffic_message_summary_item, 103);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.traffic_transport_line_subscription_item, 104);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.traffic_transport_lines_subscription_fragment, 105);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.traffic_transport_message_content, 106);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.traffic_transport_messages_fragment, 107);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.travel_detail_item, 108);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.travel_time_edit_fragment, 109);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.traveller, 110);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.traveller_item, 111);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.traveller_item_noprices, 112);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.traveller_ticket_choice, 113);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.traveller_tickets_choice, 114);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.travellers_activity, 115);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.travels_activity, 116);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.travels_details_activity, 117);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.travels_details_sheet, 118);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.travels_filters_fragment, 119);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.via_item, 120);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.via_selection_activity, 121);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.view_home_drawer_carousel, 122);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.view_spannable_text, 123);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.view_traffic_message, 124);
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.web_view_activity, 125);
    // The last entry, 126, gives (126 - 1) / 50 = 2. The third group of b therefore covers 101 to
    // 126 and is shorter than the other two, which hold 50 numbers each.
    layoutIds.put(ch.mnc.zvv.oneapp.integration.R.layout.wheel_picker_sheet_fragment, 126);
  }

  // Creates the bindings for the localized layout ids 1 to 50.
  public static ViewDataBinding createBinding(int layoutId, View view, Object tag) {
    // Expects layoutId to be a local number, not an R.layout id. A direct caller passing a null
    // tag meets no null check here: each literal's equals returns false for null, and the case
    // throws IllegalArgumentException with "Received: null" in its message. Numbers above 50 fall
    // through to the final return null.
    switch(layoutId) {
      case 1: {
        // The literal is the receiver of equals, so a tag of any type can be compared without a
        // cast, and only a String with exactly these characters passes. Simple cases like this one
        // leave all view lookup to the binding's single-view constructor.
        if ("layout/abo_bonuspass_calendar_activity_0".equals(tag)) {
          return new BonusPassFlexBinding(view);
        }
        // The message embeds the received tag through string concatenation, so a non-String tag is
        // shown through its toString. The same shape repeats for each layout, with that layout's
        // name in the text.
        throw new IllegalArgumentException("The tag for abo_bonuspass_calendar_activity is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/abo_item_0".equals(tag)) {
          return new BonusPassItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for abo_item is invalid. Received: " + tag);
      }
      case 3: {
        // Inline cases invert the check: the guard throws first, so the building steps below stay
        // unindented. A wrong tag still gets the same IllegalArgumentException as in the simple
        // cases.
        if (!"layout/abo_list_submenu_sheet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for abo_list_submenu_sheet is invalid. Received: " + tag);
        }
        // The count is 10 and the highest index read below is 9. Every inline case keeps its count
        // one above the highest index it reads, so adding a view to the layout means raising the
        // count and the indices together. The fourth argument is null here, where other cases pass
        // a class's static id map. The third argument is null at every call of m in this file.
        Object[] bindings = ViewDataBinding.m(view, 10, null, null);
        // Each element is cast to the type the layout places at that index. A different view type
        // at an index throws ClassCastException when the binding is created, not later when the
        // view is used.
        TextView fifthOption = (TextView) bindings[9];
        TextView fourthOption = (TextView) bindings[7];
        TextView thirdOption = (TextView) bindings[5];
        ConstraintLayout sheetLayout = (ConstraintLayout) bindings[0];
        TextView secondOption = (TextView) bindings[3];
        TextView firstOption = (TextView) bindings[1];
        View firstDivider = (View) bindings[2];
        View secondDivider = (View) bindings[4];
        View thirdDivider = (View) bindings[6];
        View fourthDivider = (View) bindings[8];
        // Arguments follow the constructor's parameter order, not the array order: fifthOption
        // (index 9) comes first and firstOption (index 1) sixth. All five options share a type,
        // and so do all four dividers, so swapping two of them still compiles and would bind the
        // wrong view without any error.
        DrawerProductBinding binding = new DrawerProductBinding(null, view, fifthOption, fourthOption,
            thirdOption, sheetLayout, secondOption, firstOption, firstDivider, secondDivider, thirdDivider,
            fourthDivider);
        // -1L has all 64 bits set, so every flag the binding tracks starts out dirty and the first
        // rebind evaluates all of its expressions.
        binding.dirtyFlags = -1L;
        // Clears the plain tag on each view the binding keeps. These calls go through the
        // binding's fields, so they must run after the constructor has received the views.
        binding.discountLabel.setTag(null);
        binding.bonusBadge.setTag(null);
        binding.renewLabel.setTag(null);
        binding.container.setTag(null);
        binding.refundButton.setTag(null);
        binding.refundIcon.setTag(null);
        binding.refundDivider.setTag(null);
        binding.refundIndicator.setTag(null);
        binding.renewDivider.setTag(null);
        binding.bonusDivider.setTag(null);
        // Attaches the binding to the root view through the ViewDataBinding method. A few cases
        // further down store it under R.id.dataBinding directly instead.
        binding.setRootTag(view);
        // Runs last, once every field, flag and tag is set, and asks the binding to rebind all of
        // its expressions. The same closing pair ends each inline case, and moving it earlier
        // would rebind before the setup is complete.
        binding.invalidateAll();
        return binding;
      }
      case 4: {
        // Layout names and class names do not line up (abo_options_activity yields an
        // OrderSummaryBinding). The class for a layout has to be read from this switch, not
        // inferred from its name.
        if ("layout/abo_options_activity_0".equals(tag)) {
          return new OrderSummaryBinding(view);
        }
        throw new IllegalArgumentException("The tag for abo_options_activity is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/abo_purchase_overview_activity_0".equals(tag)) {
          return new AboOverviewBinding(view);
        }
        throw new IllegalArgumentException("The tag for abo_purchase_overview_activity is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/abo_refund_last_validity_activity_0".equals(tag)) {
          return new RefundDetailBinding(view);
        }
        throw new IllegalArgumentException("The tag for abo_refund_last_validity_activity is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/abo_refund_reason_activity_0".equals(tag)) {
          return new RefundReasonBinding(view);
        }
        throw new IllegalArgumentException("The tag for abo_refund_reason_activity is invalid. Received: " + tag);
      }
      case 8: {
        // This class comes from the databinding package, while most bindings here are imported
        // from app.databinding. Both kinds leave this method as the same ViewDataBinding type.
        if ("layout/activity_compose_no_scroll_with_navbar_0".equals(tag)) {
          return new ActivityComposeNoScrollWithNavbarBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_compose_no_scroll_with_navbar is invalid. Received: " + tag);
      }
      case 9: {
        // activity_compose_with_navbar maps to ComposeAppBarBinding, while
        // activity_compose_with_navbar_full_height just below maps to AppBarBinding.
        if ("layout/activity_compose_with_navbar_0".equals(tag)) {
          return new ComposeAppBarBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_compose_with_navbar is invalid. Received: " + tag);
      }
      case 10: {
        // The full-height variant gets AppBarBinding, a different class from its sibling above,
        // despite the similar layout names.
        if ("layout/activity_compose_with_navbar_full_height_0".equals(tag)) {
          return new AppBarBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_compose_with_navbar_full_height is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_departure_options_0".equals(tag)) {
          return new DepartureOptionsBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_departure_options is invalid. Received: " + tag);
      }
      case 12: {
        // activity_login is served by LoginFragmentBinding.
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginFragmentBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_main_compose_content_0".equals(tag)) {
          return new ComposeContentBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_main_compose_content is invalid. Received: " + tag);
      }
      case 14: {
        if (!"layout/activity_my_multicards_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_my_multicards is invalid. Received: " + tag);
        }
        Object ids = ActivityMyMulticardsBinding.viewsWithIds;
        // Passes ActivityMyMulticardsBinding's own static viewsWithIds map, with a count of 5 for
        // indices 0 to 4. In every case of this file, the map passed to m belongs to the class
        // constructed right after it. The field name differs by class: viewsWithIds,
        // sViewsWithIds, viewIdMap, viewIds or viewIdsMap.
        Object[] bindings = ViewDataBinding.m(view, 5, null, ActivityMyMulticardsBinding.viewsWithIds);
        FakeActionBar actionBar = (FakeActionBar) bindings[1];
        TabLayout tabLayout = (TabLayout) bindings[3];
        ExtendedFloatingActionButton actionButton = (ExtendedFloatingActionButton) bindings[4];
        ViewPager2 viewPager = (ViewPager2) bindings[2];
        // The constructor receives the tab layout, action button and pager, from indices 3, 4 and
        // 2, in that order.
        ActivityMyMulticardsBinding binding = new ActivityMyMulticardsBinding(null, view, tabLayout, actionButton,
            viewPager);
        binding.dirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Index 0 had its tag cleared just above through a cast of the array element; none of the
        // constructor's arguments carries that element in this case.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 15: {
        if ("layout/activity_new_home_0".equals(tag)) {
          return new ActivityNewHomeBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_new_home is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_ticket_albis_day_pass_0".equals(tag)) {
          return new ActivityTicketAlbisDayPassBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_ticket_albis_day_pass is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_ticket_shop_specific_ticket_0".equals(tag)) {
          return new ActivityTicketShopSpecificTicketBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_ticket_shop_specific_ticket is invalid. Received: " + tag);
      }
      case 18: {
        if (!"layout/activity_ticket_zone_upgrade_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_ticket_zone_upgrade is invalid. Received: " + tag);
        }
        Object ids = ActivityTicketZoneUpgradeBinding.viewsWithIds;
        // A count of 30 matches the highest index read, 29 (the sixth divider). The six option
        // texts sit at indices 1 to 6, and the option layouts and icons at 12 and above.
        Object[] bindings = ViewDataBinding.m(view, 30, null, ActivityTicketZoneUpgradeBinding.viewsWithIds);
        ConstraintLayout summaryLayout = (ConstraintLayout) bindings[9];
        FakeActionBar actionBar = (FakeActionBar) bindings[7];
        TextView summaryTitle = (TextView) bindings[10];
        TextView infoText = (TextView) bindings[11];
        MaterialCardView summaryCard = (MaterialCardView) bindings[8];
        View firstDivider = (View) bindings[14];
        View secondDivider = (View) bindings[17];
        View thirdDivider = (View) bindings[20];
        View fourthDivider = (View) bindings[23];
        View fifthDivider = (View) bindings[26];
        View sixthDivider = (View) bindings[29];
        ConstraintLayout firstOptionLayout = (ConstraintLayout) bindings[12];
        AppCompatImageView firstOptionIcon = (AppCompatImageView) bindings[13];
        TextView firstOptionText = (TextView) bindings[1];
        ConstraintLayout secondOptionLayout = (ConstraintLayout) bindings[15];
        AppCompatImageView secondOptionIcon = (AppCompatImageView) bindings[16];
        TextView secondOptionText = (TextView) bindings[2];
        ConstraintLayout thirdOptionLayout = (ConstraintLayout) bindings[18];
        AppCompatImageView thirdOptionIcon = (AppCompatImageView) bindings[19];
        TextView thirdOptionText = (TextView) bindings[3];
        ConstraintLayout fourthOptionLayout = (ConstraintLayout) bindings[21];
        AppCompatImageView fourthOptionIcon = (AppCompatImageView) bindings[22];
        TextView fourthOptionText = (TextView) bindings[4];
        ConstraintLayout fifthOptionLayout = (ConstraintLayout) bindings[24];
        AppCompatImageView fifthOptionIcon = (AppCompatImageView) bindings[25];
        TextView fifthOptionText = (TextView) bindings[5];
        ConstraintLayout sixthOptionLayout = (ConstraintLayout) bindings[27];
        AppCompatImageView sixthOptionIcon = (AppCompatImageView) bindings[28];
        TextView sixthOptionText = (TextView) bindings[6];
        // After infoText (index 11), each option is passed as its layout followed by its text,
        // from first to sixth, so the argument list alternates between ConstraintLayout and
        // TextView.
        ActivityTicketZoneUpgradeBinding binding = new ActivityTicketZoneUpgradeBinding(null, view, infoText,
            firstOptionLayout, firstOptionText, secondOptionLayout, secondOptionText, thirdOptionLayout,
            thirdOptionText, fourthOptionLayout, fourthOptionText, fifthOptionLayout, fifthOptionText,
            sixthOptionLayout, sixthOptionText);
        binding.dirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Tags are cleared on the six option texts in order from first to sixth, after the element
        // at index 0.
        binding.firstOptionText.setTag(null);
        binding.secondOptionText.setTag(null);
        binding.thirdOptionText.setTag(null);
        binding.fourthOptionText.setTag(null);
        binding.fifthOptionText.setTag(null);
        binding.sixthOptionText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 19: {
        if ("layout/activity_timetable_options_0".equals(tag)) {
          return new TimetableOptionsBindingImpl(view);
        }
        throw new IllegalArgumentException("The tag for activity_timetable_options is invalid. Received: " + tag);
      }
      case 20: {
        if (!"layout/activity_traffic_message_overview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_traffic_message_overview is invalid. Received: " + tag);
        }
        Object ids = TrafficOverviewBinding.sViewsWithIds;
        // Count 18 matches the highest index read, 17 (bottomSpace). Project view classes such as
        // ScalableTabLayout and SafeAreaScrollView must be exactly what the layout places at
        // indices 2 and 9, or the casts throw.
        Object[] bindings = ViewDataBinding.m(view, 18, null, TrafficOverviewBinding.sViewsWithIds);
        TabItem secondTab = (TabItem) bindings[12];
        FakeActionBar actionBar = (FakeActionBar) bindings[8];
        ComposeView composeView = (ComposeView) bindings[10];
        ScalableTabLayout tabLayout = (ScalableTabLayout) bindings[2];
        MaterialCardView firstCard = (MaterialCardView) bindings[3];
        ViewPager2 viewPager = (ViewPager2) bindings[7];
        ProgressBar progressBar = (ProgressBar) bindings[1];
        AppCompatImageView infoIcon = (AppCompatImageView) bindings[16];
        SafeAreaScrollView scrollView = (SafeAreaScrollView) bindings[9];
        Space bottomSpace = (Space) bindings[17];
        TabItem firstTab = (TabItem) bindings[11];
        FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[6];
        ConstraintLayout infoLayout = (ConstraintLayout) bindings[14];
        MaterialCardView secondCard = (MaterialCardView) bindings[4];
        TabLayout filterTabLayout = (TabLayout) bindings[13];
        MaterialCardView thirdCard = (MaterialCardView) bindings[5];
        TextView infoText = (TextView) bindings[15];
        // The constructor's order does not follow the indices: composeView (10), tabLayout (2),
        // firstCard (3), viewPager (7), progressBar (1), scrollView (9), fragmentContainer (6),
        // infoLayout (14), secondCard (4), filterTabLayout (13), thirdCard (5).
        TrafficOverviewBinding binding = new TrafficOverviewBinding(null, view,
            composeView, tabLayout, firstCard, viewPager, progressBar, scrollView, fragmentContainer, infoLayout,
            secondCard, filterTabLayout, thirdCard);
        // This class names its flag field mDirtyFlags. Others in this file use dirtyFlags or
        // pendingFlags, and ViaSelectionBinding goes through setMDirtyFlags. Each case must use
        // the name its own class declares; the value -1L is the same everywhere.
        binding.mDirtyFlags = -1L;
        binding.tabs.setTag(null);
        binding.mapCard.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        binding.pager.setTag(null);
        binding.loadingBar.setTag(null);
        binding.fragmentHost.setTag(null);
        binding.listCard.setTag(null);
        binding.footerCard.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 21: {
        if (!"layout/add_swisspass_manually_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for add_swisspass_manually_activity is invalid. Received: " + tag);
        }
        Object ids = OnboardingPostcodeBindingImpl.viewIdMap;
        // Count 8 against a highest index of 7, the ComposeView.
        Object[] bindings = ViewDataBinding.m(view, 8, null, OnboardingPostcodeBindingImpl.viewIdMap);
        TextInputEditText firstInput = (TextInputEditText) bindings[1];
        TextInputLayout firstInputLayout = (TextInputLayout) bindings[5];
        ComposeView composeView = (ComposeView) bindings[7];
        Button submitButton = (Button) bindings[3];
        FakeActionBar actionBar = (FakeActionBar) bindings[4];
        TextInputEditText secondInput = (TextInputEditText) bindings[2];
        TextInputLayout secondInputLayout = (TextInputLayout) bindings[6];
        // Arguments by index: firstInput (1), firstInputLayout (5), composeView (7), submitButton
        // (3), secondInput (2).
        OnboardingPostcodeBindingImpl binding = new OnboardingPostcodeBindingImpl(null, view, firstInput,
            firstInputLayout, composeView, submitButton, secondInput);
        binding.dirtyFlags = -1L;
        binding.nameInput.setTag(null);
        binding.submitButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        binding.emailInput.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 22: {
        if ("layout/cico_history_activity_0".equals(tag)) {
          return new CicoPanelBinding(view);
        }
        throw new IllegalArgumentException("The tag for cico_history_activity is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/cico_history_item_0".equals(tag)) {
          return new CicoHistoryItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for cico_history_item is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/cico_history_journey_item_0".equals(tag)) {
          return new CicoHistoryJourneyItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for cico_history_journey_item is invalid. Received: " + tag);
      }
      case 25: {
        if (!"layout/cico_journey_detail_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for cico_journey_detail_activity is invalid. Received: " + tag);
        }
        Object ids = CicoLegDetailBinding.sViewsWithIds;
        // Count 16; footerText at index 15 is the highest index read.
        Object[] bindings = ViewDataBinding.m(view, 16, null, CicoLegDetailBinding.sViewsWithIds);
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[11];
        TextView thirdText = (TextView) bindings[3];
        TextView fourthText = (TextView) bindings[7];
        TextView footerText = (TextView) bindings[15];
        FakeActionBar actionBar = (FakeActionBar) bindings[10];
        TextView firstText = (TextView) bindings[1];
        LinearLayout listLayout = (LinearLayout) bindings[4];
        TextView secondText = (TextView) bindings[2];
        TextView sixthText = (TextView) bindings[9];
        TextView fifthText = (TextView) bindings[8];
        AppCompatImageView statusIcon = (AppCompatImageView) bindings[12];
        ConstraintLayout detailsLayout = (ConstraintLayout) bindings[6];
        FrameLayout contentFrame = (FrameLayout) bindings[5];
        View divider = (View) bindings[14];
        ConstraintLayout footerLayout = (ConstraintLayout) bindings[13];
        // Ten views go in, starting with thirdText (3) and fourthText (7); firstText (1) only
        // comes third. Several TextViews share a type, so their order must match the
        // constructor's.
        CicoLegDetailBinding binding = new CicoLegDetailBinding(null, view, thirdText,
            fourthText, firstText, listLayout, secondText, sixthText, fifthText, statusIcon, detailsLayout,
            contentFrame);
        binding.dirtyFlags = -1L;
        // Nine fields have their tags cleared, with the CoordinatorLayout at index 0 handled by a
        // cast among them.
        binding.title.setTag(null);
        binding.subtitle.setTag(null);
        binding.price.setTag(null);
        binding.detailsLayout.setTag(null);
        binding.fromText.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        binding.toText.setTag(null);
        binding.durationText.setTag(null);
        binding.rootLayout.setTag(null);
        binding.frame.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 26: {
        if (!"layout/cico_leg_detail_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for cico_leg_detail_item is invalid. Received: " + tag);
        }
        Object ids = CicoJourneyLegBinding.viewIdMap;
        // Count 6 for indices 0 to 5; the transport icon sits at the highest index.
        Object[] bindings = ViewDataBinding.m(view, 6, null, CicoJourneyLegBinding.viewIdMap);
        AppCompatImageView transportIcon = (AppCompatImageView) bindings[5];
        View upperLine = (View) bindings[2];
        View lowerLine = (View) bindings[3];
        TextView firstText = (TextView) bindings[1];
        TextView secondText = (TextView) bindings[4];
        // Four views follow null and the root: upperLine (2), lowerLine (3), firstText (1),
        // secondText (4).
        CicoJourneyLegBinding binding = new CicoJourneyLegBinding(null, view, upperLine, lowerLine, firstText,
            secondText);
        binding.dirtyFlags = -1L;
        // Besides rightView, titleText and leftView, the trailingView field is cleared further
        // down after a cast to TextView. That cast throws ClassCastException if the field holds
        // another type.
        binding.rightView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.titleText.setTag(null);
        binding.leftView.setTag(null);
        ((TextView) binding.trailingView).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 27: {
        if (!"layout/cico_report_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for cico_report_activity is invalid. Received: " + tag);
        }
        Object ids = CicoCheckoutBinding.sViewsWithIds;
        // Count 17; the highest index read is 16, the second input's layout.
        Object[] bindings = ViewDataBinding.m(view, 17, null, CicoCheckoutBinding.sViewsWithIds);
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[10];
        TextInputEditText secondInput = (TextInputEditText) bindings[7];
        TextInputLayout secondInputLayout = (TextInputLayout) bindings[16];
        TextInputEditText firstInput = (TextInputEditText) bindings[6];
        TextInputLayout firstInputLayout = (TextInputLayout) bindings[13];
        AppCompatImageView firstIcon = (AppCompatImageView) bindings[12];
        TextView thirdText = (TextView) bindings[3];
        TextView fifthText = (TextView) bindings[5];
        FakeActionBar actionBar = (FakeActionBar) bindings[9];
        TextView firstText = (TextView) bindings[1];
        MaterialAutoCompleteTextView reasonDropdown = (MaterialAutoCompleteTextView) bindings[15];
        TextInputLayout reasonLayout = (TextInputLayout) bindings[14];
        Button sendButton = (Button) bindings[8];
        AppCompatImageView secondIcon = (AppCompatImageView) bindings[11];
        TextView secondText = (TextView) bindings[2];
        TextView fourthText = (TextView) bindings[4];
        // Eight views are passed: the two inputs (7, then 6), texts at 3, 5 and 1, the send button
        // (8), then texts at 2 and 4.
        CicoCheckoutBinding binding = new CicoCheckoutBinding(null, view, secondInput, firstInput,
            thirdText, fifthText, firstText, sendButton, secondText, fourthText);
        // Two listener fields are filled after the constructor and before the flags and
        // invalidateAll, so they are in place when the first rebind is requested. Each listener
        // object receives the binding and a number. RenderAdapter gets 9 here, and 10, 11 and 17
        // in other cases of this file.
        binding.ticketCodeListener = new RenderAdapter(binding, 9);
        // g is built the same way with the number 5. It is used again with 6 in
        // edit_traveller_activity and with 7 in kuko_activity.
        binding.stationCodeListener = new g(binding, 5);
        binding.mDirtyFlags = -1L;
        binding.firstInput.setTag(null);
        binding.secondInput.setTag(null);
        binding.firstLabel.setTag(null);
        binding.secondLabel.setTag(null);
        binding.thirdLabel.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        binding.submitButton.setTag(null);
        binding.errorText.setTag(null);
        binding.hintText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 28: {
        if (!"layout/configure_authentication_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for configure_authentication_activity is invalid. Received: " + tag);
        }
        Object ids = ProfileSecurityBinding.sViewsWithIds;
        // Count 18 for indices 0 to 17; the second input's layout is the last.
        Object[] bindings = ViewDataBinding.m(view, 18, null, ProfileSecurityBinding.sViewsWithIds);
        Button secondaryButton = (Button) bindings[12];
        Button primaryButton = (Button) bindings[3];
        ConstraintLayout secondOptionLayout = (ConstraintLayout) bindings[9];
        TextView secondOptionTitle = (TextView) bindings[10];
        TextView secondOptionText = (TextView) bindings[11];
        FakeActionBar actionBar = (FakeActionBar) bindings[4];
        ConstraintLayout firstOptionLayout = (ConstraintLayout) bindings[6];
        TextView firstOptionTitle = (TextView) bindings[7];
        TextView firstOptionText = (TextView) bindings[8];
        MaterialCardView optionsCard = (MaterialCardView) bindings[5];
        TextView firstHint = (TextView) bindings[14];
        TextView secondHint = (TextView) bindings[15];
        TextInputEditText firstInput = (TextInputEditText) bindings[1];
        TextInputLayout firstInputLayout = (TextInputLayout) bindings[16];
        TextInputEditText secondInput = (TextInputEditText) bindings[2];
        TextInputLayout secondInputLayout = (TextInputLayout) bindings[17];
        View divider = (View) bindings[13];
        // Only four views go into this binding: secondaryButton (12), primaryButton (3),
        // firstInput (1) and secondInput (2).
        ProfileSecurityBinding binding = new ProfileSecurityBinding(null, view,
            secondaryButton, primaryButton, firstInput, secondInput);
        // The two long-named listener fields are set before the flags, like the other listeners in
        // this file. BindingCallback gets 1 here and 2 in edit_traveller_activity. CallbackAdapter
        // gets 7 here, and 8 and 12 elsewhere.
        binding.mDirectionSearchViewModelTextTextChangedandroidTextInputLayoutPasswordHiddenAttrChanged = new BindingCallback(binding, 1);
        binding.mDirectionSearchViewModelTextRepeatPasswordHiddenAttrChanged = new CallbackAdapter(binding, 7);
        binding.mDirtyFlags = -1L;
        // Tags are cleared on three fields and on index 0. The names editPseudoConfirm, editEmail
        // and editPseudo are the binding's own and are used as they stand.
        binding.editPseudoConfirm.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        binding.editEmail.setTag(null);
        binding.editPseudo.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 29: {
        if ("layout/connection_history_item_0".equals(tag)) {
          return new ConnectionItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for connection_history_item is invalid. Received: " + tag);
      }
      case 30: {
        if (!"layout/connections_history_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for connections_history_fragment is invalid. Received: " + tag);
        }
        Object ids = ConnectionsHistoryFragmentBinding.viewsWithIds;
        // Count 4 for indices 0 to 3: title at 1, card at 2, list at 3.
        Object[] bindings = ViewDataBinding.m(view, 4, null, ConnectionsHistoryFragmentBinding.viewsWithIds);
        RecyclerView historyList = (RecyclerView) bindings[3];
        TextView titleText = (TextView) bindings[1];
        MaterialCardView historyCard = (MaterialCardView) bindings[2];
        // This constructor takes the root view first, with null in third place, unlike the
        // null-then-view order of most constructors here. The title comes from index 1 and the
        // list from index 3.
        ConnectionsHistoryFragmentBinding binding = new ConnectionsHistoryFragmentBinding(view, titleText, null,
            historyList);
        binding.dirtyFlags = -1L;
        binding.titleText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 31: {
        if (!"layout/departure_board_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for departure_board_fragment is invalid. Received: " + tag);
        }
        // Count 8 and no id map. All eight array elements, index 0 included, go into the
        // constructor, so the ConstraintLayout at index 0 reaches the binding as an argument here
        // instead of through a cast.
        Object[] bindings = ViewDataBinding.m(view, 8, null, null);
        RecyclerView recyclerView = (RecyclerView) bindings[7];
        ComposeView composeView = (ComposeView) bindings[1];
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        FrameLayout loadingFrame = (FrameLayout) bindings[3];
        ProgressBar progressBar = (ProgressBar) bindings[2];
        View divider = (View) bindings[4];
        HorizontalScrollView filterScrollView = (HorizontalScrollView) bindings[5];
        LinearLayout filterLayout = (LinearLayout) bindings[6];
        DepartureBoardBinding binding = new DepartureBoardBinding(null, view, recyclerView,
            composeView, rootLayout, loadingFrame, progressBar, divider, filterScrollView, filterLayout);
        // Eight fields have their tags cleared, as many as the views passed to the constructor.
        binding.mDirtyFlags = -1L;
        binding.transportsList.setTag(null);
        binding.composeView.setTag(null);
        binding.constraintLayout.setTag(null);
        binding.contentFrame.setTag(null);
        binding.progressBar.setTag(null);
        binding.overlayView.setTag(null);
        binding.scrollView.setTag(null);
        binding.transportContainer.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 32: {
        if ("layout/departure_board_item_0".equals(tag)) {
          return new DepartureItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for departure_board_item is invalid. Received: " + tag);
      }
      case 33: {
        if (!"layout/departure_board_search_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for departure_board_search_activity is invalid. Received: " + tag);
        }
        Object ids = DepartureBoardSearchActivityBinding.viewsWithIds;
        // Count 13; the third icon at index 12 is the highest.
        Object[] bindings = ViewDataBinding.m(view, 13, null, DepartureBoardSearchActivityBinding.viewsWithIds);
        AppCompatImageView firstIcon = (AppCompatImageView) bindings[6];
        FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[7];
        TextInputEditText secondInput = (TextInputEditText) bindings[3];
        TextInputLayout secondInputLayout = (TextInputLayout) bindings[2];
        TextInputEditText firstInput = (TextInputEditText) bindings[1];
        TextInputLayout firstInputLayout = (TextInputLayout) bindings[11];
        FakeActionBar actionBar = (FakeActionBar) bindings[8];
        ConstraintLayout searchLayout = (ConstraintLayout) bindings[10];
        MaterialCardView searchCard = (MaterialCardView) bindings[9];
        AppCompatImageView secondIcon = (AppCompatImageView) bindings[5];
        TextView labelText = (TextView) bindings[4];
        AppCompatImageView thirdIcon = (AppCompatImageView) bindings[12];
        // Nine views are passed in the constructor's own order, starting with firstIcon (6) and
        // fragmentContainer (7) and ending with thirdIcon (12).
        DepartureBoardSearchActivityBinding binding = new DepartureBoardSearchActivityBinding(null, view, firstIcon,
            fragmentContainer, secondInput, secondInputLayout, firstInput, firstInputLayout, secondIcon, labelText,
            thirdIcon);
        binding.dirtyFlags = -1L;
        binding.firstIcon.setTag(null);
        binding.fragmentContainer.setTag(null);
        binding.secondInput.setTag(null);
        binding.secondInputLayout.setTag(null);
        binding.firstInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.secondIcon.setTag(null);
        binding.labelText.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 34: {
        if ("layout/departure_board_transport_item_0".equals(tag)) {
          return new DepartureStopItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for departure_board_transport_item is invalid. Received: " + tag);
      }
      case 35: {
        // description_item and description_item_quieter (36) share DescriptionLineBinding. The
        // first argument is 0 here and 1 there, and that is the only difference between the two
        // constructions.
        if ("layout/description_item_0".equals(tag)) {
          return new DescriptionLineBinding(0, view);
        }
        throw new IllegalArgumentException("The tag for description_item is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/description_item_quieter_0".equals(tag)) {
          return new DescriptionLineBinding(1, view);
        }
        throw new IllegalArgumentException("The tag for description_item_quieter is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/drawer_swisspass_companion_item_0".equals(tag)) {
          // TicketOfferBinding2 is also used for ticket_shop_dv_ticket_item (90). This
          // layout passes 0 and that one passes 1.
          return new TicketOfferBinding2(0, view);
        }
        throw new IllegalArgumentException("The tag for drawer_swisspass_companion_item is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/drawer_swisspass_fragment_0".equals(tag)) {
          return new SwissPassAbosBinding(view);
        }
        throw new IllegalArgumentException("The tag for drawer_swisspass_fragment is invalid. Received: " + tag);
      }
      case 39: {
        if (!"layout/edit_traveller_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for edit_traveller_activity is invalid. Received: " + tag);
        }
        Object ids = TravellerEditBinding.sViewsWithIds;
        // Count 21; the second input's layout at index 20 is the highest read.
        Object[] bindings = ViewDataBinding.m(view, 21, null, TravellerEditBinding.sViewsWithIds);
        Button secondaryButton = (Button) bindings[16];
        TextView secondaryHint = (TextView) bindings[17];
        TextInputEditText thirdInput = (TextInputEditText) bindings[8];
        TextInputLayout thirdInputLayout = (TextInputLayout) bindings[7];
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[1];
        AppCompatImageView headerIcon = (AppCompatImageView) bindings[3];
        FakeActionBar actionBar = (FakeActionBar) bindings[12];
        TextInputEditText firstInput = (TextInputEditText) bindings[5];
        TextInputLayout firstInputLayout = (TextInputLayout) bindings[4];
        SwitchCompat optionSwitch = (SwitchCompat) bindings[9];
        ConstraintLayout footerLayout = (ConstraintLayout) bindings[13];
        TextView headerText = (TextView) bindings[2];
        TextView footerText = (TextView) bindings[14];
        TextInputEditText secondInput = (TextInputEditText) bindings[6];
        TextInputLayout secondInputLayout = (TextInputLayout) bindings[20];
        ComposeView composeView = (ComposeView) bindings[10];
        Button saveButton = (Button) bindings[11];
        RelativeLayout noteLayout = (RelativeLayout) bindings[18];
        TextView noteText = (TextView) bindings[19];
        Space bottomSpace = (Space) bindings[15];
        // Twelve views go in, from secondaryButton (16) through saveButton (11), in the
        // constructor's order rather than by index.
        TravellerEditBinding binding = new TravellerEditBinding(null, view, secondaryButton,
            thirdInput, thirdInputLayout, headerLayout, headerIcon, firstInput, firstInputLayout, optionSwitch,
            headerText, secondInput, composeView, saveButton);
        // Three listener fields are filled before the flags: RenderAdapter with 10, g with 6 and
        // BindingCallback with 2, each given the binding.
        binding.firstnameInputListener = new RenderAdapter(binding, 10);
        binding.halfFareListener = new g(binding, 6);
        binding.lastnameInputListener = new BindingCallback(binding, 2);
        // Eleven fields then have their tags cleared, plus index 0 by a cast.
        binding.dirtyFlags = -1L;
        binding.nameInput.setTag(null);
        binding.nameLayout.setTag(null);
        binding.rootLayout.setTag(null);
        binding.iconView.setTag(null);
        binding.emailInput.setTag(null);
        binding.emailLayout.setTag(null);
        binding.toggle.setTag(null);
        binding.titleText.setTag(null);
        binding.phoneInput.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        binding.composeView.setTag(null);
        binding.cancelButton.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 40: {
        if ("layout/fragment_smart_stop_count_down_0".equals(tag)) {
          // fragment_smart_stop_count_down is served by CicoProgressBinding.
          return new CicoProgressBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart_stop_count_down is invalid. Received: " + tag);
      }
      case 41: {
        if (!"layout/hafas_trip_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for hafas_trip_view is invalid. Received: " + tag);
        }
        Object ids = TripLegItemBinding.sViewsWithIds;
        // Count 41 is the largest in this file; the highest index read is 40, the notice detail
        // text.
        Object[] bindings = ViewDataBinding.m(view, 41, null, TripLegItemBinding.sViewsWithIds);
        TextView titleText = (TextView) bindings[1];
        AppCompatImageView departureIcon = (AppCompatImageView) bindings[21];
        TextView departureText = (TextView) bindings[22];
        TextView arrivalText = (TextView) bindings[34];
        AppCompatImageView arrivalIcon = (AppCompatImageView) bindings[33];
        TextView durationText = (TextView) bindings[25];
        Space durationSpace = (Space) bindings[28];
        TextView changesText = (TextView) bindings[26];
        ConstraintLayout summaryLayout = (ConstraintLayout) bindings[17];
        Space summarySpace = (Space) bindings[18];
        LegLayout legLayout = (LegLayout) bindings[29];
        TextView occupancyText = (TextView) bindings[37];
        ProgressBar loadingBar = (ProgressBar) bindings[13];
        ConstraintLayout realtimeLayout = (ConstraintLayout) bindings[11];
        View realtimeDivider = (View) bindings[12];
        View firstInfoDivider = (View) bindings[8];
        Group firstInfoGroup = (Group) bindings[7];
        AppCompatImageView firstInfoIcon = (AppCompatImageView) bindings[10];
        TextView firstInfoText = (TextView) bindings[9];
        AppCompatImageView noticeIcon = (AppCompatImageView) bindings[38];
        TextView noticeDetailText = (TextView) bindings[40];
        TextView noticeText = (TextView) bindings[39];
        View secondInfoDivider = (View) bindings[4];
        Group secondInfoGroup = (Group) bindings[3];
        AppCompatImageView secondInfoIcon = (AppCompatImageView) bindings[5];
        TextView secondInfoText = (TextView) bindings[6];
        View summaryDivider = (View) bindings[15];
        Space topSpace = (Space) bindings[16];
        Space legStartSpace = (Space) bindings[30];
        Space legEndSpace = (Space) bindings[32];
        TextView dateText = (TextView) bindings[20];
        TextView platformText = (TextView) bindings[35];
        ImageView platformIcon = (ImageView) bindings[36];
        TextView lineText = (TextView) bindings[31];
        AppCompatImageView startIcon = (AppCompatImageView) bindings[23];
        AppCompatImageView endIcon = (AppCompatImageView) bindings[24];
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[2];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[14];
        TextView priceText = (TextView) bindings[27];
        TextView timeText = (TextView) bindings[19];
        // Arguments run in the constructor's order: titleText (1), then departureIcon (21) and
        // departureText (22), with later entries jumping between distant indices. When the layout
        // changes, each argument must be checked against its parameter.
        TripLegItemBinding binding = new TripLegItemBinding(null, view, titleText, departureIcon, departureText,
            arrivalText, arrivalIcon, durationText, changesText, legLayout, occupancyText, realtimeLayout,
            realtimeDivider, firstInfoGroup, noticeIcon, noticeDetailText, noticeText, secondInfoGroup,
            secondInfoText, summaryDivider, dateText, platformText, platformIcon, lineText, startIcon, endIcon,
            headerLayout, contentLayout, priceText, timeText);
        // This class calls its flag field pendingFlags. No binding field has its tag cleared here;
        // only the LinearLayout at index 0 does, on the next line.
        binding.pendingFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 42: {
        if (!"layout/history_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for history_activity is invalid. Received: " + tag);
        }
        Object ids = HistoryActivityBinding.viewsWithIds;
        // Count 6 for indices 0 to 5.
        Object[] bindings = ViewDataBinding.m(view, 6, null, HistoryActivityBinding.viewsWithIds);
        FakeActionBar actionBar = (FakeActionBar) bindings[1];
        FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[5];
        TabItem firstTab = (TabItem) bindings[3];
        ScalableTabLayout tabLayout = (ScalableTabLayout) bindings[2];
        TabItem secondTab = (TabItem) bindings[4];
        // Two views are passed: the fragment container (5) and the tab layout (2).
        HistoryActivityBinding binding = new HistoryActivityBinding(null, view, fragmentContainer, tabLayout);
        binding.dirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 43: {
        if (!"layout/home_drawer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for home_drawer is invalid. Received: " + tag);
        }
        Object ids = HomeDrawerBinding.sViewsWithIds;
        // Count 3; the action button at index 2 is the highest.
        Object[] bindings = ViewDataBinding.m(view, 3, null, HomeDrawerBinding.sViewsWithIds);
        FloatingActionButton actionButton = (FloatingActionButton) bindings[2];
        HomeDrawerView drawerView = (HomeDrawerView) bindings[1];
        HomeDrawerBinding binding = new HomeDrawerBinding(null, view, actionButton, drawerView);
        binding.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 44: {
        if ("layout/interaction_center_activity_0".equals(tag)) {
          return new InteractionCenterActivityBinding(view);
        }
        throw new IllegalArgumentException("The tag for interaction_center_activity is invalid. Received: " + tag);
      }
      case 45: {
        if (!"layout/interaction_center_feedback_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for interaction_center_feedback_activity is invalid. Received: " + tag);
        }
        Object ids = FeedbackFormBinding.viewIds;
        // Count 18; the info text at index 17 is the highest.
        Object[] bindings = ViewDataBinding.m(view, 18, null, FeedbackFormBinding.viewIds);
        ConstraintLayout topicLayout = (ConstraintLayout) bindings[7];
        TextInputEditText firstInput = (TextInputEditText) bindings[1];
        TextView firstHint = (TextView) bindings[14];
        TextInputEditText secondInput = (TextInputEditText) bindings[3];
        TextInputLayout secondInputLayout = (TextInputLayout) bindings[2];
        FakeActionBar actionBar = (FakeActionBar) bindings[5];
        TextView topicTitle = (TextView) bindings[11];
        TextInputLayout topicInputLayout = (TextInputLayout) bindings[12];
        TextView topicText = (TextView) bindings[8];
        AppCompatImageView infoIcon = (AppCompatImageView) bindings[16];
        TextView infoText = (TextView) bindings[17];
        TextView topicHint = (TextView) bindings[9];
        MaterialCardView topicCard = (MaterialCardView) bindings[6];
        Button sendButton = (Button) bindings[4];
        View firstDivider = (View) bindings[13];
        View secondDivider = (View) bindings[15];
        ConstraintLayout formLayout = (ConstraintLayout) bindings[10];
        // Five views by index: firstInput (1), secondInput (3), secondInputLayout (2), infoText
        // (17) and sendButton (4).
        FeedbackFormBinding binding = new FeedbackFormBinding(null, view,
            firstInput, secondInput, secondInputLayout, infoText, sendButton);
        // Two listener fields are set before the flags: CallbackAdapter with 8 and RenderAdapter
        // with 11.
        binding.firstEditTextListener = new CallbackAdapter(binding, 8);
        binding.secondEditTextListener = new RenderAdapter(binding, 11);
        binding.mDirtyFlags = -1L;
        binding.firstEditText.setTag(null);
        binding.secondEditText.setTag(null);
        binding.inputLayout.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        binding.submitButton.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 46: {
        if ("layout/interaction_center_group_activity_0".equals(tag)) {
          return new InteractionCenterGroupActivityBinding(view);
        }
        throw new IllegalArgumentException("The tag for interaction_center_group_activity is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/interaction_center_item_0".equals(tag)) {
          return new InteractionCenterItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for interaction_center_item is invalid. Received: " + tag);
      }
      case 48: {
        if (!"layout/kuko_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for kuko_activity is invalid. Received: " + tag);
        }
        Object ids = KukoReminderBinding.sViewsWithIds;
        // Count 17; the fourth dropdown at index 16 is the highest. The element at index 1 is cast
        // to MaterialProgressBar from the materialprogressbar library, not the platform
        // ProgressBar, so the layout must use that exact class.
        Object[] bindings = ViewDataBinding.m(view, 17, null, KukoReminderBinding.sViewsWithIds);
        ConstraintLayout headerLayout = (ConstraintLayout) bindings[5];
        TextInputEditText textInput = (TextInputEditText) bindings[2];
        TextInputLayout extraInputLayout = (TextInputLayout) bindings[14];
        FakeActionBar actionBar = (FakeActionBar) bindings[4];
        TextInputLayout thirdDropdownLayout = (TextInputLayout) bindings[12];
        MaterialAutoCompleteTextView thirdDropdown = (MaterialAutoCompleteTextView) bindings[13];
        TextView headerTitle = (TextView) bindings[6];
        TextView headerText = (TextView) bindings[7];
        MaterialAutoCompleteTextView fourthDropdown = (MaterialAutoCompleteTextView) bindings[16];
        TextInputLayout fourthDropdownLayout = (TextInputLayout) bindings[15];
        TextInputLayout secondDropdownLayout = (TextInputLayout) bindings[10];
        MaterialAutoCompleteTextView secondDropdown = (MaterialAutoCompleteTextView) bindings[11];
        MaterialProgressBar progressBar = (MaterialProgressBar) bindings[1];
        Button submitButton = (Button) bindings[3];
        TextInputLayout firstDropdownLayout = (TextInputLayout) bindings[8];
        MaterialAutoCompleteTextView firstDropdown = (MaterialAutoCompleteTextView) bindings[9];
        // Seven views go in: textInput (2), thirdDropdown (13), fourthDropdown (16),
        // secondDropdown (11), progressBar (1), submitButton (3) and firstDropdown (9).
        KukoReminderBinding binding = new KukoReminderBinding(null, view, textInput, thirdDropdown, fourthDropdown,
            secondDropdown, progressBar, submitButton, firstDropdown);
        // backgroundHolder is set to a g built with the binding and 7, before the flags.
        binding.backgroundHolder = new g(binding, 7);
        binding.mDirtyFlags = -1L;
        binding.inputField.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        binding.loadingBar.setTag(null);
        binding.submitButton.setTag(null);
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
      }
      case 49: {
        if ("layout/leg_detail_item_0".equals(tag)) {
          return new LegDetailItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for leg_detail_item is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/line_detail_stop_0".equals(tag)) {
          return new LineDetailStopBinding(view);
        }
        throw new IllegalArgumentException("The tag for line_detail_stop is invalid. Received: " + tag);
      }
    }
    // Reached for any number outside 1 to 50. b never sends such a number here, so only a direct
    // caller can get null from this line.
    return null;
  }

  /**
   * Returns a new one-element list on each call; the capacity of 1 matches the single add. Its one
   * entry is a fresh instance of the mapper from androidx.databinding.library.baseAdapters, listed
   * as a dependency of this mapper.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created per call rather than kept in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one root view. Returns null when the layout is not in layoutIds. Throws
   * RuntimeException when the view has no tag, and IllegalArgumentException when its tag does not
   * match the expected layout string.
   */
  @Override
  public final ViewDataBinding b(int layoutId, View view) {
    // SparseIntArray.get yields 0 for an id that was never put, and the next check turns that into
    // a null result.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Any value above 0 comes from the table, so it lies in 1 to 126 and the group switch below
    // lands in group 0, 1 or 2.
    if(localizedLayoutId > 0) {
      // The tag is read once, and every comparison below uses this value.
      final Object tag = view.getTag();
      // A missing tag is rejected before any case runs, with a RuntimeException rather than the
      // IllegalArgumentException a wrong tag gets.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits 1 to 126 into groups of 50. For example, 50 gives 49 / 50 = 0, 51 gives 50 / 50 =
      // 1, 101 gives 2 and 126 gives 125 / 50 = 2. Each group is a smaller switch, and the first
      // one lives in createBinding.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Passes the tag already read, so createBinding does not read it again.
          return createBinding(localizedLayoutId, view, tag);
        }
        case 1: {
          switch(localizedLayoutId) {
            // Numbers 51 to 100 each have a case here, and each case returns or throws.
            case 51: {
              if ("layout/line_details_fragment_0".equals(tag)) {
                return new ServiceInfoBinding(view);
              }
              throw new IllegalArgumentException("The tag for line_details_fragment is invalid. Received: " + tag);
            }
            case 52: {
              if ("layout/line_push_activity_0".equals(tag)) {
                return new LinePushActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for line_push_activity is invalid. Received: " + tag);
            }
            case 53: {
              if ("layout/live_chat_activity_0".equals(tag)) {
                return new LiveChatBinding(view);
              }
              throw new IllegalArgumentException("The tag for live_chat_activity is invalid. Received: " + tag);
            }
            case 54: {
              if (!"layout/locations_history_fragment_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for locations_history_fragment is invalid. Received: " + tag);
              }
              Object ids = LocationsHistoryFragmentBinding.viewsWithIds;
              // Count 4, with the same indices as connections_history_fragment: title at 1, card
              // at 2, list at 3.
              Object[] bindings = ViewDataBinding.m(view, 4, null, LocationsHistoryFragmentBinding.viewsWithIds);
              TextView titleText = (TextView) bindings[1];
              RecyclerView historyList = (RecyclerView) bindings[3];
              MaterialCardView historyCard = (MaterialCardView) bindings[2];
              // Same constructor shape as ConnectionsHistoryFragmentBinding: root view first, null
              // third, list last.
              LocationsHistoryFragmentBinding binding = new LocationsHistoryFragmentBinding(view, titleText, null,
                  historyList);
              binding.dirtyFlags = -1L;
              binding.titleText.setTag(null);
              ((LinearLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 55: {
              if ("layout/lokalnetz_item_0".equals(tag)) {
                // lokalnetz_item maps to MultiCardItemBinding. The nearby names MultiCardBinding
                // (59), MulticardItemBinding (60) and MulticardBinding (62) differ only in letter
                // case and a word, so each must be matched to its case exactly.
                return new MultiCardItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for lokalnetz_item is invalid. Received: " + tag);
            }
            case 56: {
              if ("layout/map_activity_0".equals(tag)) {
                return new MapActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for map_activity is invalid. Received: " + tag);
            }
            case 57: {
              if (!"layout/map_from_to_buttons_fragment_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for map_from_to_buttons_fragment is invalid. Received: " + tag);
              }
              // Count 5 with no id map; all five array elements, index 0 included, go into the
              // constructor.
              Object[] bindings = ViewDataBinding.m(view, 5, null, null);
              Button secondButton = (Button) bindings[2];
              Button fourthButton = (Button) bindings[4];
              Button thirdButton = (Button) bindings[3];
              Button firstButton = (Button) bindings[1];
              HorizontalScrollView scrollView = (HorizontalScrollView) bindings[0];
              // Argument order by index: 2, 4, 3, 1, then the HorizontalScrollView at 0. All four
              // buttons share a type, so a swap would compile.
              MapStopBinding binding = new MapStopBinding(null, view, secondButton,
                  fourthButton, thirdButton, firstButton, scrollView);
              binding.mDirtyFlags = -1L;
              // Tags are cleared on the four button fields and the scroll view field, each reached
              // through the binding rather than the array.
              binding.firstButton.setTag(null);
              binding.secondButton.setTag(null);
              binding.thirdButton.setTag(null);
              binding.fourthButton.setTag(null);
              binding.scrollView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 58: {
              if ("layout/map_trip_activity_0".equals(tag)) {
                return new MapTripActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for map_trip_activity is invalid. Received: " + tag);
            }
            case 59: {
              if ("layout/multicard_devaluation_lokalnetz_selection_activity_0".equals(tag)) {
                return new MultiCardBinding(view);
              }
              throw new IllegalArgumentException("The tag for multicard_devaluation_lokalnetz_selection_activity is invalid. Received: " + tag);
            }
            case 60: {
              if ("layout/multicard_fragment_0".equals(tag)) {
                return new MulticardItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for multicard_fragment is invalid. Received: " + tag);
            }
            case 61: {
              if ("layout/multicard_options_activity_0".equals(tag)) {
                return new FareSelectionBinding(view);
              }
              throw new IllegalArgumentException("The tag for multicard_options_activity is invalid. Received: " + tag);
            }
            case 62: {
              if (!"layout/multicard_submenu_sheet_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for multicard_submenu_sheet is invalid. Received: " + tag);
              }
              // Count 5 with no id map; all five elements are passed on.
              Object[] bindings = ViewDataBinding.m(view, 5, null, null);
              TextView firstOption = (TextView) bindings[1];
              ConstraintLayout sheetLayout = (ConstraintLayout) bindings[0];
              TextView secondOption = (TextView) bindings[3];
              View divider = (View) bindings[2];
              TextView thirdOption = (TextView) bindings[4];
              // Argument order by index: 1, 0, 3, 2, 4.
              MulticardBinding binding = new MulticardBinding(null, view, firstOption,
                  sheetLayout, secondOption, divider, thirdOption);
              binding.dirtyFlags = -1L;
              // Five fields have their tags cleared. Their names, such as hideableText and
              // refundableIcon, are the binding's own and are used as they stand.
              binding.hideableText.setTag(null);
              binding.container.setTag(null);
              binding.refundableText.setTag(null);
              binding.refundableIcon.setTag(null);
              binding.manualRefundText.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 63: {
              if ("layout/multicard_ticket_item_0".equals(tag)) {
                return new MulticardTicketItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for multicard_ticket_item is invalid. Received: " + tag);
            }
            case 64: {
              if (!"layout/my_tickets_fragment_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for my_tickets_fragment is invalid. Received: " + tag);
              }
              Object ids = OnboardingPagerBinding.sViewsWithIds;
              // Count 3 with OnboardingPagerBinding's own map. Only index 0 reaches the binding,
              // and not through the constructor.
              Object[] bindings = ViewDataBinding.m(view, 3, null, OnboardingPagerBinding.sViewsWithIds);
              TabLayout tabLayout = (TabLayout) bindings[2];
              NestedScrollView scrollView = (NestedScrollView) bindings[0];
              ViewPager2 viewPager = (ViewPager2) bindings[1];
              // This constructor takes 0, the view and null, and the NestedScrollView is assigned
              // to the data field afterwards.
              OnboardingPagerBinding binding = new OnboardingPagerBinding(0, view, null);
              // Must come before the tag clear two lines down, which casts data back to
              // NestedScrollView; if data were null there, that call would throw
              // NullPointerException.
              binding.data = scrollView;
              binding.mDirtyFlags = -1L;
              ((NestedScrollView) binding.data).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 65: {
              if ("layout/note_list_item_0".equals(tag)) {
                // note_list_item uses TransportItemBindingImpl with 0, and
                // traffic_message_detail_transport_item (102) uses it with 1.
                // traveller_item_noprices (112) builds the same class inline through a
                // three-argument constructor.
                return new TransportItemBindingImpl(0, view);
              }
              throw new IllegalArgumentException("The tag for note_list_item is invalid. Received: " + tag);
            }
            case 66: {
              if ("layout/notes_view_0".equals(tag)) {
                return new NoteExpandableBinding(view);
              }
              throw new IllegalArgumentException("The tag for notes_view is invalid. Received: " + tag);
            }
            case 67: {
              if ("layout/onboarding_cico_activity_0".equals(tag)) {
                return new OnboardingCicoActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for onboarding_cico_activity is invalid. Received: " + tag);
            }
            case 68: {
              if ("layout/payment_method_0".equals(tag)) {
                return new PaymentMethodItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for payment_method is invalid. Received: " + tag);
            }
            case 69: {
              if ("layout/payment_methods_activity_0".equals(tag)) {
                return new PaymentMethodsBinding(view);
              }
              throw new IllegalArgumentException("The tag for payment_methods_activity is invalid. Received: " + tag);
            }
            case 70: {
              if (!"layout/product_options_payment_methods_fragment_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for product_options_payment_methods_fragment is invalid. Received: " + tag);
              }
              Object ids = ProductOptionsPaymentMethodsFragmentBinding.viewIdMap;
              // Count 5, with ProductOptionsPaymentMethodsFragmentBinding's own map.
              Object[] bindings = ViewDataBinding.m(view, 5, null,
                  ProductOptionsPaymentMethodsFragmentBinding.viewIdMap);
              Button confirmButton = (Button) bindings[3];
              TextView infoText = (TextView) bindings[4];
              LinearLayout methodsLayout = (LinearLayout) bindings[2];
              NestedScrollView scrollView = (NestedScrollView) bindings[0];
              ProgressBar progressBar = (ProgressBar) bindings[1];
              // Four views go in: confirmButton (3), methodsLayout (2), the NestedScrollView at 0
              // and progressBar (1).
              ProductOptionsPaymentMethodsFragmentBinding binding = new ProductOptionsPaymentMethodsFragmentBinding(
                  null, view, confirmButton, methodsLayout, scrollView, progressBar);
              binding.dirtyFlags = -1L;
              binding.actionButton.setTag(null);
              binding.contentLayout.setTag(null);
              binding.scrollView.setTag(null);
              binding.progressBar.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 71: {
              if ("layout/product_refund_overview_activity_0".equals(tag)) {
                return new ProductRefundOverviewActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for product_refund_overview_activity is invalid. Received: " + tag);
            }
            case 72: {
              if ("layout/profile_activity_0".equals(tag)) {
                return new ProfileActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for profile_activity is invalid. Received: " + tag);
            }
            case 73: {
              if (!"layout/profile_activity_loggedin_header_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for profile_activity_loggedin_header is invalid. Received: " + tag);
              }
              Object ids = ProfileActivityLoggedinHeaderBinding.sViewsWithIds;
              // Count 7; the details text at index 6 is the highest.
              Object[] bindings = ViewDataBinding.m(view, 7, null, ProfileActivityLoggedinHeaderBinding.sViewsWithIds);
              ConstraintLayout headerLayout = (ConstraintLayout) bindings[0];
              ConstraintLayout detailsLayout = (ConstraintLayout) bindings[4];
              TextView detailsTitle = (TextView) bindings[5];
              TextView secondText = (TextView) bindings[2];
              TextView firstText = (TextView) bindings[1];
              TextView detailsText = (TextView) bindings[6];
              Button actionButton = (Button) bindings[3];
              // Four views go in: the ConstraintLayout at 0, secondText (2), firstText (1) and
              // actionButton (3).
              ProfileActivityLoggedinHeaderBinding binding = new ProfileActivityLoggedinHeaderBinding(null, view,
                  headerLayout, secondText, firstText, actionButton);
              binding.dirtyFlags = -1L;
              binding.headerLayout.setTag(null);
              binding.titleText.setTag(null);
              binding.subtitleText.setTag(null);
              binding.saveButton.setTag(null);
              // Stores the binding on the root under R.id.dataBinding directly instead of through
              // setRootTag; R here is the imported integration R.
              // profile_activity_loggedout_header, tickets_options_travellers_fragment,
              // timetable_trip_pager_fragment and view_spannable_text do the same.
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 74: {
              if (!"layout/profile_activity_loggedout_header_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for profile_activity_loggedout_header is invalid. Received: " + tag);
              }
              Object ids = ProfileActivityLoggedoutHeaderBinding.viewIds;
              // Count 6; the info text at index 5 is the highest.
              Object[] bindings = ViewDataBinding.m(view, 6, null, ProfileActivityLoggedoutHeaderBinding.viewIds);
              ConstraintLayout headerLayout = (ConstraintLayout) bindings[0];
              ConstraintLayout infoLayout = (ConstraintLayout) bindings[2];
              AppCompatImageView infoIcon = (AppCompatImageView) bindings[4];
              TextView infoTitle = (TextView) bindings[3];
              TextView infoText = (TextView) bindings[5];
              Button loginButton = (Button) bindings[1];
              // Two views go in: the ConstraintLayout at 0 and the login button at 1.
              ProfileActivityLoggedoutHeaderBinding binding = new ProfileActivityLoggedoutHeaderBinding(null, view,
                  headerLayout, loginButton);
              binding.dirtyFlags = -1L;
              binding.container.setTag(null);
              // The fields cleared are container and logoutButton, named as the binding names
              // them.
              binding.logoutButton.setTag(null);
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 75: {
              if (!"layout/promocode_badge_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for promocode_badge is invalid. Received: " + tag);
              }
              // SectionTitleBinding takes an array of roots, so the single view is wrapped in a
              // one-element array. c builds the same class directly from a caller's array.
              View[] views = {view};
              return new SectionTitleBinding(views);
            }
            case 76: {
              if (!"layout/promocode_warning_exceeds_price_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for promocode_warning_exceeds_price is invalid. Received: " + tag);
              }
              // Wrapped the same way as case 75; MultiViewBinding also takes an array of
              // roots.
              View[] views = {view};
              return new MultiViewBinding(views);
            }
            case 77: {
              if ("layout/register_phone_number_activity_0".equals(tag)) {
                return new PhoneNumberBinding(view);
              }
              throw new IllegalArgumentException("The tag for register_phone_number_activity is invalid. Received: " + tag);
            }
            case 78: {
              if ("layout/search_nearby_stop_item_0".equals(tag)) {
                return new SearchNearbyStopItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for search_nearby_stop_item is invalid. Received: " + tag);
            }
            case 79: {
              if ("layout/search_stop_activity_0".equals(tag)) {
                return new SearchStopsBindingImpl(view);
              }
              throw new IllegalArgumentException("The tag for search_stop_activity is invalid. Received: " + tag);
            }
            case 80: {
              if ("layout/search_stop_item_0".equals(tag)) {
                return new StopSearchItemBindingImpl(view);
              }
              throw new IllegalArgumentException("The tag for search_stop_item is invalid. Received: " + tag);
            }
            case 81: {
              if (!"layout/search_stop_refined_activity_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for search_stop_refined_activity is invalid. Received: " + tag);
              }
              Object ids = SearchStopRefinedActivityBinding.viewsWithIds;
              // Count 6; the results card at index 5 is the highest.
              Object[] bindings = ViewDataBinding.m(view, 6, null, SearchStopRefinedActivityBinding.viewsWithIds);
              TextView messageText = (TextView) bindings[2];
              FakeActionBar actionBar = (FakeActionBar) bindings[4];
              MaterialProgressBar progressBar = (MaterialProgressBar) bindings[1];
              MaterialCardView resultsCard = (MaterialCardView) bindings[5];
              RecyclerView resultsList = (RecyclerView) bindings[3];
              // Three views by index: messageText (2), progressBar (1), resultsList (3).
              SearchStopRefinedActivityBinding binding = new SearchStopRefinedActivityBinding(null, view, messageText,
                  progressBar, resultsList);
              binding.dirtyFlags = -1L;
              binding.messageText.setTag(null);
              ((LinearLayout) bindings[0]).setTag(null);
              binding.progressBar.setTag(null);
              binding.resultsList.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 82: {
              if ("layout/seat_reservation_item_0".equals(tag)) {
                // seat_reservation_item is served by OfferItemBinding.
                return new OfferItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for seat_reservation_item is invalid. Received: " + tag);
            }
            case 83: {
              if (!"layout/select_nearby_stop_activity_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for select_nearby_stop_activity is invalid. Received: " + tag);
              }
              Object ids = SelectNearbyStopActivityBinding.viewsWithIds;
              // Count 3; the FakeActionBar at index 2 is the highest.
              Object[] bindings = ViewDataBinding.m(view, 3, null, SelectNearbyStopActivityBinding.viewsWithIds);
              FakeActionBar actionBar = (FakeActionBar) bindings[2];
              RecyclerView stopsList = (RecyclerView) bindings[1];
              SelectNearbyStopActivityBinding binding = new SelectNearbyStopActivityBinding(null, view, stopsList);
              binding.dirtyFlags = -1L;
              ((CoordinatorLayout) bindings[0]).setTag(null);
              binding.stopsList.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 84: {
              if (!"layout/settings_activity_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
              }
              Object ids = SettingsLanguageBinding.sViewsWithIds;
              // Count 17; secondButton at 16 is the highest.
              Object[] bindings = ViewDataBinding.m(view, 17, null, SettingsLanguageBinding.sViewsWithIds);
              Button firstButton = (Button) bindings[1];
              MaterialCardView secondCard = (MaterialCardView) bindings[7];
              TextView secondCardTitle = (TextView) bindings[8];
              TextView secondCardText = (TextView) bindings[9];
              MaterialCardView firstCard = (MaterialCardView) bindings[4];
              FakeActionBar actionBar = (FakeActionBar) bindings[3];
              TextView firstCardTitle = (TextView) bindings[5];
              TextView firstCardText = (TextView) bindings[6];
              MaterialAutoCompleteTextView optionDropdown = (MaterialAutoCompleteTextView) bindings[15];
              TextInputLayout optionLayout = (TextInputLayout) bindings[14];
              MaterialCardView thirdCard = (MaterialCardView) bindings[10];
              ComposeView composeView = (ComposeView) bindings[2];
              Button secondButton = (Button) bindings[16];
              MaterialCardView fourthCard = (MaterialCardView) bindings[11];
              TextView fourthCardTitle = (TextView) bindings[12];
              TextView fourthCardText = (TextView) bindings[13];
              // Four of the views go in: firstButton (1), the dropdown (15), composeView (2) and
              // secondButton (16).
              SettingsLanguageBinding binding = new SettingsLanguageBinding(null, view, firstButton, optionDropdown,
                  composeView, secondButton);
              binding.dirtyFlags = -1L;
              binding.cancelButton.setTag(null);
              ((CoordinatorLayout) bindings[0]).setTag(null);
              binding.composeView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 85: {
              if (!"layout/splash_activity_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
              }
              Object ids = SplashActivityBinding.viewsWithIds;
              // Count 3; the ProgressBar at 2 is the highest.
              Object[] bindings = ViewDataBinding.m(view, 3, null, SplashActivityBinding.viewsWithIds);
              AppCompatImageView logoView = (AppCompatImageView) bindings[1];
              ProgressBar progressBar = (ProgressBar) bindings[2];
              // Only the logo view at index 1 is passed.
              SplashActivityBinding binding = new SplashActivityBinding(null, view, logoView);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 86: {
              if ("layout/test_tasks_activity_0".equals(tag)) {
                return new TestTasksActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for test_tasks_activity is invalid. Received: " + tag);
            }
            case 87: {
              if ("layout/ticket_fragment_0".equals(tag)) {
                return new TicketDetailBindingImpl(view);
              }
              throw new IllegalArgumentException("The tag for ticket_fragment is invalid. Received: " + tag);
            }
            case 88: {
              if ("layout/ticket_options_activity_0".equals(tag)) {
                return new TicketOptionsActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for ticket_options_activity is invalid. Received: " + tag);
            }
            case 89: {
              if ("layout/ticket_shop_city_ticket_item_0".equals(tag)) {
                // ticket_shop_city_ticket_item uses TicketOfferBinding, which is a different class
                // from the TicketOfferBinding2 used for ticket_shop_dv_ticket_item just below.
                return new TicketOfferBinding(view);
              }
              throw new IllegalArgumentException("The tag for ticket_shop_city_ticket_item is invalid. Received: " + tag);
            }
            case 90: {
              if ("layout/ticket_shop_dv_ticket_item_0".equals(tag)) {
                return new TicketOfferBinding2(1, view);
              }
              throw new IllegalArgumentException("The tag for ticket_shop_dv_ticket_item is invalid. Received: " + tag);
            }
            case 91: {
              if (!"layout/tickets_options_travellers_fragment_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for tickets_options_travellers_fragment is invalid. Received: " + tag);
              }
              // With a count of 1, the only index read is 0, taken inline and cast straight to
              // ComposeView.
              ComposeView composeView = (ComposeView) ViewDataBinding.m(view, 1, null, null)[0];
              // ComposeBinding2 receives that ComposeView as its only view.
              ComposeBinding2 binding = new ComposeBinding2(null, view,
                  composeView);
              binding.dirtyFlags = -1L;
              binding.composeView.setTag(null);
              // Attached to the root under R.id.dataBinding directly, with no setRootTag call.
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 92: {
              if ("layout/timetable_activity_0".equals(tag)) {
                return new TimetableBindingImpl(view);
              }
              throw new IllegalArgumentException("The tag for timetable_activity is invalid. Received: " + tag);
            }
            case 93: {
              if (!"layout/timetable_summary_traveller_item_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for timetable_summary_traveller_item is invalid. Received: " + tag);
              }
              Object ids = TicketDescriptionBinding.sViewsWithIds;
              // Count 10; the divider at index 9 is the highest.
              Object[] bindings = ViewDataBinding.m(view, 10, null, TicketDescriptionBinding.sViewsWithIds);
              LinearLayout detailsLayout = (LinearLayout) bindings[4];
              LinearLayout extraLayout = (LinearLayout) bindings[8];
              TextView firstText = (TextView) bindings[2];
              View divider = (View) bindings[9];
              ImageView infoIcon = (ImageView) bindings[7];
              TextView fourthText = (TextView) bindings[6];
              TextView secondText = (TextView) bindings[3];
              AppCompatImageView travellerIcon = (AppCompatImageView) bindings[1];
              TextView thirdText = (TextView) bindings[5];
              // Seven views go in, by index: 4, 2, 7, 6, 3, 1, 5.
              TicketDescriptionBinding binding = new TicketDescriptionBinding(null, view,
                  detailsLayout, firstText, infoIcon, fourthText, secondText, travellerIcon, thirdText);
              // Seven fields have their tags cleared, plus index 0 by a cast.
              binding.mDirtyFlags = -1L;
              binding.mainContent.setTag(null);
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.priceView.setTag(null);
              binding.separator.setTag(null);
              binding.offerSummaryView.setTag(null);
              binding.travellerNameView.setTag(null);
              binding.iconView.setTag(null);
              binding.validityView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 94: {
              if ("layout/timetable_ticket_options_activity_0".equals(tag)) {
                return new TimetableTicketOptionsActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for timetable_ticket_options_activity is invalid. Received: " + tag);
            }
            case 95: {
              if ("layout/timetable_ticket_options_non_human_selection_activity_0".equals(tag)) {
                // Written with its full package because this class is not among the imports.
                return new app.databinding.TimetableTicketOptionsNonHumanSelectionActivityBindingImpl(view);
              }
              throw new IllegalArgumentException("The tag for timetable_ticket_options_non_human_selection_activity is invalid. Received: " + tag);
            }
            case 96: {
              if ("layout/timetable_ticket_summary_activity_0".equals(tag)) {
                return new TimetableTicketSummaryActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for timetable_ticket_summary_activity is invalid. Received: " + tag);
            }
            case 97: {
              if (!"layout/timetable_trip_activity_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for timetable_trip_activity is invalid. Received: " + tag);
              }
              Object ids = TimetableTripActivityBinding.viewsWithIds;
              // Count 5; the action button at index 4 is the highest.
              Object[] bindings = ViewDataBinding.m(view, 5, null, TimetableTripActivityBinding.viewsWithIds);
              FrameLayout contentFrame = (FrameLayout) bindings[3];
              FakeActionBar actionBar = (FakeActionBar) bindings[1];
              ExtendedFloatingActionButton actionButton = (ExtendedFloatingActionButton) bindings[4];
              SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) bindings[2];
              // Three views by index: contentFrame (3), actionButton (4), refreshLayout (2).
              TimetableTripActivityBinding binding = new TimetableTripActivityBinding(null, view, contentFrame,
                  actionButton, refreshLayout);
              binding.dirtyFlags = -1L;
              ((CoordinatorLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 98: {
              if (!"layout/timetable_trip_fragment_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for timetable_trip_fragment is invalid. Received: " + tag);
              }
              Object ids = TimetableTripFragmentBinding.sViewsWithIds;
              // Count 19; the third ImageButton at index 18 is the highest.
              Object[] bindings = ViewDataBinding.m(view, 19, null, TimetableTripFragmentBinding.sViewsWithIds);
              ComposeView composeView = (ComposeView) bindings[10];
              View thirdSeparator = (View) bindings[9];
              ConstraintLayout footerLayout = (ConstraintLayout) bindings[14];
              ConstraintLayout headerLayout = (ConstraintLayout) bindings[2];
              AppCompatImageView headerIcon = (AppCompatImageView) bindings[5];
              LinearLayout contentLayout = (LinearLayout) bindings[8];
              MaterialCardView headerCard = (MaterialCardView) bindings[1];
              ImageButton thirdButton = (ImageButton) bindings[18];
              ImageButton firstButton = (ImageButton) bindings[16];
              ImageButton secondButton = (ImageButton) bindings[17];
              View secondSeparator = (View) bindings[7];
              NotesView notesView = (NotesView) bindings[13];
              TextView footerText = (TextView) bindings[15];
              View firstSeparator = (View) bindings[6];
              TrafficMessageView trafficMessageView = (TrafficMessageView) bindings[12];
              TextView secondText = (TextView) bindings[4];
              TextView firstText = (TextView) bindings[3];
              HafasTripView tripView = (HafasTripView) bindings[11];
              // Sixteen views pass through in the constructor's order, starting with composeView
              // (10) and ending with the HafasTripView (11).
              TimetableTripFragmentBinding binding = new TimetableTripFragmentBinding(null, view, composeView,
                  thirdSeparator, headerLayout, headerIcon, contentLayout, headerCard, thirdButton, firstButton,
                  secondButton, secondSeparator, notesView, firstSeparator, trafficMessageView, secondText, firstText,
                  tripView);
              // Ten fields then have their tags cleared, plus index 0 by a cast.
              binding.mDirtyFlags = -1L;
              binding.detailsList.setTag(null);
              binding.detailsRootView.setTag(null);
              binding.detailsLayout.setTag(null);
              binding.expandMore.setTag(null);
              binding.recyclerViewDetailItems.setTag(null);
              binding.cardRtTrip.setTag(null);
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.separator.setTag(null);
              binding.tripInfoSeparator.setTag(null);
              binding.timetableConnectionTitle.setTag(null);
              binding.tripDescriptionView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 99: {
              if (!"layout/timetable_trip_pager_fragment_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for timetable_trip_pager_fragment is invalid. Received: " + tag);
              }
              // Count 1; index 0 is cast to ViewPager2 inline.
              ViewPager2 viewPager = (ViewPager2) ViewDataBinding.m(view, 1, null, null)[0];
              PagerBinding binding = new PagerBinding(null, view, viewPager);
              binding.dirtyFlags = -1L;
              binding.pager.setTag(null);
              // Stored under R.id.dataBinding directly, as in profile_activity_loggedin_header.
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 100: {
              if ("layout/traffic_message_detail_activity_0".equals(tag)) {
                return new TrafficMessageDetailBinding(view);
              }
              throw new IllegalArgumentException("The tag for traffic_message_detail_activity is invalid. Received: " + tag);
            }
          }
          // Every number from 51 to 100 has a case above that returns or throws, so this break is
          // not reached for any number that maps to this group.
          break;
        }
        case 2: {
          // Numbers 101 to 126; as in the group above, each case returns or throws.
          switch(localizedLayoutId) {
            case 101: {
              if ("layout/traffic_message_detail_link_item_0".equals(tag)) {
                // TrafficMessageBinding also serves traffic_message_summary_item (103). This
                // layout passes 0 and that one passes 1.
                return new TrafficMessageBinding(0, view);
              }
              throw new IllegalArgumentException("The tag for traffic_message_detail_link_item is invalid. Received: " + tag);
            }
            case 102: {
              if ("layout/traffic_message_detail_transport_item_0".equals(tag)) {
                // Second use of TransportItemBindingImpl with a leading int: 1 here against 0 for
                // note_list_item.
                return new TransportItemBindingImpl(1, view);
              }
              throw new IllegalArgumentException("The tag for traffic_message_detail_transport_item is invalid. Received: " + tag);
            }
            case 103: {
              if ("layout/traffic_message_summary_item_0".equals(tag)) {
                return new TrafficMessageBinding(1, view);
              }
              throw new IllegalArgumentException("The tag for traffic_message_summary_item is invalid. Received: " + tag);
            }
            case 104: {
              if ("layout/traffic_transport_line_subscription_item_0".equals(tag)) {
                return new TrafficTransportLineSubscriptionItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for traffic_transport_line_subscription_item is invalid. Received: " + tag);
            }
            case 105: {
              if (!"layout/traffic_transport_lines_subscription_fragment_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for traffic_transport_lines_subscription_fragment is invalid. Received: " + tag);
              }
              // Count 5 with no id map. Four elements go to the constructor, and index 0 is only
              // reached by the cast below.
              Object[] bindings = ViewDataBinding.m(view, 5, null, null);
              Button actionButton = (Button) bindings[3];
              LinearLayout linesLayout = (LinearLayout) bindings[4];
              TextView messageText = (TextView) bindings[2];
              ProgressBar progressBar = (ProgressBar) bindings[1];
              // Argument order by index: 3, 4, 2, 1.
              TrafficSubscriptionItemBinding binding =
                  new TrafficSubscriptionItemBinding(null, view, actionButton, linesLayout,
                      messageText, progressBar);
              binding.mDirtyFlags = -1L;
              binding.subscribeButton.setTag(null);
              binding.itemLayout.setTag(null);
              ((LinearLayout) bindings[0]).setTag(null);
              binding.statusText.setTag(null);
              binding.progressBar.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 106: {
              if ("layout/traffic_transport_message_content_0".equals(tag)) {
                return new TrafficMessageItemBindingImpl(view);
              }
              throw new IllegalArgumentException("The tag for traffic_transport_message_content is invalid. Received: " + tag);
            }
            case 107: {
              if ("layout/traffic_transport_messages_fragment_0".equals(tag)) {
                return new TrafficTransportMessagesFragmentBinding(view);
              }
              throw new IllegalArgumentException("The tag for traffic_transport_messages_fragment is invalid. Received: " + tag);
            }
            case 108: {
              if ("layout/travel_detail_item_0".equals(tag)) {
                return new TravelDetailItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for travel_detail_item is invalid. Received: " + tag);
            }
            case 109: {
              if (!"layout/travel_time_edit_fragment_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for travel_time_edit_fragment is invalid. Received: " + tag);
              }
              Object ids = ChoiceBinding.sViewsWithIds;
              // Count 7; the confirm button at 6 is the highest.
              Object[] bindings = ViewDataBinding.m(view, 7, null, ChoiceBinding.sViewsWithIds);
              RadioButton secondRadio = (RadioButton) bindings[3];
              RadioGroup modeGroup = (RadioGroup) bindings[1];
              ImageView closeIcon = (ImageView) bindings[4];
              ComposeView composeView = (ComposeView) bindings[5];
              Button confirmButton = (Button) bindings[6];
              RadioButton firstRadio = (RadioButton) bindings[2];
              // Six views by index: 3, 1, 4, 5, 6, 2. The two RadioButtons share a type, so their
              // order must match the constructor's.
              ChoiceBinding binding = new ChoiceBinding(null, view, secondRadio,
                  modeGroup, closeIcon, composeView, confirmButton, firstRadio);
              // Two listener fields are set before the flags: CallbackAdapter with 12 and
              // RenderAdapter with 17.
              binding.cancelClickListener = new CallbackAdapter(binding, 12);
              binding.continueClickListener = new RenderAdapter(binding, 17);
              binding.dirtyFlags = -1L;
              binding.radioSecond.setTag(null);
              binding.radioGroup.setTag(null);
              binding.radioFirst.setTag(null);
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 110: {
              if ("layout/traveller_0".equals(tag)) {
                // traveller maps to TravellerItemBinding, while traveller_item below builds a
                // DepartureStopItemBinding.
                return new TravellerItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for traveller is invalid. Received: " + tag);
            }
            case 111: {
              if (!"layout/traveller_item_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for traveller_item is invalid. Received: " + tag);
              }
              // traveller_item is built with DepartureStopItemBinding's four-argument
              // constructor, while departure_board_transport_item (34) uses the single-view one.
              // The class alone does not show which layout an instance came from.
              Object[] bindings = ViewDataBinding.m(view, 4, null, null);
              ImageView iconView = (ImageView) bindings[2];
              TextView secondText = (TextView) bindings[3];
              TextView firstText = (TextView) bindings[1];
              DepartureStopItemBinding binding = new DepartureStopItemBinding(null, view, iconView,
                  secondText, firstText);
              // Tags are cleared on index 0, iconView, labelView and the viewModel field cast to
              // TextView. That cast throws ClassCastException if viewModel holds another type.
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.iconView.setTag(null);
              binding.labelView.setTag(null);
              ((TextView) binding.viewModel).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 112: {
              if (!"layout/traveller_item_noprices_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for traveller_item_noprices is invalid. Received: " + tag);
              }
              // Count 2; only the label text at index 1 is passed, and index 0 is cleared by a
              // cast.
              Object[] bindings = ViewDataBinding.m(view, 2, null, null);
              TextView labelText = (TextView) bindings[1];
              // The three-argument form: null, the root view and the label text.
              TransportItemBindingImpl binding = new TransportItemBindingImpl(null, view, labelText);
              // Besides index 0, the binding's rootView field is cast to TextView for its tag
              // clear, so that field must hold a TextView here.
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              ((TextView) binding.rootView).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 113: {
              if ("layout/traveller_ticket_choice_0".equals(tag)) {
                return new TravellerTicketChoiceBinding(view);
              }
              throw new IllegalArgumentException("The tag for traveller_ticket_choice is invalid. Received: " + tag);
            }
            case 114: {
              if ("layout/traveller_tickets_choice_0".equals(tag)) {
                return new TravellerTicketBindingImpl(view);
              }
              throw new IllegalArgumentException("The tag for traveller_tickets_choice is invalid. Received: " + tag);
            }
            case 115: {
              if ("layout/travellers_activity_0".equals(tag)) {
                return new TravellerListBinding(view);
              }
              throw new IllegalArgumentException("The tag for travellers_activity is invalid. Received: " + tag);
            }
            case 116: {
              if ("layout/travels_activity_0".equals(tag)) {
                return new TravelsActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for travels_activity is invalid. Received: " + tag);
            }
            case 117: {
              if (!"layout/travels_details_activity_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for travels_details_activity is invalid. Received: " + tag);
              }
              Object ids = TravelDetailBinding.sViewsWithIds;
              // travels_details_activity is built with TravelDetailBinding and its
              // viewsWithIds. Indices run from 0 to 7 for a count of 8.
              Object[] bindings = ViewDataBinding.m(view, 8, null, TravelDetailBinding.sViewsWithIds);
              ConstraintLayout headerLayout = (ConstraintLayout) bindings[6];
              FakeActionBar actionBar = (FakeActionBar) bindings[4];
              TextView titleText = (TextView) bindings[1];
              TextView subtitleText = (TextView) bindings[2];
              MaterialCardView headerCard = (MaterialCardView) bindings[5];
              AppCompatImageButton menuButton = (AppCompatImageButton) bindings[7];
              LinearLayout detailsLayout = (LinearLayout) bindings[3];
              // Four views go in: titleText (1), subtitleText (2), the menu button (7) and
              // detailsLayout (3).
              TravelDetailBinding binding = new TravelDetailBinding(null, view, titleText, subtitleText,
                  menuButton, detailsLayout);
              binding.mDirtyFlags = -1L;
              binding.nameText.setTag(null);
              binding.subtitleText.setTag(null);
              ((CoordinatorLayout) bindings[0]).setTag(null);
              binding.actionsContainer.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 118: {
              if (!"layout/travels_details_sheet_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for travels_details_sheet is invalid. Received: " + tag);
              }
              Object ids = DownloadAllBindingImpl.sViewsWithIds;
              // travels_details_sheet is built with DownloadAllBindingImpl. Indices run
              // from 0 to 1 for a count of 2.
              Object[] bindings = ViewDataBinding.m(view, 2, null, DownloadAllBindingImpl.sViewsWithIds);
              TextView titleText = (TextView) bindings[1];
              // The only view passed is the title text at index 1; index 0 is cleared by a cast.
              DownloadAllBindingImpl binding = new DownloadAllBindingImpl(null, view, titleText);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 119: {
              if ("layout/travels_filters_fragment_0".equals(tag)) {
                return new TravelsFiltersFragmentBinding(view);
              }
              throw new IllegalArgumentException("The tag for travels_filters_fragment is invalid. Received: " + tag);
            }
            case 120: {
              if ("layout/via_item_0".equals(tag)) {
                return new TicketsViaBinding(view);
              }
              throw new IllegalArgumentException("The tag for via_item is invalid. Received: " + tag);
            }
            case 121: {
              if (!"layout/via_selection_activity_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for via_selection_activity is invalid. Received: " + tag);
              }
              Object ids = ViaSelectionBinding.viewsWithIds;
              // Count 7; the header text at 6 is the highest.
              Object[] bindings = ViewDataBinding.m(view, 7, null, ViaSelectionBinding.viewsWithIds);
              ConstraintLayout headerLayout = (ConstraintLayout) bindings[5];
              FakeActionBar actionBar = (FakeActionBar) bindings[3];
              TextView headerText = (TextView) bindings[6];
              TextView titleText = (TextView) bindings[1];
              MaterialCardView headerCard = (MaterialCardView) bindings[4];
              LinearLayout viasLayout = (LinearLayout) bindings[2];
              // Two views go in: titleText (1) and viasLayout (2).
              ViaSelectionBinding binding = new ViaSelectionBinding(null, view, titleText, viasLayout);
              // ViaSelectionBinding takes its flags through setMDirtyFlags instead of a field
              // write; the value is the same -1L.
              binding.setMDirtyFlags(-1L);
              binding.offerTitle.setTag(null);
              ((CoordinatorLayout) bindings[0]).setTag(null);
              binding.offersContainer.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 122: {
              if (!"layout/view_home_drawer_carousel_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_home_drawer_carousel is invalid. Received: " + tag);
              }
              // Guard first, then a single-view constructor, so no array is built in this method
              // for this layout.
              return new ViewHomeDrawerCarouselBinding(view);
            }
            case 123: {
              if (!"layout/view_spannable_text_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_spannable_text is invalid. Received: " + tag);
              }
              // Count 1; index 0 is cast to TextView inline.
              TextView textView = (TextView) ViewDataBinding.m(view, 1, null, null)[0];
              // SingleTextBinding holds that TextView, and its label field has its tag cleared
              // next.
              SingleTextBinding binding = new SingleTextBinding(null, view, textView);
              binding.dirtyFlags = -1L;
              binding.label.setTag(null);
              // Stored under R.id.dataBinding directly, as in tickets_options_travellers_fragment
              // and timetable_trip_pager_fragment.
              view.setTag(R.id.dataBinding, binding);
              binding.invalidateAll();
              return binding;
            }
            case 124: {
              if ("layout/view_traffic_message_0".equals(tag)) {
                return new TrafficSummaryBinding(view);
              }
              throw new IllegalArgumentException("The tag for view_traffic_message is invalid. Received: " + tag);
            }
            case 125: {
              if (!"layout/web_view_activity_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for web_view_activity is invalid. Received: " + tag);
              }
              Object ids = WebPageBinding.viewsWithIds;
              // Count 4; the ProgressBar at 3 is the highest.
              Object[] bindings = ViewDataBinding.m(view, 4, null, WebPageBinding.viewsWithIds);
              FakeActionBar actionBar = (FakeActionBar) bindings[2];
              ProgressBar progressBar = (ProgressBar) bindings[3];
              WebView webView = (WebView) bindings[1];
              // Two views go in: progressBar (3) and webView (1).
              WebPageBinding binding = new WebPageBinding(null, view, progressBar, webView);
              binding.dirtyFlags = -1L;
              ((CoordinatorLayout) bindings[0]).setTag(null);
              binding.webView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 126: {
              if (!"layout/wheel_picker_sheet_fragment_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for wheel_picker_sheet_fragment is invalid. Received: " + tag);
              }
              Object ids = DialogButtonsBinding.viewIdsMap;
              // wheel_picker_sheet_fragment is built with DialogButtonsBinding and its
              // viewsWithIds. Indices run from 0 to 3 for a count of 4.
              Object[] bindings = ViewDataBinding.m(view, 4, null, DialogButtonsBinding.viewIdsMap);
              ImageView closeIcon = (ImageView) bindings[1];
              ComposeView composeView = (ComposeView) bindings[2];
              Button confirmButton = (Button) bindings[3];
              // Three views in index order: closeIcon (1), composeView (2), confirmButton (3).
              DialogButtonsBinding binding = new DialogButtonsBinding(null, view, closeIcon, composeView,
                  confirmButton);
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
          }
          break;
        }
      }
    }
    // Reached when layoutIds has no entry for the id, since 0 fails the check above, or after a
    // group's break.
    return null;
  }

  /**
   * Builds a binding from several root views. Only promocode_badge and
   * promocode_warning_exceeds_price are handled here; any other layout, known or not, yields null.
   */
  @Override
  public final ViewDataBinding c(View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below is always present.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as in b, where 0 means the id is unknown.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other roots are not compared.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // These two cases hand over the whole array. b wraps a single view into a one-element array
      // for the same two classes.
      switch(localizedLayoutId) {
        case 75: {
          if ("layout/promocode_badge_0".equals(tag)) {
            return new SectionTitleBinding(views);
          }
          throw new IllegalArgumentException("The tag for promocode_badge is invalid. Received: " + tag);
        }
        case 76: {
          if ("layout/promocode_warning_exceeds_price_0".equals(tag)) {
            return new MultiViewBinding(views);
          }
          throw new IllegalArgumentException("The tag for promocode_warning_exceeds_price is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown id, and for any known id other than 75 or 76.
    return null;
  }

}
