package androidx.compose.runtime

/**
 * R8's names of compose-runtime's Composer, as the decompiled program files write them
 * (n_2 the interface, u_2 the implementation the code casts to): both point at the library's Composer.
 */
typealias n_2 = Composer
typealias u_2 = Composer
