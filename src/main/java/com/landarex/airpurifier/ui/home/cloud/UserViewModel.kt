package com.landarex.airpurifier.ui.home.cloud

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landarex.airpurifier.constant.AUTHORIZATION_TOKEN
import com.landarex.airpurifier.constant.Mode
import com.landarex.airpurifier.models.UserAuth
import com.landarex.airpurifier.models.UserProfile
import com.landarex.airpurifier.repository.ApiRepository
import com.landarex.airpurifier.repository.UserDsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class UserViewModel @Inject constructor(
    private val userDsRepository: UserDsRepository,
    private val apiRepository: ApiRepository
): ViewModel(){

    private val tag = javaClass.simpleName

    /*----------------------------------
     PREFERENCE INTEGRATION
     -----------------------------------*/
    private val _userProfileLiveData = MutableLiveData<UserProfile>()
    val userProfileLiveData: LiveData<UserProfile> = _userProfileLiveData

    private val _userAuthLiveData = MutableLiveData<UserAuth>()
    val userAuthLiveData: LiveData<UserAuth> = _userAuthLiveData

    /**
     * Returns before the read finishes; observe userProfileLiveData for the result. viewModelScope
     * sets .value on the main thread, and work still pending when the ViewModel is cleared is
     * cancelled.
     */
    fun getUserProfile(){
        viewModelScope.launch {
            val pref = userDsRepository.getUserProfile()
            _userProfileLiveData.value = pref
        }
    }

    fun getUserAuth(){
        viewModelScope.launch {
            val pref = userDsRepository.getUserAuth()
            _userAuthLiveData.value = pref
        }
    }

    fun saveMobExitMode(mode: Mode){
        viewModelScope.launch {
            userDsRepository.saveMobExitMode(mode)
        }
    }

    /**
     * Launched on its own, so there is no ordering against a logoutUser call. Not cancelled when
     * the ViewModel is cleared, so a screen that finishes right after still gets the store cleared.
     */
    fun clearDataStore() {
        viewModelScope.launch {
            withContext(NonCancellable) { userDsRepository.clearUserDatastore() }
        }
    }

    /**
     * The logout result is ignored and local data is not cleared here; call clearDataStore
     * separately. Like clearDataStore, it is not cancelled when the ViewModel is cleared.
     */
    fun logoutUser() {
        viewModelScope.launch {
            withContext(NonCancellable) { apiRepository.logout(AUTHORIZATION_TOKEN) }
        }
    }

}
