package tracking

/** The device fingerprint that the client hands to the chat server. */
class FingerprintBinding
