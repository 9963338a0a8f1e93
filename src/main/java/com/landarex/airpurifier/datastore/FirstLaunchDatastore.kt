/*
 * Defines a Preferences DataStore on Context for first-launch data, plus the string keys stored in
 * it. When the DataStore is first created, a SharedPreferencesMigration copies entries from the
 * SharedPreferences file named by SHARED_PREF_FIRST_LAUNCH into it.
 */
package com.landarex.airpurifier.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/*Preference Datastore Name Definition Datastore for storing first launch preference*/
const val DATASTORE_PREF_FIRST_LAUNCH = "com.landarex.airpurifier.Datastore_FirstLaunch"
/**
 * This is read only when the migration list is produced, so changing it after the DataStore exists
 * has no effect.
 */
var SHARED_PREF_FIRST_LAUNCH = "com.altiux.airpurifier.views.AirpurifierActivity_FirstLaunch"
/**
 * Declared at top level so the delegate hands out a single instance for this file name, because
 * two DataStores on the same file fail.
 */
val Context.datastoreFirstLaunch: DataStore<Preferences> by preferencesDataStore(name = DATASTORE_PREF_FIRST_LAUNCH,
produceMigrations = { context -> listOf(SharedPreferencesMigration(context, SHARED_PREF_FIRST_LAUNCH)) })
/*Define Datastore keys*/
val FIRST_LAUNCH = stringPreferencesKey("first_launch")
val USER_ID= stringPreferencesKey("user_id")
val UNIQUE_ID= stringPreferencesKey("unique_id")
