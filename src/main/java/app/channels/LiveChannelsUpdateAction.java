/*
 * Applies view-model updates to ChannelsFragment, with kind choosing the handler and each handler
 * returning Unit. Category lists refresh the adapter only when their joined key changes, then
 * refresh counts and either restore the saved selection or keep the current one. Channel lists
 * clear the search when the selected category changed and then rebuild the channel list. Messages
 * and errors become toasts, ticks refresh the counts, and channel actions open the stream info.
 */
package app.channels;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import app.catalog.AppHelpers;
import app.channels.ui.Category;
import app.channels.ui.CategoryAdapter;
import app.database.internal.StreamDaoQuery;

import com.cydetec.app.activities.MainActivity;
import com.cydetec.app.databinding.FragmentCanaisBinding;
import com.cydetec.app.models.LiveCategory;
import com.cydetec.app.models.LiveStream;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * The kind field picks the handler in invoke(). 0 handles categories, 1 channels, 2 a message, 3 a
 * counts tick and 4 a channel action; any other value treats the value as an error text.
 */
public final class LiveChannelsUpdateAction implements Function1<Object, Object> {
    public final int kind;
    public final ChannelsFragment fragment;

    public LiveChannelsUpdateAction(ChannelsFragment channelsFragment, int i) {
        this.kind = i;
        this.fragment = channelsFragment;
    }

    private Object onCategoriesLoaded(ChannelsFragment channelsFragment, List<? extends Category> list) {
        CategoryAdapter categoryAdapter = channelsFragment.getCategoriaAdapter();
        if (categoryAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoriaAdapter");
            throw null;
        }
        // z records whether the adapter was empty before this load, which marks the first load for
        // the selection logic below.
        boolean z = categoryAdapter.categories.size() == 0;
        // The key joins the categories, each mapped by the StreamDaoQuery transform, with a NUL
        // separator and limit -1, meaning no truncation. An identical list therefore yields the
        // same key and skips setCategories.
        String categoriesKey = CollectionsKt.joinToString((Iterable) list, "\0", "", "", -1, "...", new StreamDaoQuery(6));
        if (!Intrinsics.areEqual(categoriesKey, channelsFragment.lastCategoriesKey)) {
            channelsFragment.lastCategoriesKey = categoriesKey;
            CategoryAdapter categoryAdapter2 = channelsFragment.getCategoriaAdapter();
            if (categoryAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoriaAdapter");
                throw null;
            }
            categoryAdapter2.setCategories(list);
        }
        // Counts are refreshed on every load, even when the key is unchanged.
        channelsFragment.updateCategoryCounts();
        if (!list.isEmpty()) {
            SharedPreferences sharedPreferences = channelsFragment.requireActivity().getSharedPreferences("UnitVPrefs", 0);
            int i4 = 0;
            // Only a first load without a saved selection skips the lookup and selects index 0.
            if (!z || channelsFragment.getHasSavedSelection()) {
                // First load restores the saved category, later loads keep the view model's selection.
                String wantedId;
                if (z) {
                    String string = sharedPreferences.getString("last_live_category_id", null);
                    if (string != null) {
                        // The stored id is trimmed, and a missing preference becomes "", which
                        // leaves index 0.
                        wantedId = StringsKt.trim((CharSequence) string).toString();
                    } else {
                        wantedId = null;
                    }
                    if (wantedId == null) {
                        wantedId = "";
                    }
                } else {
                    wantedId = channelsFragment.getViewModel().selectedCategoryId;
                }
                if (wantedId != null && wantedId.length() != 0) {
                    int i5 = -1;
                    int index = 0;
                    for (Category next : list) {
                        LiveCategory liveCategory = next instanceof LiveCategory ? (LiveCategory) next : null;
                        // Only LiveCategory entries can match; any other entry compares as null
                        // and is passed over.
                        if (Intrinsics.areEqual(liveCategory != null ? liveCategory.getCategoryId() : null, wantedId)) {
                            i5 = index;
                            break;
                        }
                        index++;
                    }
                    Integer valueOf = Integer.valueOf(i5);
                    // When no entry matches, the index is -1, which becomes null and then 0.
                    if (i5 < 0) {
                        valueOf = null;
                    }
                    i4 = valueOf != null ? valueOf.intValue() : 0;
                }
            }
            CategoryAdapter categoryAdapter3 = channelsFragment.getCategoriaAdapter();
            if (categoryAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("categoriaAdapter");
                throw null;
            }
            // Example: a wanted id found at index 3 of a 5-item list gives selectIndex(3).
            // coerceIn keeps the result within 0..4.
            categoryAdapter3.selectIndex(RangesKt.coerceIn(i4, 0, CollectionsKt.getLastIndex(list)));
        }
        return Unit.INSTANCE;
    }

    private Object onChannelsLoaded(ChannelsFragment channelsFragment, List<? extends LiveStream> list) {
        String str = channelsFragment.getViewModel().selectedCategoryId;
        // A category change clears the fragment's search query and the main activity's search text
        // before the new streams are shown.
        if (!Intrinsics.areEqual(str, channelsFragment.getCurrentCategoryId())) {
            channelsFragment.setCurrentCategoryId(str);
            channelsFragment.searchQuery = "";
            androidx.fragment.app.FragmentActivity activity = channelsFragment.getActivity();
            MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
            if (mainActivity != null) {
                mainActivity.clearSearchText();
            }
        }
        channelsFragment.setCurrentCategoryStreams((List<LiveStream>) list);
        // The streams are stored before refreshChannelList runs, so the refresh sees this list.
        channelsFragment.refreshChannelList(true);
        return Unit.INSTANCE;
    }

    private Object onMessage(ChannelsFragment channelsFragment, String str) {
        AppHelpers.makeToast(channelsFragment.getContext(), str, 1).show();
        return Unit.INSTANCE;
    }

    private Object onCountsTick(ChannelsFragment channelsFragment, Long l) {
        // The tick value is ignored; every tick only recounts.
        channelsFragment.updateCategoryCounts();
        return Unit.INSTANCE;
    }

    private Object onChannelAction(ChannelsFragment channelsFragment, LiveStream liveStream) {
        channelsFragment.showStreamInfo(liveStream);
        return Unit.INSTANCE;
    }

    private Object onError(ChannelsFragment channelsFragment, String str) {
        // The progress view is set to VISIBLE (0). The toast is shown only while the binding
        // exists and the fragment still has a context.
        FragmentCanaisBinding binding = channelsFragment.binding;
        if (binding != null) {
            ImageView progressBar2 = binding.progressBar;
            if (progressBar2 != null) {
                progressBar2.setVisibility(0);
            }
        }
        if (channelsFragment.binding != null) {
            Context it = channelsFragment.getContext();
            if (it != null) {
                AppHelpers.makeToast(it, str, 0).show();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return onCategoriesLoaded(this.fragment, (List) obj);
            case 1:
                return onChannelsLoaded(this.fragment, (List) obj);
            case 2:
                return onMessage(this.fragment, (String) obj);
            case 3:
                return onCountsTick(this.fragment, (Long) obj);
            case 4:
                return onChannelAction(this.fragment, (LiveStream) obj);
            default:
                return onError(this.fragment, (String) obj);
        }
    }
}
