package fr.brasano.dbox2android.core.bus

import com.squareup.otto.Bus

/**
 * The app's single Otto bus. Otto checks that every call comes from the main thread.
 */
object EventBus {

    private val bus = Bus()

    fun post(event: Any) {
        bus.post(event)
    }

    fun register(o: Any) {
        bus.register(o)
    }

    fun unregister(o: Any) {
        bus.unregister(o)
    }
}
