package ralretia.tech.documentreader.util

/**
 * A file name may not hold the characters that paths and file systems reserve.
 */
fun String.isValidName(): Boolean = none { it in "\\/:*?\"<>|" }
