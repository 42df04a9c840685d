/*
 * Updates one pass by its id through the owner's adapter, and invoking it returns a Result of
 * Unit.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.Pass

class PassSubmitter(
  private val owner: CompanionPassManagerImpl,
  private val passId: String,
  private val pass: Pass
) {
  suspend operator fun invoke(): Result<Unit> = owner.adapter.updatePass(passId = passId, pass).identity()
}
