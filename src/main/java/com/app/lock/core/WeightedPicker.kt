/*
 * Gives a weighted random choice over the added entries; an entry with a weight of zero or less is
 * dropped as it is added.
 */
package com.app.lock.core

import java.util.Random

/** Picks one of its entries at random, each as likely as its weight. */
class WeightedPicker<T>(private val random: Random = Random()) {
    class Entry<T>(val value: T)

    private val entries = ArrayList<Pair<Entry<T>, Int>>()

    fun add(entry: Entry<T>, weight: Int) {
        if (weight > 0) entries.add(entry to weight)
    }

    /** The picked value, or null when no entry has a weight above zero. */
    fun pick(): T? {
        val total = entries.sumOf { it.second }
        if (total <= 0) return null
        // r falls in [0, total) and each weight is subtracted in turn. With weights 3 and 1 and r
        // = 3, the first entry is skipped (3 < 3 is false) and the second is returned.
        var r = random.nextInt(total)
        for ((entry, weight) in entries) {
            if (r < weight) return entry.value
            r -= weight
        }
        return null
    }
}
