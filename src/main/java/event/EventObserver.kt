package event

import androidx.lifecycle.Observer

/** A value that is handled once, even when the LiveData holding it is observed again. */
class Event<T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}

/** Observer of one-shot events: hands each event's value on once. */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEvent)
    }
}
