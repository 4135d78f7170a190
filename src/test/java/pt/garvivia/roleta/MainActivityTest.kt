/*
 * Runs the roulette screen of MainActivity under Compose UI tests with a clock the tests step by
 * hand. They check the idle screen, that the button locks while spinning and unlocks again, and
 * that each finished spin shows exactly one result.
 */
package pt.garvivia.roleta

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val images = listOf("chapeu", "caneta", "garrafa", "porta_lapis", "lapis")
    private val goodLuck = "Primavera - Boa sorte!"

    @Test
    fun startShowsTheRouletteScreen() {
        rule.onNodeWithText("Roleta EPVC").assertExists()
        rule.onNodeWithText("Rode a roleta e descubra o seu prémio!").assertExists()
        rule.onNodeWithText("GIRAR!").assertIsEnabled()
    }

    @Test
    fun girarSpinsOnceAndUnlocksAfterFourSeconds() {
        // With auto-advance off, time moves only when the test advances it, so the button state
        // can be sampled between steps.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("GIRAR!").performClick()
        rule.mainClock.advanceTimeByFrame()
        rule.onNodeWithText("GIRANDO...").assertIsNotEnabled()

        rule.mainClock.advanceTimeBy(2000)
        // A click halfway through the spin checks that it starts nothing new: 2100 ms later, about
        // 4.1 s after the first click, the button must read GIRAR! again.
        rule.onNodeWithText("GIRANDO...").performClick()
        rule.mainClock.advanceTimeBy(2100)
        rule.onNodeWithText("GIRAR!").assertIsEnabled()
    }

    @Test
    fun panelShowsThePrizeImageOrTheGoodLuckText() {
        rule.mainClock.autoAdvance = false
        val seen = mutableSetOf<String>()
        repeat(60) {
            // Once both kinds of result have been seen, the remaining iterations do nothing.
            if (seen.containsAll(listOf("image", "text"))) return@repeat
            rule.onNodeWithText("GIRAR!").performClick()
            rule.mainClock.advanceTimeBy(1000)
            // One second in, the spin is still running, so no result may show yet.
            assertEquals(0, resultNodes().size)

            rule.mainClock.advanceTimeBy(4000)
            val shown = resultNodes()
            assertEquals(1, shown.size)
            // Any single result other than the good-luck text counts as one of the image names.
            seen += if (shown.single() == goodLuck) "text" else "image"
        }
        assertTrue(seen.containsAll(listOf("image", "text")))
    }

    /** The result panel's image descriptions and good-luck texts now on screen. */
    private fun resultNodes(): List<String> =
        images.filter { rule.onAllNodesWithContentDescription(it).fetchSemanticsNodes().isNotEmpty() } +
            listOf(goodLuck).filter { rule.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }
}
