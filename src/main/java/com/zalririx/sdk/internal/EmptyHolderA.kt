package com.zalririx.sdk.internal

/**
 * The module of the HTTP adapters and API clients; it holds no state.
 */
class EmptyHolderA
