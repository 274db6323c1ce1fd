package ralretia.tech.documentreader.util

/**
 * Elapsed times as the analytics parameters take them: seconds with fractions, whole minutes.
 */
object TimeUtils {
    /**
     * Float division keeps fractions: 1500 ms gives "1.5".
     */
    fun millisToSeconds(millis: Long): String = (millis / 1000F).toString()

    /**
     * Integer division truncates: 119999 ms gives "1".
     */
    fun millisToMinutes(millis: Long): String = (millis / 1000 / 60).toString()
}
