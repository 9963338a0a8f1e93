/*
 * Declares a first-launch flag, a stored user id and unique-id setup; only initUniqueId doesn't
 * suspend.
 */
package com.landarex.airpurifier.repository

import kotlinx.coroutines.flow.Flow

interface FirstLaunchDsRepository {
    suspend fun checkFirstLaunch():Flow<Boolean>?
    suspend fun updateFirstLaunch()

    suspend fun getUserId():String?
    suspend fun saveUserId(userId:String)

    fun initUniqueId()
}
