/*
 * Holds either a Retrofit Response, which may carry an HTTP error status, or a caught exception.
 */
package com.landarex.airpurifier.api

import retrofit2.Response

sealed class ApiDataSourceResult<out R> {
    data class Success<T>(val response: Response<T>) : ApiDataSourceResult<T>()
    data class Error(val e: Exception) : ApiDataSourceResult<Nothing>()
}
