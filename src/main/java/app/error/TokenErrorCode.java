/*
 * Pairs each token error constant with a description string that the constructor keeps in a
 * private final field. The constants end with UNDEFINED, and a lone semicolon closes the list.
 */
package app.error;

public enum TokenErrorCode {
    NO_SUCH_INVITATION_TOKEN_EXCEPTION("NoSuchInvitationTokenException"),
    RENEW_TOKEN_EXCEPTION("RenewTokenException"),
    REDEEM_TOKEN_EXCEPTION("RedeemTokenException"),
    NO_SUCH_INVITATION_ID_EXCEPTION("NoSuchInvitationIdException"),
    NO_SUCH_CONVERSATION_EXCEPTION("NoSuchConversationException"),
    UNDEFINED("Undefined"),

    ;

    private final String errorDescription;

    TokenErrorCode(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
