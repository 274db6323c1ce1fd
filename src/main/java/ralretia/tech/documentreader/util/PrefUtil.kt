/*
 * Keeps app settings in one SharedPreferences file: a cached token, the last document id and page,
 * a scroll flag, the sort mode, rating flags, an ads flag and four per-format ad timing values.
 * Each getter reads its key with a fixed default for when the key is absent. Each setter writes
 * through the injected editor and commits at once, so a later read sees the new value. The
 * properties at the bottom call those same functions, so both forms touch the same key.
 */
package ralretia.tech.documentreader.util

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Screens share this instance and its single editor; the editor gathers puts until commit, and
 * every setter here commits right after its own put, so nothing stays pending between calls.
 */
@Singleton
class PrefUtil @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val editor: SharedPreferences.Editor,
) {

    /**
     * Null until a token is stored; setToken(null) counts as removing the key, so the getter
     * returns null again.
     */
    fun getToken(): String? = sharedPreferences.getString("CachedToken", null)
    fun setToken(token: String?) {
        editor.putString("CachedToken", token).commit()
    }

    /**
     * 0 when no id was saved, which callers can't tell apart from a stored 0.
     */
    fun getID_DOCUMENT(): Int = sharedPreferences.getInt("idDocument", 0)

    fun setID_DOCUMENT(value: Int) {
        editor.putInt("idDocument", value).commit()
    }

    fun getPAGE(): Int = sharedPreferences.getInt("PAGE", 0)

    fun setPAGE(value: Int) {
        editor.putInt("PAGE", value).commit()
    }

    fun isScroll(): Boolean = sharedPreferences.getBoolean("isScroll", false)

    fun setScroll(value: Boolean) {
        editor.putBoolean("isScroll", value).commit()
    }

    /**
     * Defaults to AppConstants.TIME_CREATED; sortFile sends any value outside its five listed
     * modes to the newest-created-first order.
     */
    fun getSortBy(): Int = sharedPreferences.getInt("SortBy", AppConstants.TIME_CREATED)

    fun setSortBy(value: Int) {
        editor.putInt("SortBy", value).commit()
    }

    fun isReadDocument(): Boolean = sharedPreferences.getBoolean("isReadDocument", false)

    fun setReadDocument(value: Boolean) {
        editor.putBoolean("isReadDocument", value).commit()
    }

    fun getCheckRate(): Boolean = sharedPreferences.getBoolean("checkRate", false)

    fun setCheckRate(value: Boolean) {
        editor.putBoolean("checkRate", value).commit()
    }

    fun isShowRate(): Boolean = sharedPreferences.getBoolean("isShowRate", false)

    fun setShowRate(value: Boolean) {
        editor.putBoolean("isShowRate", value).commit()
    }

    fun isRate(): Boolean = sharedPreferences.getBoolean("isRate", false)

    fun setRate(value: Boolean) {
        editor.putBoolean("isRate", value).commit()
    }

    fun getNEW_SCRIPT_ADS(): Boolean = sharedPreferences.getBoolean("new_script_ads", false)
    fun setNEW_SCRIPT_ADS(isNewScriptAds: Boolean) {
        editor.putBoolean("new_script_ads", isNewScriptAds).commit()
    }

    /**
     * Each of the four ad timing keys defaults to 15 on its own and is read and written
     * independently.
     */
    fun getTIME_TO_SHOW_AD_WORD(): Long = sharedPreferences.getLong("Time_to_show_Ad_Word", 15)
    fun setTIME_TO_SHOW_AD_WORD(value: Long) {
        editor.putLong("Time_to_show_Ad_Word", value).commit()
    }

    fun getTIME_TO_SHOW_AD_EXCEL(): Long = sharedPreferences.getLong("Time_to_show_Ad_Excel", 15)
    fun setTIME_TO_SHOW_AD_EXCEL(value: Long) {
        editor.putLong("Time_to_show_Ad_Excel", value).commit()
    }

    fun getTIME_TO_SHOW_AD_PP(): Long = sharedPreferences.getLong("Time_to_show_Ad_PP", 15)
    fun setTIME_TO_SHOW_AD_PP(value: Long) {
        editor.putLong("Time_to_show_Ad_PP", value).commit()
    }

    fun getTIME_TO_SHOW_AD_PDF(): Long = sharedPreferences.getLong("Time_to_show_Ad_Pdf", 15)
    fun setTIME_TO_SHOW_AD_PDF(value: Long) {
        editor.putLong("Time_to_show_Ad_Pdf", value).commit()
    }

    // The same values in property form, as the screens read and write them
    var ID_DOCUMENT: Int
        /**
         * A property named ID_DOCUMENT would otherwise compile to
         * getID_DOCUMENT()/setID_DOCUMENT(int), the same JVM signatures as the functions above,
         * and the class would not compile; renaming the accessors lets both forms exist.
         */
        @JvmName("ID_DOCUMENTGet") get() = getID_DOCUMENT()
        @JvmName("ID_DOCUMENTSet") set(value) = setID_DOCUMENT(value)

    var PAGE: Int
        @JvmName("PAGEGet") get() = getPAGE()
        @JvmName("PAGESet") set(value) = setPAGE(value)

    var isScroll: Boolean
        /**
         * isScroll would compile to isScroll() and setScroll(boolean), clashing with the functions
         * above; from Kotlin, prefUtil.isScroll reads the property and prefUtil.isScroll() calls
         * the function, both on the "isScroll" key.
         */
        @JvmName("isScrollGet") get() = isScroll()
        @JvmName("isScrollSet") set(value) = setScroll(value)

    var sortBy: Int
        @JvmName("sortByGet") get() = getSortBy()
        @JvmName("sortBySet") set(value) = setSortBy(value)

    var isReadDocument: Boolean
        @JvmName("isReadDocumentGet") get() = isReadDocument()
        @JvmName("isReadDocumentSet") set(value) = setReadDocument(value)

    var isShowRate: Boolean
        @JvmName("isShowRateGet") get() = isShowRate()
        @JvmName("isShowRateSet") set(value) = setShowRate(value)

    var isRate: Boolean
        @JvmName("isRateGet") get() = isRate()
        @JvmName("isRateSet") set(value) = setRate(value)

    var NEW_SCRIPT_ADS: Boolean
        @JvmName("NEW_SCRIPT_ADSGet") get() = getNEW_SCRIPT_ADS()
        @JvmName("NEW_SCRIPT_ADSSet") set(value) = setNEW_SCRIPT_ADS(value)

    var TIME_TO_SHOW_AD_WORD: Long
        @JvmName("TIME_TO_SHOW_AD_WORDGet") get() = getTIME_TO_SHOW_AD_WORD()
        @JvmName("TIME_TO_SHOW_AD_WORDSet") set(value) = setTIME_TO_SHOW_AD_WORD(value)

    var TIME_TO_SHOW_AD_EXCEL: Long
        @JvmName("TIME_TO_SHOW_AD_EXCELGet") get() = getTIME_TO_SHOW_AD_EXCEL()
        @JvmName("TIME_TO_SHOW_AD_EXCELSet") set(value) = setTIME_TO_SHOW_AD_EXCEL(value)

    var TIME_TO_SHOW_AD_PP: Long
        @JvmName("TIME_TO_SHOW_AD_PPGet") get() = getTIME_TO_SHOW_AD_PP()
        @JvmName("TIME_TO_SHOW_AD_PPSet") set(value) = setTIME_TO_SHOW_AD_PP(value)

    var TIME_TO_SHOW_AD_PDF: Long
        @JvmName("TIME_TO_SHOW_AD_PDFGet") get() = getTIME_TO_SHOW_AD_PDF()
        @JvmName("TIME_TO_SHOW_AD_PDFSet") set(value) = setTIME_TO_SHOW_AD_PDF(value)
}
