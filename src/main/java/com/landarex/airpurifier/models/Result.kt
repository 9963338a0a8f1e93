/*
 * Sealed outcome: Success holds parsed data and result code; Error holds code plus optional raw
 * body.
 */
package com.landarex.airpurifier.models

import okhttp3.ResponseBody

sealed class Result<out R> {
    data class Success<out T>(val data: T, val resultCode: Int) : Result<T>()
    data class Error(val errorCode: Int, var errorBody: ResponseBody? = null ) : Result<Nothing>()
}
