package ralretia.tech.documentreader.framework.presentation.common

/**
 * A request to open a viewer: the destination id and the document it shows.
 */
data class NavView(val id: Int, val idDocument: Int)
