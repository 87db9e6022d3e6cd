/*
 * Fills the error screen's support panel from a support message built by the catalog cache
 * manager: a QR code of its URL, plus title, detail, button and QR description texts for either
 * the website case or the messaging case.
 */
package app.startup

import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.cydetec.app.R
import com.cydetec.app.activities.ErrorActivity
import app.catalog.AppHelpers
import app.catalog.CatalogCacheManager

suspend fun errorScreenLoader(
    activity: ErrorActivity,
    qrImage: ImageView,
    titleText: TextView,
    detailText: TextView?
) {
    val info = CatalogCacheManager.septenaryHelper.buildSupportMessage(activity)
    // The link and website flag are reset first, so a null message leaves no link from an earlier
    // call and the button is disabled.
    activity.supportLink = null
    activity.isWebsite = false
    if (info == null) {
        activity.btnWhatsAppSuporte.isEnabled = false
        return
    }
    try {
        val size = activity.resources.getDimensionPixelSize(R.dimen.error_qr_size)
        activity.supportLink = info.url
        activity.isWebsite = info.isWebsite
        // The QR code is drawn at the error_qr_size dimension; any exception in drawing or in the
        // text updates only shows a short toast.
        qrImage.setImageBitmap(AppHelpers.makeQrCode(size, info.url))
        activity.btnWhatsAppSuporte.isEnabled = true
        if (info.isWebsite) {
            titleText.setText(R.string.error_supportWebsiteTitle)
            detailText?.setText(R.string.error_supportWebsiteDetails)
            activity.btnWhatsAppSuporte.setText(activity.getString(R.string.error_supportWebsiteButton))
            qrImage.contentDescription = activity.getString(R.string.error_supportWebsiteQrLabel)
        } else {
            titleText.setText(R.string.error_supportTelegramTitle)
            detailText?.setText(R.string.error_supportTelegramDetails)
            activity.btnWhatsAppSuporte.setText(activity.getString(R.string.error_supportTelegramButton))
            qrImage.contentDescription = activity.getString(R.string.error_supportTelegramQrLabel)
        }
    } catch (_: Exception) {
        AppHelpers.makeToast(activity, activity.getString(R.string.error_supportQrGenerationError), Toast.LENGTH_SHORT).show()
    }
}
