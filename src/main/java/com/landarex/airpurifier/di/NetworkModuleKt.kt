@file:JvmName("NetworkModuleKt")

package com.landarex.airpurifier.di

internal const val CACHE_SIZE = (5 * 1024 * 1024).toLong()
