package app.player;

import android.content.res.Resources;

import y2.m_2;

public final class AppRequestOptions extends G2.e_2 {
   @Override
   public final G2.a_2 C(p2.g option, Object value) {
      return (AppRequestOptions)super.C(option, value);
   }

   @Override
   public final G2.a_2 D(p2.e_2 signature) {
      return (AppRequestOptions)super.D(signature);
   }

   @Override
   public final G2.a_2 E() {
      return (AppRequestOptions)super.E();
   }

   @Override
   public final G2.a_2 F(Resources.Theme theme) {
      return (AppRequestOptions)super.F(theme);
   }

   @Override
   public final G2.a_2 I(y2.d transformation) {
      // Calls H with true in place of super.I, the same route AppRequestBuilder.I takes.
      return (AppRequestOptions)this.H(transformation, true);
   }

   @Override
   public final G2.a_2 K() {
      return (AppRequestOptions)super.K();
   }

   /**
    * Does the same merge as a, but is declared to return AppRequestOptions, so AppRequestManager.u
    * can pass the result straight to its superclass.
    */
   public final AppRequestOptions applyOptions(G2.e_2 options) {
      return (AppRequestOptions)super.a(options);
   }

   @Override
   public final G2.a_2 a(G2.a_2 options) {
      return (AppRequestOptions)super.a(options);
   }

   @Override
   public final G2.a_2 b() {
      return (AppRequestOptions)super.b();
   }

   @Override
   public final G2.a_2 c() {
      return (AppRequestOptions)super.c();
   }

   @Override
   public final Object clone() {
      // Copies through super.d_3, so clone and d_3 give the same result.
      return (AppRequestOptions)super.d_3();
   }

   @Override
   public final G2.a_2 d_3() {
      return (AppRequestOptions)super.d_3();
   }

   @Override
   public final G2.a_2 e(Class resourceClass) {
      return (AppRequestOptions)super.e(resourceClass);
   }

   @Override
   public final G2.a_2 f(r2.k_2 strategy) {
      return (AppRequestOptions)super.f(strategy);
   }

   @Override
   public final G2.a_2 g() {
      return (AppRequestOptions)super.g();
   }

   @Override
   public final G2.a_2 h(m_2 strategy) {
      // Stores the strategy under the fixed key m_2.g_2 through this class's C override.
      return (AppRequestOptions)this.C(m_2.g_2, strategy);
   }

   @Override
   public final G2.a_2 i(int resourceId) {
      return (AppRequestOptions)super.i(resourceId);
   }

   @Override
   public final G2.a_2 l() {
      return (AppRequestOptions)super.l();
   }

   @Override
   public final G2.a_2 m() {
      return (AppRequestOptions)super.m();
   }

   @Override
   public final G2.a_2 p() {
      // Sets the inherited H flag and returns this without calling the superclass.
      this.H = true;
      return this;
   }

   @Override
   public final G2.a_2 q() {
      return (AppRequestOptions)super.q();
   }

   @Override
   public final G2.a_2 r() {
      return (AppRequestOptions)super.r();
   }

   @Override
   public final G2.a_2 s() {
      return (AppRequestOptions)super.s();
   }

   @Override
   public final G2.a_2 u(int width, int height) {
      return (AppRequestOptions)super.u(width, height);
   }

   @Override
   public final G2.a_2 w() {
      return (AppRequestOptions)super.w();
   }

   @Override
   public final G2.a_2 y(com.bumptech.glide.i_2 priority) {
      return (AppRequestOptions)super.y(priority);
   }
}
