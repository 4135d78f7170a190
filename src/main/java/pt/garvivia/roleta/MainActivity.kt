/*
 * Entry activity whose content, set when it is created, is the roulette screen inside the app's
 * light theme, so the screen can read the theme's colours.
 */
package pt.garvivia.roleta

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import pt.garvivia.roleta.ui.components.RouletteScreen
import pt.garvivia.roleta.ui.theme.RoletaEPVCTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RoletaEPVCTheme {
                RouletteScreen()
            }
        }
    }
}
