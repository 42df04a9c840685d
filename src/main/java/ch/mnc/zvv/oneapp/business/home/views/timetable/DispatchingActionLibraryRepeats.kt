// Library code that R8 merged into DispatchingAction: compose-runtime's slot-table search (kind 25),
// kotlinx-serialization's descriptor builders (kinds 26, 28 and 29, the fall-through) and the payment
// SDK's loading view (kind 27); kinds 0 to 24 are the program's. Kept here as it stood; left out of the build.
package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.compose.runtime.p2_2
import androidx.compose.runtime.w2
import builders.DescriptorBuilders
import ch.datatrans.payment.bottomsheet.LoadingView
import descriptors.Descriptor
import descriptors.DescriptorKinds
import descriptors.EnumKinds
import inspection.CompositionHolder
import inspection.SlotLocation
import jsonformat.AlternativeNames
import jsonformat.JsonFormat
import serialinternal.EnumDescriptorImpl
import serialinternal.EnumValuesSerializer
import serializers.ClassSerializer
import serializers.SerializationError
import serializers.SerializerLambda
import slots.SlotReaderUtils

            25 -> {
                val composition = (p0 as CompositionHolder).composition
                val slotTable = composition.c
                var result: Collection<Any?> = emptyList()
                // When C is false, no search happens and an empty list is returned.
                if (composition.C) {
                    var location: SlotLocation? = null
                    val reader = slotTable.e()
                    try {
                        var group = 0
                        // find the first group whose node or slots hold the given value
                        search@ while (group < slotTable.b) {
                            if (reader.l(group)) {
                                val node = reader.n(group)
                                // Matching uses identity, so an equal but distinct object is not
                                // found. A p2_2 whose a is p1 also matches. A null slot in the
                                // location means the node matched.
                                if (node === p1 || (node as? p2_2)?.a === p1) {
                                    location = SlotLocation(group, null)
                                    break@search
                                }
                            }
                            val groups = reader.b
                            val start = w2.c(groups, group)
                            val next = group + 1
                            // groups are stored as five ints each
                            val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - start
                            for (slot in 0 until slotCount) {
                                val value = reader.h(group, slot)
                                if (value === p1 || (value as? p2_2)?.a === p1) {
                                    location = SlotLocation(group, slot)
                                    break@search
                                }
                            }
                            group = next
                        }
                    } finally {
                        reader.c()
                    }
                    if (location != null) {
                        if (composition.C) {
                            val slotReader = slotTable.e()
                            try {
                                result = SlotReaderUtils.collectAt(slotReader, location.group, location.slot)
                            } finally {
                                slotReader.c()
                            }
                        }
                        // Runs only when a location was found, so with no match the result stays
                        // empty even if D() has entries.
                        result = composition.D() + result
                    }
                }
                return result
            }
            26 -> {
                val serialName = p0 as String
                val serializer = p1 as ClassSerializer
                // Builds a polymorphic descriptor with no elements.
                return DescriptorBuilders.buildDescriptor(
                    serialName, DescriptorKinds.POLYMORPHIC, emptyArray<Descriptor>(), SerializerLambda(serializer, 0)
                )
            }
            27 -> {
                return LoadingView.a(p0 as LoadingView, p1 as () -> Unit)
            }
            28 -> {
                val descriptor = p0 as Descriptor
                val format = p1 as JsonFormat
                val namesMap = LinkedHashMap<String, Int>()
                kotlinx.serialization.json.internal.r_2.o(descriptor, format)
                for (i in 0 until descriptor.elementCount()) {
                    // Elements with no AlternativeNames annotation, or more than one, contribute
                    // no names.
                    val names = descriptor.elementAnnotations(i).filterIsInstance<AlternativeNames>().singleOrNull()?.names ?: continue
                    for (name in names) {
                        val entityStr = if (descriptor.kind == EnumKinds.ENUM) "enum value" else "property"
                        // Names must be unique across all elements. A name repeated within one
                        // element's own list also throws, naming that element twice.
                        if (namesMap.containsKey(name)) {
                            throw SerializationError(
                                "The suggested name '$name' for $entityStr ${descriptor.elementName(i)} is already " +
                                    "one of the names for $entityStr ${descriptor.elementName(namesMap.getValue(name))} in $descriptor"
                            )
                        }
                        namesMap[name] = i
                    }
                }
                // Insertion order is kept, and an empty result is returned as emptyMap.
                return if (namesMap.isEmpty()) emptyMap<String, Int>() else namesMap
            }

        // Reached for kind 29 or any other unlisted kind. A set overriddenDescriptor wins.
        // Otherwise a new descriptor is built on every call and never stored.
        val serializer = p0 as EnumValuesSerializer
        val serialName = p1 as String
        val cached = serializer.overriddenDescriptor
        if (cached != null) {
            return cached
        }
        val values = serializer.values
        // Has one element per enum value, in declaration order, so three values give three
        // elements.
        val descriptor = EnumDescriptorImpl(serialName, values.size)
        for (value in values) {
            descriptor.addElement(value.name, false)
        }
        return descriptor
