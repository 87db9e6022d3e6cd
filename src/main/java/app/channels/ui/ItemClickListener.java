/*
 * Kinds 0 and 3 move a list's selectedIndex to the clicked row, pass the old and new index to
 * scrollTo, and report the choice. Kinds 2 and 4 pass the clicked poster item to
 * PosterAdapter.onItemClick, and kind 1 passes the episode to EpisodeAdapter.onEpisodeClick. Any
 * other kind starts series playback from SeriesDetailFragment: it resolves the episode id,
 * extension and title, queues the episodes from the clicked one to the end, and starts
 * SeriesPlayerActivity.
 */
package app.channels.ui;

import app.catalog.AppHelpers;
import app.channels.SeriesDetailFragment;

import android.content.Intent;
import android.view.View;

import com.cydetec.app.activities.SeriesPlayerActivity;
import com.cydetec.app.models.Episode;
import com.cydetec.app.models.Series;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Listener de clique compartilhado pelas listas; `kind` define a ação e os tipos de `source` e `payload`.
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object source;
    public final Object payload;

    public ItemClickListener(Object source, int kind, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) this.source;
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.payload;
                // -1 is RecyclerView's NO_POSITION; the click then does nothing.
                int adapterPosition = categoryViewHolder.getPosition();
                if (adapterPosition != -1) {
                    int previousIndex = categoryAdapter.selectedIndex;
                    categoryAdapter.selectedIndex = adapterPosition;
                    categoryAdapter.scrollTo(previousIndex);
                    categoryAdapter.scrollTo(categoryAdapter.selectedIndex);
                    // The callback gets the clicked category and the previous index, not the new
                    // one. For example, with row 1 selected, clicking row 4 calls it with
                    // categories[4] and 1.
                    categoryAdapter.onCategoriesChanged.invoke(categoryAdapter.categories.get(adapterPosition), Integer.valueOf(previousIndex));
                    return;
                }
                break;
            case 1:
                ((EpisodeAdapter) this.source).onEpisodeClick.invoke((Episode) this.payload);
                break;
            case 2:
                SeriesViewHolder seriesViewHolder = (SeriesViewHolder) this.source;
                PosterAdapter posterAdapter = (PosterAdapter) this.payload;
                int seriesPosition = seriesViewHolder.getPosition();
                if (seriesPosition != -1) {
                    posterAdapter.onItemClick.invoke(posterAdapter.items.get(seriesPosition));
                    return;
                }
                break;
            case 3:
                // Same selection steps as kind 0, except that the list's onSelect gets only the
                // clicked item.
                ScrollableChannelList channelList = (ScrollableChannelList) this.source;
                TextItemViewHolder textItemViewHolder = (TextItemViewHolder) this.payload;
                int previousSelected = channelList.selectedIndex;
                int clickedPosition = textItemViewHolder.getPosition();
                if (clickedPosition != -1) {
                    channelList.selectedIndex = clickedPosition;
                    channelList.scrollTo(previousSelected);
                    channelList.scrollTo(channelList.selectedIndex);
                    channelList.onSelect.invoke(channelList.items.get(channelList.selectedIndex));
                    return;
                }
                break;
            case 4:
                VodViewHolder vodViewHolder = (VodViewHolder) this.source;
                PosterAdapter posterAdapter2 = (PosterAdapter) this.payload;
                int vodPosition = vodViewHolder.getPosition();
                if (vodPosition != -1) {
                    posterAdapter2.onItemClick.invoke(posterAdapter2.items.get(vodPosition));
                    return;
                }
                break;
            default:
                SeriesDetailFragment fragment = (SeriesDetailFragment) this.source;
                Episode episode = (Episode) this.payload;
                fragment.getClass();
                // A numeric getId() is used as is; for example, "1042" gives 1042. Otherwise
                // episodeIdInt stays -1 unless the reflection below finds a number.
                Integer parsedEpisodeId = StringsKt.toIntOrNull(episode.getId());
                int startIndex = 0;
                int foundIndex = -1;
                int episodeIdInt = -1;
                if (parsedEpisodeId == null) {
                    // Sem id numérico: procura o campo por reflexão; o primeiro campo existente decide.
                    for (String str : new String[]{"id", "episode_id", "episodeId"}) {
                        try {
                            Field declaredField = Episode.class.getDeclaredField(str);
                            declaredField.setAccessible(true);
                            Object obj = declaredField.get(episode);
                            // An Integer field is used directly and a numeric String is parsed.
                            // Null, other types or non-numeric text leave -1, and the loop still
                            // stops at this field.
                            if (obj instanceof Integer) {
                                episodeIdInt = ((Number) obj).intValue();
                            } else if (obj instanceof String) {
                                Integer parsedStringInt = StringsKt.toIntOrNull((String) obj);
                                if (parsedStringInt != null) {
                                    episodeIdInt = parsedStringInt.intValue();
                                }
                            }
                            break;
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    episodeIdInt = parsedEpisodeId.intValue();
                }

                String ext = episode.getContainerExtension();
                // A blank extension is looked up by reflection in the same way. If no field exists
                // or its value is null or blank, it becomes "mp4".
                if (ext == null || StringsKt.isBlank(ext)) {
                    String[] extFields = {"container_extension", "containerExtension", "extension"};
                    ext = null;
                    for (String ef : extFields) {
                        try {
                            Field field = Episode.class.getDeclaredField(ef);
                            field.setAccessible(true);
                            Object val = field.get(episode);
                            if (val instanceof String) {
                                ext = (String) val;
                            } else if (val != null) {
                                ext = String.valueOf(val);
                            }
                            break;
                        } catch (Exception ignored) {}
                    }
                    if (ext == null || StringsKt.isBlank(ext)) {
                        ext = "mp4";
                    }
                }

                String title = episode.getTitle();
                // A blank title falls back to the series name. series is a lateinit property and
                // throws if the fragment has not set it yet.
                if (StringsKt.isBlank(title)) {
                    Series series = fragment.series;
                    if (series == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serie");
                        throw null;
                    }
                    title = series.getName();
                }

                // Only a positive id starts playback; 0, a negative id or an unresolved id shows
                // the toast instead.
                if (episodeIdInt > 0) {
                    // The clicked episode's index is found by comparing getId() strings for
                    // equality. If none matches, the queue starts at index 0.
                    Iterator it = fragment.getItems().iterator();
                    int idx = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object candidate = it.next();
                        if (Intrinsics.areEqual(((Episode) candidate).getId(), episode.getId())) {
                            foundIndex = idx;
                            break;
                        }
                        idx++;
                    }
                    if (foundIndex >= 0) {
                        startIndex = foundIndex;
                    }
                    ArrayList queueIds = new ArrayList();
                    ArrayList<String> queueExts = new ArrayList<>();
                    ArrayList<String> queueTitles = new ArrayList<>();
                    int episodeCount = fragment.getItems().size();
                    // Episodes whose getId() is not numeric are skipped whole, so ids, extensions
                    // and titles stay the same length and aligned by index. For example, items
                    // with ids "10", "x", "12", clicked at "10", queue [10, 12].
                    while (startIndex < episodeCount) {
                        Episode queueEpisode = (Episode) fragment.getItems().get(startIndex);
                        // For this reason the clicked episode is left out of the queue when its
                        // own getId() is not numeric, even if reflection supplied its id. Queued
                        // extensions default to "mp4" without the reflection lookup.
                        Integer parsedId = StringsKt.toIntOrNull(queueEpisode.getId());
                        if (parsedId != null) {
                            queueIds.add(parsedId);
                            String currExt = queueEpisode.getContainerExtension();
                            if (currExt == null || StringsKt.isBlank(currExt)) {
                                currExt = "mp4";
                            }
                            queueExts.add(currExt);
                            String seriesTitle = queueEpisode.getTitle();
                            if (StringsKt.isBlank(seriesTitle)) {
                                Series seriesForTitle = fragment.series;
                                if (seriesForTitle == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("serie");
                                    throw null;
                                }
                                seriesTitle = seriesForTitle.getName();
                            }
                            queueTitles.add(seriesTitle);
                        }
                        startIndex++;
                    }

                    // Index i of each of the three queue extras describes the same episode,
                    // starting at the clicked one.
                    Intent intent = new Intent(fragment.requireContext(), SeriesPlayerActivity.class);
                    intent.putExtra("extra_ep_title", title);
                    intent.putExtra("extra_ep_id", episodeIdInt);
                    intent.putExtra("extra_ep_ext", ext);
                    Series seriesForId = fragment.series;
                    if (seriesForId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serie");
                        throw null;
                    }
                    intent.putExtra("extra_series_id", seriesForId.getSeriesId());
                    Series seriesForName = fragment.series;
                    if (seriesForName == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serie");
                        throw null;
                    }
                    intent.putExtra("extra_series_name", seriesForName.getName());
                    intent.putExtra("extra_skip_resume_dialog", true);
                    intent.putExtra("extra_queue_ids", CollectionsKt.toIntArray(queueIds));
                    intent.putStringArrayListExtra("extra_queue_exts", queueExts);
                    intent.putStringArrayListExtra("extra_queue_titles", queueTitles);
                    fragment.startActivity(intent);
                } else {
                    AppHelpers.makeToast(fragment.requireContext(), "ID do episódio inválido.", 0).show();
                }
                break;
        }
    }
}
