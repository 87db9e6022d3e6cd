/*
 * Fills a status dialog from the support panel information. When none is available, the action
 * button is disabled. Otherwise the status text, button label and icon description show whether
 * the panel reports a website, a QR code of the panel URL is drawn into the icon, and the button
 * is enabled with click and key listeners.
 */
package app.catalog

import android.app.AlertDialog
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import app.channels.VodStreamClickListener
import com.cydetec.app.R

internal class StatusDialogUpdate(
    private val activity: AppCompatActivity,
    private val actionButton: AppCompatButton,
    private val statusText: TextView,
    private val statusIcon: ImageView,
    private val dialog: AlertDialog
) {
    suspend operator fun invoke() {
            val panelInfo = CatalogCacheManager.septenaryHelper.buildSupportMessage(activity)

            if (panelInfo == null) {
                actionButton.isEnabled = false
                return
            }

            if (panelInfo.isWebsite) {
                statusText.setText(R.string.msg_site_online)
                actionButton.setText(R.string.msg_ir_site)
                statusIcon.contentDescription=activity.getString(R.string.label_status_site_online)
            } else {
                statusText.setText(R.string.msg_site_off)
                actionButton.setText(R.string.msg_try_again)
                statusIcon.contentDescription=activity.getString(R.string.label_status_site_off)
            }

            // A failure while building the QR code is ignored, so the icon keeps its previous
            // image and the button is still enabled.
            try {
                val sizePx = activity.resources.getDimensionPixelSize(R.dimen.status_icon_size)
                    statusIcon.setImageBitmap(AppHelpers.makeQrCode(sizePx, panelInfo.url))
                } catch (_: Exception) {
                }

            actionButton.isEnabled = true
            actionButton.setOnClickListener(VodStreamClickListener(activity, panelInfo, dialog,3))
            actionButton.setOnKeyListener(DpadClickListener())
        }
}
