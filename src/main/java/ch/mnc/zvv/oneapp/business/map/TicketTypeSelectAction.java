/*
 * Zero-argument click action that passes one fixed ticket choice to a one-argument callback and
 * returns Unit. The kind given at construction picks the value: false, true, a DayPassType, a
 * ZoneTicketType, a TicketProductType or a RegionTicketType. This lets one class serve selectors
 * built over several unrelated enum types. The callback has to accept the type that its kind
 * sends, or it will fail when it casts.
 */
package ch.mnc.zvv.oneapp.business.map;

import ch.mnc.zvv.oneapp.business.shop.DayPassType;

import tickets.RegionTicketType;
import tickets.TicketProductType;
import tickets.ZoneTicketType;

public final class TicketTypeSelectAction implements kotlin.jvm.functions.Function0
{
    public final int kind;
    /**
     * It is a raw Function1 because the type of the value it receives depends on kind.
     */
    public final kotlin.jvm.functions.Function1 callback;

    public TicketTypeSelectAction(final kotlin.jvm.functions.Function1 callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {

        final int kind = this.kind;
        final kotlin.jvm.functions.Function1 callback = this.callback;
        // Kinds are grouped by type: 0 and 1 are booleans, 2 to 7 are day passes, 8 to 13 are zone
        // tickets, 14 to 23 are products, and 24 to 28 are region tickets.
        switch (kind) {
            default: {
                // The default covers 29 and above and every negative kind, and all of them select
                // the Winterthur city ticket.
                callback.invoke(RegionTicketType.CITY_WINTERTHUR);
                break;
            }
            case 28: {
                callback.invoke(RegionTicketType.CITY_ZURICH);
                break;
            }
            case 27: {
                // ALL_ZONES_9H exists in three enums, and kinds 13, 18 and 27 each send a
                // different one. Two kinds with matching names are therefore not interchangeable,
                // and the same holds for ALL_ZONES, ZONE110 and ZONE120.
                callback.invoke(RegionTicketType.ALL_ZONES_9H);
                break;
            }
            case 26: {
                callback.invoke(RegionTicketType.ALL_ZONES);
                break;
            }
            case 25: {
                callback.invoke(RegionTicketType.ZONE120);
                break;
            }
            case 24: {
                callback.invoke(RegionTicketType.ZONE110);
                break;
            }
            case 23: {
                callback.invoke(TicketProductType.BOAT_CRUISE);
                break;
            }
            case 22: {
                callback.invoke(TicketProductType.ZURICH_CARD);
                break;
            }
            case 21: {
                callback.invoke(TicketProductType.ALBIS_TICKET);
                break;
            }
            case 20: {
                // This product class upgrade is a different value from the day-pass class upgrade
                // sent by kind 4.
                callback.invoke(TicketProductType.CLASS_UPGRADE);
                break;
            }
            case 19: {
                callback.invoke(TicketProductType.EXTENSION_TICKET);
                break;
            }
            case 18: {
                callback.invoke(TicketProductType.ALL_ZONES_9H);
                break;
            }
            case 17: {
                callback.invoke(TicketProductType.ALL_ZONES);
                break;
            }
            case 16: {
                callback.invoke(TicketProductType.ZONE_120);
                break;
            }
            case 15: {
                callback.invoke(TicketProductType.ZONE_110);
                break;
            }
            case 14: {
                // In the product enum this is one value, while the zone-ticket enum splits it into
                // kinds 8 and 9.
                callback.invoke(TicketProductType.LOCAL_NETWORK_SHORT_DISTANCE);
                break;
            }
            case 13: {
                callback.invoke(ZoneTicketType.ALL_ZONES_9H);
                break;
            }
            case 12: {
                callback.invoke(ZoneTicketType.ALL_ZONES);
                break;
            }
            case 11: {
                callback.invoke(ZoneTicketType.ZONE120);
                break;
            }
            case 10: {
                callback.invoke(ZoneTicketType.ZONE110);
                break;
            }
            case 9: {
                callback.invoke(ZoneTicketType.SHORTDISTANCE);
                break;
            }
            case 8: {
                callback.invoke(ZoneTicketType.LOCALNETWORK);
                break;
            }
            case 7: {
                callback.invoke(DayPassType.DOG_DAYPASS);
                break;
            }
            case 6: {
                callback.invoke(DayPassType.BIKE_DAYPASS);
                break;
            }
            case 5: {
                callback.invoke(DayPassType.CHILDREN_DAYPASS);
                break;
            }
            case 4: {
                callback.invoke(DayPassType.CLASS_UPGRADE_DAY_PASS);
                break;
            }
            case 3: {
                callback.invoke(DayPassType.DAY_PASS_HALF);
                break;
            }
            case 2: {
                callback.invoke(DayPassType.SAVINGS_DAYCARD);
                break;
            }
            case 1: {
                // Kind 1 sends a boxed true and kind 0 sends a boxed false.
                callback.invoke(Boolean.TRUE);
                break;
            }
            case 0: {
                callback.invoke(Boolean.FALSE);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
