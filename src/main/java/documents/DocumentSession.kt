package documents

import io.reactivex.rxjava3.core.Single

/** A document that the page opens; result succeeds once it is open, or fails. */
class DocumentSession(@JvmField val id: String, @JvmField val result: Single<Any>)
