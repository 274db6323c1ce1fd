// Stand-in for Firebase's `com.google.firebase.ktx.Firebase` entry point: the Firebase SDK is not
// served in the form the app calls, so this object only anchors the `Firebase.analytics` and
// `Firebase.remoteConfig` extensions of the stand-ins beside it.
package com.google.firebase.ktx

object Firebase
