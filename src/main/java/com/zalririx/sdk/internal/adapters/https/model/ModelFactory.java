/*
 * Supplies a value on demand through Function0.invoke(), with the int given to the constructor
 * choosing which one. Most ids return kotlinx KSerializer instances obtained from static methods
 * of REST and tracking-domain model classes. The other ids build an InfoComposables around a fresh
 * empty LinkedHashMap, return null after reading a static CompositionLocal field, throw an
 * IllegalStateException, or return what E.a() or M7.a() produce. The choice is fixed for each
 * instance, so each instance acts as its own zero-argument function.
 */
package com.zalririx.sdk.internal.adapters.https.model;

import androidx.compose.runtime.s3_2;

import ch.datatrans.payment.E;
import ch.datatrans.payment.M7;

import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning;
import com.zalririx.sdk.internal.services.tracking.domain.Empty;
import com.zalririx.sdk.internal.services.tracking.domain.Human;
import com.zalririx.sdk.internal.services.tracking.domain.StringCodeTicketDataRest;
import com.zalririx.sdk.internal.services.tracking.domain.TicketRest;
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationRest;
import com.zalririx.sdk.internal.services.tracking.domain.User;

import composables.CompositionLocals;
import composables.InfoComposables;

import screens.AdditionalCommunitiesState;
import screens.CicoScreenContent;

import functions.Function0;

import kotlinx.serialization.KSerializer;

import java.util.LinkedHashMap;

/**
 * Every instance answers invoke() from the same switch and only the id tells the behaviours apart,
 * so any added case needs an unused number, and existing numbers must keep their meaning for
 * callers that construct with them.
 */
public final class ModelFactory implements Function0 {
    /**
     * Final and set once, so an instance always takes the same branch; 0 to 28 select the named
     * cases, and any other value, including a negative one, reaches default.
     */
    public final int factoryId;

    public ModelFactory(int i) {
        this.factoryId = i;
    }

    @Override
    public final Object invoke() {
        // Each call reruns the chosen branch and nothing is cached here, so whether repeated calls
        // return the same object depends on the factory method that branch calls.
        switch (this.factoryId) {
            case 0:
                KSerializer zonesSerializer;
                zonesSerializer = JourneyV3Rest.Pass.Zones.zonesSerializer();
                return zonesSerializer;
            case 1:
                KSerializer tagsSerializer;
                tagsSerializer = PaymentProfilesCreationRest.tagsSerializer();
                return tagsSerializer;
            case 2:
                KSerializer geoJsonPointSerializer;
                geoJsonPointSerializer = TimedStationRest.geoJsonPointSerializer();
                return geoJsonPointSerializer;
            case 3:
                KSerializer communityIdSerializer;
                communityIdSerializer = TrackerCreationDataRest.communityIdSerializer();
                return communityIdSerializer;
            case 4:
                KSerializer checkInStationSourceSerializer;
                checkInStationSourceSerializer = TrackerCreationDataRest.checkInStationSourceSerializer();
                return checkInStationSourceSerializer;
            case 5:
                return TrackerCreationDataRest.stringMapSerializer();
            case 6:
                return TrackerCreationDataRest.travellerDraftListSerializer();
            case 7:
                return TrackerDataRest.firstChildSerializer();
            case 8:
                return TrackerDataRest.secondChildSerializer();
            case 9:
                return TrackerDataRest.thirdChildSerializer();
            case 10:
                return TrackerDataRest.fourthChildSerializer();
            case 11:
                KSerializer classLevelSerializer;
                classLevelSerializer = TravelOptions.classLevelSerializer();
                return classLevelSerializer;
            case 12:
                // A new LinkedHashMap is created on every call, so no map is shared between the
                // InfoComposables objects returned by separate calls.
                return new InfoComposables(new LinkedHashMap());
            case 13:
                {
                    // Reading the field initializes its declaring class.
                    s3_2 local = CompositionLocals.local;
                    // The caller gets null, not the CompositionLocal; only the class
                    // initialization triggered by the read matters.
                    return null;
                }
            case 14:
                KSerializer uuidListSerializer;
                uuidListSerializer = BeaconScanning.uuidListSerializer();
                return uuidListSerializer;
            case 15:
                KSerializer createSerializer;
                createSerializer = Empty.createSerializer();
                return createSerializer;
            case 16:
                return Human.firstChildSerializer();
            case 17:
                return Human.secondChildSerializer();
            case 18:
                return StringCodeTicketDataRest.childSerializer();
            case 19:
                KSerializer classLevelSerializer2;
                classLevelSerializer2 = TicketRest.classLevelSerializer();
                return classLevelSerializer2;
            case 20:
                KSerializer ticketDataSerializer;
                ticketDataSerializer = TicketRest.ticketDataSerializer();
                return ticketDataSerializer;
            case 21:
                KSerializer additionalInfoSerializer;
                additionalInfoSerializer = TravelAuthorisationRest.additionalInfoSerializer();
                return additionalInfoSerializer;
            case 22:
                KSerializer travelTokenSerializer;
                travelTokenSerializer = TravelAuthorisationRest.travelTokenSerializer();
                return travelTokenSerializer;
            case 23:
                return User.firstChildSerializer();
            case 24:
                return User.secondChildSerializer();
            case 25:
                {
                    s3_2 local = AdditionalCommunitiesState.local;
                    // Same pattern as case 13, applied to AdditionalCommunitiesState, and it also
                    // returns null.
                    return null;
                }
            case 26:
                {
                    s3_2 local = CicoScreenContent.local;
                    return null;
                }
            case 27:
                // This id never produces a value: every invoke() throws, with a message saying
                // LocalSavedStateRegistryOwner is not present.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 28:
                return E.a();
            default:
                // Reached for any id not matched above, for example 29 or -1.
                return M7.a();
        }
    }
}
