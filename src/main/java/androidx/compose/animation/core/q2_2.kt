package androidx.compose.animation.core

import assetloader.PathHandlerEntry

/** The chat web view's asset loader (its callers name it by this R8 name): its path handlers, in the order that they are tried. */
class q2_2(@JvmField val a: List<PathHandlerEntry>)
