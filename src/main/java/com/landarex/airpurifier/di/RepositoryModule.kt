/*
 * Hilt module that binds each repository interface to its implementation, so callers inject the
 * interface and never name the concrete class. Because every binding is scoped to the singleton
 * component, the app shares one instance per interface.
 */
package com.landarex.airpurifier.di

import com.landarex.airpurifier.repository.ApiRepository
import com.landarex.airpurifier.repository.FirstLaunchDsRepository
import com.landarex.airpurifier.repository.UserDsRepository
import com.landarex.airpurifier.repository.impl.ApiRepoImpl
import com.landarex.airpurifier.repository.impl.FirstLaunchDsRepoImpl
import com.landarex.airpurifier.repository.impl.UserDsRepoImpl
import com.landarex.airpurifier.udp.repository.DirectModeNotificationRepoImpl
import com.landarex.airpurifier.udp.repository.DirectModeNotificationRepository
import com.landarex.airpurifier.udp.repository.DirectModeRepoImpl
import com.landarex.airpurifier.udp.repository.DirectModeRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    @Binds
    @Singleton
    abstract fun bindApiRepo(
        apiRepoImpl: ApiRepoImpl
    ): ApiRepository

    @Binds
    @Singleton
    abstract fun bindDirectModeNotificationRepo(
        directModeNotificationRepoImpl: DirectModeNotificationRepoImpl
    ): DirectModeNotificationRepository

    @Binds
    @Singleton
    abstract fun bindUserDsRepo(
        userDsRepoImpl: UserDsRepoImpl
    ): UserDsRepository

    @Singleton
    @Binds
    abstract fun bindDirectModeRepo(
        directModeRepoImpl: DirectModeRepoImpl
    ): DirectModeRepository

    @Binds
    @Singleton
    abstract fun bindFirstLaunchDsRepo(
        firstLaunchDsRepoImpl: FirstLaunchDsRepoImpl
    ): FirstLaunchDsRepository
}
