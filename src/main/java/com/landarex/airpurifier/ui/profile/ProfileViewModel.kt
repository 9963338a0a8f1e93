/*
 * Backs a profile screen: it loads the stored user profile into LiveData, sends profile edits to
 * the API, and saves a profile locally along with its username as the stored user id. Each
 * operation runs in viewModelScope. updateUser sets the progress flag before it launches and
 * clears it in the Success and Error branches. It then posts an UpdateUserResult for the screen to
 * observe.
 */
package com.landarex.airpurifier.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.models.ProfileUpdate
import com.landarex.airpurifier.models.Result
import com.landarex.airpurifier.models.UserProfile
import com.landarex.airpurifier.repository.ApiRepository
import com.landarex.airpurifier.repository.FirstLaunchDsRepository
import com.landarex.airpurifier.repository.UserDsRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val apiRepo: ApiRepository,
    private val userDsRepository: UserDsRepository,
    private val firstLaunchDsRepository: FirstLaunchDsRepository,
) : ViewModel() {

    /**
     * Starts false, so observers see no progress until updateUser sets it.
     */
    private val _showProgressLiveData = MutableLiveData(false)
    val showProgressLiveDta: LiveData<Boolean>
        get() = _showProgressLiveData

    private val _userProfileLiveData = MutableLiveData<UserProfile>()
    val userProfileLiveData: LiveData<UserProfile>
        get() = _userProfileLiveData

    private val _updateUserResult = MutableLiveData<UpdateUserResult>()
    val updateUserResult: LiveData<UpdateUserResult>
        get() = _updateUserResult


    fun getUserProfile() {
        viewModelScope.launch {
            val userProfile = userDsRepository.getUserProfile()
            _userProfileLiveData.value = userProfile
        }
    }

    fun updateUser(userId: String?, profileUpdate: ProfileUpdate) {
        _showProgressLiveData.value = true
        viewModelScope.launch {
            // A null userId is sent to the API as an empty string.
            val res = apiRepo.updateUser(userId.orEmpty(), profileUpdate)
            if (res is Result.Success) {
                _showProgressLiveData.value = false
                // Only a 200 response carrying data counts as success; anything else reports the result code
                res.takeIf { it.resultCode == 200 }?.data?.let { result ->
                    _updateUserResult.value = UpdateUserResult.Success(result)
                } ?: run {
                    // This branch also covers a 200 response whose data is null, so Error(200) is
                    // posted in that case.
                    _updateUserResult.value = UpdateUserResult.Error(res.resultCode)
                }
            } else if (res is Result.Error) {
                _showProgressLiveData.value = false
                // In this branch the code comes from the Result.Error's errorCode, not from a
                // response code.
                _updateUserResult.value = UpdateUserResult.Error(res.errorCode)
            }
        }
    }

    fun saveUserProfile(userProfile: UserProfile) {
        viewModelScope.launch {
            userDsRepository.saveUserProfile(userProfile)
            // A null username is saved as an empty user id.
            val userId = userProfile.username ?: ""
            firstLaunchDsRepository.saveUserId(userId)
        }
    }

    /**
     * Success carries the ProfileUpdate returned by the API, and Error carries the code to show.
     */
    sealed class UpdateUserResult {
        data class Success(val profileUpdate: ProfileUpdate) : UpdateUserResult()
        data class Error(val errorCode: Int) : UpdateUserResult()
    }
}
