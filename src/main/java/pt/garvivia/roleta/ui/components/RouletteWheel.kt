/*
 * Draws a prize wheel as a square Compose component and spins it to a prize chosen before the spin
 * starts. Each positive change of spinTrigger picks a prize from PrizeLogic, computes a rotation
 * that brings that prize's slice under the fixed red pointer after several full turns, animates a
 * shared Animatable to it, then reports the prize through onSpinEnd. The rotating Canvas reads the
 * same Animatable, so the slices and labels redraw on each frame while the pointer, drawn in a
 * separate Canvas, stays still.
 */
package pt.garvivia.roleta.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.cos
import kotlin.math.sin
import pt.garvivia.roleta.logic.Prize
import pt.garvivia.roleta.logic.PrizeLogic

@Composable
fun RouletteWheel(
    spinTrigger: Int,
    onSpinEnd: (Prize) -> Unit,
    modifier: Modifier = Modifier
) {
    val prizes = PrizeLogic.prizes
    val numSlices = prizes.size
    // Every slice gets an equal share of the circle, for example 36 degrees with 10 prizes.
    val anglePerSlice = 360f / numSlices
    
    // Animation state
    val rotation = remember { Animatable(0f) }
    
    val textMeasurer = rememberTextMeasurer()

    // Trigger spin
    LaunchedEffect(spinTrigger) {
        // The initial value 0 starts no spin, so only a changed, positive trigger spins the wheel.
        if (spinTrigger > 0) {
            // The result is decided here, before any motion; the animation only brings the wheel
            // to it.
            val prize = PrizeLogic.getRandomPrize()

            // Offset of the prize's slice centre from the first slice (which starts under the pointer)
            val sliceCenterAngle = prize.id * anglePerSlice - anglePerSlice

            // Turn the wheel back by that offset, plus 5 full spins, from the last whole turn
            val currentRotMod = rotation.value % 360f
            // With 10 slices and prize id 3, the slice centre is 72, so the target is 360 - 72 +
            // 1800 = 2088 degrees past the last whole turn.
            val targetRot = 360f - sliceCenterAngle + 360f * 5
            // Subtracting the remainder drops back to the last multiple of 360, so the target is
            // absolute. After a spin ending at 2088 with 10 slices, a spin to id 1 gives 2088 -
            // 288 + 2160 = 3960, exactly 11 turns, which puts the first slice back at the top.
            val totalTarget = rotation.value - currentRotMod + targetRot

            // This suspends for the whole 4 second tween. If spinTrigger changes mid-spin, the
            // effect's coroutine is cancelled, onSpinEnd is skipped for that prize, and the next
            // spin starts from wherever the wheel stopped.
            rotation.animateTo(
                targetValue = totalTarget,
                animationSpec = tween(
                    durationMillis = 4000,
                    easing = FastOutSlowInEasing
                )
            )
            
            // This is reached only after the animation has finished.
            onSpinEnd(prize)
        }
    }
        
    // Physical Container
    Box(
        modifier = modifier
            .aspectRatio(1f),
        contentAlignment = Alignment.Center
    ) {
        // Wheel
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp) // Padding for shadow/border
                .shadow(elevation = 16.dp, shape = CircleShape)
                .clip(CircleShape),
            color = Color.White
        ) {
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .rotate(rotation.value)
            ) {
                // The box has an aspect ratio of 1, so width and height normally match.
                val radius = size.minDimension / 2
                val center = Offset(size.width / 2, size.height / 2)

                // Draw Slices
                prizes.forEachIndexed { index, prize ->
                    val startAngle = -90f - (anglePerSlice / 2) + (index * anglePerSlice)
                    drawArc(
                        color = Color(android.graphics.Color.parseColor(prize.colorHex)),
                        startAngle = startAngle,
                        sweepAngle = anglePerSlice,
                        useCenter = true,
                        topLeft = Offset(center.x - radius, center.y - radius),
                        size = Size(size.minDimension, size.minDimension)
                    )

                    // Draw Text
                    val textAngle = startAngle + anglePerSlice / 2
                    // cos and sin take radians, while the arc angles are in degrees.
                    val textAngleRad = Math.toRadians(textAngle.toDouble())
                    val textRadius = radius * 0.75f
                    
                    // The labels are measured again on every draw, with a font size that scales
                    // with the wheel's radius.
                    val textLayoutResult = textMeasurer.measure(
                        text = prize.id.toString(),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = (radius * 0.15f).sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    
                    val textSize = textLayoutResult.size
                    
                    // This is the point on a circle at three quarters of the radius, in line with
                    // the centre of the slice.
                    val x = center.x + textRadius * cos(textAngleRad).toFloat()
                    val y = center.y + textRadius * sin(textAngleRad).toFloat()
                    
                    // We need to rotate text to face 'up' relative to its position
                    // Draw text relative to center
                    drawContext.canvas.save()
                    // Moving the origin to the label's point makes the rotation below pivot there.
                    drawContext.canvas.translate(x, y)
                    // At the top slice (-90) this adds no turn; at three o'clock (0) it turns 90
                    // degrees, so each label's top faces away from the centre.
                    drawContext.canvas.rotate(textAngle + 90f) // Rotate to be radial
                    
                    // The negative half-size offset centres the label on the moved origin.
                    drawText(
                        textLayoutResult = textLayoutResult,
                        topLeft = Offset(-textSize.width / 2f, -textSize.height / 2f)
                    )
                    
                    // Restoring stops this slice's translate and rotate from carrying over to the
                    // next slice.
                    drawContext.canvas.restore()
                }
                
                // Inner circle for aesthetic
                drawCircle(
                    color = Color.White,
                    radius = radius * 0.15f,
                    center = center
                )
                // This grey ring is drawn over the white disc, with the same radius, as its
                // outline.
                drawCircle(
                    color = Color.LightGray,
                    radius = radius * 0.15f,
                    center = center,
                    style = Stroke(width = 8f)
                )
            }
        }
        
        // Pointer (Arrow at top)
        Canvas(modifier = Modifier
            .size(40.dp)
            .align(Alignment.TopCenter)
            .padding(top = 4.dp)
        ) {
            val path = Path().apply {
                // The tip sits at the bottom centre of the 40dp box, over the top of the wheel,
                // where the first slice starts.
                moveTo(size.width / 2, size.height) // Tip of arrow (pointing down into wheel)
                lineTo(0f, 0f)
                lineTo(size.width, 0f)
                close()
            }
            drawPath(path, color = Color.Red)
        }
    }
}
