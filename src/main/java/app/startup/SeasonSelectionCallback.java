package app.startup;

import com.cydetec.app.activities.SeriesSeasonsActivity;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.database.internal.ItemDao;
import app.database.internal.KeyDao;
import app.database.internal.TagDao;

// Kind 0 shows the episodes of the selected season; the other kinds insert a
// list of rows through a DAO's insert adapter.
public final class SeasonSelectionCallback implements Function1 {

    /**
     * kind decides the types. For 0, seasonsMap maps a season key to its episode list and activity
     * is SeriesSeasonsActivity. For other kinds, seasonsMap is a DAO and activity is the list of
     * rows to insert.
     */
    public final int kind;
    public final Object seasonsMap;
    public final Object activity;

    public SeasonSelectionCallback(Object seasonsMap, int i, Object seriesSeasonsActivity) {
        this.kind = i;
        this.seasonsMap = seasonsMap;
        this.activity = seriesSeasonsActivity;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                String selectedSeason = (String) arg;
                // A key that is not in the map passes a null list to showEpisodes.
                List list = (List) ((Map) seasonsMap).get(selectedSeason);
                SeriesSeasonsActivity activity = (SeriesSeasonsActivity) this.activity;
                activity.showEpisodes(list);
                return Unit.INSTANCE;
            // The row list goes to the DAO's insert adapter, which writes on the DAO's database; the
            // argument is not used. Every kind returns Unit.
            case 1:
                ((ItemDao) seasonsMap).insertAdapter.insert((List) this.activity);
                break;
            case 2:
                ((TagDao) seasonsMap).insertAdapter.insert((List) this.activity);
                break;
            default:
                ((KeyDao) seasonsMap).insertAdapter.insert((List) this.activity);
                break;
        }
        return Unit.INSTANCE;
    }
}
