/*
 * Immutable prize record: label, relative draw weight, hex colour and optional image name.
 */
package pt.garvivia.roleta.logic

data class Prize(
    val id: Int,
    val text: String,
    val weight: Double,
    val colorHex: String,
    val imageResName: String? = null
)
