/*
 * Request manager subclass that makes every builder created through l an AppRequestBuilder and
 * turns any options it receives into an AppRequestOptions. n asks l for a Drawable builder; the
 * other model methods forward to the superclass and cast the result.
 */
package app.player;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.m_2;
import com.bumptech.glide.manager.n_2;
import com.bumptech.glide.p_2;

public final class AppRequestManager extends p_2 {
   @Override
   public final m_2 l(Class resourceClass) {
      // Builds from the manager's inherited u and v fields, this manager, and the requested class.
      return new AppRequestBuilder(this.u, this, resourceClass, this.v);
   }

   @Override
   public final m_2 m() {
      return (AppRequestBuilder)super.m();
   }

   @Override
   public final m_2 n() {
      return (AppRequestBuilder)this.l(Drawable.class);
   }

   @Override
   public final m_2 o() {
      return (AppRequestBuilder)super.o();
   }

   @Override
   public final m_2 r(String model) {
      return (AppRequestBuilder)super.r(model);
   }

   @Override
   public final void u(G2.e_2 options) {
      // Options already of this type pass straight through; any other options are first merged
      // into a new AppRequestOptions by applyOptions.
      if (options instanceof AppRequestOptions) {
         super.u(options);
      } else {
         super.u((new AppRequestOptions()).applyOptions(options));
      }
   }

   public AppRequestManager(com.bumptech.glide.c_2 glide, com.bumptech.glide.manager.h_2 optionValue, n_2 optionValue2, Context context) {
      super(glide, optionValue, optionValue2, context);
   }
}
