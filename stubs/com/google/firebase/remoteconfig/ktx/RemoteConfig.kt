// Stand-in for the Firebase Remote Config ktx extensions (`Firebase.remoteConfig`,
// `remoteConfigSettings { }`, `remoteConfig["key"]`) over the local FirebaseRemoteConfig stand-in.
// With no Firebase app to initialise, the config reads its defaults through the running
// application's context.
package com.google.firebase.remoteconfig.ktx

import android.app.ActivityThread
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance
        ?: FirebaseRemoteConfig(ActivityThread.currentApplication()).also { FirebaseRemoteConfig.instance = it }

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

operator fun FirebaseRemoteConfig.get(key: String): FirebaseRemoteConfigValue = getValue(key)
