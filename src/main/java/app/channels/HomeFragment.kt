/*
 * Builds the home screen: a header with logo, background, last-sync text and a minute clock, plus
 * a grid of tiles that each open a section through MainMenuClickListener. A Handler on the main
 * thread drives the clock. It starts in onViewCreated, restarts in onResume and is cancelled in
 * onPause, so only one tick chain runs at a time. The loading flag of the activity-scoped
 * LiveCategoryViewModel shows or hides the tile row through setButtonsVisible. After resume,
 * devices without a touchscreen give focus to the TV tile. The host must be MainActivity, because
 * onViewCreated casts its activity to that type.
 */
package app.channels

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.catalog.AppHelpers
import app.category.LiveCategoryViewModel
import app.dispatch.DispatchRunnable
import app.startup.MainMenuClickListener
import com.cydetec.app.R
import com.cydetec.app.activities.LogoView
import com.cydetec.app.activities.MainActivity

class HomeFragment : Fragment(R.layout.fragment_home) {

    /**
     * Scoped to the host activity, so the loading flag reflects loads started by anything else
     * that uses the same activity-scoped model.
     */
    private val viewModel: LiveCategoryViewModel by activityViewModels()

    /**
     * Bound to the main looper, so clock ticks posted here update views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each run updates the clock and then re-posts itself for 60 s later. This forms a chain that
     * lasts until removeCallbacks cancels the pending post.
     */
    private val clockRunnable = object : Runnable {
        override fun run() {
            updateClock()
            // atualiza a cada minuto
            handler.postDelayed(this, 60_000L)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Header
        view.findViewById<LogoView>(R.id.imgBackgroundLiveLogo).refresh()
        AppHelpers.resetBackground(view)

        view.findViewById<TextView>(R.id.txtLastSync).text = getLastSyncText()

        // Cancelling any pending tick first keeps a second chain from starting; run() then shows
        // the time at once and schedules the next tick.
        handler.removeCallbacks(clockRunnable)
        clockRunnable.run()

        view.findViewById<TextView>(R.id.txtBottom).text = getString(R.string.app_name)

        // Menus
        val mainActivity: MainActivity = requireActivity() as MainActivity
        // Each tile passes its own index (5 to 13) to MainMenuClickListener.
        view.findViewById<View>(R.id.home_tv_container).setOnClickListener(
            MainMenuClickListener(mainActivity, 5)
        )
        view.findViewById<View>(R.id.home_iptv_container).setOnClickListener(
            MainMenuClickListener(mainActivity, 6)
        )
        view.findViewById<View>(R.id.home_dramas_container).setOnClickListener(
            MainMenuClickListener(mainActivity, 7)
        )
        // The kids section has no other entry; its tile opens it like the three above.
        view.findViewById<View>(R.id.home_kids_section).setOnClickListener(
            MainMenuClickListener(mainActivity, 13)
        )

        view.findViewById<View>(R.id.home_movies_container).setOnClickListener(
            MainMenuClickListener(mainActivity, 8)
        )

        view.findViewById<View>(R.id.home_animes_container).setOnClickListener(
            MainMenuClickListener(mainActivity, 9)
        )

        view.findViewById<View>(R.id.home_series_container).setOnClickListener(
            MainMenuClickListener(mainActivity, 10)
        )
        view.findViewById<View>(R.id.home_settings_container).setOnClickListener(
            MainMenuClickListener(mainActivity, 11)
        )

        view.findViewById<View>(R.id.home_kids_container).setOnClickListener(
            MainMenuClickListener(mainActivity, 12)
        )

        // Observe VM state to show/hide buttons
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading ->
            // Buttons are hidden only while a load runs
            setButtonsVisible(loading != true)
        })

        // Apply the current VM state right away
        setButtonsVisible(viewModel.loading.value != true)

        // Run the container setup once it has been laid out
        val firstVisible = view.findViewById<View>(R.id.home_buttons_container)
        firstVisible?.let {
            // If the container already has a height, it has been laid out and the task runs now;
            // otherwise post defers the task until after the next layout pass.
            val setupTask = DispatchRunnable(this, 17, it)
            if (it.height > 0) setupTask.run() else it.post(setupTask)
        }
    }

    fun setButtonsVisible(visible: Boolean) {
        val root = view ?: return
        val grid = root.findViewById<View>(R.id.homeMenuRow) ?: return
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden row also gives up its layout space.
        // Focusability follows the same flag, so D-pad navigation cannot land on hidden tiles.
        grid.visibility = if (visible) 0 else 8
        grid.isFocusable = visible
        grid.isFocusableInTouchMode = visible
        if (visible) {
            // ensure focus restoration on TV devices when becoming visible
            grid.post {
                // Posted so that focusables are read after layout; the height check skips a child
                // that has not been measured yet.
                val first = grid.getFocusables(View.FOCUS_FORWARD).firstOrNull()
                if (first != null && first.height > 0) first.requestFocus()
            }
        } else {
            // remove focus from any child
            root.post {
                // if any view inside currently has focus, clear it
                root.clearFocus()
            }
        }
    }

    // Helpers to find the first ImageView in a view tree and to resize an ImageView
    companion object {
        @JvmStatic
        fun findFirstImageView(root: View): ImageView? {
            // Searches depth-first in child order. It returns the root itself if that is an
            // ImageView, otherwise the first match among the descendants, or null when there is
            // none.
            if (root is ImageView) return root
            if (root is android.view.ViewGroup) {
                val count = root.childCount
                for (i in 0 until count) {
                    val child = root.getChildAt(i)
                    val found = findFirstImageView(child)
                    if (found != null) return found
                }
            }
            return null
        }

        @JvmStatic
        fun setImageSize(
            img: ImageView,
            widthPx: Int,
            heightPx: Int
        ) {
            val lp = img.layoutParams
            // Reassigning only when a size differs avoids the layout request that setting
            // layoutParams triggers; for example, repeated calls with 120x80 do nothing after the
            // first.
            if (lp.width != widthPx || lp.height != heightPx) {
                lp.width = widthPx
                lp.height = heightPx
                img.layoutParams = lp
            }
        }
    }

    fun updateClock() {
        // The clock chain can still fire after the fragment is detached; this guard and the null
        // view check then turn the tick into a no-op.
        if (!isAdded) return

        val tvClock =
            view?.findViewById<TextView>(R.id.imgBackgroundLiveTime) ?: return
        // Locale.ROOT with HH gives 24-hour time whatever the device locale, e.g. 14:05 rather
        // than 2:05 PM.
        val formatter =
            java.text.SimpleDateFormat("HH:mm", java.util.Locale.ROOT)

        tvClock.text =
            formatter.format(java.util.Date())
    }

    override fun onResume() {
        super.onResume()



        // 1) Logo e banner
        view?.findViewById<LogoView>(R.id.imgBackgroundLiveLogo)?.refresh()
        AppHelpers.resetBackground(view)

        // 3) Última sincronização
        view?.findViewById<TextView>(R.id.txtLastSync)?.text = getLastSyncText()

        // 4) Relógio
        updateClock()
        // updateClock above has already set the text; removing and then running restarts the
        // single tick chain that onPause stopped.
        handler.removeCallbacks(clockRunnable)
        clockRunnable.run()

        // 5) Garantir foco no primeiro botão da grade
        view?.findViewById<View>(R.id.home_tv_container)?.post {
            // Posted so the focus request runs after the tile has been laid out.
            requestFocusIfNoTouch()
        }
    }

    override fun onPause() {
        // Stops the tick chain so the clock does not keep rescheduling while the fragment is not
        // resumed.
        handler.removeCallbacks(clockRunnable)

        super.onPause()
    }

    fun getLastSyncText(): String {
        // 1) Ler horário salvo no cache
        val savedExpiry =
            app.catalog.CatalogCacheManager.getLastSyncTime(requireContext())

        // 2) Se não houver cache
        if (savedExpiry == null) {
            return getString(R.string.sync_waiting)
        }

        // 3) Formatar horário salvo
        val formatter =
            java.text.SimpleDateFormat(
                "dd/MM/yyyy 'às' HH:mm",
                java.util.Locale.ROOT
            )

        // The saved value is in seconds. Multiplying by 1000L converts it to milliseconds for Date
        // and does the math in Long, so an Int value cannot overflow; for example, 90 becomes
        // 90000 ms.
        val dateFormatted =
            formatter.format(java.util.Date(savedExpiry * 1000L))

        // 4) Traduzir usando o recurso string
        return resources.getString(
            R.string.sync_last_success,
            dateFormatted
        )
    }

    fun requestFocusIfNoTouch() {
        val root = view ?: return
        val hasTouch =
            requireContext().packageManager.hasSystemFeature(
                PackageManager.FEATURE_TOUCHSCREEN
            )

        // Only devices without a touchscreen get focus moved to the TV tile, which gives a D-pad a
        // starting point; touch devices keep their default focus.
        if (!hasTouch) {
            root.findViewById<View>(R.id.home_tv_container)?.requestFocus()
        }
    }
}
