/*
 * Produces the list a category screen shows, as a Function0 whose mode decides how the owner and
 * category fields are cast. Mode 0 reads a VodCatalogFragment's streams for a VodCategory. Mode 1
 * asks a SeriesBrowseFragment to select the first Category of a list. Other modes read a
 * SeriesBrowseFragment's series for a Category. Special ids such as "recent", "favorites" and
 * "play_history" go to their own sources, and every other id filters the fragment's full list by
 * category id, so the field types must match the mode passed at construction.
 */
package app.channels;

import com.cydetec.app.models.Series;
import com.cydetec.app.models.VodCategory;
import com.cydetec.app.models.VodStream;

import app.catalog.AppHelpers;
import app.catalog.CatalogCacheManager;
import app.catalog.FavoritesStore;
import app.catalog.SessionState;

import app.channels.ui.Category;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import app.common.StreamComparator;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// Supplies items for a category: mode 0 filters VOD streams, mode 1 selects the first series
// category, any other mode filters series.
public final class CategoryItemsProvider implements Function0 {

    public final int mode;
    /**
     * In mode 1 the roles are swapped: owner holds the category list and category holds the
     * fragment.
     */
    public final Object owner;
    public final Object category;

    public CategoryItemsProvider(Object obj, int i, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.category = obj2;
    }

    @Override
    public final Object invoke() {
        Object categoryArg = category;
        Object ownerArg = owner;
        switch (mode) {
            case 0: {
                VodCatalogFragment fragment = (VodCatalogFragment) ownerArg;
                // Throws NullPointerException at once if owner is null.
                fragment.getClass();
                VodCategory cat = (VodCategory) categoryArg;
                String categoryId = cat.getCategoryId();
                List<VodStream> filtered;
                // Ids are matched exactly and case-sensitively, and a null category id makes this
                // string switch throw NullPointerException.
                switch (categoryId) {
                    case "recent":
                        filtered = fragment.getRecentStreams();
                        break;
                    case "favorites": {
                        Gson databaseHolder = FavoritesStore.gson;
                        // Favourite ids are kept as strings, so each stream id is turned into a
                        // string before the lookup, and a favourite is still dropped when
                        // isVodStreamHidden returns true.
                        Set set = FavoritesStore.getFavoriteMovieIds(fragment.requireContext());
                        Iterable all = fragment.allStreams;
                        filtered = new ArrayList<VodStream>();
                        for (Object item : all) {
                            VodStream vodStream = (VodStream) item;
                            if (set.contains(String.valueOf(vodStream.getStreamId())) && !CatalogCacheManager.isVodStreamHidden(vodStream, SessionState.vodItems)) {
                                filtered.add(vodStream);
                            }
                        }
                        break;
                    }
                    case "-10_recentes": {
                        List<VodStream> cached = CatalogCacheManager.getCachedVodStreams(fragment.requireContext(), fragment.allStreams);
                        StreamComparator comparator = new StreamComparator(fragment, 2);
                        // Sorts the cached streams with StreamComparator in mode 2 and keeps at
                        // most the first 30; with 12 cached streams all 12 are returned.
                        filtered = CollectionsKt.take((Iterable) CollectionsKt.sortedWith(cached, comparator), 30);
                        break;
                    }
                    case "play_history":
                        filtered = AppHelpers.getVodHistoryStreams(fragment.requireContext(), fragment.allStreams);
                        break;
                    case "-10":
                        // Unlike "-10_recentes", this returns the cached streams unsorted and with
                        // no limit.
                        filtered = CatalogCacheManager.getCachedVodStreams(fragment.requireContext(), fragment.allStreams);
                        break;
                    default: {
                        Iterable all = fragment.allStreams;
                        filtered = new ArrayList<VodStream>();
                        for (Object item : all) {
                            VodStream vodStream = (VodStream) item;
                            // Category ids are compared null-safely, and the hidden check applies
                            // only while isAdultContentHidden is true, so with it false every
                            // stream of the category is kept.
                            if (Intrinsics.areEqual(vodStream.getCategoryId(), cat.getCategoryId()) && (!CatalogCacheManager.isAdultContentHidden(fragment.requireContext()) || !CatalogCacheManager.isVodStreamHidden(vodStream, SessionState.vodItems))) {
                                filtered.add(vodStream);
                            }
                        }
                        break;
                    }
                }
                cat.getCategoryName();
                filtered.size();
                return filtered;
            }
            case 1: {
                // getOrNull gives null for an empty list, and then nothing is selected; Unit is
                // returned either way.
                Category category = (Category) CollectionsKt.getOrNull((List) ownerArg, 0);
                if (category != null) {
                    ((SeriesBrowseFragment) categoryArg).selectCategory(category, null, 0, false, null);
                }
                return Unit.INSTANCE;
            }
            default: {
                SeriesBrowseFragment fragment2 = (SeriesBrowseFragment) ownerArg;
                fragment2.getClass();
                Category cat2 = (Category) categoryArg;
                // Every id comparison in this branch passes both sides through safeTrim, including
                // the constant "-11".
                String trimmedId = fragment2.safeTrim(cat2.getCategoryId());
                List<Series> filtered;
                if (trimmedId.equals(fragment2.safeTrim("-11"))) {
                    filtered = CatalogCacheManager.getCachedSeries(fragment2.requireContext(), fragment2.allSeries);
                } else if (trimmedId.equals("favorites")) {
                    Gson databaseHolder = FavoritesStore.gson;
                    Set set = FavoritesStore.getFavoriteSeriesIds(fragment2.requireContext());
                    Iterable all = fragment2.allSeries;
                    filtered = new ArrayList<Series>();
                    for (Object item : all) {
                        Series series = (Series) item;
                        // Favourites are matched on the string form of the series id, and those
                        // for which isAdultSeries returns true are left out.
                        if (set.contains(String.valueOf(series.getSeriesId())) && !CatalogCacheManager.isAdultSeries(series, SessionState.seriesItems)) {
                            filtered.add(series);
                        }
                    }
                } else if (trimmedId.equals("recent")) {
                    filtered = fragment2.getRecentSeries();
                } else if (trimmedId.equals("play_history")) {
                    filtered = AppHelpers.getSeriesHistoryStreams(fragment2.requireContext(), fragment2.allSeries);
                } else {
                    Iterable all = fragment2.allSeries;
                    filtered = new ArrayList<Series>();
                    for (Object item : all) {
                        Series series = (Series) item;
                        // A series is kept only when its trimmed category id matches and
                        // isSeriesAllowed returns true.
                        if (fragment2.safeTrim(series.getCategoryId()).equals(fragment2.safeTrim(cat2.getCategoryId())) && CatalogCacheManager.Companion.isSeriesAllowed(fragment2.requireContext(), series)) {
                            filtered.add(series);
                        }
                    }
                    // Fallback for when no series has this category id: the category name is
                    // matched instead. For example, a name of " Drama | HD " is trimmed to "Drama
                    // | HD" and cut before the first "|" to "Drama".
                    if (filtered.isEmpty()) {
                        String name = cat2.getCategoryName();
                        String nameName = name != null ? StringsKt.trim(name).toString() : null;
                        if (nameName == null) {
                            nameName = "";
                        }
                        if (StringsKt.contains(nameName, "|", false)) {
                            nameName = StringsKt.trim(StringsKt.substringBefore(nameName, "|", nameName)).toString();
                        }
                        // A name that is empty after trimming gives an empty list rather than
                        // being matched against blank series names.
                        if (nameName.length() <= 0) {
                            filtered = CollectionsKt.emptyList();
                        } else {
                            Iterable all2 = fragment2.allSeries;
                            filtered = new ArrayList<Series>();
                            for (Object item : all2) {
                                Series series = (Series) item;
                                String rawName = series.getCategoryName();
                                String catName = rawName != null ? StringsKt.trim(rawName).toString() : null;
                                // A series passes this test when its trimmed category name equals
                                // the name ignoring case, or when its category id equals the name;
                                // it must then still pass isSeriesAllowed.
                                if (catName == null || !catName.equalsIgnoreCase(nameName)) {
                                    if (!fragment2.safeTrim(series.getCategoryId()).equals(fragment2.safeTrim(nameName))) {
                                        continue;
                                    }
                                }
                                if (CatalogCacheManager.Companion.isSeriesAllowed(fragment2.requireContext(), series)) {
                                    filtered.add(series);
                                }
                            }
                        }
                    }
                }
                cat2.getCategoryName();
                filtered.size();
                return filtered;
            }
        }
    }
}
