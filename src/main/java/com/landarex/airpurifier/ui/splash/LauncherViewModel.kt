/*
 * Merges three stored-data streams into one launch-screen state published through LiveData, and
 * writes the first-launch flag and exit mode back through the same repositories. loadUi must have
 * delivered a state before userLoggedIn can answer true.
 */
package com.landarex.airpurifier.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.repository.FirstLaunchDsRepository
import com.landarex.airpurifier.repository.UserDsRepository

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class LauncherViewModel @Inject constructor(
    private val firstLaunchDsRepository: FirstLaunchDsRepository,
    private val userDsRepository: UserDsRepository
) : ViewModel() {
    private val _uiLiveData = MutableLiveData<LauncherUiState>()
    val uiLiveData: LiveData<LauncherUiState> = _uiLiveData

    fun loadUi() {
        viewModelScope.launch {
            // combine emits only after every flow has emitted once, then again on each later
            // change; if either repository returns a null flow, the !! throws.
            combine(
                firstLaunchDsRepository.checkFirstLaunch()!!,
                userDsRepository.getUserAuthFlow(),
                userDsRepository.getMobExitMode()!!
            ) { first, user, mobExitMode ->
                LauncherUiState(
                    firstLaunch = first,
                    userAuth = user,
                    mobExitMode = mobExitMode
                )
            }
                .collect {
                    // Assigning value directly is valid here because viewModelScope runs on the
                    // main dispatcher.
                    _uiLiveData.value = it
                }
        }
    }

    fun updateFirstLaunch() {
        viewModelScope.launch {
            firstLaunchDsRepository.updateFirstLaunch()
        }
    }

    /**
     * False until the first combined state arrives, and false whenever no user auth is stored.
     */
    fun userLoggedIn(): Boolean {
        return uiLiveData.value?.userAuth != null
    }

    fun saveMobExitMode(mode: Mode) {
        viewModelScope.launch {
            userDsRepository.saveMobExitMode(mode)
        }
    }
}
