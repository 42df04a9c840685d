package com.zalririx.sdk.internal

import java.util.UUID

/**
 * The MediaDrm schemes whose device ids make up the device fingerprint, by their system ids.
 */
internal enum class StateScheme(val uuid: UUID) {
    WIDEVINE(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")),
    PLAYREADY(UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95")),
    CLEARKEY(UUID.fromString("e2719d58-a985-b3c9-781a-b030af78d30e")),
}
