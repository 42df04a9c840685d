/*
 * Reads four tables into model objects. Callers pass an open SQLite connection into this
 * Function1, and the kind value fixed at construction picks one of four query bodies in invoke.
 * Each body prepares one SQL statement, resolves every column it reads to an index by name before
 * stepping, builds one object per row, and closes the statement in a finally block, so the
 * statement is released whether mapping succeeds or throws. Text columns that hold lists or JSON
 * go through the private parse helpers below or through Gson with a TypeToken subclass, and
 * integer flags become booleans by a nonzero test. Only kinds 3 and 4 cast target, so every other
 * kind runs with any target, including null.
 */
package app.database.query

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.database.InteractionCenterGroupsToken
import ch.mnc.zvv.oneapp.database.MapToken
import ch.mnc.zvv.oneapp.database.MessageOfTheDayListToken
import ch.mnc.zvv.oneapp.models.AnyMaterial
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.UsedPlace
import ch.mnc.zvv.oneapp.models.DescriptionLine
import app.converters.parsePerson
import app.converters.parseProductOptionsClass
import app.converters.parseReservation
import ch.mnc.zvv.oneapp.models.Stop
import app.converters.parseStringList as parseAnyList
import app.dao2.EnumConverters
import app.dao2.RoomDaoSupport
import kotlin.jvm.functions.Function1
import androidx.sqlite.SQLiteStatement as SqlCursor
import androidx.sqlite.SQLiteConnection as SqlDatabase
import com.google.gson.Gson

/**
 * Wraps the list converter imported as parseAnyList and narrows its result to List<String>.
 * Generic types are erased, so the cast checks only that the value is a List. An element that is
 * not a String fails later, where it is read as one. A null s is handed straight to the converter,
 * which decides what a missing value becomes.
 */
@Suppress("UNCHECKED_CAST")
private fun parseStringList(s: String?) = parseAnyList(s) as List<String>

/**
 * Unlike parseStringList, this forces its input non-null with !!, so a NULL descriptionLines
 * column in kind 4 throws NullPointerException before any parsing. The cast checks the runtime
 * list class but not its element type, so a converter that returns another List implementation
 * fails here with ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
private fun parseDescriptionLines(s: String?) = app.converters.parseDescriptionLines(s!!) as ArrayList<DescriptionLine>

/**
 * Also forces its input non-null, so a favorite place whose stop column is NULL throws
 * NullPointerException while the last branch maps rows.
 */
private fun parseStop(s: String?): Stop = app.converters.parseStop(s!!)

/**
 * Shared function object whose [kind] selects which callback or Room query body runs on [target].
 */
internal class CicoFlowContinuation(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {
    /**
     * p1 is the open connection; a mismatched target or argument throws ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {

        // All saved payment methods.
        2 -> {
            // This branch ignores target, and p1 must be a SQLiteConnection or the cast throws
            // ClassCastException.
            val connection = p1 as SqlDatabase
            // SELECT * returns every column, but only aliasPaymentMethod and uuid are read, by
            // name. The query has no ORDER BY, so the list order is not fixed by the SQL.
            val statement: SqlCursor = connection.prepare("SELECT * from PaymentMethod")
            val paymentMethods = ArrayList<PaymentMethod>()
            try {
                val cursor = statement
                // Indexes are looked up once, before the loop, so they do not depend on the
                // table's column order. A missing column throws here before any row is read.
                val aliasIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "aliasPaymentMethod")
                val uuidIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "uuid")
                // step() moves to the next row and returns false after the last one, so an empty
                // table yields an empty list rather than null.
                while (cursor.step()) {
                    // Both columns are required. A NULL aliasPaymentMethod or uuid throws
                    // NullPointerException through !!, and so does a null result from
                    // SavedPaymentMethod.create. Either case aborts the whole query once finally
                    // has closed the statement.
                    val paymentMethod =
                        PaymentMethod(SavedPaymentMethod.create((if (cursor.isNull(aliasIndex)) {
                                null
                            } else {
                                cursor.getText(aliasIndex)
                            })!!)!!,
                            if (cursor.isNull(uuidIndex)) {
                                null
                            } else {
                                cursor.getText(uuidIndex)
                            }!!)
                    paymentMethods.add(paymentMethod)
                }
            } finally {
                // Closing in finally releases the prepared statement even when a column lookup or
                // a !! check throws midway, and the partly filled list is then discarded.
                statement.close()
            }
            paymentMethods
        }

        // The single settings row, or null when the table is empty.
        3 -> {
            // Only this branch requires target to be a RoomDaoSupport. Any other object, or null,
            // throws ClassCastException before the query is prepared.
            val settingsDao = target as RoomDaoSupport
            val connection = p1 as SqlDatabase
            val converters = settingsDao.converters
            // LIMIT 1 lets at most one row reach the cursor, so a single step() below is enough.
            val statement: SqlCursor = connection.prepare("SELECT * from Settings LIMIT 1")
            try {
                val cursor = statement
                // Twenty-three columns are resolved here, one per Settings constructor argument.
                // Adding a column needs both a lookup here and an argument in the matching
                // position below.
                val uuidIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "uuid")
                val timeIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "time")
                val lokalnetzDisplayTicketZoneIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "lokalnetzDisplayTicketZone")
                val daysOffIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "daysOff")
                val blockOneappMessageIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "blockOneappMessage")
                val minOneappVersionIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "minOneappVersion")
                val messagesOfTheDayIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "oneappMessagesOfTheDayV2")
                val phoneNumberTokenObsoleteIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "phoneNumberTokenObsolete")
                val canceledMulticardsIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "canceledMulticards")
                val allStopsFingerprintIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "allStopsFingerprint")
                val crashFixedByExistingUpdateIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "crashFixedByExistingUpdate")
                // urls, interactionCenterGroups and oneappMessagesOfTheDayV2 hold JSON text
                // decoded with Gson. The other list-valued columns, such as daysOff and
                // realtimeNoteKeys, go through parseStringList instead.
                val urlsIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "urls")
                val interactionCenterGroupsIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "interactionCenterGroups")
                val cicoProblemReasonsIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "cicoProblemReasons")
                val forcedUpdateMessageIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "forcedUpdateMessage")
                val immediateValidityToleranceIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "immediateValidityTolerance")
                val realtimeNoteKeysIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "realtimeNoteKeys")
                val allowStartRalderelConversationIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "allowStartRalderelConversation")
                val hideZvvBonusIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "hideZvvBonus")
                val expirationOneMonthIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "multicardInfoExpirationOneMonth")
                val expirationOneWeekIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "multicardInfoExpirationOneWeek")
                val autoRefundSuccessIndex: Int = androidx.room.util.getColumnIndexOrThrow(
                    cursor,
                    "multicardExpiredAutoRefundInfoSuccess"
                )
                val autoRefundFailureIndex: Int = androidx.room.util.getColumnIndexOrThrow(
                    cursor,
                    "multicardExpiredAutoRefundInfoFailure"
                )
                // step() is called exactly once, and its true or false result alone decides
                // whether a Settings object is built.
                val settings: Settings? =
                    if (cursor.step()) {
                        // Arguments are positional, so their order must match the Settings
                        // constructor exactly. Flags such as lokalnetzDisplayTicketZone and
                        // hideZvvBonus are stored as integers, where 1 gives true and 0 gives
                        // false. time and immediateValidityTolerance stay Long, while
                        // minOneappVersion is narrowed to Int.
                        Settings(
                            if (cursor.isNull(uuidIndex)) {
                                // uuid is required: a NULL value reaches !! and throws
                                // NullPointerException instead of producing a Settings.
                                null
                            } else {
                                cursor.getText(uuidIndex)
                            }!!,
                            cursor.getLong(timeIndex),
                            cursor.getLong(lokalnetzDisplayTicketZoneIndex).toInt() != 0,
                            parseStringList(if (cursor.isNull(daysOffIndex)) {
                                // parseStringList receives null for a NULL daysOff column, and the
                                // converter, not this code, decides what that becomes.
                                null
                            } else {
                                cursor.getText(daysOffIndex)
                            }),
                            if (cursor.isNull(blockOneappMessageIndex)) {
                                // blockOneappMessage is the one text column passed through
                                // unconverted and still nullable.
                                null
                            } else {
                                cursor.getText(blockOneappMessageIndex)
                            },
                            cursor.getLong(minOneappVersionIndex)
                                .toInt(),
                            Gson().fromJson(if (cursor.isNull(messagesOfTheDayIndex)) {
                                // A NULL column passes a null string to Gson.fromJson, which
                                // returns null for null input, so this argument may be null.
                                // Otherwise the JSON is decoded into the type carried by
                                // MessageOfTheDayListToken.
                                null
                            } else {
                                cursor.getText(messagesOfTheDayIndex)
                            }, MessageOfTheDayListToken().getType()),
                            cursor.getLong(phoneNumberTokenObsoleteIndex).toInt() != 0,
                            parseStringList(if (cursor.isNull(canceledMulticardsIndex)) {
                                null
                            } else {
                                cursor.getText(canceledMulticardsIndex)
                            }),
                            if (cursor.isNull(allStopsFingerprintIndex)) {
                                // allStopsFingerprint is required, so a NULL value throws
                                // NullPointerException at !! after the earlier arguments are
                                // already read.
                                null
                            } else {
                                cursor.getText(allStopsFingerprintIndex)
                            }!!,
                            cursor.getLong(crashFixedByExistingUpdateIndex).toInt() != 0,
                            Gson().fromJson(if (cursor.isNull(urlsIndex)) {
                                // urls and interactionCenterGroups are decoded the same way with
                                // their own TypeToken subclasses, and each of the three JSON
                                // columns builds a new Gson instance.
                                null
                            } else {
                                cursor.getText(urlsIndex)
                            }, MapToken().getType()),
                            Gson().fromJson(if (cursor.isNull(interactionCenterGroupsIndex)) {
                                null
                            } else {
                                cursor.getText(interactionCenterGroupsIndex)
                            }, InteractionCenterGroupsToken().getType()),
                            parseStringList(if (cursor.isNull(cicoProblemReasonsIndex)) {
                                null
                            } else {
                                cursor.getText(cicoProblemReasonsIndex)
                            }),
                            if (cursor.isNull(forcedUpdateMessageIndex)) {
                                // forcedUpdateMessage is also forced non-null with !!, unlike
                                // blockOneappMessage above.
                                null
                            } else {
                                cursor.getText(forcedUpdateMessageIndex)
                            }!!,
                            cursor.getLong(immediateValidityToleranceIndex),
                            parseStringList(if (cursor.isNull(realtimeNoteKeysIndex)) {
                                null
                            } else {
                                cursor.getText(realtimeNoteKeysIndex)
                            }),
                            cursor.getLong(allowStartRalderelConversationIndex).toInt() != 0,
                            cursor.getLong(hideZvvBonusIndex).toInt() != 0,
                            parseStringList(if (cursor.isNull(expirationOneMonthIndex)) {
                                // The four multicard info columns all use parseStringList and
                                // tolerate NULL the same way daysOff does.
                                null
                            } else {
                                cursor.getText(expirationOneMonthIndex)
                            }),
                            parseStringList(if (cursor.isNull(expirationOneWeekIndex)) {
                                null
                            } else {
                                cursor.getText(expirationOneWeekIndex)
                            }),
                            parseStringList(if (cursor.isNull(autoRefundSuccessIndex)) {
                                null
                            } else {
                                cursor.getText(autoRefundSuccessIndex)
                            }),
                            parseStringList(if (cursor.isNull(autoRefundFailureIndex)) {
                                null
                            } else {
                                cursor.getText(autoRefundFailureIndex)
                            }))
                    } else {
                        // No exception is raised for an empty table; only a present row with a
                        // NULL required column throws.
                        null
                    }
                // The value is returned from inside try, and the finally block still closes the
                // statement before invoke hands it back.
                settings
            } finally {
                statement.close()
            }
        }

        // All stored tickets, with the AnyMaterial fields filled in after construction.
        4 -> {
            // target must be an EnumConverters instance here, yet the enum conversions below are
            // called on EnumConverters itself rather than on ticketDao.
            val ticketDao = target as EnumConverters
            val connection = p1 as SqlDatabase
            val lock = ticketDao.lock
            // Every column of ticket is returned, and the lookups below name forty of them; any
            // missing one throws before rows are read.
            val statement: SqlCursor = connection.prepare("SELECT * FROM ticket")
            // The list is typed by the AnyMaterial supertype because each Ticket is added through
            // the apply block, whose result is that same Ticket.
            val materials = ArrayList<AnyMaterial>()
            try {
                val cursor = statement
                // The indexes fall into two groups. The first sixteen, through reservation, feed
                // the Ticket constructor, and the remaining twenty-four are assigned as properties
                // inside apply.
                val uuidIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "uuid")
                val eticketIdIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "eticketId")
                val eticketPayloadIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "eticketPayload")
                val validFromIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "validFrom")
                val validUntilIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "validUntil")
                val fromTripCtxReconIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "fromTripCtxRecon")
                val personIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "person")
                val multicardTransactionAccessTokenIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "multicardTransactionAccessToken")
                val transactionAccessTokenIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "transactionAccessToken")
                val isHiddenIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "isHidden")
                val devaluationTimeIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "devaluationTime")
                val removedFromFavoritesIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "removedFromFavorites")
                val savDescriptionLinesIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "savDescriptionLines")
                val savLastValidTimeIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "savLastValidTime")
                val cicoIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "cico")
                val reservationIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "reservation")
                val leistungIdIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "leistungId")
                val purchaseTimeIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "purchaseTime")
                val classAndPriceCategoryIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "classAndPriceCategory")
                val leistungReferenceIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "leistungReference")
                val priceIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "price")
                val fqCodeIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "fqCode")
                val klassIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "klass")
                val halfFareIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "halfFare")
                val descriptionLinesIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "descriptionLines")
                val additionalInfoIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "additionalInfo")
                val productNumberIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "productNumber")
                val productTypeIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "productType")
                val durationValueIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "durationValue")
                val durationUnitIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "durationUnit")
                val zonesIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "zones")
                val didokFromIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "didokFrom")
                val didokToIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "didokTo")
                val viaListIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "viaList")
                val priceLevelIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "priceLevel")
                val savLeistungReferenceIndex: Int =
                    androidx.room.util.getColumnIndexOrThrow(cursor, "savLeistungReference")
                val savDateIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "savDate")
                val typeIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "type")
                val carrierMediumIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "carrierMedium")
                val isThirdPartyIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "isThirdParty")
                // Each row becomes one Ticket, and an empty table returns an empty list.
                while (cursor.step()) {
                    // Only uuid is forced non-null with !!. The other constructor arguments keep a
                    // NULL column as null.
                    val ticket = Ticket(
                        if (cursor.isNull(uuidIndex)) {
                            null
                        } else {
                            cursor.getText(uuidIndex)
                        }!!,
                        if (cursor.isNull(eticketIdIndex)) {
                            null
                        } else {
                            cursor.getText(eticketIdIndex)
                        },
                        if (cursor.isNull(eticketPayloadIndex)) {
                            null
                        } else {
                            cursor.getText(eticketPayloadIndex)
                        },
                        if (cursor.isNull(validFromIndex)) {
                            // validFrom, validUntil, devaluationTime and savLastValidTime check
                            // isNull first because getLong returns a primitive and cannot itself
                            // report a missing value.
                            null
                        } else {
                            cursor.getLong(validFromIndex)
                        },
                        if (cursor.isNull(validUntilIndex)) {
                            null
                        } else {
                            cursor.getLong(validUntilIndex)
                        },
                        if (cursor.isNull(fromTripCtxReconIndex)) {
                            null
                        } else {
                            cursor.getText(fromTripCtxReconIndex)
                        },
                        parsePerson(if (cursor.isNull(personIndex)) {
                            // parsePerson and parseReservation receive null for a NULL column.
                            // parseDescriptionLines and parseStop, by contrast, reject null with
                            // !!.
                            null
                        } else {
                            cursor.getText(personIndex)
                        }),
                        if (cursor.isNull(multicardTransactionAccessTokenIndex)) {
                            null
                        } else {
                            cursor.getText(multicardTransactionAccessTokenIndex)
                        },
                        if (cursor.isNull(transactionAccessTokenIndex)) {
                            null
                        } else {
                            cursor.getText(transactionAccessTokenIndex)
                        },
                        cursor.getLong(isHiddenIndex).toInt() != 0,
                        if (cursor.isNull(devaluationTimeIndex)) {
                            null
                        } else {
                            cursor.getLong(devaluationTimeIndex)
                        },
                        cursor.getLong(removedFromFavoritesIndex).toInt() != 0,
                        parseStringList(if (cursor.isNull(savDescriptionLinesIndex)) {
                            // savDescriptionLines goes through parseStringList and tolerates NULL,
                            // whereas descriptionLines below goes through parseDescriptionLines
                            // and throws on NULL.
                            null
                        } else {
                            cursor.getText(savDescriptionLinesIndex)
                        }),
                        if (cursor.isNull(savLastValidTimeIndex)) {
                            null
                        } else {
                            cursor.getLong(savLastValidTimeIndex)
                        },
                        cursor.getLong(cicoIndex).toInt() != 0,
                        parseReservation(if (cursor.isNull(reservationIndex)) {
                            null
                        } else {
                            cursor.getText(reservationIndex)
                        }))
                    // apply runs the assignments on the freshly built ticket and returns that same
                    // object, so the fields the constructor does not take are set before the row
                    // is added.
                    val anyMaterial: AnyMaterial = ticket.apply {
                        // Inside apply, names such as leistungId refer to the ticket's properties,
                        // while cursor and the index values come from the enclosing scope.
                        leistungId = if (cursor.isNull(leistungIdIndex)) {
                            null
                        } else {
                            cursor.getText(leistungIdIndex)
                        }
                        purchaseTime = if (cursor.isNull(purchaseTimeIndex)) {
                            null
                        } else {
                            cursor.getLong(purchaseTimeIndex)
                        }
                        classAndPriceCategory = if (cursor.isNull(classAndPriceCategoryIndex)) {
                            null
                        } else {
                            cursor.getText(classAndPriceCategoryIndex)
                        }
                        leistungReference = if (cursor.isNull(leistungReferenceIndex)) {
                            null
                        } else {
                            cursor.getText(leistungReferenceIndex)
                        }
                        price = if (cursor.isNull(priceIndex)) {
                            null
                        } else {
                            cursor.getText(priceIndex)
                        }
                        fqCode = if (cursor.isNull(fqCodeIndex)) {
                            null
                        } else {
                            cursor.getText(fqCodeIndex)
                        }
                        // klass is passed to parseProductOptionsClass even when NULL, so that
                        // converter decides the result for a missing value.
                        klass = parseProductOptionsClass(if (cursor.isNull(klassIndex)) {
                            null
                        } else {
                            cursor.getText(klassIndex)
                        })
                        // halfFare is three-valued: NULL stays null, 0 gives false and any nonzero
                        // value such as 1 gives true. isThirdParty works the same way, unlike
                        // isHidden, removedFromFavorites and cico, which skip the isNull check.
                        halfFare = if (cursor.isNull(halfFareIndex)) {
                            null
                        } else {
                            cursor.getLong(halfFareIndex).toInt() != 0
                        }
                        // A NULL descriptionLines value reaches the !! in parseDescriptionLines
                        // and throws NullPointerException, which discards every ticket read so
                        // far.
                        descriptionLines = parseDescriptionLines(if (cursor.isNull(descriptionLinesIndex)) {
                            null
                        } else {
                            cursor.getText(descriptionLinesIndex)
                        })
                        additionalInfo = if (cursor.isNull(additionalInfoIndex)) {
                            null
                        } else {
                            cursor.getText(additionalInfoIndex)
                        }
                        // Stored integers mapped to Int are narrowed with toInt(), which keeps the
                        // low 32 bits, so any value within Int range, for example 42, passes
                        // unchanged.
                        productNumber = if (cursor.isNull(productNumberIndex)) {
                            null
                        } else {
                            cursor.getLong(productNumberIndex).toInt()
                        }
                        productType = if (cursor.isNull(productTypeIndex)) {
                            null
                        } else {
                            cursor.getText(productTypeIndex)
                        }
                        durationValue = if (cursor.isNull(durationValueIndex)) {
                            null
                        } else {
                            cursor.getLong(durationValueIndex).toInt()
                        }
                        durationUnit = if (cursor.isNull(durationUnitIndex)) {
                            null
                        } else {
                            cursor.getText(durationUnitIndex)
                        }
                        zones = if (cursor.isNull(zonesIndex)) {
                            null
                        } else {
                            cursor.getText(zonesIndex)
                        }
                        // didokFrom and didokTo are nullable Ints, narrowed from the stored long
                        // the same way as productNumber.
                        didokFrom = if (cursor.isNull(didokFromIndex)) {
                            null
                        } else {
                            cursor.getLong(didokFromIndex).toInt()
                        }
                        didokTo = if (cursor.isNull(didokToIndex)) {
                            null
                        } else {
                            cursor.getLong(didokToIndex).toInt()
                        }
                        viaList = if (cursor.isNull(viaListIndex)) {
                            null
                        } else {
                            cursor.getText(viaListIndex)
                        }
                        priceLevel = if (cursor.isNull(priceLevelIndex)) {
                            null
                        } else {
                            cursor.getLong(priceLevelIndex).toInt()
                        }
                        savLeistungReference = if (cursor.isNull(savLeistungReferenceIndex)) {
                            null
                        } else {
                            cursor.getText(savLeistungReferenceIndex)
                        }
                        savDate = if (cursor.isNull(savDateIndex)) {
                            null
                        } else {
                            cursor.getLong(savDateIndex)
                        }
                        // type and carrierMedium are stored as text and converted by
                        // EnumConverters only when not NULL, so those converters never receive
                        // null here.
                        type = if (cursor.isNull(typeIndex)) {
                            null
                        } else {
                            EnumConverters.stringToServiceType(cursor.getText(typeIndex))
                        }
                        carrierMedium = if (cursor.isNull(carrierMediumIndex)) {
                            null
                        } else {
                            EnumConverters.stringToMedium(cursor.getText(carrierMediumIndex))
                        }
                        isThirdParty = if (cursor.isNull(isThirdPartyIndex)) {
                            null
                        } else {
                            cursor.getLong(isThirdPartyIndex).toInt() != 0
                        }
                    }
                    // Tickets are added in the order the query yields them, since the SQL has no
                    // ORDER BY.
                    materials.add(anyMaterial)
                }
            } finally {
                // As in the other branches, finally closes the statement on both normal exit and
                // any exception thrown while mapping.
                statement.close()
            }
            materials
        }

        // Favorite places, most recently used first.
        else -> {
            // Any kind other than 2, 3 or 4 reaches this branch, including 0, 1 and negative
            // values, and target is not used.
            val connection = p1 as SqlDatabase
            // Only rows with a non-null favoriteAt are returned. SQLite sorts NULL as the smallest
            // value, so under DESC a NULL lastUsed comes last: lastUsed values 300, NULL and 100
            // come back as 300, 100, NULL.
            val statement: SqlCursor =
                connection.prepare("SELECT * FROM UsedPlace WHERE favoriteAt IS NOT NULL ORDER BY lastUsed DESC")
            val usedPlaces = ArrayList<UsedPlace>()
            try {
                val cursor = statement
                // didok is read with getLong and narrowed to Int without an isNull check, while
                // favoriteAt and lastUsed keep NULL as null.
                val didokIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "didok")
                val stopIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "stop")
                val favoriteAtIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "favoriteAt")
                val lastUsedIndex: Int = androidx.room.util.getColumnIndexOrThrow(cursor, "lastUsed")
                while (cursor.step()) {
                    // The WHERE clause already excludes NULL favoriteAt, so the favoriteAt
                    // argument is non-null for every returned row even though the code still
                    // checks isNull.
                    val usedPlace = UsedPlace(cursor.getLong(didokIndex)
                        .toInt(), parseStop(if (cursor.isNull(stopIndex)) {
                        null
                    } else {
                        cursor.getText(stopIndex)
                    }), if (cursor.isNull(favoriteAtIndex)) {
                        null
                    } else {
                        cursor.getLong(favoriteAtIndex)
                    }, if (cursor.isNull(lastUsedIndex)) {
                        null
                    } else {
                        cursor.getLong(lastUsedIndex)
                    })
                    usedPlaces.add(usedPlace)
                }
            } finally {
                statement.close()
            }
            // An empty list comes back when no place has favoriteAt set.
            usedPlaces
        }

    }
}
