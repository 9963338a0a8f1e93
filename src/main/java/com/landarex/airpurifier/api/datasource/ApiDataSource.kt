/*
 * Runs a suspending Retrofit call and wraps the outcome: any response becomes Success, and any
 * exception other than coroutine cancellation becomes Error. A 401 answer is retried by recursion,
 * with triesLeft limiting op to three runs per command.
 */
package com.landarex.airpurifier.api.datasource

import com.landarex.airpurifier.api.ApiDataSourceResult
import com.landarex.airpurifier.utils.LOG
import com.landarex.airpurifier.utils.LOGE
import retrofit2.Response
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException

private const val NUM_TRIES = 3

@Singleton
class ApiDataSource @Inject constructor() {
    private val tag = javaClass.simpleName


    private val triesLeft = ConcurrentHashMap<String, Int>()

    suspend fun <T> sendRequest(cmd: String, op: suspend () -> Response<T>): ApiDataSourceResult<T> {

        LOG(tag, cmd)
        return try {
            val resp = op()

            // The first 401 stores 2 and retries, the second stores 1, and the third reaches 0, so
            // that response is returned whatever its code.
            var numTries = triesLeft.getOrDefault(cmd, NUM_TRIES) - 1
            triesLeft[cmd] = numTries

            if (numTries <= 0 || resp.code() != HttpURLConnection.HTTP_UNAUTHORIZED)
                ApiDataSourceResult.Success(resp)
            else {
                LOGE(tag, cmd + " Retry" + (NUM_TRIES - numTries))
                sendRequest(cmd, op) // try again
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops.
            if (e is CancellationException) throw e
            ApiDataSourceResult.Error(e)
        } finally {
            // Each call starts with the full budget of tries
            triesLeft.remove(cmd)
        }
    }

}
