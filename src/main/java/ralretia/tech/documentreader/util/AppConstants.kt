/*
 * Holds the sort-order codes 1 to 6, a tracking key, and process-wide mutable flags.
 * AppOpenManager reads and writes openAds, checkInter and checkShowOpenApp.
 */
package ralretia.tech.documentreader.util

object AppConstants {

    const val TRACKING_TRY_CATCH = "tracking_try_catch"

    const val SORT_BY_AZ = 1
    const val SORT_BY_ZA = 2
    const val SORT_BY_Largest = 3
    const val SORT_BY_Minimum = 4
    const val SORT_BY_LastRecent = 5
    const val TIME_CREATED = 6


    var checkShowOpenApp = false
    var checkInter = false
    var inSplash = true
    var openAds = true
    var listDoc: MutableMap<Int ,  Int> = HashMap<Int ,  Int>()
}
