/*
 * isBlank is true for null, empty or whitespace-only text.
 */
package ralretia.tech.documentreader.framework.presentation.doc

object UriUtils {
    fun isBlank(value: String?): Boolean = value == null || value.isBlank()
}
