/*
 * An AuthOutcome error that carries a code, two messages and an optional account status; the extra
 * constructor builds one from a status alone.
 */
package ch.sbb.swisspass

public class DefaultClientError internal constructor(
    public override val errorCode: Int = 0,
    public override val developerErrorMessage: String? = "",
    public override val userErrorMessage: String = "",
    public val accountStatus: ActivationStatus? = null,
) : AuthOutcome {
    constructor(accountStatus: ActivationStatus) : this(accountStatus = accountStatus, developerErrorMessage = "")
}
