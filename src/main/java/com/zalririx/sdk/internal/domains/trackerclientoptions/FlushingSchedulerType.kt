/*
 * Names the two scheduler choices, with AlarmManager as the default, and prints each as its
 * scheduler name.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

enum class FlushingSchedulerType(private val schedulerName: String) {
    WorkManager("WorkManager"),
    AlarmManager("AlarmManager");

    companion object {
        fun getDefault(): FlushingSchedulerType = AlarmManager
    }

    override fun toString(): String {
        return schedulerName
    }
}
