/*
 * Shows a four-column poster grid beside a vertical category list, and narrows the grid to one
 * category with filterByCategory using DiffUtil. A back-press callback is created in onViewCreated
 * and bound to the view lifecycle. It is enabled only while the fragment is both visible and
 * resumed, and updateEmptyState recomputes that flag. Showing or hiding the fragment posts run to
 * the view, which reloads inside the view lifecycle scope.
 */
package app.channels

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Action
import app.catalog.AppHelpers
import app.channels.ui.CategoryAdapter
import app.channels.ui.ItemDiffCallback
import app.channels.ui.PosterAdapter
import app.startup.ObserverHolder
import com.cydetec.app.R
import com.cydetec.app.models.VodCategory
import com.cydetec.app.models.VodStream
import kotlinx.coroutines.launch

class KidsFragment : Fragment(), Action {

    lateinit var rvCategorias: RecyclerView
    lateinit var rvKids: RecyclerView

    lateinit var kidsAdapter: PosterAdapter

    /**
     * Last category passed to filterByCategory; null until one is chosen.
     */
    var category: VodCategory? = null
    private var stateObserver: OnBackPressedCallback? = null
    /**
     * Source list for filterByCategory; while it is empty, every filter gives an empty grid.
     */
    var streams: List<VodStream> = emptyList()

    val kidsKeywords = listOf(
        "kids", "infantil", "infantis", "desenho", "desenhos", "cartoon", "cartoons",
        "animado", "animados", "animation", "animação", "animações",
        "child", "children", "baby", "bebê", "bebes", "crianca", "criancas", "criança", "crianças",
        "junior", "júnior", "teen",
        "nick", "nickelodeon", "disney", "pixar", "panda", "boomerang", "minnie", "mickey",
        "pocoyo", "inf", "toons", "toon", "kid", "kids tv", "kidz",
        "playkids", "nursery", "preschool", "lúdico", "ludico", "educativo", "educativos",
        "sesame",
        "patrulha canina", "paw patrol", "galinha pintadinha", "backyardigans",
        "peppa", "bob esponja", "spongebob", "aventura", "Aventura"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_kids, container, false)

        rvCategorias = view.findViewById(R.id.rvCategories)
        rvKids = view.findViewById(R.id.rvKids)

        // ── Grid de conteúdo (pôsteres) ──────────────────────────
        val ctx = requireContext()
        rvKids.layoutManager = GridLayoutManager(ctx, 4)
        val noopVodClick: (VodStream) -> Unit = { }
        rvKids.adapter = PosterAdapter(
            1,
            noopVodClick
        )

        // ── Barra de categorias ──────────────────────────────────

        rvCategorias.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
        rvCategorias.adapter       = CategoryAdapter(
            listOf(),
            R.id.rvKids,
            2131361931,
            null
        ) { _, _ -> }

        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Posting defers the reload to the view's message queue; if the view is already destroyed,
        // view is null and nothing is scheduled.
        view?.post(::run)
    }

    override fun run() {
        // The posted run can execute after the fragment has been removed, and reading
        // viewLifecycleOwner without a view throws, so it returns early.
        if (!isAdded) return
        viewLifecycleOwner.lifecycleScope.launch {
            // The streams are read again and the current category, if any, is filtered anew.
            loadCategories()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluates the back callback now that isResumed is true.
        updateEmptyState()
        AppHelpers.resetBackground(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated runs before onResume, so isResumed is false here and the callback starts
        // disabled until onResume enables it. It is registered against viewLifecycleOwner, so it
        // is dropped when the view is destroyed.
        stateObserver = object : OnBackPressedCallback(!isHidden && isResumed) {
            override fun handleOnBackPressed() {
                // Disabled first, so the dispatcher passes the press on instead of calling this
                // callback again.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }.also { holder ->
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                holder
            )
        }

        updateEmptyState()
        viewLifecycleOwner.lifecycleScope.launch {
            // Loads the streams and builds the grid and the kids categories.
            setupLists()
        }
    }

    /**
     * Exibe apenas os VODs da categoria selecionada.
     * Usa DiffUtil para evitar recriação total do grid.
     */
    fun filterByCategory(category: VodCategory) {
        // Stored first. Matching then compares categoryId only, so a category with no matching
        // stream leaves the grid empty. kidsAdapter is lateinit and must be assigned before this
        // is called.
        this.category = category
        // ── Atualiza o grid com os VODs da categoria ─────────
        val items: List<VodStream> = streams.filter { s ->
            category.categoryId == s.categoryId
        }
        // The diff is computed synchronously against the adapter's current content before the new
        // list is installed, and then dispatched so that only changed items are notified.
        val diff = DiffUtil.calculateDiff(ItemDiffCallback(kidsAdapter, items, 1))
        kidsAdapter.items = items
        diff.dispatchUpdatesTo(kidsAdapter)
    }

    private fun updateEmptyState() {
        // Example: visible and resumed gives true, so back presses reach handleOnBackPressed;
        // hidden or paused gives false and the dispatcher skips it. Before the callback exists,
        // this does nothing.
        stateObserver?.isEnabled = !isHidden && isResumed
    }

    // ── Favoritos ──────────────────────────────────────────────

    /**
     * Atualiza o ícone do botão de favorito.
     */
    fun updateFavoriteButton(btn: ImageButton, isFav: Boolean) {
        // A favourite gets a filled heart tinted color_red; otherwise it gets an outline tinted
        // white.
        if (isFav) {
            btn.setImageResource(R.drawable.ic_heart_filled)
            btn.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_red))
        } else {
            btn.setImageResource(R.drawable.ic_heart_outline)
            btn.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        }
    }
}
