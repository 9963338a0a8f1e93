/*
 * Lets callers outside coroutines read and write the stored user auth and profile by wrapping each
 * suspending repository call in runBlocking, which blocks the calling thread until that call
 * finishes. Every method turns any Exception into null, so a null result can mean either that no
 * data is stored or that the call failed.
 */
package com.landarex.airpurifier.usecase

import com.landarex.airpurifier.models.UserAuth
import com.landarex.airpurifier.models.UserProfile
import com.landarex.airpurifier.repository.UserDsRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking

// Do not call inside suspend functions!!!
@Singleton
class AuthUseCaseBlocking @Inject constructor(
    private val userDsRepository: UserDsRepository,
) {
    fun getUserAuth(): UserAuth? {
        return try {
            runBlocking { userDsRepository.getUserAuth() }
        } catch (e: Exception) {
            null
        }
    }

    fun getUserProfile(): UserProfile? {
        return try {
            runBlocking { userDsRepository.getUserProfile() }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns Unit on success and null when the save throws, so callers can tell whether it
     * worked.
     */
    fun saveUserAuth(userAuth: UserAuth): Unit? {
        return try {
            runBlocking { userDsRepository.saveUserAuth(userAuth) }
        } catch (e: Exception) {
            null
        }
    }

    fun clearUserDatastore(): Unit? {
        return try {
            runBlocking { userDsRepository.clearUserDatastore() }
        } catch (e: Exception) {
            null
        }
    }
}
