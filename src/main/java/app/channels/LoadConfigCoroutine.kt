/*
 * Returns the cached secondary entries; requireContext needs an attached fragment.
 */
package app.channels

import app.catalog.CacheManager
import com.cydetec.app.models.VodStream

suspend fun KidsFragment.loadConfig(): List<VodStream> {
    val p = CacheManager.loadSecondaryEntries(requireContext())
    return p
}
