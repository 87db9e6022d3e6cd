/*
 * Dispatches login screen clicks by action number: 0 focuses the view and posts a keyboard
 * request, 1, 3 and 4 launch coroutines, 2 submits the credentials, and any other value requests
 * focus with the keyboard.
 */
package app.startup

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.cydetec.app.R
import com.cydetec.app.activities.LoginActivity
import app.catalog.AppHelpers
import kotlinx.coroutines.launch

class LoginClickHandler(
    private val activity: LoginActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.focusedView = view
                view.requestFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                view.post(SoftInputRunnable(imm, view, activity))
            }
            1 -> {
                // Coroutines run in the activity's lifecycle scope, so they are cancelled when the
                // activity is destroyed.
                activity.lifecycleScope.launch {
                    loginPrefillJob(activity)
                }
            }
            2 -> {
                // Both fields are trimmed, so input of only spaces counts as empty and gets a
                // toast instead of a login call; " bob " is sent as "bob".
                val username = activity.binding.edtUser.text.toString().trim()
                val password = activity.binding.edtPass.text.toString().trim()
                if (username.isEmpty() || password.isEmpty()) {
                    AppHelpers.makeToast(activity, activity.getString(R.string.login_empty_fields), Toast.LENGTH_SHORT).show()
                } else {
                    activity.login(username, password)
                }
            }
            3 -> {
                activity.lifecycleScope.launch {
                    loginFlowCoroutine(activity)
                }
            }
            4 -> {
                activity.lifecycleScope.launch {
                    loginFormCoroutine(activity)
                }
            }
            else -> activity.requestFocusWithKeyboard(view)
        }
    }
}
