package com.landarex.airpurifier.ui.container.cloud.schedulerhome

import androidx.lifecycle.Observer

/**
 * Adapts a function to an [Observer]; two adapters are equal when they wrap the same function.
 */
internal class ScheduleEditObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Equality follows the wrapped function, so two adapters around one function count as one
     * observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is ScheduleEditObserver && function == other.function
    }

    /**
     * Must agree with equals: adapters around the same function share its hash.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
