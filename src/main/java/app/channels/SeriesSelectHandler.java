/*
 * Item callback that hands the chosen Series to SeriesBrowseFragment.openSeriesDetail. The kind
 * value picks between two branches that do the same work, and each returns Unit.
 */
package app.channels;

import com.cydetec.app.models.Series;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Opens the details of a selected series. */
public final class SeriesSelectHandler implements Function1 {
   public final int kind;
   public final SeriesBrowseFragment fragment;

   public SeriesSelectHandler(SeriesBrowseFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      int i = this.kind;
      // The cast runs before the null check: a value of another type fails with
      // ClassCastException, while null fails checkNotNullParameter.
      Series series = (Series)value;
      switch(i) {
         case 0:
            Intrinsics.checkNotNullParameter(series, "serie");
            series.getName();
            this.fragment.openSeriesDetail(series);
            return Unit.INSTANCE;
         default:
            Intrinsics.checkNotNullParameter(series, "serie");
            series.getName();
            this.fragment.openSeriesDetail(series);
            return Unit.INSTANCE;
      }
   }
}
