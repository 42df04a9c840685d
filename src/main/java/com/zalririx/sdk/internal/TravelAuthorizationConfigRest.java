/*
 * Serializable travel-authorization config holding a fare type, a class level and a showClassLevel
 * flag, with value methods and serializer lookup through Companion.
 */
package com.zalririx.sdk.internal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import com.zalririx.sdk.internal.domains.ClassLevelConfigRequirementRest;
import com.zalririx.sdk.internal.domains.FareTypeConfigRequirementRest;

public final class TravelAuthorizationConfigRest {
    public static final ConfigRestSerializers Companion = new ConfigRestSerializers();
    /**
     * One lazy serializer slot per field in declaration order, with the showClassLevel slot null;
     * PUBLICATION mode may run an initializer more than once under contention but publishes only
     * one result.
     */
    public static final Lazy[] serializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, TravelAuthorizationConfigRest::fareTypeSerializer), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, TravelAuthorizationConfigRest::classLevelSerializer), null};
    public final FareTypeConfigRequirementRest fareType;
    public final ClassLevelConfigRequirementRest classLevel;
    public final boolean showClassLevel;

    public static final KSerializer fareTypeSerializer() {
        return FareTypeConfigRequirementRest.Companion.serializer();
    }

    public static final KSerializer classLevelSerializer() {
        return ClassLevelConfigRequirementRest.Companion.serializer();
    }

    @Override
    public final String toString() {
        return "TravelAuthorizationConfigRest(fareType=" + this.fareType + ", classLevel=" + this.classLevel + ", showClassLevel=" + this.showClassLevel + ")";
    }

    @Override
    public final int hashCode() {
        // For example, field hashes 1 and 2 with showClassLevel true give (1*31 + 2)*31 + 1231 =
        // 2254; a null fareType or classLevel throws NullPointerException.
        int result = this.fareType.hashCode() * 31;
        result = ((result + this.classLevel.hashCode()) * 31) + Boolean.hashCode(this.showClassLevel);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TravelAuthorizationConfigRest)) {
            return false;
        }
        TravelAuthorizationConfigRest travelAuthorizationConfigRest = (TravelAuthorizationConfigRest) other;
        // fareType and classLevel are compared by identity, not with equals.
        if (this.fareType != travelAuthorizationConfigRest.fareType) {
            return false;
        }
        if (this.classLevel != travelAuthorizationConfigRest.classLevel) {
            return false;
        }
        return this.showClassLevel == travelAuthorizationConfigRest.showClassLevel;
    }

    public TravelAuthorizationConfigRest(int seen1, FareTypeConfigRequirementRest fareType, ClassLevelConfigRequirementRest classLevel, boolean showClassLevel) {
        // all three fields are required
        if (7 != (seen1 & 7)) {
            // Mask 7 checks the low three bits of seen1: 7 or 15 passes, while 5 gives 5 & 7 = 5,
            // so throwMissingFieldException throws with seen1, the mask and the descriptor.
            PluginExceptionsKt.throwMissingFieldException(seen1, 7, TravelAuthorizationConfigRestSerializer.INSTANCE.getDescriptor());
        }
        // Fields are assigned only after the check, so a missing field never yields a partly built
        // object.
        this.fareType = fareType;
        this.classLevel = classLevel;
        this.showClassLevel = showClassLevel;
    }
}
