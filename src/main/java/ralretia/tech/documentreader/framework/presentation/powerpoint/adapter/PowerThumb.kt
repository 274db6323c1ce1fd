/*
 * Holds one slide's id, used for selection and bitmap lookup.
 */
package ralretia.tech.documentreader.framework.presentation.powerpoint.adapter

data class PowerThumb(
    val id: Int,
    var bitmap: Any? = null
)
