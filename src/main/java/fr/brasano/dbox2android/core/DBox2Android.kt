package fr.brasano.dbox2android.core

import android.app.Application
import android.content.Context
import fr.brasano.dbox2android.R
import java.util.UUID

/**
 * Application class. Holds the instance that DatabaseHelper and the enums use as their context.
 */
class DBox2Android : Application() {

    companion object {
        /** Set first thing in onCreate, before anything touches DatabaseHelper. */
        lateinit var instance: DBox2Android
    }

    override fun onCreate() {
        instance = this
        super.onCreate()

        // The app's own UUID is sent to the devices on start, stop and synchronise. It is
        // generated on the first start and kept afterwards.
        val preferences = getSharedPreferences(getString(R.string.shared_preferences_key_uuid_of_device), Context.MODE_PRIVATE)
        if (!preferences.contains("UUID_DEVICE")) {
            preferences.edit().putString("UUID_DEVICE", UUID.randomUUID().toString()).apply()
        }
    }
}
