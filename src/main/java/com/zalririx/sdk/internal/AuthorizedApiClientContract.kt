package com.zalririx.sdk.internal

/**
 * The client of the community calls that need an authorized user.
 */
internal interface AuthorizedApiClientContract
