/*
 * Single-argument callback shared by two unrelated flows, with kind deciding what its three stored
 * fields mean. Kind 0 receives a token string and launches checkUserStatus on the splash's
 * lifecycle scope. Any other kind receives a PermissionResult for a VOD category and updates the
 * catalog fragment. The fields are typed Object or Serializable and cast in invoke, so a caller
 * that mixes up kinds or field order gets a ClassCastException.
 */
package app.startup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.ParentalControl;
import app.catalog.PermissionResult;
import app.channels.VodCatalogFragment;
import app.channels.ui.CategoryAdapter;
import com.cydetec.app.activities.SplashActivity;
import com.cydetec.app.models.VodCategory;

import java.io.Serializable;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Two callbacks chosen by kind. For kind 0, owner is a SplashActivity and category and position
 * hold the saved username and password. Otherwise they hold a VodCatalogFragment, a VodCategory and an
 * Integer index.
 */
public final class VodCategoryCallback implements Function1 {
    public final Object category;
    public final int kind;
    public final Object owner;
    public final Serializable position;

    /**
     * Arguments fill owner, category and position in that order, with kind last. position is
     * Serializable so it can carry either a String or an Integer.
     */
    public VodCategoryCallback(Object obj, Object obj2, Serializable serializable, int i) {
        this.kind = i;
        this.owner = obj;
        this.category = obj2;
        this.position = serializable;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String userToken = (String) obj;
                SplashActivity splashActivity = (SplashActivity) this.owner;
                String username = (String) this.category;
                String password = (String) this.position;
                // The coroutine is tied to the splash's lifecycle scope, so it is cancelled when
                // the activity is destroyed. Arguments go in the order activity, username,
                // password, then the received token.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(splashActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SplashUserCheckCoroutineKt.checkUserStatus(splashActivity, username, password, userToken, continuation));
                return Unit.INSTANCE;
            default:
                VodCatalogFragment vodCatalogFragment = (VodCatalogFragment) this.owner;
                VodCategory category = (VodCategory) this.category;
                Integer num = (Integer) this.position;
                PermissionResult result = (PermissionResult) obj;
                // A null result fails here with an exception, before the fragment check.
                Intrinsics.checkNotNullParameter(result, "result");
                // When the fragment is not added the result is dropped with no UI change.
                if (!vodCatalogFragment.isAdded()) {
                    return Unit.INSTANCE;
                }
                // Ordinal 0 unlocks and opens the category. Ordinals 1 and 2 both only move the
                // adapter selection to the stored index. Any other ordinal throws
                // NoWhenBranchMatchedException.
                int ordinal = result.ordinal();
                if (ordinal == 0) {
                    String categoryId = category.getCategoryId();
                    Intrinsics.checkNotNullParameter(categoryId, "categoryId");
                    // The unlocked id goes into a static field shared across the app, and this
                    // happens before selectedCategory is set and the category is reloaded with
                    // true.
                    ParentalControl.unlockedCategoryId = categoryId;
                    vodCatalogFragment.selectedCategory = category;
                    vodCatalogFragment.reloadForCategory(category, true);
                } else if (ordinal == 1) {
                    // With no index nothing happens. For example, ordinal 1 with position 3 calls
                    // selectIndex(3) when the list's adapter is a CategoryAdapter; any other
                    // adapter type is skipped, and an unassigned rvCategorias throws.
                    if (num != null) {
                        int intValue = num.intValue();
                        RecyclerView recyclerView = vodCatalogFragment.rvCategorias;
                        if (recyclerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rvCategorias");
                            throw null;
                        }
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        CategoryAdapter categoryAdapter = adapter instanceof CategoryAdapter ? (CategoryAdapter) adapter : null;
                        if (categoryAdapter != null) {
                            categoryAdapter.selectIndex(intValue);
                        }
                    }
                } else if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                } else if (num != null) {
                    int intValue2 = num.intValue();
                    RecyclerView recyclerView2 = vodCatalogFragment.rvCategorias;
                    if (recyclerView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvCategorias");
                        throw null;
                    }
                    RecyclerView.Adapter adapter2 = recyclerView2.getAdapter();
                    CategoryAdapter categoryAdapter2 = adapter2 instanceof CategoryAdapter ? (CategoryAdapter) adapter2 : null;
                    if (categoryAdapter2 != null) {
                        categoryAdapter2.selectIndex(intValue2);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
