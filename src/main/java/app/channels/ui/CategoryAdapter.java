/*
 * Backs a category list that shows each category's name and count, highlights one selected row and
 * gives every row left, right and up focus targets. The selection lives in selectedIndex. Row
 * clicks (ItemClickListener kind 0 from each CategoryViewHolder) and selectIndex move it, then
 * pass the old and new index to scrollTo. scrollTo's runnable runs at once, or is posted to the
 * attached RecyclerView while that view is computing layout. updateCounts and setCategories use
 * the same deferral before replacing counts or categories. The deferral applies only after
 * onAttachedToRecyclerView, because recyclerView is null until then.
 */
package app.channels.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import app.channels.LiveChannelsSelectionHandler;
import app.dispatch.DispatchRunnable;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Lista de categorias com navegação por teclas e contagem de itens por categoria.
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    /**
     * Next-focus-left id for every row: a fixed view id by default, or -1 when bit 16 of the
     * constructor flags is set.
     */
    public final int leftFocusId;
    public final int rightFocusId;
    public final boolean showCounts;
    public final boolean wrapAround;
    public final Function2 onSelect;
    public final int itemLayoutId;
    /**
     * Maps category id to item count and is read by onBindViewHolder. It starts empty and
     * updateCounts replaces it whole; it is never merged.
     */
    public Map counts;
    public List<? extends Category> categories;
    public final Function2 onCategoriesChanged;
    /**
     * Index of the highlighted row. It starts at 0, is moved by selectIndex and row clicks, and is
     * clamped by setCategories when the list shrinks.
     */
    public int selectedIndex;
    /**
     * Next-focus-up id, given to row 0 only; -1 means row 0 gets none, and its key listener is
     * told so.
     */
    public final int upFocusId;
    /**
     * Set on attach and cleared on a matching detach. While it is null, scrollTo, updateCounts and
     * setCategories act at once instead of posting.
     */
    public RecyclerView recyclerView;

    // ── construtor ─────────────────────────────────────────────────────────────

    /**
     * onSelect runs when a row takes focus (TV), onCategoriesChanged when a row is clicked; both
     * get the category and an index.
     */
    public CategoryAdapter(List<? extends Category> categories, int rightFocusId, int upFocusId,
            Function2<? super Category, ? super Integer, ?> onSelect, Function2<? super Category, ? super Integer, ?> onCategoriesChanged) {
        this(categories, rightFocusId, upFocusId, onSelect, onCategoriesChanged, 0);
    }

    public CategoryAdapter(
            List categories,
            int rightFocusId,
            int upFocusId,
            Function2 onSelect,
            Function2 onCategoriesChanged,
            int flags) {
        super();
        Map map = MapsKt.emptyMap();
        // The four-argument constructor passes flags 0, which gives the fixed left-focus id,
        // wrapAround false, onSelect kept and counts shown. For example, flags 16|256 = 272 gives
        // left focus -1 and hides rows that have no count.
        Intrinsics.checkNotNullParameter(categories, "categorias");
        // `flags` marca quais argumentos usam o valor padrão.
        int leftFocus = (flags & 16) != 0 ? -1 : 2131361930;
        boolean wraps = (flags & 32) != 0;
        Function2 liveChannelsSelectionHandler = (flags & 64) != 0 ? null : onSelect;
        boolean counts = (flags & 256) == 0;
        this.categories = categories;
        this.counts = map;
        this.rightFocusId = rightFocusId;
        this.upFocusId = upFocusId;
        this.leftFocusId = leftFocus;
        this.wrapAround = wraps;
        this.onSelect = liveChannelsSelectionHandler;
        this.itemLayoutId = 2131558487;
        this.showCounts = counts;
        this.onCategoriesChanged = onCategoriesChanged;
    }

    // ── RecyclerView.Adapter ────────────────────────────────────────────────────────────

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final long getItemId(int position) {
        // The item id is the hash of the category id, or of the name when the id is blank.
        // Categories with equal keys therefore get equal item ids.
        Category category = (Category) this.categories.get(position);
        String categoryId = category.getCategoryId();
        if (StringsKt.isBlank(categoryId)) {
            categoryId = category.getCategoryName();
        }
        return (long) categoryId.hashCode();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Change animations are turned off, their duration is set to zero and any running ones are
        // ended before the animator is removed, so a rebound row redraws in place with no change
        // animation.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        DefaultItemAnimator defaultItemAnimator = itemAnimator instanceof DefaultItemAnimator ? (DefaultItemAnimator) itemAnimator : null;
        if (defaultItemAnimator != null) {
            defaultItemAnimator.setSupportsChangeAnimations(false);
        }
        RecyclerView.ItemAnimator durationAnimator = recyclerView.getItemAnimator();
        if (durationAnimator != null) {
            durationAnimator.setChangeDuration(0L);
        }
        RecyclerView.ItemAnimator runningAnimator = recyclerView.getItemAnimator();
        if (runningAnimator != null) {
            runningAnimator.endAnimations();
        }
        recyclerView.setItemAnimator(null);
    }

    @Override
    public final void onBindViewHolder(CategoryViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        Category category = (Category) this.categories.get(position);
        String categoryName = category.getCategoryName();
        TextView textView = categoryViewHolder.nameView;
        textView.setText(categoryName);
        String categoryId = category.getCategoryId();
        // Counts are looked up by category id. With showCounts a missing id shows "0"; without it,
        // the count view is hidden unless the map has the id. For example, with counts {"7": 12},
        // id "7" shows "12", and id "9" shows "0" or is hidden.
        Integer num = (Integer) this.counts.get(categoryId);
        TextView countView = categoryViewHolder.countView;
        if (this.showCounts) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(num != null ? num.intValue() : 0));
        } else if (num != null) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(num.toString());
        } else {
            countView.setVisibility(View.GONE);
        }
        // Selection is drawn from selectedIndex only at bind time, so a row shows a new selection
        // state only after it is bound again.
        boolean isSelected = position == this.selectedIndex;
        textView.setSelected(isSelected);
        countView.setSelected(isSelected);
        View view = categoryViewHolder.itemView;
        view.setNextFocusRightId(this.rightFocusId);
        view.setNextFocusLeftId(this.leftFocusId);
        // Only row 0 gets an up target, and only when upFocusId is not -1; every other row gets
        // -1. firstWithoutUp is true just for row 0 when there is no up target, and it goes to the
        // key listener together with the adapter and holder.
        view.setNextFocusUpId((position != 0 || this.upFocusId == -1) ? -1 : this.upFocusId);
        boolean firstWithoutUp = position == 0 && this.upFocusId == -1;
        view.setOnKeyListener(new NavigationKeyListener(firstWithoutUp, this, categoryViewHolder));
    }

    @Override
    public final CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(this.itemLayoutId, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new CategoryViewHolder(this, inflate);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The reference is dropped only for the view it was stored from, so a detach from another
        // RecyclerView leaves the current one in place.
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    @Override
    public final void onViewRecycled(CategoryViewHolder holder) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        Intrinsics.checkNotNullParameter(categoryViewHolder, "holder");
        // Clears the selected state so a reused view shows no stale highlight before it is bound
        // again.
        categoryViewHolder.nameView.setSelected(false);
        categoryViewHolder.countView.setSelected(false);
    }

    // ── helpers ───────────────────────────────────────────────────────────────

    public final void scrollTo(int index) {
        // Indices outside the list, such as -1 or size, are ignored. The runnable is posted while
        // the RecyclerView is computing layout; otherwise it runs at once, including when no
        // RecyclerView is attached.
        if (index < 0 || index >= this.categories.size()) {
            return;
        }
        ScrollRunnable runnable = new ScrollRunnable(index, this);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(runnable);
            return;
        }
        runnable.run();
    }

    /**
     * Atualiza os contadores por categoria e re-vincula os itens; adia via post()
     * enquanto o RecyclerView calcula o layout.
     */
    public final void updateCounts(Map map) {
        Intrinsics.checkNotNullParameter(map, "counts");
        this.counts = map;
        int size = this.categories.size();
        // An empty category list returns right after the map is stored, with no runnable.
        // Otherwise the runnable gets the adapter and the category count; for example, 8
        // categories gives 8.
        if (size <= 0 || this.categories.size() <= 0) {
            return;
        }
        ScrollRunnable runnable = new ScrollRunnable(this, size > this.categories.size() ? this.categories.size() : size);
        RecyclerView rv = this.recyclerView;
        if (rv != null && rv.isComputingLayout()) {
            rv.post(runnable);
            return;
        }
        runnable.run();
    }

    public final void selectIndex(int index) {
        if (index >= 0 && index < this.categories.size()) {
            // Out-of-range indices change nothing. Both the old and the new index go to scrollTo:
            // moving from 2 to 5 calls scrollTo(2) and then scrollTo(5), and choosing the current
            // index calls it twice with the same value.
            int previousIndex = this.selectedIndex;
            this.selectedIndex = index;
            scrollTo(previousIndex);
            scrollTo(this.selectedIndex);
        }
    }

    public final void setCategories(List newCategorias) {
        Intrinsics.checkNotNullParameter(newCategorias, "newCategorias");
        // While the RecyclerView is computing layout, the new list goes into a posted
        // DispatchRunnable and nothing changes now; otherwise the list is applied at once.
        RecyclerView rv = this.recyclerView;
        if (rv != null) {
            if (!rv.isComputingLayout()) {
                rv = null;
            }
            if (rv != null) {
                rv.post(new DispatchRunnable(this, 12, newCategorias));
                return;
            }
        }
        this.categories = newCategorias;
        // A selection past the new end moves to the last index, or to 0 for an empty list. For
        // example, selected 7 with 5 new categories becomes 4, and with none it becomes 0 because
        // getLastIndex gives -1.
        if (this.selectedIndex >= newCategorias.size()) {
            int lastIndex = CollectionsKt.getLastIndex(this.categories);
            if (lastIndex < 0) {
                lastIndex = 0;
            }
            this.selectedIndex = lastIndex;
        }
        // Every row is rebound, because the old and new categories are not diffed.
        notifyDataSetChanged();
    }

}
