/*
 * One Function0 type serves unrelated callers: kind picks a branch in invoke, and source is cast
 * to the type that branch expects. Action branches return Unit. Getter branches return a field,
 * the source itself or an iterator, and kinds 5, 7 and 8 return null.
 */
package app.startup;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.cydetec.app.R;
import com.cydetec.app.activities.MainActivity;
import com.cydetec.app.activities.SeriesPlayerActivity;
import com.cydetec.app.activities.VodPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ArrayIteratorKt;

import app.channels.SeriesBrowseFragment;
import app.channels.VodCatalogFragment;
import app.channels.LoadMoreFilmsJobKt;
import app.channels.LoadMoreSeriesJobKt;
import app.database.internal.TagDao;

// Returns a value or runs a small deferred action, selected by kind.
// Kinds 5 and 8 were Room/SQLite library lambdas merged in here; the app never builds them, so they
// return null.
public final class ValueSupplier implements Function0 {

    public final int kind;
    public final Object source;

    /**
     * kind and source must agree, or a ClassCastException is thrown when invoke runs.
     */
    public ValueSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) source;
                // btnEnter may be absent from the current layout, and then nothing is posted.
                // Posting delays the focus until the UI thread's current work is done.
                View btnEnter = mainActivity.findViewById(R.id.btnEnter);
                if (btnEnter != null) {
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
                // The flag is set before the load starts, so later calls while it is true launch
                // nothing. No load starts either when there is no adapter or no further page.
                if (vodCatalogFragment.filmesAdapter != null && vodCatalogFragment.paginator.hasMore() && !vodCatalogFragment.scrollRestorePending) {
                    vodCatalogFragment.scrollRestorePending = true;
                    LoadMoreFilmsJobKt.launchLoadMoreFilms(vodCatalogFragment);
                }
                result = Unit.INSTANCE;
                break;
            case 4:
                SeriesBrowseFragment seriesBrowseFragment = (SeriesBrowseFragment) source;
                // The series branch uses the same guard: isLoading blocks a second launch until
                // something clears it.
                if (seriesBrowseFragment.seriesAdapter != null && seriesBrowseFragment.pager.hasMore() && !seriesBrowseFragment.isLoading) {
                    seriesBrowseFragment.isLoading = true;
                    LoadMoreSeriesJobKt.launchLoadMoreSeries(seriesBrowseFragment);
                }
                result = Unit.INSTANCE;
                break;
            case 5:
            case 8:
                result = null;
                break;
            case 6:
                result = source;
                break;
            case 7:
                ((ComponentActivity) source).reportFullyDrawn();
                result = null;
                break;
            case 9:
                result = ArrayIteratorKt.iterator((Object[]) source);
                break;
            default:
                // Every kind from 10 upward, and any negative kind, needs an Iterable source here.
                result = ((Iterable) source).iterator();
                break;
        }
        return result;
    }
}
