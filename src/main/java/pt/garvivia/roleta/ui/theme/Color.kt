/*
 * Fixed colours for the light colour scheme's primary, background and text roles.
 */
package pt.garvivia.roleta.ui.theme

import androidx.compose.ui.graphics.Color

val PrimaryBlue = Color(0xFF3B82F6)
val BackgroundLight = Color(0xFFF8FAFC)
val TextMain = Color(0xFF0F172A)
