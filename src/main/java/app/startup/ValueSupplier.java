package app.startup;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.view.View;

import com.cydetec.app.R;
import com.cydetec.app.activities.MainActivity;
import com.cydetec.app.activities.SeriesPlayerActivity;
import com.cydetec.app.activities.VodPlayerActivity;

import kotlin.Unit;

import app.channels.SeriesBrowseFragment;
import app.channels.VodCatalogFragment;
import app.channels.LoadMoreFilmsJob;
import app.channels.LoadMoreSeriesJob;
import app.database.internal.TagDao;

// Returns a value or runs a small deferred action, selected by kind.
public final class ValueSupplier implements L5.a_2 {

    public final int kind;
    public final Object source;

    /**
     * The type of source depends on kind. Each case casts it, and a mismatch throws
     * ClassCastException.
     */
    public ValueSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object b() {
        Object result;
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) source;
                View btnEnter = mainActivity.findViewById(R.id.btnEnter);
                if (btnEnter != null) {
                    // Focus is requested in a posted runnable, not immediately. If there is no
                    // button, nothing happens.
                    btnEnter.post(new FocusRunnable(btnEnter, 0));
                }
                result = Unit.INSTANCE;
                break;
            case 1:
                result = ((SeriesPlayerActivity) source).player;
                break;
            case 2:
                result = ((VodPlayerActivity) source).player;
                break;
            case 3:
                VodCatalogFragment vodCatalogFragment = (VodCatalogFragment) source;
                // Loading more needs an adapter and a further page. The flag is set before the job
                // is launched, so a second call during the load starts no other job.
                if (vodCatalogFragment.filmAdapter != null && vodCatalogFragment.paginator.canLoadMore() && !vodCatalogFragment.scrollRestorePending) {
                    vodCatalogFragment.scrollRestorePending = true;
                    c7.D_2.r(androidx.lifecycle.L_2.e(vodCatalogFragment.o()), null, new LoadMoreFilmsJob(vodCatalogFragment, null), 3);
                }
                result = Unit.INSTANCE;
                break;
            case 4:
                SeriesBrowseFragment seriesBrowseFragment = (SeriesBrowseFragment) source;
                // Same guard as the films case, using isLoading.
                if (seriesBrowseFragment.seriesAdapter != null && seriesBrowseFragment.pager.canLoadMore() && !seriesBrowseFragment.isLoading) {
                    seriesBrowseFragment.isLoading = true;
                    c7.D_2.r(androidx.lifecycle.L_2.e(seriesBrowseFragment.o()), null, new LoadMoreSeriesJob(seriesBrowseFragment, null), 3);
                }
                result = Unit.INSTANCE;
                break;
            case 5:
                // ":memory:" is SQLite's name for an in-memory database.
                result = ((TagDao) source).open(":memory:");
                break;
            case 6:
                result = source;
                break;
            case 7:
                ((f.j_2) source).reportFullyDrawn();
                // This kind returns null rather than Unit.
                result = null;
                break;
            case 8:
                if (Build.VERSION.SDK_INT >= 23) {
                    String databaseName = ((e2.h_2) source).v;
                }
                // Each call builds a new helper from the source's context, name and callback.
                // Write-ahead logging follows the source's y flag.
                Context context = ((e2.h_2) source).u;
                com.google.android.material.datepicker.i_2 holder = new com.google.android.material.datepicker.i_2(2, false);
                holder.v = null;
                String name = ((e2.h_2) source).v;
                D2.a_2 callback = ((e2.h_2) source).w;
                SQLiteOpenHelper helper = new e2.g(context, name, holder, callback);
                helper.setWriteAheadLoggingEnabled(((e2.h_2) source).y);
                result = helper;
                break;
            case 9:
                result = M5.y_2.e((Object[]) source);
                break;
            default:
                result = ((Iterable) source).iterator();
                break;
        }
        return result;
    }
}
