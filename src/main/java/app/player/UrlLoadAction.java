/*
 * One-argument callback that loads the given URL into its PlayerController through loadUrl.
 * PlayerController passes instances to PlaybackRecovery in its constructor and sets them as
 * switchListener.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UrlLoadAction implements Function1 {
   public final int type;
   public final PlayerController controller;

   public UrlLoadAction(final PlayerController playerController, final int value) {
      this.type = value;
      this.controller = playerController;
   }

   @Override
   public final Object invoke(final Object value) {
      // Every type value takes the same path. The argument must be a non-null String, or the cast
      // or the null check throws, and loadUrl then ignores an empty string.
      switch (this.type) {
         case 0:
            String url = (String)value;
            Intrinsics.checkNotNullParameter(url, "url");
            this.controller.loadUrl(url);
            return Unit.INSTANCE;
         case 1:
            url = (String)value;
            Intrinsics.checkNotNullParameter(url, "url");
            this.controller.loadUrl(url);
            return Unit.INSTANCE;
         case 2:
            url = (String)value;
            Intrinsics.checkNotNullParameter(url, "url");
            this.controller.loadUrl(url);
            return Unit.INSTANCE;
         default:
            url = (String)value;
            Intrinsics.checkNotNullParameter(url, "url");
            this.controller.loadUrl(url);
            return Unit.INSTANCE;
      }
   }
}
