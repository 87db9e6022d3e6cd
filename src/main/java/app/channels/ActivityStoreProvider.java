package app.channels;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The kind field picks which object of the activity from requireActivity() is returned. 0 gives its
 * view model store, 1 its default creation extras, and any value above 1 gives its default factory.
 */
public final class ActivityStoreProvider extends Lambda implements Function0 {
    public final int kind;
    public final HomeFragment owner;

    public ActivityStoreProvider(HomeFragment homeFragment, int i) {
        super(0);
        this.kind = i;
        this.owner = homeFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.owner.requireActivity().getViewModelStore();
                return viewModelStore;
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
        }
    }
}
