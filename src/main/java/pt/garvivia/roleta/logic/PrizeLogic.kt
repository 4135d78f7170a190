package pt.garvivia.roleta.logic

object PrizeLogic {
    /**
     * 1º prémio "Tenta novamente" peso 13.33%
     * 6º prémio "Tenta novamente" peso 13.34%
     * 2º prémio
     * 7º prémio "Fica para próxima" peso 12.50%
     * 3º prémio Um chapéu   peso 1.50%
     * 8º prémio Uma garrafa peso 7.00%
     * 4º prémio, Uma caneta   peso 8.00%
     * 9º prémio, Um porta-lápis  peso 3.50%
     * 5º prémio "Tenta novamente" peso 13.33%
     * 10º prémio, Um lápis peso 15.00%
     *
     */
    val prizes = listOf(
        Prize(1, "Tenta novamente", 13.33, "#4F46E5"),
        Prize(2, "Fica para a próxima", 12.50, "#06B6D4"),
        Prize(3, "Um chapéu", 1.50, "#10B981", "chapeu"),
        Prize(4, "Uma caneta", 8.00, "#F59E0B", "caneta"),
        Prize(5, "Tenta novamente", 13.33, "#EC4899"),
        Prize(6, "Tenta novamente", 13.34, "#4F46E5"),
        Prize(7, "Fica para a próxima", 12.50, "#06B6D4"),
        Prize(8, "Uma garrafa", 7.00, "#10B981", "garrafa"),
        Prize(9, "Um porta-lápis", 3.50, "#F59E0B", "porta_lapis"),
        Prize(10, "Um lápis", 15.00, "#EC4899", "lapis")
    )

    /**
     * Chance of each prize is weight / total; weights sum to 100, so they read as percentages.
     */
    fun getRandomPrize(): Prize {
        val totalWeight = prizes.sumOf { it.weight }
        // Math.random() is in [0, 1), so this stays below totalWeight.
        val randomValue = Math.random() * totalWeight
        var currentWeight = 0.0
        for (prize in prizes) {
            currentWeight += prize.weight
            // Example: 26.0 passes 13.33 and 25.83, then stops at 27.33, giving prize 3.
            if (randomValue <= currentWeight) return prize
        }
        // Covers float rounding leaving the sum short; an empty list throws here.
        return prizes.last()
    }
}
