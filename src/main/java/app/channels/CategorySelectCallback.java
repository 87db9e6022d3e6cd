/*
 * Handles the result of a permission check for choosing a live category, where the result's enum
 * ordinal picks the path. Ordinal 0 records the category id in ParentalControl.unlockedCategoryId
 * and asks the fragment's view model to select the category. Ordinals 1 and 2 only move the
 * category adapter's selection to the stored position, and any other ordinal throws
 * NoWhenBranchMatchedException.
 */
package app.channels;

import java.util.List;

import app.catalog.PermissionResult;
import app.catalog.ParentalControl;
import app.channels.ui.CategoryAdapter;
import com.cydetec.app.models.LiveCategory;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CategorySelectCallback implements Function1 {
    public final LiveCategory category;
    public final int position;
    public final ChannelsFragment owner;

    public CategorySelectCallback(LiveCategory liveCategory, ChannelsFragment channelsFragment, int position) {
        this.category = liveCategory;
        this.owner = channelsFragment;
        this.position = position;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        LiveCategory liveCategory = this.category;
        ChannelsFragment channelsFragment = this.owner;
        int position = this.position;
        PermissionResult permissionResult = (PermissionResult) obj;
        // A null result throws here before any branch runs.
        Intrinsics.checkNotNullParameter(permissionResult, "result");
        int ordinal = permissionResult.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1 || ordinal == 2) {
                CategoryAdapter categoryAdapter = channelsFragment.getCategoriaAdapter();
                // The adapter is a late-initialized property, so reaching this before it is set
                // throws UninitializedPropertyAccessException and the following throw null is
                // never reached.
                if (categoryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("categoriaAdapter");
                    throw null;
                }
                // Moves only the adapter's highlighted index to the position captured at
                // construction and leaves the view model's category unchanged.
                categoryAdapter.selectIndex(position);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            String categoryId = liveCategory.getCategoryId();
            Intrinsics.checkNotNullParameter(categoryId, "categoryId");
            // The unlocked category id is set before the view model is asked to select it.
            ParentalControl.unlockedCategoryId = categoryId;
            channelsFragment.getViewModel().selectCategory(liveCategory);
        }
        return Unit.INSTANCE;
    }
}
