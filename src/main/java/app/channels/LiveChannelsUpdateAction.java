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

/**
 * The kind field picks the handler in a(). 0 handles categories, 1 channels, 2 a message, 3 a
 * counts tick and 4 a channel action; any other value treats the value as an error text.
 */
public final class LiveChannelsUpdateAction implements L5.k_2 {
    public final int kind;
    public final ChannelsFragment fragment;

    public LiveChannelsUpdateAction(ChannelsFragment channelsFragment, int i) {
        this.kind = i;
        this.fragment = channelsFragment;
    }

    /**
     * Fails with the adapter's name if categoryAdapter was never set, before anything in the
     * fragment is changed.
     */
    private Object onCategoriesLoaded(ChannelsFragment channelsFragment, List<? extends Category> list) {
        CategoryAdapter categoryAdapter = channelsFragment.categoryAdapter;
        if (categoryAdapter == null) {
            M5.j_2.k("categoriaAdapter");
            throw null;
        }
        // This is read before setCategories, so it records whether the adapter was still empty
        // before this emission.
        boolean z = categoryAdapter.categories.size() == 0;
        String categoriesKey = z5.k_2.F0((Iterable) list, "\0", null, null, new StreamDaoQuery(6), 30);
        // Categories reach the adapter only when the key built from the list differs from the
        // stored one, so a repeated identical emission leaves the adapter's items alone.
        if (!M5.j_2.a(categoriesKey, channelsFragment.lastCategoriesKey)) {
            channelsFragment.lastCategoriesKey = categoriesKey;
            CategoryAdapter categoryAdapter2 = channelsFragment.categoryAdapter;
            if (categoryAdapter2 == null) {
                M5.j_2.k("categoriaAdapter");
                throw null;
            }
            categoryAdapter2.setCategories(list);
        }
        // Counts are refreshed on every emission, even when the list is unchanged.
        channelsFragment.updateCategoryCounts();
        if (!list.isEmpty()) {
            SharedPreferences sharedPreferences = channelsFragment.N().getSharedPreferences("UnitVPrefs", 0);
            int i4 = 0;
            // On a first fill with no pending channel this block is skipped and index 0 is
            // selected.
            if (!z || channelsFragment.hasPendingChannel) {
                // First load restores the saved category, later loads keep the view model's selection.
                String wantedId;
                if (z) {
                    String string = sharedPreferences.getString("last_live_category_id", null);
                    if (string != null) {
                        wantedId = a7.i_2.s0(string).toString();
                    } else {
                        wantedId = null;
                    }
                    if (wantedId == null) {
                        wantedId = "";
                    }
                } else {
                    wantedId = channelsFragment.getViewModel().selectedCategoryId;
                }
                // A null or empty id also leaves index 0.
                if (wantedId != null && wantedId.length() != 0) {
                    int i5 = -1;
                    int index = 0;
                    for (Category next : list) {
                        // Only LiveCategory entries can match; other Category types are passed
                        // over in the search.
                        LiveCategory liveCategory = next instanceof LiveCategory ? (LiveCategory) next : null;
                        if (M5.j_2.a(liveCategory != null ? liveCategory.getCategoryId() : null, wantedId)) {
                            i5 = index;
                            break;
                        }
                        index++;
                    }
                    Integer valueOf = Integer.valueOf(i5);
                    // An id that is not in the list falls back to index 0, the same as having no
                    // id.
                    if (i5 < 0) {
                        valueOf = null;
                    }
                    i4 = valueOf != null ? valueOf.intValue() : 0;
                }
            }
            CategoryAdapter categoryAdapter3 = channelsFragment.categoryAdapter;
            if (categoryAdapter3 == null) {
                M5.j_2.k("categoriaAdapter");
                throw null;
            }
            categoryAdapter3.selectIndex(r4.b_2.e(i4, 0, z5.l_2.h0(list)));
        }
        return y5.p_2.a;
    }

    /**
     * A change of category clears the fragment's search query and the activity's search text
     * before the new list is stored, so an old filter is not applied to it.
     */
    private Object onChannelsLoaded(ChannelsFragment channelsFragment, List<? extends LiveStream> list) {
        String str = channelsFragment.getViewModel().selectedCategoryId;
        if (!M5.j_2.a(str, channelsFragment.lastCategoryId)) {
            channelsFragment.lastCategoryId = str;
            channelsFragment.searchQuery = "";
            f.j_2 activity = channelsFragment.h();
            MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
            if (mainActivity != null) {
                mainActivity.clearSearchText();
            }
        }
        channelsFragment.allChannels = list;
        channelsFragment.refreshChannelList(true);
        return y5.p_2.a;
    }

    private Object onMessage(ChannelsFragment channelsFragment, String str) {
        AppHelpers.makeToast(channelsFragment.j(), str, 1).d0();
        return y5.p_2.a;
    }

    private Object onCountsTick(ChannelsFragment channelsFragment, Long l) {
        channelsFragment.updateCategoryCounts();
        return y5.p_2.a;
    }

    private Object onChannelAction(ChannelsFragment channelsFragment, LiveStream liveStream) {
        channelsFragment.handleChannelAction(liveStream);
        return y5.p_2.a;
    }

    /**
     * The progress view is shown again and the toast is given only while the binding exists; an
     * error that arrives after the view is gone changes nothing.
     */
    private Object onError(ChannelsFragment channelsFragment, String str) {
        FragmentCanaisBinding binding = channelsFragment.binding;
        if (binding != null) {
            ImageView progressBar2 = binding.progressBar;
            if (progressBar2 != null) {
                progressBar2.setVisibility(0);
            }
        }
        if (channelsFragment.binding != null) {
            Context it = channelsFragment.j();
            if (it != null) {
                AppHelpers.makeToast(it, str, 0).d0();
            }
        }
        return y5.p_2.a;
    }

    @Override
    public final Object a(Object obj) {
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
