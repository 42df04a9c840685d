/*
 * Property-change listener that acts on a shared departure board view model, with kind choosing
 * the reaction. Kind 0 clears the departures and starts a refresh. Kind 1 rebuilds the transport
 * filter items from the current departures and then refreshes the shown items. Any other kind
 * toggles the transport from the pending filter selection in selectedTransports and then clears
 * that selection. Every branch works only through fields and methods of the view model held here.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelKt;

import app.di.DefinitionLambda;

import ch.mnc.zvv.oneapp.api.hafas.DepartureElement;
import ch.mnc.zvv.oneapp.extensions.ExtensionsKt;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;


public final class DepartureBoardCallback extends Observable.OnPropertyChangedCallback {
    public final int kind;
    public final DepartureBoardViewModel2 viewModel;

    public DepartureBoardCallback(DepartureBoardViewModel2 departureBoardViewModel, int i) {
        super();
        this.kind = i;
        this.viewModel = departureBoardViewModel;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        switch (this.kind) {
            case 0:
                DepartureBoardViewModel2 departureBoardViewModel2 = this.viewModel;
                ObservableField departuresField = departureBoardViewModel2.departures;
                // Departures are set to the empty list before launchRefresh is called, so the
                // field holds no earlier entries while the refresh runs.
                departuresField.set(EmptyList.INSTANCE);
                RefreshTimeCoroutineKt.launchRefresh(departureBoardViewModel2);
                return;
            case 1:
                DepartureBoardViewModel2 departureBoardViewModel22 = this.viewModel;
                ObservableField departuresField2 = departureBoardViewModel22.departures;
                // Nothing happens while departures is null. An empty list still passes and ends
                // with an empty item list, isLoading set to false and a call to updateItems.
                if (((List) departuresField2.get()) != null) {
                    MyObservableArrayList myObservableArrayList = departureBoardViewModel22.itemViewModels;
                    Iterable iterable = (List) departuresField2.get();
                    if (iterable != null) {
                        // Each departure is mapped to a TransportElement carrying its transport
                        // name, background and name colour, with the list sized to the source when
                        // that size is known.
                        List transports = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        Iterator it2 = iterable.iterator();
                        while (it2.hasNext()) {
                            DepartureElement departureElement = (DepartureElement) it2.next();
                            transports.add(new TransportElement(departureElement.getTransportName(), departureElement.getTransportNameBackground(), departureElement.getTransportNameColor()));
                        }
                        // keep one entry per transport name
                        ArrayList arrayList = new ArrayList();
                        HashSet hashSet = new HashSet();
                        for (Object obj : transports) {
                            // HashSet.add returns false for a name already seen, so the first
                            // departure of each transport wins. For example, for names S5, 31, S5
                            // the list keeps S5 and 31, and S5 keeps the colours of its first
                            // departure.
                            if (hashSet.add(((TransportElement) obj).getTransportName())) {
                                arrayList.add(obj);
                            }
                        }
                        DefinitionLambda comparison = new DefinitionLambda(16);
                        // Sorts with the comparison held by DefinitionLambda(16), wrapped by
                        // SortComparator kind 0. Each sorted transport then becomes an item view
                        // model that shares the application and the transportFilter field.
                        Iterable<TransportElement> sortedTransports = CollectionsKt.sortedWith(arrayList, new SortComparator(comparison, 0));
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedTransports, 10));
                        for (TransportElement transportElement : sortedTransports) {
                            arrayList2.add(new DepartureBoardViewModel(departureBoardViewModel22.application, transportElement, departureBoardViewModel22.transportFilter));
                        }
                        // The observable item list receives the whole rebuilt list in a single
                        // call.
                        myObservableArrayList.replaceAll(arrayList2);
                    }
                    // Becomes true only with more than one item: two distinct transports give
                    // true, and one or none give false.
                    departureBoardViewModel22.isLoading.setValue(myObservableArrayList.size() > 1);
                    departureBoardViewModel22.updateItems();
                    return;
                }
                return;
            default:
                DepartureBoardViewModel2 departureBoardViewModel23 = this.viewModel;
                ObservableField filterField = departureBoardViewModel23.transportFilter;
                // A null filter means no pending selection, so nothing happens. Because the field
                // is reset to null after handling, any change notification for that reset finds
                // null and exits here.
                TransportElement transportElement2 = (TransportElement) filterField.get();
                if (transportElement2 != null) {
                    String transportName = transportElement2.getTransportName();
                    Set<String> set = departureBoardViewModel23.selectedTransports;
                    // Selecting the same transport twice toggles it: the first selection adds its
                    // name and the second removes it.
                    if (set.contains(transportName)) {
                        set.remove(transportName);
                    } else {
                        set.add(transportName);
                    }
                    // Items are recomputed only once departures exist; the selection change is
                    // kept either way.
                    if (((List) departureBoardViewModel23.departures.get()) != null) {
                        departureBoardViewModel23.updateItems();
                    }
                    filterField.set(null);
                    return;
                }
                return;
        }
    }
}
