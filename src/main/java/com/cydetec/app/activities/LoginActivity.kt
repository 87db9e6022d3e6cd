/*
 * Runs the login screen. onCreate shows the device id and app version, wires the two text fields
 * and four buttons to shared handler classes picked by an integer code, and starts the intro
 * animation and the button updater on the lifecycle scope. performLogin disables the form through
 * setLoading, then hands the credentials and options to LoginFlowCoroutine2. The companion's
 * loginUser does one account check and catalog load per server on the IO dispatcher. The focus
 * helpers build the D-pad chain and reopen the soft keyboard on the last focused field.
 */
package com.cydetec.app.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.catalog.AppHelpers
import app.catalog.CatalogCacheManager
import app.catalog.UserInfoLoader
import app.startup.FocusChangeHandler
import app.startup.FontScaleBaseActivity
import app.startup.KeyNavigationListener
import app.startup.LoginAnimationTask
import app.startup.LoginClickHandler
import app.startup.LoginFlowCoroutine2
import app.startup.LoginTaskRunnable
import app.startup.MultiActionLambda
import app.startup.loadCategoriesCoroutine
import app.startup.loginButtonsUpdater
import com.cydetec.app.databinding.ActivityLoginBinding
import dns.DnsSelectorDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Login screen: user and password form, DNS choice, automatic test, plan renewal and panel sync. */
class LoginActivity : FontScaleBaseActivity() {

    lateinit var binding: ActivityLoginBinding

    /**
     * This is set only by requestFocusWithKeyboard. restoreFocus goes back to it, or to the user
     * field while it is still null.
     */
    @JvmField
    var focusedView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppHelpers.hideSystemUi(this)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.txtDeviceId.text = "ID Device: " + CatalogCacheManager.tertiaryHelper.getOrCreateDeviceId(this)
        binding.loginFooterVersion.text = "v" + packageManager.getPackageInfo(packageName, 0).versionName

        // Both fields share the same click, focus and key handlers (code 0), so a change to that
        // input behaviour applies to both fields.
        for (field in listOf(binding.edtUser, binding.edtPass)) {
            field.setOnClickListener(LoginClickHandler(this, 0))
            field.onFocusChangeListener = FocusChangeHandler(this, 0)
            field.setOnKeyListener(KeyNavigationListener(this, 0))
        }
        binding.btnSincronizarPainel.setOnClickListener(LoginClickHandler(this, 1))
        binding.btnEntrar.setOnClickListener(LoginClickHandler(this, 2))
        binding.btnTesteAutomatico.setOnClickListener(LoginClickHandler(this, 3))
        binding.btnRenovarPlano.setOnClickListener(LoginClickHandler(this, 4))
        // A new DNS rebuilds the HTTP clients and reloads the panel's background and logo.
        binding.btnDnsLogin.setOnClickListener { DnsSelectorDialog(this, MultiActionLambda(this, 0)).show(null) }

        lifecycleScope.launch { LoginAnimationTask(this@LoginActivity, null).invokeSuspend(Unit) }
        lifecycleScope.launch { loginButtonsUpdater(this@LoginActivity) }
    }

    override fun onResume() {
        super.onResume()
        AppHelpers.hideSystemUi(this)
    }

    fun isTvMode(): Boolean = CatalogCacheManager.isTelevisionDevice(this)

    fun login(username: String, password: String) = performLogin(username, password)

    /** Starts LoginFlowCoroutine2: the preferred base URL first, then the panel's server list. */
    fun performLogin(
        username: String,
        password: String,
        preferredBaseUrl: String? = null,
        isBusinessLogin: Boolean = false,
        isRemember: Boolean = false,
    ) {
        // setLoading(true) runs on the calling thread before the coroutine is launched, so the
        // form is disabled at once, before any network work starts.
        setLoading(true)
        lifecycleScope.launch {
            LoginFlowCoroutine2(this@LoginActivity, preferredBaseUrl, isBusinessLogin, username, password, isRemember)
        }
    }

    fun setLoading(isLoading: Boolean) {
        // These are the same six views that setupFocusNavigation chains. setLoading(false)
        // re-enables all six.
        binding.loginLoadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        for (view in listOf(binding.edtUser, binding.edtPass, binding.btnEntrar, binding.btnTesteAutomatico, binding.btnRenovarPlano, binding.btnSincronizarPainel)) {
            view.isEnabled = !isLoading
        }
    }

    fun setStatusMessage(message: String) {
        binding.statusMessage.text = message
        binding.statusMessage.visibility = View.VISIBLE
    }

    /** Enter on the user field moves to the password, on the password it logs in. */
    fun handleEnterKey(view: View) {
        // when compares the view against each binding field by equality. Any other view, such as a
        // button, is simply clicked.
        when (view) {
            binding.edtUser -> requestFocusWithKeyboard(binding.edtPass)
            binding.edtPass -> binding.btnEntrar.performClick()
            else -> view.performClick()
        }
    }

    fun requestFocusWithKeyboard(view: View) {
        focusedView = view
        view.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Showing the keyboard is posted to the view's queue, so it runs after requestFocus has
        // been handled rather than during it.
        view.post(LoginTaskRunnable(imm, view, InputMethodManager.SHOW_IMPLICIT, this, 0))
    }

    /** D-pad order: user, password, then the visible buttons from top to bottom. */
    fun setupFocusNavigation() {
        // Views that are not VISIBLE, including INVISIBLE ones, are dropped before linking. For
        // example, with btnRenovarPlano hidden, down from btnTesteAutomatico leads straight to
        // btnSincronizarPainel and up from there leads back. Only neighbours are linked, so the
        // ends of the chain keep their earlier up and down targets.
        val chain = listOf(binding.edtUser, binding.edtPass, binding.btnEntrar, binding.btnTesteAutomatico, binding.btnRenovarPlano, binding.btnSincronizarPainel)
            .filter { it.visibility == View.VISIBLE }
        chain.zipWithNext { above, below ->
            above.nextFocusDownId = below.id
            below.nextFocusUpId = above.id
        }
    }

    /**
     * Focus goes to the last field focused through requestFocusWithKeyboard, falling back to
     * edtUser. The keyboard is shown again either way.
     */
    fun restoreFocus() = requestFocusWithKeyboard(focusedView ?: binding.edtUser)

    companion object {
        const val ZERO = 0

        @JvmStatic
        fun withTrailingSlash(url: String): String = CatalogCacheManager.withTrailingSlash(url)

        /**
         * One login attempt on one IPTV server: the account must answer as active for this user, then
         * the catalog is loaded and the session saved. Network failures count as a failed attempt.
         */
        @JvmStatic
        suspend fun loginUser(activity: LoginActivity, url: String, username: String, password: String, isRemember: Boolean): Boolean {
            return try {
                withContext(Dispatchers.IO) {
                    // return@withContext leaves only the IO block, so a null account yields false
                    // without creating an API or touching the catalog.
                    val account = UserInfoLoader.fetchAccount(url, username, password) ?: return@withContext false
                    val api = ApiClient.createApi(url)
                    // The block's result, and so the login's result, is whatever
                    // loadCategoriesCoroutine returns.
                    loadCategoriesCoroutine(url, username, api, password, activity, isRemember, account.userInfo)
                }
            } catch (e: CancellationException) {
                // This is rethrown before the general Exception catch, so a cancelled login
                // coroutine stays cancelled instead of turning into a failed attempt.
                throw e
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun showMessage(activity: LoginActivity, message: String) {
            // The message stays visible on the status line and also appears briefly as a long
            // toast.
            activity.setStatusMessage(message)
            AppHelpers.makeToast(activity, message, Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        fun withHttpScheme(activity: LoginActivity, url: String): String {
            val value = url.trim()
            return if (value.startsWith("http://", true) || value.startsWith("https://", true)) value else "http://$value"
        }
    }
}
