package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.user.UserDetailsImpl

/**
 * Plain suspend wrapper that hands the details straight to userModule.
 */
internal suspend fun ServiceClient.updateUserDetails(userDetails: UserDetailsImpl) =
    userModule.updateUserDetails(userDetails)
