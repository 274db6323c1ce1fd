/*
 * A folder as the domain layer sees it: its id and its name.
 */
package ralretia.tech.documentreader.business.domain

data class Folder(
    val idFolder: Int,
    val name: String
)
