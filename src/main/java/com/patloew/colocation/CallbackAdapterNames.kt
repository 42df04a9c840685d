package com.patloew.colocation

/** The name under which the SDK's files create a [CallbackAdapter]. */
internal typealias e_2 = CallbackAdapter
