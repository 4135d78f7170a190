package pt.garvivia.roleta.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import pt.garvivia.roleta.logic.Prize
import pt.garvivia.roleta.ui.theme.BackgroundLight
import pt.garvivia.roleta.ui.theme.TextMain

@Composable
fun RouletteScreen() {
    // Estados para controlar a lógica da roleta e a UI do resultado
    var spinTrigger by remember { mutableStateOf(0) } // Estado gatilho: muda para disparar o giro
    // This is null before the first spin and for the whole duration of each spin.
    var winningPrize by remember { mutableStateOf<Prize?>(null) } // O prêmio sorteado (null até iniciar)
    var isSpinning by remember { mutableStateOf(false) } // Estado para evitar cliques múltiplos durante o giro

    // Padding comes before background, so the gradient fills only the area inside the Scaffold
    // insets.
    Scaffold { innerPadding ->
        // Contêiner Principal com Gradiente
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(BackgroundLight, Color(0xFFE2E8F0)) // Fundo claro
                    )
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(48.dp))

            // Título do Projeto
            Text(
                text = "Roleta EPVC",
                color = TextMain,
                fontSize = 40.sp,
                fontWeight = FontWeight.ExtraBold,
                letterSpacing = (-1).sp
            )

            Text(
                text = "Rode a roleta e descubra o seu prémio!",
                color = Color(0xFF64748B),
                fontSize = 16.sp,
                modifier = Modifier.padding(top = 8.dp)
            )

            Spacer(modifier = Modifier.height(48.dp))

            // CAIXA DA RODA (ocupa o espaço restante da coluna)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f) // A roda ocupa o espaço que sobra entre o título e o botão
                    .padding(horizontal = 32.dp),
                contentAlignment = Alignment.Center
            ) {
                // Se o prêmio for sorteado, isSpinning vira false e mostramos o resultado
                val onSpinFinished = remember {
                    { result: Prize ->
                        winningPrize = result
                        // This unlocks the button. The result panel needs both a prize and
                        // isSpinning false before it shows.
                        isSpinning = false
                    }
                }

                // The wheel is driven only by spinTrigger. It picks the prize itself and hands it
                // back through onSpinFinished.
                RouletteWheel(
                    spinTrigger = spinTrigger,
                    onSpinEnd = onSpinFinished
                )
            }

            Spacer(modifier = Modifier.height(32.dp))

            // Botão Girar Estilizado
            Button(
                onClick = remember {
                    {
                        // The enabled flag alone is not enough, because a second tap can arrive
                        // before recomposition disables the button. This check makes it start only
                        // one spin.
                        if (!isSpinning) {
                            isSpinning = true // Trava o botão
                            // This is cleared together with isSpinning so the result panel starts
                            // its exit animation at the same moment the spin begins.
                            winningPrize = null // Esconde o resultado anterior
                            // The wheel reacts to any change in this value. If it ever overflows,
                            // Int wraps to a negative number, which still counts as a change.
                            spinTrigger++ // Dispara a animação na Roda
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 48.dp)
                    .height(64.dp),
                enabled = !isSpinning, // Botão cinza enquanto gira
                shape = RoundedCornerShape(32.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF0F172A),
                    disabledContainerColor = Color(0xFFCBD5E1) // Cor suave ao desativar
                )
            ) {
                Text(
                    text = if (isSpinning) "GIRANDO..." else "GIRAR!",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFFF0F9FF)
                )
            }

            Spacer(modifier = Modifier.height(32.dp))

            // PAINEL DE RESULTADO (Aparece com animação suave quando o giro termina)
            AnimatedVisibility(
                visible = winningPrize != null && !isSpinning,
                modifier = Modifier.height(120.dp),
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                // During the exit animation winningPrize is already null, so the content is empty
                // while it fades and shrinks.
                winningPrize?.let { prize ->
                    // Lógica de imagem: Se tiver imagem, mostra. Se for 0 (primavera) ou vazio, mostra "Boa sorte".
                    val displayText = if (!prize.imageResName.isNullOrEmpty() && prize.imageResName != "0") {
                        prize.imageResName
                    } else {
                        "Primavera - Boa sorte!"
                    }

                    PrizeIconDisplay(imageResName = displayText)
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
