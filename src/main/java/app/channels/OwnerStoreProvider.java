package app.channels;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies view-model pieces of the host activity by mode:
 * 0 the view-model store, 1 the activity's default creation extras, otherwise the default view-model factory.
 */
public final class OwnerStoreProvider extends Lambda implements Function0 {
   public final int mode;
   public final ChannelsFragment fragment;

   public OwnerStoreProvider(ChannelsFragment fragment, int mode) {
      super(0);
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // Each call reads from requireActivity() again, so the value reflects the host at call time.
      switch(mode) {
         case 0:
             ViewModelStore store = fragment.requireActivity().getViewModelStore();
             // The store and factory throw if null. Mode 1 returns the creation extras without a check.
             Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
             return store;
         case 1:
             return fragment.requireActivity().getDefaultViewModelCreationExtras();
         default:
            ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
            return factory;
      }
   }
}
