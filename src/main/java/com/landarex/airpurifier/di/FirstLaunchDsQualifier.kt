package com.landarex.airpurifier.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Injectable datastore for first launch state.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class FirstLaunchDsQualifier
