/*
 * Stores and reads per-user settings in a Preferences DataStore: the exit mode as the enum's name
 * string, and the auth and profile objects as Gson JSON strings. Every read goes through getPrefs,
 * then maps the stored string to a value, and returns either a Flow or its first emitted value.
 * Writes and clearing run on the IO dispatcher and replace the stored entry wholesale.
 */
package com.landarex.airpurifier.repository.impl

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.datastore.MOB_EXIT_MODE
import com.landarex.airpurifier.datastore.USER_AUTH
import com.landarex.airpurifier.datastore.USER_PROFILE
import com.landarex.airpurifier.di.UserDsQualifier
import com.landarex.airpurifier.models.UserAuth
import com.landarex.airpurifier.models.UserProfile
import com.landarex.airpurifier.repository.UserDsRepository
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class UserDsRepoImpl @Inject constructor(
    @UserDsQualifier private val userDatastore: DataStore<Preferences>
) : UserDsRepository {

    private val gson = Gson()

    /**
     * Returns a Flow of the raw stored name, null until one is saved, so callers must map it back
     * to Mode themselves. The withContext here only wraps building the flow; collecting it runs in
     * the caller's context.
     */
    override suspend fun getMobExitMode() = withContext(Dispatchers.IO) {
        getPrefs().map {
            it[MOB_EXIT_MODE]
        }
    }

    override suspend fun saveMobExitMode(mode: Mode): Unit = withContext(Dispatchers.IO) {
        userDatastore.edit {
            it[MOB_EXIT_MODE] = mode.name
        }
    }

    override suspend fun getUserAuthFlow() = withContext(Dispatchers.IO) {
        userAuthFlow()
    }

    override suspend fun getUserAuth() = withContext(Dispatchers.IO) {
        // firstOrNull takes the current snapshot only. With no saved auth, fromJson receives a
        // null string and yields null, so the result is null rather than an exception.
        userAuthFlow().firstOrNull()
    }

    override suspend fun saveUserAuth(userAuth: UserAuth): Unit = withContext(Dispatchers.IO) {
        val userAuthToString = gson.toJson(userAuth)

        userDatastore.edit {
            it[USER_AUTH] = userAuthToString
        }
    }

    override suspend fun getUserProfile() = withContext(Dispatchers.IO) {
        userProfileFlow().firstOrNull()
    }

    override suspend fun saveUserProfile(userProfile: UserProfile): Unit =
        withContext(Dispatchers.IO) {
            val userProfileToString = gson.toJson(userProfile)

            userDatastore.edit {
                it[USER_PROFILE] = userProfileToString
            }
        }

    override suspend fun clearUserDatastore(): Unit = withContext(Dispatchers.IO) {
        userDatastore.edit {
            // clear removes every key in this store, so the exit mode is wiped along with the auth
            // and profile.
            it.clear()
        }
    }

    private fun userAuthFlow() = getPrefs().map {
        gson.fromJson(it[USER_AUTH], UserAuth::class.java)
    }

    private fun userProfileFlow() = getPrefs().map {
        gson.fromJson(it[USER_PROFILE], UserProfile::class.java)
    }

    // Read failures caused by IO fall back to empty preferences; anything else is rethrown.
    private fun getPrefs(): Flow<Preferences> {
        return userDatastore.data.catch { e ->
            if (e is IOException) emit(emptyPreferences()) else throw e
        }
    }
}
