package app.channels;

/**
 * The kind field picks which object of the activity from N() is returned. 0 gives its view model
 * store, and any value above 1 gives its default factory.
 */
public final class ActivityStoreProvider extends M5.l_2 implements L5.a_2 {
    public final int kind;
    public final HomeFragment owner;

    public ActivityStoreProvider(HomeFragment homeFragment, int i) {
        super(0);
        this.kind = i;
        this.owner = homeFragment;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                androidx.lifecycle.W_2 viewModelStore = this.owner.N().f();
                return viewModelStore;
            case 1:
                return this.owner.N().c();
            default:
                androidx.lifecycle.U_2 defaultViewModelProviderFactory = this.owner.N().i();
                return defaultViewModelProviderFactory;
        }
    }
}
