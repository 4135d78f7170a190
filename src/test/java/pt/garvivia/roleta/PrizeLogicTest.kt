/*
 * Checks that getRandomPrize picks prizes in proportion to their weights by drawing 200,000 times
 * and comparing each prize's share with its weight over the total.
 */
package pt.garvivia.roleta

import org.junit.Assert.assertEquals
import org.junit.Test
import pt.garvivia.roleta.logic.PrizeLogic

class PrizeLogicTest {
    @Test
    fun eachPrizeComesAsOftenAsItsWeight() {
        val draws = 200_000
        val counts = List(draws) { PrizeLogic.getRandomPrize().id }.groupingBy { it }.eachCount()
        val total = PrizeLogic.prizes.sumOf { it.weight }
        for (prize in PrizeLogic.prizes) {
            // A standard deviation here is at most 0.0012, so 0.01 is over eight of them.
            assertEquals(prize.text, prize.weight / total, (counts[prize.id] ?: 0) / draws.toDouble(), 0.01)
        }
    }
}
