/*
 * Runs a login against a list of candidate server URLs. It clears stored preferences, loads a key
 * and a URL list on the IO dispatcher, and builds an ordered, de-duplicated candidate list. It
 * then tries each URL in one round, or in up to four rounds for business logins. A shared
 * AtomicBoolean marks success, so loading is only reset and failure shown when no login has
 * succeeded.
 */
package app.startup

import com.cydetec.app.R
import com.cydetec.app.activities.LoginActivity
import app.catalog.loadStudioLiveCode
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun LoginFlowCoroutine2(
    activity: LoginActivity,
    preferredBaseUrl: String?,
    isBusinessLogin: Boolean,
    username: String,
    password: String,
    isRemember: Boolean,
) {
    val isDone = AtomicBoolean(false)
    try {
        withContext(Dispatchers.IO) { ClearPrefsCoroutine(activity, null).invokeSuspend(Unit) }

        val (keyFromServer, serverUrls) = withContext(Dispatchers.IO) {
            loadStudioLiveCode(activity)
        }

        // A blank key ends the flow before any login request, showing the invalid-URL message.
        if (keyFromServer.isBlank()) {
            LoginActivity.showMessage(activity, activity.getString(R.string.invalid_url))
            if (!isDone.get()) activity.setLoading(false)
            return
        }

        // The preferred URL goes first, then the server URLs. Because each is normalised for
        // scheme and trailing slash, duplicates collapse, so a preferred URL equal to a server
        // entry is tried only once.
        val candidates = LinkedHashSet<String>().apply {
            preferredBaseUrl?.takeIf { it.isNotBlank() }?.let {
                add(
                    LoginActivity.withTrailingSlash(
                        LoginActivity.withHttpScheme(
                            activity,
                            it
                        )
                    )
                )
            }
            serverUrls.forEach {
                add(
                    LoginActivity.withTrailingSlash(
                        LoginActivity.withHttpScheme(
                            activity,
                            it
                        )
                    )
                )
            }
        }.toList()

        if (candidates.isEmpty()) {
            LoginActivity.showMessage(activity, activity.getString(R.string.invalid_url))
            if (!isDone.get()) activity.setLoading(false)
            return
        }

        // Business logins get four rounds (attempts 0 to 3) and others get one. With four rounds
        // the waits add up to 2 s plus 3 × 2.5 s, which is 9.5 s before the last round's requests.
        val maxAttempts = if (isBusinessLogin) 4 else 1
        for (attempt in 0 until maxAttempts) {
            if (isDone.get()) break
            // The first business round waits 2 s after the "waiting" message; each later round
            // waits 2.5 s before trying again.
            if (attempt == 0 && isBusinessLogin) {
                withContext(Dispatchers.Main) { WaitAccountCoroutine(activity, null).invokeSuspend(Unit) }
                delay(2_000L)
            }
            if (attempt > 0) {
                delay(2_500L)
                withContext(Dispatchers.Main) { LoginRetryCoroutine(activity, attempt, maxAttempts, null).invokeSuspend(Unit) }
            }
            withContext(Dispatchers.Main) { LoginFailureTask(activity, null).invokeSuspend(Unit) }

            for (url in candidates) {
                if (isDone.get()) break
                val ok = LoginActivity.loginUser(
                    activity,
                    url,
                    username,
                    password,
                    isRemember
                )
                // compareAndSet lets only the first successful URL set the flag and run the
                // success task. Returning here skips the final failure message.
                if (ok && isDone.compareAndSet(false, true)) {
                    withContext(Dispatchers.Main) { LoginSuccessTask(activity, null).invokeSuspend(Unit) }
                    return
                }
            }
        }

        // Reached only when every round and every URL failed.
        if (!isDone.get()) {
            LoginActivity.showMessage(activity, activity.getString(2131886319))
            activity.setLoading(false)
        }
    } catch (t: Exception) {
        // Cancellation resets loading and is rethrown so the coroutine still cancels. Other
        // exceptions become the invalid-URL message.
        if (t is CancellationException) {
            if (!isDone.get()) activity.setLoading(false)
            throw t
        }
        LoginActivity.showMessage(activity, activity.getString(R.string.invalid_url))
        if (!isDone.get()) activity.setLoading(false)
    } catch (t: Throwable) {
        if (!isDone.get()) activity.setLoading(false)
        throw t
    }
}
