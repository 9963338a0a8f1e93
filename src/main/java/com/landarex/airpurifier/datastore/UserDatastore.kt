/*
 * Defines the user Preferences DataStore on Context, with string keys for auth, profile and exit
 * mode. It uses the same top-level delegate pattern as the first-launch store, migrating from the
 * SharedPreferences file named by SHARED_PREF_USER on first creation.
 */
package com.landarex.airpurifier.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/*Preference Datastore Name Definition Datastore for storing user related data*/
const val DATASTORE_PREF_USER = "com.landarex.airpurifier.Datastore_User"
var SHARED_PREF_USER = "com.altiux.airpurifier.views.AirpurifierActivity_User"
val Context.datastoreUser: DataStore<Preferences> by preferencesDataStore(name = DATASTORE_PREF_USER,
produceMigrations = { context -> listOf(SharedPreferencesMigration(context, SHARED_PREF_USER)) })
/*Define Datastore keys*/
val USER_AUTH= stringPreferencesKey("user_auth")
val USER_PROFILE= stringPreferencesKey("user_profile")
/**
 * The stored key name is "mode", so migrated or existing values are found under that name, not
 * under the property's name.
 */
val MOB_EXIT_MODE= stringPreferencesKey("mode")
