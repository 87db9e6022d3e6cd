package app.player;

import L5.k_2;

import y5.p_2;

/**
 * Every type value takes the same path: cast the argument to String and load it. A non-String
 * argument throws ClassCastException before loadUrl runs.
 */
public final class UrlLoadAction implements k_2 {
   public final int type;
   public final PlayerController controller;

   public UrlLoadAction(final PlayerController playerController, final int value) {
      this.type = value;
      this.controller = playerController;
   }

   @Override
   public final Object a(final Object value) {
      switch (this.type) {
         case 0:
            String url = (String)value;
            M5.j_2.e(url, "url");
            this.controller.loadUrl(url);
            return p_2.a;
         case 1:
            url = (String)value;
            M5.j_2.e(url, "url");
            this.controller.loadUrl(url);
            return p_2.a;
         case 2:
            url = (String)value;
            M5.j_2.e(url, "url");
            this.controller.loadUrl(url);
            return p_2.a;
         default:
            url = (String)value;
            M5.j_2.e(url, "url");
            this.controller.loadUrl(url);
            return p_2.a;
      }
   }
}
