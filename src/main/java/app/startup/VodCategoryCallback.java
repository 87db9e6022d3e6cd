package app.startup;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.ParentalControl;
import app.catalog.PermissionResult;
import app.channels.VodCatalogFragment;
import app.channels.ui.CategoryAdapter;
import com.cydetec.app.activities.SplashActivity;
import com.cydetec.app.models.VodCategory;

import java.io.Serializable;
import java.util.List;

/**
 * Two callbacks chosen by kind. For kind 0, owner is a SplashActivity and category and position
 * both hold M5.u_2 callbacks. Otherwise they hold a VodCatalogFragment, a VodCategory and an
 * Integer index.
 */
public final class VodCategoryCallback implements L5.k_2 {
    public final Object category;
    public final int kind;
    public final Object owner;
    public final Serializable position;

    public VodCategoryCallback(Object obj, Object obj2, Serializable serializable, int i) {
        this.kind = i;
        this.owner = obj;
        this.category = obj2;
        this.position = serializable;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.kind) {
            case 0:
                String userToken = (String) obj;
                SplashActivity splashActivity = (SplashActivity) this.owner;
                c7.D_2.r(androidx.lifecycle.L_2.e(splashActivity), null, new SplashUserCheckCoroutine((M5.u_2) this.category, splashActivity, userToken, (M5.u_2) this.position, null), 3);
                return y5.p_2.a;
            default:
                VodCatalogFragment vodCatalogFragment = (VodCatalogFragment) this.owner;
                VodCategory category = (VodCategory) this.category;
                Integer num = (Integer) this.position;
                PermissionResult result = (PermissionResult) obj;
                M5.j_2.e(result, "result");
                // When r() is false the result is dropped with no UI change.
                if (!vodCatalogFragment.r()) {
                    return y5.p_2.a;
                }
                // Branches depend on PermissionResult declaration order: 0 grants, while 1 and 2
                // restore the list selection. Reordering its constants changes behaviour, and any
                // other ordinal throws.
                int ordinal = result.ordinal();
                if (ordinal == 0) {
                    List categories = ParentalControl.categories;
                    String categoryId = category.getCategoryId();
                    M5.j_2.e(categoryId, "categoryId");
                    // Static field that holds a single unlocked category id at a time; granting
                    // another one replaces it.
                    ParentalControl.unlockedCategoryId = categoryId;
                    vodCatalogFragment.selectedCategory = category;
                    vodCatalogFragment.reloadForCategory(category, true);
                } else if (ordinal == 1) {
                    // A null index leaves the selection as it is, as does an adapter that is not a
                    // CategoryAdapter. An unset list view throws instead.
                    if (num != null) {
                        int intValue = num.intValue();
                        RecyclerView recyclerView = vodCatalogFragment.categoryList;
                        if (recyclerView == null) {
                            M5.j_2.k("rvCategorias");
                            throw null;
                        }
                        U1.I_2 adapter = recyclerView.getAdapter();
                        CategoryAdapter categoryAdapter = adapter instanceof CategoryAdapter ? (CategoryAdapter) adapter : null;
                        if (categoryAdapter != null) {
                            categoryAdapter.selectIndex(intValue);
                        }
                    }
                } else if (ordinal != 2) {
                    throw new I7.p_2(0);
                } else if (num != null) {
                    int intValue2 = num.intValue();
                    RecyclerView recyclerView2 = vodCatalogFragment.categoryList;
                    if (recyclerView2 == null) {
                        M5.j_2.k("rvCategorias");
                        throw null;
                    }
                    U1.I_2 adapter2 = recyclerView2.getAdapter();
                    CategoryAdapter categoryAdapter2 = adapter2 instanceof CategoryAdapter ? (CategoryAdapter) adapter2 : null;
                    if (categoryAdapter2 != null) {
                        categoryAdapter2.selectIndex(intValue2);
                    }
                }
                return y5.p_2.a;
        }
    }
}
