package com.zalririx.sdk.api.services.preview

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.error.CommonErrors
import com.zalririx.sdk.api.error.CreatePassError
import com.zalririx.sdk.api.error.DeletePassError
import com.zalririx.sdk.api.error.GetPassesError
import com.zalririx.sdk.api.error.GetUserDetailsError
import com.zalririx.sdk.api.error.SetOriginalCommunityError
import com.zalririx.sdk.api.error.SetUserDetailsError
import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/**
 * This interface represents a way to operate on behalf of the user.
 * All operations are performed asynchronously.
 */
@Keep
@PreviewZalririxApi
public interface PreviewUser {

    /**
     * Asynchronous operation to create a pass for this user.
     * @param pass a pass which user would like to add.
     * @return [ApiResult.Content]. See [CreatePassError]
     * @throws CreatePassError.InvalidPassIdError if the pass id is invalid
     * @throws CreatePassError.UnsupportedIssuerError if the pass issuer is not supported
     */
    @Throws(CreatePassError.NotAuthorizedException::class)
    public suspend fun createPass(pass: Pass): ApiResult<Pass>

    /**
     * This suspend function in the PreviewUser interface retrieves a paged container of Pass objects based on the provided Page.
     *
     * @param page The page parameter used to specify the page number and page size for retrieval.
     * If set to 1, the first page will be retrieved.
     *
     * @return An ApiResult containing either a paged container of Pass objects (ApiResult.Content)
     * or an error of type GetPassesError representing different error scenarios.
     *
     * The returned GetPassesError can be one of the following subclasses:
     * - PageDoesNotExistError: The requested page does not exist.
     * - NotSupportedError: The operation is not supported.
     * - NotIdentifiedError: The user is not identified.
     */
    @Throws(GetPassesError.NotAuthorizedException::class)
    public suspend fun getPasses(
        page: Page
    ): ApiResult<PagedContainer<Pass>>

    /**
     * This method updates user details.
     * All data is optional, filled in only these fields that one would like to change.
     * @param update optional updated data
     * @return ApiUserDetailsResult. See [SetUserDetailsError]
     * @throws SetUserDetailsError. see sealed type
     */
    @Throws(SetUserDetailsError.NotIdentifiedError::class)
    public suspend fun updateUserDetails(update: UserDetails.Update): ApiResult<UserDetails>

    /**
     * Asynchronous operation to retrieve user's details
     * @return [UserDetails] which can be one of [UserDetails.AnonymousUserDetails] or [UserDetails.RegisteredUserDetails].
     * Anonymous user has no [UserDetails.originalCommunityId] and [UserDetails.userId]
     */
    @Throws(GetUserDetailsError.NotIdentifiedError::class)
    public suspend fun getUserDetails(): ApiResult<UserDetails>

    /**
     * This method sets the original community id. The following conditions have to be met
     * upon calling this method:
     * - User is identified (subject id known)
     * - User's email is not null
     * - User's email is confirmed
     * - If original community is already set then the given originalCommunityId should match the existing original community
     * @param originalCommunityId id of original community that would like to be set for the user
     * @return [ApiResult.Content]. See [SetOriginalCommunityError]
     * @throws SetOriginalCommunityError.InvalidIdError if the community id is invalid
     * @throws SetOriginalCommunityError.UserHasAlreadyOriginalCommunityError if the user has already original community with a different id
     */
    @Throws(SetOriginalCommunityError.NotIdentifiedError::class)
    public suspend fun setOriginalCommunity(originalCommunityId: CommunityId): ApiResult<CommunityId>

    /**
     * Asynchronous operation to update the registered push notification token with the one
     * provided as argument. After this operation is completed, push notifications will be directed to the updated token.
     * @param pushToken push notification token
     * @return ApiResult. See [CommonErrors]
     * @throws CommonErrors.NotIdentifiedError
     */
    @Throws(CommonErrors.NotIdentifiedError::class)
    public suspend fun updatePushNotificationToken(pushToken: PushToken): ApiResult<Unit>

    /**
     * Asynchronous operation to remove a pass for this user
     * @param passId id of the pass to be deleted
     * @return ApiResult. See [DeletePassError]
     * @throws DeletePassError. see sealed type
     */
    @Throws(DeletePassError.NotAuthorizedException::class)
    public suspend fun deletePass(passId: String): ApiResult<Unit>
}
