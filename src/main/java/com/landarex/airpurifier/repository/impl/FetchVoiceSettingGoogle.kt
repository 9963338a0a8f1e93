/*
 * Forwards userId to apiService.getVoiceSettingGoogle and returns the Response as is, unchecked.
 */
package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.models.cloud.ApiResult
import retrofit2.Response

suspend fun ApiRepoImpl.fetchVoiceSettingGoogle(userId: String): Response<ApiResult> {
	return apiService.getVoiceSettingGoogle(userId)
}
