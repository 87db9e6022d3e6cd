/*
 * Fetches the support and account info while the three action buttons are disabled, fills the
 * login fields from it and opens the account dialog anchored to the renew button.
 */
package app.startup

import android.widget.Toast
import app.catalog.AppHelpers
import app.catalog.CatalogCacheManager
import com.cydetec.app.R
import com.cydetec.app.activities.LoginActivity

internal suspend fun loginFormCoroutine(activity: LoginActivity) {
        val hp = CatalogCacheManager.septenaryHelper
        activity.binding.btnRenovarPlano.isEnabled = false
        activity.binding.btnEntrar.isEnabled = false
        activity.binding.btnSincronizarPainel.isEnabled = false
        val info = hp.buildSupportMessage(activity)
        // The buttons are re-enabled before the null check, so the failure path also restores
        // them.
        activity.binding.btnRenovarPlano.isEnabled = true
        activity.binding.btnEntrar.isEnabled = true
        activity.binding.btnSincronizarPainel.isEnabled = true
        if (info == null) {
            AppHelpers.makeToast(
                activity,
                activity.getString(R.string.planos_barra_erro_conexao_expiracao),
                Toast.LENGTH_LONG,
            ).show()
            return
        }
        // The password is filled only when an account is present as well.
        if (info.account.isNotBlank()) {
            activity.binding.edtUser.setText(info.account)
            if (info.panelPassword.isNotBlank()) {
                activity.binding.edtPass.setText(info.panelPassword)
            }
        }
        CatalogCacheManager.showAccountDialog(activity, info, activity.binding.btnRenovarPlano)
    }
