/*
 * Routes inverse-binding and callback events to one of several targets, picked by an integer index
 * fixed at construction. onChange reads a widget's checked state or text from the binding held in
 * target and writes it into the view model reachable from that binding, skipping the write when
 * any link in that chain is null. executeSql, invoke and reportFailure ignore index and cast
 * target to the type each of them needs. The caller must pair each instance with a target that
 * fits the methods it will call, or the cast throws ClassCastException.
 */
package app.databinding;

import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ObservableBoolean;

import callbacks.Callback;

import ch.mnc.zvv.oneapp.models.NovaCityOfferSelection;
import ch.mnc.zvv.oneapp.models.Traveller;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class BindingCallback implements androidx.databinding.InverseBindingListener, Callback {

    /**
     * Selects the onChange branch: 0 to 6 each expect a specific binding, and any other value
     * falls to the default branch. Index 11 also makes the one-argument constructor create a
     * HashSet target.
     */
    public final int index;

    /**
     * Public and non-final, so outside code may replace it; every method casts it at call time, so
     * a replacement takes effect on the next call.
     */
    public Object target;

    public BindingCallback(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    /**
     * With index 11 the target starts as a new empty HashSet. With any other index it starts null
     * and must be assigned through the public field before a method that casts it runs.
     */
    public BindingCallback(int index) {
        this.index = index;
        if (index != 11) {
        } else {
            HashSet set = new HashSet<>();
            target = set;
        }
    }

    /**
     * Returns normally only for an empty list. For a non-empty list it throws:
     * NullPointerException when the first element is null, since getClass is called on it,
     * otherwise ClassCastException. Later elements are not examined.
     */
    public static void assertEmpty(List list) {
        Iterator it = list.iterator();
        if (!it.hasNext()) {
        } else {
            it.next().getClass();
            throw new ClassCastException();
        }
    }

    /**
     * Requires target to be a SQLiteDatabase; the statement runs as given, with no arguments bound
     * and no result returned.
     */
    public void executeSql(String str) {
        ((SQLiteDatabase) target).execSQL(str);
    }

    @Override
    public void onChange() {
        // Each case casts target to the binding its index expects and walks a chain of nullable
        // references. A null view model or null holder turns the event into a silent no-op rather
        // than an error.
        switch (index) {
            case 0: {
                AboOverviewBinding t = (AboOverviewBinding) target;
                boolean isChecked = t.notifySwitch.isChecked();
                ch.mnc.zvv.oneapp.business.abos.AboPurchaseOverviewViewModel r0 = t.subscription;
                if (r0 != null) {
                    androidx.lifecycle.MutableLiveData liveData = r0.termsAcceptedState;
                    if (liveData != null) {
                        liveData.setValue(isChecked);
                    }
                }
                return;
            }

            case 1: {
                ProfileEditBinding t = (ProfileSecurityBinding) target;
                // getTextString yields the edit field's current text as a String, which replaces
                // the previous value of the view model's items field.
                String str = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(t.editEmail);
                ch.mnc.zvv.oneapp.business.profile.ProfileSettingsViewModel viewModel = t.mViewModel;
                if (viewModel != null) {
                    androidx.databinding.ObservableField observableField = viewModel.items;
                    if (observableField != null) {
                        observableField.set(str);
                    }
                }
                return;
            }

            case 2: {
                TravellerEditBindingBase t = (TravellerEditBinding) target;
                String str = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(t.phoneInput);
                ch.mnc.zvv.oneapp.business.profile.TravellerViewModel viewModel = t.viewModel;
                if (viewModel != null) {
                    // The text is written into the Traveller returned by getTraveller, changing
                    // that object in place; nothing happens when the view model or traveller is
                    // null.
                    Traveller traveller = viewModel.getTraveller();
                    if (traveller != null) {
                        traveller.setLastname(str);
                    }
                }
                return;
            }

            case 3: {
                FareSelectionBindingBase t = (FareSelectionBinding) target;
                boolean isChecked = t.toggleOne.isChecked();
                ch.mnc.zvv.oneapp.business.multicards.MulticardOrderViewModel viewModel = t.viewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData liveData = viewModel.acceptedTermsLive;
                    if (liveData != null) {
                        liveData.setValue(isChecked);
                    }
                }
                return;
            }

            case 4: {
                BaseCicoBinding t = (PhoneNumberBinding) target;
                String str = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(t.inputEditText);
                ch.mnc.zvv.oneapp.business.cico.PhoneNumberViewModel viewModel = t.viewModel;
                if (viewModel != null) {
                    ch.mnc.zvv.oneapp.extensions.NonNullObservableField observableField = viewModel.phoneNumber;
                    if (observableField != null) {
                        observableField.set(str);
                    }
                }
                return;
            }

            case 5: {
                TicketOfferBindingBase t = (TicketOfferBinding) target;
                boolean isChecked = t.checkboxOne.isChecked();
                ch.mnc.zvv.oneapp.business.tickets.NovaCityOfferViewModel viewModel = t.viewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData liveData = viewModel.selectionLiveData;
                    if (liveData != null) {
                        // Changes the selection object held by selectionLiveData in place, without
                        // setValue, so LiveData itself dispatches nothing for this write. While no
                        // selection is held, the checkbox change is dropped.
                        NovaCityOfferSelection novaCityOfferSelection = (NovaCityOfferSelection) liveData.getValue();
                        if (novaCityOfferSelection != null) {
                            novaCityOfferSelection.setSelectedCityStart(isChecked);
                        }
                    }
                }
                return;
            }

            case 6: {
                ItemRowBindingBase t = (ToggleRowBinding) target;
                // leftView and item are cast to SwitchCompat and TrafficLineSubscriptionViewModel,
                // so this branch needs a row bound to those types; the state goes into an
                // ObservableBoolean rather than LiveData.
                boolean isChecked = ((SwitchCompat) t.leftView).isChecked();
                ch.mnc.zvv.oneapp.business.traffic.TrafficLineSubscriptionViewModel r0 = (ch.mnc.zvv.oneapp.business.traffic.TrafficLineSubscriptionViewModel) t.item;
                if (r0 != null) {
                    ObservableBoolean observableBoolean = r0.wantsSubscription;
                    if (observableBoolean != null) {
                        observableBoolean.set(isChecked);
                    }
                }
                return;
            }

            // Taken for every index other than 0 to 6; the state is written two levels down, into
            // the parent model of the offer view model.
            default: {
                NovaOfferBinding t = (NovaOfferBinding) target;
                boolean isChecked = t.secondCheckBox.isChecked();
                ch.mnc.zvv.oneapp.business.tickets.NovaOfferViewModel offer = t.viewModel;
                if (offer != null) {
                    ch.mnc.zvv.oneapp.business.tickets.NovaCityOfferViewModel parentModel = offer.parentModel;
                    if (parentModel != null) {
                        androidx.lifecycle.MutableLiveData liveData = parentModel.endCitySelected;
                        if (liveData != null) {
                            liveData.setValue(isChecked);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Calls s() on target, which must be an a_2; index plays no part.
     */
    @Override
    public void invoke() {
        ((com.ralderel.sdk.core.internal.ui.utils.a_2) target).s();
    }

    /**
     * Used through CallbackAdapter when joining the conversation failed. target must be the chat
     * transaction: its waiting continuation resumes with ChatInitError(0), as a join error does.
     */
    public void reportFailure() {
        // The target's b field holds the suspended continuation; the failure Result built by
        // createFailure makes the coroutine resume by throwing the error at its suspension point.
        Object waiting = ((com.ralderel.sdk.core.internal.ui.utils.a_2) target).b;
        ((kotlin.coroutines.Continuation<Object>) waiting).resumeWith(kotlin.ResultKt.createFailure(new ch.mnc.zvv.oneapp.business.livechat.ChatInitError(0)));
    }
}
