/*
 * Submits a user's feedback through apiService and returns a Retrofit response whose body is
 * empty.
 */
package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.models.FeedBack
import retrofit2.Response

suspend fun ApiRepoImpl.submitFeedbackCall(
        userId: String,
        req: FeedBack
): Response<Void> = apiService.submitFeedback(
        userId,
        req
)
