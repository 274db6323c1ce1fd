/*
 * Holds app-wide mutable flags and string keys. These are four per-format ad-timing keys, the
 * new_script_ads key, premium and in-app-purchase state flags, and the product ids SKU_PREMIUM and
 * PRICE_TAG.
 */
package ralretia.tech.documentreader.util

object Constants {
    var checkFirstGetIap = 0
    var isOpenFile: Boolean = true
    const val TIME_TO_SHOW_AD_PDF = "Time_to_show_Ad_Pdf"
    const val TIME_TO_SHOW_AD_EXCEL = "Time_to_show_Ad_Excel"
    const val TIME_TO_SHOW_AD_WORD = "Time_to_show_Ad_Word"
    const val TIME_TO_SHOW_AD_PP = "Time_to_show_Ad_PP"
    const val NEW_SCRIPT_ADS = "new_script_ads"

    var PREMIUM = false               //is Premium
    var isFbIap: Boolean = false
    var isShowIap: Boolean = false
    const val SKU_PREMIUM = "iapforever"
    const val PRICE_TAG = "iaptest"


}
