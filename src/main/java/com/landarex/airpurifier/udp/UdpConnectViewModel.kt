/*
 * Exposes the UDP connect progress and the observe-request outcome as LiveData. connectUdp only
 * starts the connection. When the repository's connection stream later emits the OK status code,
 * the observe request is sent automatically. Progress is cleared when either step fails or when
 * the observe request succeeds.
 */
package com.landarex.airpurifier.udp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.landarex.airpurifier.udp.constant.UdpGenerics
import com.landarex.airpurifier.udp.repository.DirectModeRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UdpConnectViewModel @Inject constructor(
    private val directModeRepository: DirectModeRepository
) : ViewModel() {

    /**
     * Null until showProgress or a request result sets it.
     */
    private val _showProgress = MutableLiveData<Boolean?>(null)
    val showProgress: LiveData<Boolean?> = _showProgress

    private val _sendObserveResult = MutableLiveData<SendObserveResult>()
    val sendObserveResult: LiveData<SendObserveResult> = _sendObserveResult

    init {
        // sendObserveRequest may be called from this IO thread because it relaunches on
        // viewModelScope's main dispatcher, which setting LiveData.value requires.
        viewModelScope.launch(Dispatchers.IO) {
            directModeRepository.observeUdpConnection().collect { status ->
                if (status == UdpGenerics.UdpStatusCode.UDP_OK.code)
                    sendObserveRequest()
            }
        }
    }

    fun showProgress() {
        _showProgress.value = true
    }

    fun connectUdp() {
        viewModelScope.launch {
            val result = directModeRepository.connectUdp()
            // On success, progress stays on until sendObserveRequest clears it after the stream
            // reports OK.
            if (result is DirectModeResult.Error) {
                _showProgress.value = false
            }
        }
    }

    internal fun sendObserveRequest() {
        viewModelScope.launch {
            val result = directModeRepository.sendObserveRequest()
            if (result is DirectModeResult.Success) {
                _showProgress.value = false
                _sendObserveResult.value = SendObserveResult.Success
            } else if (result is DirectModeResult.Error) {
                _showProgress.value = false
            }
        }
    }

    sealed class SendObserveResult {
        data object Success : SendObserveResult()
        data object Error : SendObserveResult()
    }

}
