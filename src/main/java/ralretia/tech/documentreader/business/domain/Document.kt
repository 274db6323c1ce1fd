package ralretia.tech.documentreader.business.domain

/**
 * One document found on the device. The fields the screens change (name, favourite, new flag,
 * page, time opened) are var; timeModified stays 0 until the document is first opened.
 */
data class Document(
    val idDocument: Int,
    val idFolder: Int,
    var name: String,
    val uri: String,
    val path: String,
    val pathFolder: String,
    val typeMedia: String,
    val typeMediaDetail: String,
    var isFavorite: Boolean,
    var isNew: Boolean,
    var numberPage: Int,
    val size: Float,
    val timeCreated: Long,
    var timeModified: Long
)
