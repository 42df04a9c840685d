/*
 * Tags which kind of evidence a check-in station source carries.
 */
package com.zalririx.sdk.internal.domains

enum class CheckInStationSourceType {

  BEACON,
  POSITION,
}
