/*
 * Wraps suspend Retrofit calls into an Outcome whose failure side is always an ErrorResponseImpl.
 * executeRequest is the shared core: it runs the call, passes a successful response to a
 * caller-supplied processor or parses the error body, and turns anything thrown into an error
 * value. execute, executeNullable and executePaged only pick the processor, and executePaged reads
 * the next-page cursor and size from the Link header.
 */
package com.zalririx.sdk.internal.adapters.https.model

import android.net.Uri
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.internal.Logger2
import com.zalririx.sdk.internal.parseErrorResponse
import com.zalririx.sdk.internal.ApiFailure as a_2
import com.zalririx.sdk.internal.ApiSuccess as b_2
import com.zalririx.sdk.internal.Outcome as c_2
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException
import com.zalririx.sdk.internal.flatten as s

internal object HttpRequest {

    /**
     * Never throws except on cancellation: failures in either phase become an ErrorResponseImpl.
     */
    suspend fun <ResponseType, ResultType> executeRequest(
        block: suspend () -> Response<ResponseType>,
        processResponse: (response: Response<ResponseType>) -> ResultType,
    ): c_2<ResultType, ErrorResponseImpl> {
        // The outer Outcome keeps failures of the call itself (a Throwable) apart from the inner
        // HTTP-level result, so the two can be mapped differently below.
        val requestResult: c_2<c_2<ResultType, ErrorResponseImpl>, Throwable> = try {
            val response = block()
            val processed: c_2<ResultType, ErrorResponseImpl> = try {
                if (response.isSuccessful) {
                    b_2(processResponse(response))
                } else {
                    a_2(response.parseErrorResponse())
                }
            } catch (exception: Exception) {
                if (Logger2.enabled) {
                    exception.printStackTrace()
                }
                a_2(
                    ErrorResponseImpl(
                        status = response.code(),
                        code = -1,
                        message = response.message()
                    )
                )
            }
            b_2(processed)
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine still cancels. Every other Throwable
            // becomes an error through the Throwable constructor, with status -1.
            if (throwable is CancellationException) throw throwable
            a_2(throwable)
        }

        // Failures thrown while requesting are wrapped into an ErrorResponseImpl
        val mapped: c_2<c_2<ResultType, ErrorResponseImpl>, ErrorResponseImpl> = when (requestResult) {
            is b_2 -> b_2(requestResult.value)
            is a_2 -> a_2(ErrorResponseImpl(requestResult.value))
        }
        return mapped.s()
    }

    suspend fun <T> execute(
        block: suspend () -> Response<T>,
    ): c_2<T, ErrorResponseImpl> = executeRequest(
        block = block,
        processResponse = {
            it.body()!!
        }
    )

    suspend fun <T> executeNullable(
        block: suspend () -> Response<T>,
    ): c_2<T?, ErrorResponseImpl> = executeRequest(
        block = block,
        processResponse = { response: Response<T> ->
            response.body()
        }
    )

    suspend fun <T> executePaged(
        block: suspend () -> Response<List<T>>,
    ): c_2<PagedContainer<T>, ErrorResponseImpl> = executeRequest(
        block = block,
        processResponse = ::processResponsePaged
    )

    private fun <T> processResponsePaged(response: Response<List<T>>): PagedContainer<T> {
        val headersLink = response.headers()["Link"]
        // Strips the angle brackets and the ";rel=next" suffix, so
        // "</list?after=abc&items=20>;rel=next" yields cursor "abc" and 20 items. A missing Link
        // header gives a null next page.
        val pagePicked = headersLink
            ?.replace("<", "")
            ?.replace(">", "")
            ?.replace(";rel=next", "")
            ?.let(Uri::parse)
            ?.let { uri ->
                val cursor = uri.getQueryParameter("after")

                try {
                    // A missing or non-numeric items parameter, or a failing Page.create, is
                    // caught here and leaves nextPage null instead of failing the request.
                    val itemsCount = uri.getQueryParameter("items")!!.toInt()

                    Page.create(
                        itemsCount = itemsCount,
                        cursor = cursor,
                    )
                } catch (exception: Exception) {
                    if (Logger2.enabled) {
                        exception.printStackTrace()
                    }
                    null
                }
            }
        // A null body throws here, and executeRequest turns that into an error with code -1.
        val list = response.body()!!
        val pagedContainer = PagedContainer(
            nextPage = pagePicked,
            items = list,
        )
        return pagedContainer
    }

}
