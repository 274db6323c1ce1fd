/*
 * Plain value type holding an id, a name and a description.
 */
package ralretia.tech.documentreader.business.domain

data class Dummy(
    val id: Int,
    val name: String,
    val desc: String
)
