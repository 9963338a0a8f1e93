/*
 * Declares saving, reading and clearing the user's auth and profile, plus a MobExitMode value
 * saved as a Mode but read back as a nullable Flow of nullable String.
 */
package com.landarex.airpurifier.repository

import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.models.UserAuth
import com.landarex.airpurifier.models.UserProfile
import kotlinx.coroutines.flow.Flow

interface UserDsRepository {

    /**
     * Nullable here, while getUserAuthFlow's type is non-null.
     */
    suspend fun getUserAuth(): UserAuth?
    suspend fun getUserAuthFlow(): Flow<UserAuth>
    suspend fun saveUserAuth(userAuth: UserAuth)
    suspend fun clearUserDatastore()

    //user profile
    suspend fun getUserProfile(): UserProfile?
    suspend fun saveUserProfile(userProfile: UserProfile)

    suspend fun getMobExitMode(): Flow<String?>?
    suspend fun saveMobExitMode(mode: Mode)
}
