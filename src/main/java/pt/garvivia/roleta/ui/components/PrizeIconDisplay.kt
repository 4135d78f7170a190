/*
 * Shows a prize as the drawable whose name matches the given string, or as that string in bold
 * text when the app has no such drawable.
 */
package pt.garvivia.roleta.ui.components

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import pt.garvivia.roleta.ui.theme.TextMain

@Composable
fun PrizeIconDisplay(imageResName: String) {
    val context = LocalContext.current
    // 0 when the app has no drawable of that name, as for "Primavera - Boa sorte!"
    val resId = context.resources.getIdentifier(imageResName, "drawable", context.packageName)
    if (resId != 0) {
        // The name is reused as the content description, so lookups by description find the image
        // under that same name.
        Image(painter = painterResource(resId), contentDescription = imageResName)
    } else {
        // Sem imagem: mostra o próprio texto
        Text(
            text = imageResName,
            color = TextMain,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
