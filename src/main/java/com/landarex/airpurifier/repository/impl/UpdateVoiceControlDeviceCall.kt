/*
 * Passes a voice-control device model for a user to apiService.updateVoiceControlDevice and
 * returns that call's result.
 */
package com.landarex.airpurifier.repository.impl

import com.landarex.airpurifier.models.cloud.VoiceDevice

suspend fun ApiRepoImpl.updateVoiceControlDeviceCall(userId: String, voiceModel: VoiceDevice) = apiService.updateVoiceControlDevice(
        userId,
        voiceModel
)
