/*
 * Keeps the first-launch flag, the user id and an app-wide unique id in a preferences DataStore,
 * read through one flow that turns IOException read errors into empty preferences. The suspend
 * methods switch to the IO dispatcher. initUniqueId returns at once and sets
 * UdpGenerics.uniqueAppId only when its coroutine finishes, so code reading that field straight
 * after the call may still see the old value.
 */
package com.landarex.airpurifier.repository.impl

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.landarex.airpurifier.datastore.FIRST_LAUNCH
import com.landarex.airpurifier.datastore.UNIQUE_ID
import com.landarex.airpurifier.datastore.USER_ID
import com.landarex.airpurifier.di.FirstLaunchDsQualifier
import com.landarex.airpurifier.repository.FirstLaunchDsRepository
import com.landarex.airpurifier.udp.constant.UdpGenerics
import com.landarex.airpurifier.utils.LOG
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FirstLaunchDsRepoImpl @Inject constructor(
    @FirstLaunchDsQualifier private val firstLaunchDatastore: DataStore<Preferences>,
) : FirstLaunchDsRepository {

    private val tag = javaClass.simpleName

    override suspend fun checkFirstLaunch(): Flow<Boolean> = withContext(Dispatchers.IO) {
        getPrefs().map {
            // It counts as a first launch when the key is absent, because the stored value is
            // never read.
            !it.contains(FIRST_LAUNCH)
        }
    }

    override suspend fun updateFirstLaunch(): Unit = withContext(Dispatchers.IO) {
        firstLaunchDatastore.edit {
            it[FIRST_LAUNCH] = "1"
        }
    }

    override suspend fun getUserId(): String? = withContext(Dispatchers.IO) {
        getPrefs().map {
            // Null when the id was never saved or the read failed with an IOException.
            it[USER_ID]
        }.firstOrNull()
    }

    override suspend fun saveUserId(userId: String): Unit = withContext(Dispatchers.IO) {
        firstLaunchDatastore.edit {
            it[USER_ID] = userId
        }
    }

    override fun initUniqueId() {
        CoroutineScope(Dispatchers.IO).launch {
            var id = getPrefs().map {
                it[UNIQUE_ID]
            }.firstOrNull()
            if (id == null) {
                // Keeps the last dash-separated group of a random UUID, which is twelve hex
                // characters, and stores it so later launches reuse the same id.
                id = UUID.randomUUID().toString().split("-").last()
                firstLaunchDatastore.edit {
                    it[UNIQUE_ID] = id!!
                }
            }
            LOG(tag, "UNIQUE_ID: $id")
            UdpGenerics.uniqueAppId = "MOBA$id"
        }
    }

    private fun getPrefs() = firstLaunchDatastore.data
        .catch {
            // read errors fall back to empty preferences, anything else is rethrown
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        }

}
