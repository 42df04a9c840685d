package ch.datatrans.payment

import android.content.Context

/** Builds a text for a context. */
typealias ContextTextLambda = (Context) -> Any?
