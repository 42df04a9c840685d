/*
 * Stores one Double per snapshot record; assign copies it from a record of this type, and create
 * clones it under a new id.
 */
package androidx.compose.runtime

import androidx.compose.runtime.snapshots.StateRecord

class DoubleStateStateRecord(@JvmField var value: Double, id: Long) : StateRecord(id) {
    override fun assign(value: StateRecord) {
        this.value = (value as DoubleStateStateRecord).value
    }

    override fun create(id: Long): StateRecord {
        return DoubleStateStateRecord(value, id)
    }
}
