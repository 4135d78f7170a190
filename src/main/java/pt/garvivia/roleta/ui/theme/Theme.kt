/*
 * Provides the app's Material 3 theme: a fixed light colour scheme, plus a side effect that paints
 * the status bar in the background colour with dark icons.
 */
package pt.garvivia.roleta.ui.theme

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

private val LightColorScheme = lightColorScheme(
    primary = PrimaryBlue,
    background = BackgroundLight,
    onBackground = TextMain,
    surface = BackgroundLight
)

@Composable
fun RoletaEPVCTheme(content: @Composable () -> Unit) {
    val view = LocalView.current
    // Skipped in edit mode (previews), where there is no real window to change.
    if (!view.isInEditMode) {
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = BackgroundLight.toArgb()
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
        }
    }

    // Every colour not set in LightColorScheme keeps the lightColorScheme default.
    MaterialTheme(colorScheme = LightColorScheme, content = content)
}
