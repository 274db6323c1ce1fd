// Stand-in for Firebase Remote Config (`com.google.firebase.remoteconfig.FirebaseRemoteConfig`):
// there is no config server here, so it answers from the defaults the app sets (an XML resource
// of <defaultsMap><entry><key/><value/></entry></defaultsMap>, parsed), and every task it returns
// is already complete. Task types come from the real play-services-tasks library.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig internal constructor(private val context: Context) {
    private val values = HashMap<String, String>()
    /** Settings only matter to fetching, and there is no server: they are accepted as they are. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> value = parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) values[key] = value ?: ""
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    /** No server to fetch from: completes at once, and nothing new is activated (false). */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(values[key])

    companion object {
        internal var instance: FirebaseRemoteConfig? = null
    }
}

/** A config value as text; a key with no value reads as false / 0, as Firebase's static defaults do. */
class FirebaseRemoteConfigValue internal constructor(private val value: String?) {

    fun asBoolean(): Boolean = when (value?.trim()?.lowercase()) {
        null, "" -> false
        "1", "true", "t", "yes", "y", "on" -> true
        "0", "false", "f", "no", "n", "off" -> false
        else -> throw IllegalArgumentException("[Value: $value] cannot be converted to a boolean.")
    }

    fun asLong(): Long {
        val text = value?.trim()
        if (text.isNullOrEmpty()) return 0L
        return text.toLongOrNull()
            ?: throw IllegalArgumentException("[Value: $value] cannot be converted to a long.")
    }
}

class FirebaseRemoteConfigSettings internal constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
