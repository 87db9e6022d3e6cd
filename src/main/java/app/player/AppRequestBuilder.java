package app.player;

import android.content.Context;
import android.content.res.Resources;

import com.bumptech.glide.m_2;
import com.bumptech.glide.p_2;

public final class AppRequestBuilder extends m_2 {
   @Override
   public final G2.a_2 C(p2.g optionKey, Object optionValue) {
      return (AppRequestBuilder)super.C(optionKey, optionValue);
   }

   @Override
   public final G2.a_2 D(p2.e_2 optionValue) {
      return (AppRequestBuilder)super.D(optionValue);
   }

   @Override
   public final G2.a_2 E() {
      return (AppRequestBuilder)super.E();
   }

   @Override
   public final G2.a_2 F(Resources.Theme optionValue) {
      return (AppRequestBuilder)super.F(optionValue);
   }

   @Override
   public final G2.a_2 I(y2.d optionValue) {
      // Calls H with true instead of super.I; the cast expects H to return this builder type.
      return (AppRequestBuilder)this.H(optionValue, true);
   }

   @Override
   public final G2.a_2 K() {
      return (AppRequestBuilder)super.K();
   }

   @Override
   public final m_2 L() {
      return (AppRequestBuilder)super.L();
   }

   @Override
   public final m_2 M_4(G2.a_2 options) {
      return (AppRequestBuilder)super.M_4(options);
   }

   @Override
   public final m_2 O_4() {
      return (AppRequestBuilder)super.O_4();
   }

   @Override
   public final m_2 R() {
      return (AppRequestBuilder)super.R();
   }

   @Override
   public final m_2 S(String model) {
      // String models go through U, the same method T uses, so both kinds of model share one path.
      return (AppRequestBuilder)this.U(model);
   }

   @Override
   public final m_2 T(n2.d model) {
      return (AppRequestBuilder)this.U(model);
   }

   @Override
   public final G2.a_2 a(G2.a_2 requestOptions) {
      // Delegates to M_4, not super.a, so merging options through a or through M_4 runs the same
      // code.
      return (AppRequestBuilder)super.M_4(requestOptions);
   }

   @Override
   public final Object clone() {
      // clone and d_3 both return the result of O_4, so copying behaves the same under either
      // name.
      return (AppRequestBuilder)super.O_4();
   }

   @Override
   public final G2.a_2 d_3() {
      return (AppRequestBuilder)super.O_4();
   }

   @Override
   public final G2.a_2 e(Class resourceClass) {
      return (AppRequestBuilder)super.e(resourceClass);
   }

   @Override
   public final G2.a_2 f(r2.k_2 strategy) {
      return (AppRequestBuilder)super.f(strategy);
   }

   @Override
   public final G2.a_2 g() {
      return (AppRequestBuilder)super.g();
   }

   @Override
   public final G2.a_2 h(y2.m_2 optionValue) {
      // Stores the value under the fixed key y2.m_2.g_2 through this class's C, which then
      // forwards to super.C.
      return (AppRequestBuilder)this.C(y2.m_2.g_2, optionValue);
   }

   @Override
   public final G2.a_2 i(int optionValue) {
      return (AppRequestBuilder)super.i(optionValue);
   }

   /**
    * Passes all four arguments unchanged to the superclass; AppRequestManager.l calls this with
    * its own fields.
    */
   public AppRequestBuilder(com.bumptech.glide.c_2 glide, p_2 requestManager, Class transcodeClass, Context context) {
      super(glide, requestManager, transcodeClass, context);
   }

   @Override
   public final G2.a_2 p() {
      // Sets the inherited H flag directly and returns this without calling the superclass, so no
      // cast is needed.
      this.H = true;
      return this;
   }

   @Override
   public final G2.a_2 q() {
      return (AppRequestBuilder)super.q();
   }

   @Override
   public final G2.a_2 r() {
      return (AppRequestBuilder)super.r();
   }

   @Override
   public final G2.a_2 s() {
      return (AppRequestBuilder)super.s();
   }

   @Override
   public final G2.a_2 u(int optionValue, int optionValue2) {
      return (AppRequestBuilder)super.u(optionValue, optionValue2);
   }

   @Override
   public final G2.a_2 w() {
      return (AppRequestBuilder)super.w();
   }

   @Override
   public final G2.a_2 y(com.bumptech.glide.i_2 optionValue) {
      return (AppRequestBuilder)super.y(optionValue);
   }
}
