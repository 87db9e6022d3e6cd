package app.common

import com.cydetec.app.models.Episode

/**
 * Orders a series' seasons and episodes: kind 4 compares season keys by their number (keys that
 * are not numbers last, then by text), kind 3 episodes by number, other kinds episodes by season
 * and then number.
 */
class EpisodeOrderComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        4 -> compareValuesBy(a as String, b as String, { it.trim().toIntOrNull() ?: Int.MAX_VALUE }, { it })
        3 -> compareValues((a as Episode).episodeNum, (b as Episode).episodeNum)
        else -> compareValuesBy(a as Episode, b as Episode, { it.season }, { it.episodeNum })
    }
}
