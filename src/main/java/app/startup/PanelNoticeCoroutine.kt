/*
 * Loads the panel bar notice on IO and uses it to show or hide the top notice; any exception is
 * caught and dropped.
 */
package app.startup

import app.catalog.panelEndpointProbe
import com.cydetec.app.activities.MainActivity
import com.cydetec.app.network.PanelBarNoticeDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun panelNoticeCoroutine(activity: MainActivity) {
        try {
            val n = withContext(Dispatchers.IO) {
                activity.panelEndpointProbe(
                    "api/studiolivecode_barra_aviso_api.php",
                    PanelBarNoticeDto::class.java
                )
            }
            val msg = n?.mensagem?.orEmpty()?.trim().orEmpty()
            // The notice shows only when ativo is true and the trimmed text is non-empty; for
            // example, " Hi " becomes "Hi", and a null DTO hides the notice.
            val show = n?.ativo == true && msg.isNotEmpty()
            activity.showTopNotice(show, msg)
        } catch (e: Exception) {
            e.message
        }
    }
