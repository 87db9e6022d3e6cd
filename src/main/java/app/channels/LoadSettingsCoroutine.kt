/*
 * Returns the cached secondary entries, like loadConfig; requireContext needs an attached
 * fragment.
 */
package app.channels

import app.catalog.CacheManager
import com.cydetec.app.models.VodStream

suspend fun KidsFragment.loadSettings(): List<VodStream> {
    val p = CacheManager.loadSecondaryEntries(requireContext())

    return p
}
