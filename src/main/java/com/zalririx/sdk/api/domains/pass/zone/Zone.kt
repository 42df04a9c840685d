/*
 * Declares a zone with an id and a name; create returns a ZoneRest built from both.
 */
package com.zalririx.sdk.api.domains.pass.zone

import com.zalririx.sdk.internal.domains.pass.zone.ZoneRest

interface Zone {
  fun id(): String

  fun name(): String

  companion object {
    fun create(id: String, name: String): Zone {
      return ZoneRest(id, name)
    }
  }
}
