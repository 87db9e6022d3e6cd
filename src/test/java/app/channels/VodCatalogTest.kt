/*
 * Holds VodRun, used by the movie, kids and series tests, and VodCatalogTest, which checks the
 * movie and kids sections against the panel stub. VodRun.loggedIn rebuilds the database, clears
 * the unlocked category, saves the demo login and syncs the catalog. VodRun.section then starts
 * MainActivity, runs the given click and waits for the tagged fragment's view. The movie tests
 * cover paging of a large category, the details dialog with its server info and account-scoped
 * favourite, and starting VodPlayerActivity. The kids test covers its own category filter and
 * movie dialog.
 */
package app.channels

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.catalog.CatalogCacheManager
import app.catalog.CatalogSync
import app.catalog.FavoritesStore
import app.catalog.ParentalControl
import app.channels.ui.CategoryAdapter
import app.channels.ui.PosterAdapter
import com.cydetec.app.AppRun
import com.cydetec.app.R
import com.cydetec.app.activities.MainActivity
import com.cydetec.app.activities.VodPlayerActivity
import com.cydetec.app.freshDatabase
import com.cydetec.app.models.VodStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.IptvPanelStub

/** Test helpers for the movies, kids and series sections: a synced login and MainActivity showing a section. */
internal object VodRun {
    /** A previous session: the demo login saved and the catalog synced once from the stub. */
    fun loggedIn(stub: IptvPanelStub) {
        freshDatabase()
        // Cleared here because it lives outside any activity and would carry an unlocked category
        // into the next test.
        ParentalControl.unlockedCategoryId = null
        AppRun.pointAppAt(stub.baseUrl())
        AppRun.saveLogin(stub.baseUrl(), "demo", "demo123")
        // runBlocking makes the whole sync finish before any activity reads the database.
        runBlocking { CatalogSync.sync(AppRun.context, true) }
    }

    /** MainActivity started, the section opened by [open] and its fragment (tag [tag]) with a view. */
    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> section(tag: String, open: (MainActivity) -> Unit): Pair<MainActivity, F> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        open(main)
        var section: Fragment? = null
        // The lambda both stores the found fragment and reports whether its view exists. The
        // unchecked cast to F happens only after that wait succeeded.
        assertTrue(AppRun.runUntil { section = main.supportFragmentManager.findFragmentByTag(tag); section?.view != null })
        return main to section as F
    }

    /** The shown row of [list] holding [text]. */
    fun row(list: RecyclerView, text: String): View {
        // The wait's result is ignored; if the text never shows, first below throws
        // NoSuchElementException.
        AppRun.runUntil(3_000) { (0 until list.childCount).any { text in AppRun.texts(list.getChildAt(it)) } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in AppRun.texts(it) }
    }

    /**
     * The list's adapter must be a CategoryAdapter, or the cast throws.
     */
    fun categoryNames(list: RecyclerView) = (list.adapter as CategoryAdapter).categories.map { it.categoryName }
}

@RunWith(RobolectricTestRunner::class)
class VodCatalogTest {
    private lateinit var stub: IptvPanelStub

    /**
     * Login and sync are left to each test, so stub data can be changed before the sync reads it.
     */
    @Before fun setUp() { stub = AppRun.startStub() }

    @After fun tearDown() = stub.stop()

    private fun names(adapter: PosterAdapter) = adapter.items.map { (it as VodStream).name }

    private fun openMovies(): Pair<MainActivity, VodCatalogFragment> {
        VodRun.loggedIn(stub)
        val (main, movies) = VodRun.section<VodCatalogFragment>("express_filmes") { it.findViewById<View>(R.id.btnNavMovies).performClick() }
        // categoriesLoaded alone is not enough: the poster list must also hold items before any
        // row is clicked.
        assertTrue(AppRun.runUntil { movies.categoriesLoaded && movies.filmesAdapter.itemCount > 0 })
        return main to movies
    }

    /** Picks [category] and clicks the poster of [movie]: the details dialog. */
    private fun details(movies: VodCatalogFragment, category: String, movie: String): Dialog {
        VodRun.row(movies.rvCategorias, category).performClick()
        assertTrue(AppRun.runUntil { movie in names(movies.filmesAdapter) && movies.rvFilmes.childCount > 0 })
        VodRun.row(movies.rvFilmes, movie).performClick()
        // The poster click opens a dialog, and the latest one is returned without checking its
        // type.
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun moviesOfACategoryComeInPagesOf120AndScrollingLoadsTheNextPage() {
        // 130 movies are added to category 10, with stream ids 2000..2129 and names Filme 1..Filme
        // 130. The later counts tie this category to Ação: its 2 movies plus these 130 make 132.
        repeat(130) { i ->
            stub.list("vod_streams").add(linkedMapOf("stream_id" to 2000 + i, "name" to "Filme ${i + 1}", "category_id" to "10",
                "container_extension" to "mp4", "added" to "1600000000"))
        }
        val (_, movies) = openMovies()
        assertEquals(listOf("Ação", "Infantil", "Comédia"), VodRun.categoryNames(movies.rvCategorias).takeLast(3))
        VodRun.row(movies.rvCategorias, "Infantil").performClick()
        assertTrue(AppRun.runUntil { names(movies.filmesAdapter) == listOf("A Turma do Parque", "Pequenos Exploradores") })

        VodRun.row(movies.rvCategorias, "Ação").performClick()
        // The first page stops at 120 of the 132.
        assertTrue(AppRun.runUntil { movies.filmesAdapter.itemCount == 120 })
        // The stub's own two Ação movies come first, before the added ones.
        assertEquals(listOf("Missão Final", "Perseguição Noturna"), names(movies.filmesAdapter).take(2))
        // A large scroll reaches the end of the list and loads the next page, bringing the
        // remaining 12.
        movies.rvFilmes.scrollBy(0, 100_000)
        assertTrue(AppRun.runUntil { movies.filmesAdapter.itemCount == 132 })
        // The last added movie ends the list, so the order in which movies were added is kept.
        assertEquals("Filme 130", names(movies.filmesAdapter).last())
    }

    @Test
    fun detailsComeFromTheServerAndTheHeartKeepsAFavouriteOfThisAccount() {
        val (_, movies) = openMovies()
        val dialog = details(movies, "Ação", "Missão Final")
        fun text(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        assertEquals("Ação - 2023", text(R.id.movie_details_genre_year))
        // The rating is polled because it comes with the later get_vod_info reply; the duration is
        // checked only once that reply has arrived.
        assertTrue(AppRun.runUntil { text(R.id.movie_details_rating) == "Avaliação: 7.5" })
        assertEquals("Duração: 01:45:00", text(R.id.movie_details_duration))
        assertTrue(stub.requests.any { "action=get_vod_info" in it && "vod_id=1001" in it })

        val ctx = AppRun.context
        // The favourites store name depends on the saved account; for the demo account it starts
        // with AppFavorites_.
        val store = CatalogCacheManager.scopedPrefsName(ctx, "AppFavorites")
        val heart = dialog.findViewById<View>(R.id.btn_favorite)
        heart.performClick()
        assertTrue(store.startsWith("AppFavorites_"))
        // Favourites are kept as a JSON array string of ids under favoriteMovies.
        assertEquals("[\"1001\"]", ctx.getSharedPreferences(store, 0).getString("favoriteMovies", null))
        AppRun.saveLogin(stub.baseUrl(), "outra", "outra123")
        // Another account reads its own store and sees nothing. Switching back before the second
        // click lets that click remove the demo favourite.
        assertEquals(emptySet<String>(), FavoritesStore.getFavoriteMovieIds(ctx))
        AppRun.saveLogin(stub.baseUrl(), "demo", "demo123")
        heart.performClick()
        assertEquals(emptySet<String>(), FavoritesStore.getFavoriteMovieIds(ctx))
    }

    @Test
    fun watchPlaysTheMovieInTheVodPlayerFromTheServer() {
        val (main, movies) = openMovies()
        val dialog = details(movies, "Ação", "Perseguição Noturna")
        dialog.findViewById<View>(R.id.btn_watch).performClick()
        // Watch closes the dialog before the player starts.
        assertFalse(dialog.isShowing)
        val intent = shadowOf(main).peekNextStartedActivity()
        assertEquals(VodPlayerActivity::class.java.name, intent.component!!.className)
        assertEquals("Perseguição Noturna", intent.getStringExtra("extra_vod_name"))
        assertEquals(1002, intent.getIntExtra("extra_vod_id", -1))
        // The extension mkv shows up again in the request URL checked below.
        assertEquals("mkv", intent.getStringExtra("extra_vod_ext"))
        assertTrue(AppRun.follow(main) is VodPlayerActivity)
        assertTrue(AppRun.runUntil { "/movie/demo/demo123/1002.mkv" in stub.requests })
    }

    @Test
    fun kidsSectionShowsOnlyKidsCategoriesAndPlaysFromItsMovieDialog() {
        @Suppress("UNCHECKED_CAST")
        val turma = stub.list("vod_streams").first { (it as Map<*, *>)["stream_id"] == 1101L } as MutableMap<String, Any>
        // The plot is set before loggedIn syncs, so the synced catalog holds it.
        turma["info"] = linkedMapOf("plot" to "Amigos no parque.")
        VodRun.loggedIn(stub)
        val (main, kids) = VodRun.section<KidsFragment>("express_kids") {
            // The home-screen kids entry is waited for before it is clicked.
            assertTrue(AppRun.runUntil { it.findViewById<View>(R.id.home_kids_section) != null })
            it.findViewById<View>(R.id.home_kids_section).performClick()
        }
        assertTrue(AppRun.runUntil { (kids.rvKids.adapter as PosterAdapter).itemCount > 0 })
        // Only the Infantil category is offered, and it lists the stub's two kids movies.
        assertEquals(listOf("Infantil"), VodRun.categoryNames(kids.rvCategorias))
        assertEquals(listOf("A Turma do Parque", "Pequenos Exploradores"), names(kids.kidsAdapter))

        VodRun.row(kids.rvKids, "A Turma do Parque").performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AppRun.runUntil { dialog.findViewById<TextView>(R.id.modalOverviewSinopse).text.toString() == "Amigos no parque." })
        // The play button starts VodPlayerActivity with the movie's id and extension, as Watch
        // does in the movie dialog.
        dialog.findViewById<View>(R.id.playButton).performClick()
        val intent = shadowOf(main).peekNextStartedActivity()
        assertEquals(VodPlayerActivity::class.java.name, intent.component!!.className)
        assertEquals(1101, intent.getIntExtra("extra_vod_id", -1))
        assertEquals("mp4", intent.getStringExtra("extra_vod_ext"))
    }
}
