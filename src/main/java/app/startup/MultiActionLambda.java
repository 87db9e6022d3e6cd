/*
 * Holds callbacks handed to other screens as Kotlin functions: a login-success step, launching the
 * series player for a picked episode with a queue of the episodes after it, showing or hiding home
 * tiles from a loading flag, opening a detail dialog for kids content, forwarding a speed value to
 * another function, and rendering collection elements for toString. Each invoke reads its argument
 * and target, does its work on the calling thread and returns; no state is kept between calls.
 */
package app.startup;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cydetec.app.R;
import com.cydetec.app.activities.LoginActivity;
import com.cydetec.app.activities.SeriesPlayerActivity;
import com.cydetec.app.activities.SeriesSeasonsActivity;
import com.cydetec.app.databinding.ActivityLoginBinding;
import com.cydetec.app.models.Episode;
import com.cydetec.app.models.Series;
import com.cydetec.app.models.VodStream;

import app.api.ApiClient;
import app.catalog.AppHelpers;
import app.catalog.FavoritesStore;
import app.channels.ClickActionListener;
import app.channels.DismissDialogListener;
import app.channels.FocusButtonRunnable;
import app.channels.HomeFragment;
import app.channels.KidsFragment;
import app.channels.LoadVodInfoCoroutineKt;
import app.channels.VodStreamClickListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A single Function1 that dispatches on caseIndex. The target's required type depends on the case,
 * and a mismatch fails with ClassCastException only when invoke runs. Cases 0 to 4 return Unit;
 * the default returns a computed value.
 */
public final class MultiActionLambda implements Function1 {
    /**
     * Fixed at construction; values 0 to 4 select a named case, any other value selects the
     * collection case.
     */
    public final int caseIndex;
    /**
     * Owner the chosen case acts on: an activity, a fragment, another Function1 or a collection.
     */
    public final Object target;

    public MultiActionLambda(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        Object obj = this.target;
        switch (this.caseIndex) {
            case 0:
                String str = (String) p0;
                LoginActivity loginActivity = (LoginActivity) obj;
                int i = LoginActivity.ZERO;
                // p0 is only null-checked; the login work uses the activity alone, first loading
                // saved preferences into ApiClient before the toast.
                Intrinsics.checkNotNullParameter(str, "it");
                ApiClient.INSTANCE.applyPreferences(loginActivity);
                AppHelpers.makeToast(loginActivity, loginActivity.getString(R.string.login_success_toast), 0).show();
                ActivityLoginBinding binding = loginActivity.binding;
                // binding is a late-init property; if it was never set, this throws
                // UninitializedPropertyAccessException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Restarts the background and the logo animation after the success toast, through
                // the same binding.
                binding.loginBackground.refresh();
                ActivityLoginBinding binding2 = loginActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.logo.restartAnimation();
                return unit;
            case 1:
                // p0 must be the picked Episode and target the SeriesSeasonsActivity whose
                // episodes list and serie it belongs to.
                Episode episode = (Episode) p0;
                SeriesSeasonsActivity seriesSeasonsActivity = (SeriesSeasonsActivity) obj;
                int i2 = SeriesSeasonsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(episode, "episode");
                seriesSeasonsActivity.getClass();
                int episodeId;
                // A numeric id string such as "42" is used as is; only an unparseable one such as
                // "s1e2" goes to the reflection search below.
                Integer parsedId = StringsKt.toIntOrNull(episode.getId());
                if (parsedId != null) {
                    episodeId = parsedId;
                } else {
                    // Fall back to reading the id field by reflection; a text value that does not parse ends the search
                    episodeId = 0;
                    String[] idFields = {"id", "episode_id", "episodeId"};
                    for (String fieldName : idFields) {
                        Object fieldValue;
                        try {
                            // A name that is not a declared field of Episode throws and moves on
                            // to the next name.
                            Field field = Episode.class.getDeclaredField(fieldName);
                            field.setAccessible(true);
                            // setAccessible lets private fields be read; an access failure also
                            // falls through to the next name.
                            fieldValue = field.get(episode);
                        } catch (Exception e) {
                            continue;
                        }
                        // A Number stops the search with its int value; a null or other-typed
                        // value moves on.
                        if (fieldValue instanceof Number) {
                            episodeId = ((Number) fieldValue).intValue();
                            break;
                        }
                        // A String stops the search even when it does not parse: if the "id" field
                        // holds "s1e2", episodeId stays 0 and the invalid-id toast is shown.
                        if (fieldValue instanceof String) {
                            Integer parsedField = StringsKt.toIntOrNull((String) fieldValue);
                            if (parsedField != null) {
                                episodeId = parsedField;
                            }
                            break;
                        }
                    }
                }
                String containerExtension = episode.getContainerExtension();
                if (containerExtension == null || StringsKt.isBlank(containerExtension)) {
                    // Fall back to reading the extension field by reflection, then to "mp4"
                    containerExtension = null;
                    String[] extensionFields = {"container_extension", "containerExtension", "extension"};
                    for (String fieldName : extensionFields) {
                        try {
                            Field field = Episode.class.getDeclaredField(fieldName);
                            field.setAccessible(true);
                            Object fieldValue = field.get(episode);
                            // Only a String value is taken; a blank one still ends the search and
                            // is then replaced by "mp4".
                            if (fieldValue instanceof String) {
                                containerExtension = (String) fieldValue;
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (containerExtension == null || StringsKt.isBlank(containerExtension)) {
                        containerExtension = "mp4";
                    }
                }
                String title = episode.getTitle();
                // When the title is blank, the series name is used. serie must be set or this
                // throws.
                if (StringsKt.isBlank(title)) {
                    Series series = seriesSeasonsActivity.serie;
                    if (series == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serie");
                        throw null;
                    }
                    title = series.getName();
                }
                // Zero or negative ids, including the 0 left by a failed lookup, end in the
                // invalid-id toast without starting playback.
                if (episodeId > 0) {
                    // A linear scan finds the chosen episode's position in the activity's episodes
                    // list; the first matching id wins if ids repeat.
                    Iterator it2 = seriesSeasonsActivity.episodes.iterator();
                    int i4 = 0;
                    while (true) {
                        if (it2.hasNext()) {
                            // Episodes are matched by id string, compared with null-safe equality.
                            if (Intrinsics.areEqual(((Episode) it2.next()).getId(), episode.getId())) {
                                break;
                            }
                            i4++;
                        } else {
                            i4 = -1;
                            break;
                        }
                    }
                    // An id not found in the list gives -1, clamped to 0, so the queue then starts
                    // at the first episode.
                    int i5 = i4 >= 0 ? i4 : 0;
                    ArrayList<Integer> arrayList = new ArrayList<>();
                    ArrayList<String> arrayList2 = new ArrayList<>();
                    ArrayList<String> arrayList3 = new ArrayList<>();
                    int size2 = seriesSeasonsActivity.episodes.size();
                    // The queue runs from the chosen episode to the end: chosen index 2 of 5 gives
                    // entries for 2, 3 and 4. An episode whose id does not parse is left out of
                    // all three lists, so they stay index-aligned. Here the extension falls back
                    // straight to "mp4", with no field lookup.
                    for (int i6 = i5; i6 < size2; i6++) {
                        Episode episode2 = (Episode) seriesSeasonsActivity.episodes.get(i6);
                        Integer queuedId = StringsKt.toIntOrNull(episode2.getId());
                        if (queuedId != null) {
                            arrayList.add(queuedId);
                            String containerExtension2 = episode2.getContainerExtension();
                            if (containerExtension2 == null || StringsKt.isBlank(containerExtension2)) {
                                containerExtension2 = "mp4";
                            }
                            arrayList2.add(containerExtension2);
                            String title2 = episode2.getTitle();
                            if (StringsKt.isBlank(title2)) {
                                Series series2 = seriesSeasonsActivity.serie;
                                if (series2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("serie");
                                    throw null;
                                }
                                title2 = series2.getName();
                            }
                            arrayList3.add(title2);
                        }
                    }
                    // The player is started as a new activity with every value passed as an intent
                    // extra; this activity is not finished.
                    Intent intent = new Intent(seriesSeasonsActivity, (Class<?>) SeriesPlayerActivity.class);
                    intent.putExtra("extra_ep_title", title);
                    // The chosen episode's own id, title and extension go in separately from the
                    // queue, which may start elsewhere when the match failed.
                    intent.putExtra("extra_ep_id", episodeId);
                    intent.putExtra("extra_ep_ext", containerExtension);
                    Series series3 = seriesSeasonsActivity.serie;
                    if (series3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serie");
                        throw null;
                    }
                    // serie is read twice more for the series id and name; each read throws if it
                    // was never set.
                    intent.putExtra("extra_series_id", series3.getSeriesId());
                    Series series4 = seriesSeasonsActivity.serie;
                    if (series4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serie");
                        throw null;
                    }
                    intent.putExtra("extra_series_name", series4.getName());
                    intent.putExtra("extra_skip_resume_dialog", false);
                    // Queue ids are sent as an int array while extensions and titles go as string
                    // lists, all three sharing the same positions.
                    intent.putExtra("extra_queue_ids", CollectionsKt.toIntArray(arrayList));
                    intent.putStringArrayListExtra("extra_queue_exts", arrayList2);
                    intent.putStringArrayListExtra("extra_queue_titles", arrayList3);
                    seriesSeasonsActivity.startActivity(intent);
                    return unit;
                }
                AppHelpers.makeToast(seriesSeasonsActivity, "ID do episódio inválido.", 0).show();
                return unit;
            // Case 2: p0 is the loading flag; the tiles hide only while it is TRUE.
            case 2:
                // A null flag is not TRUE, so it shows the tiles: null or FALSE gives visible,
                // TRUE gives hidden.
                boolean a2 = !Intrinsics.areEqual((Boolean) p0, Boolean.TRUE);
                HomeFragment homeFragment = (HomeFragment) obj;
                homeFragment.setButtonsVisible(a2);
                return unit;
            case 3:
                // p0 must be a non-null VodStream or the check just below throws.
                VodStream vodStream = (VodStream) p0;
                Intrinsics.checkNotNullParameter(vodStream, "kidsContent");
                vodStream.getName();
                KidsFragment kidsFragment = (KidsFragment) obj;
                kidsFragment.getClass();
                // Each call builds a fresh dialog from movie_dialog; nothing is reused between
                // taps.
                Dialog dialog = new Dialog(kidsFragment.requireContext());
                dialog.setContentView(R.layout.movie_dialog);
                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent window background lets the layout's own shape show instead of
                    // the default dialog background.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                dialog.setCanceledOnTouchOutside(true);
                View findViewById = dialog.findViewById(R.id.imageDialog);
                // Each lookup fails at once if the layout lacks that id, before the dialog is
                // shown.
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                ImageView imageView = (ImageView) findViewById;
                View findViewById2 = dialog.findViewById(R.id.modalTitle);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                View findViewById3 = dialog.findViewById(R.id.modalOverview);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
                View findViewById4 = dialog.findViewById(R.id.modalTime);
                Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
                View findViewById5 = dialog.findViewById(R.id.modalOverviewSinopse);
                Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
                View findViewById6 = dialog.findViewById(R.id.playButton);
                Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
                Button button = (Button) findViewById6;
                View findViewById7 = dialog.findViewById(R.id.closeButton);
                Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
                Button button2 = (Button) findViewById7;
                View findViewById8 = dialog.findViewById(R.id.btnFavoritar);
                Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
                ImageButton favoriteToggleButton = (ImageButton) findViewById8;
                // The image load size comes from dimension resources, so Glide decodes to the
                // modal's size rather than the source size.
                int dimensionPixelSize = kidsFragment.getResources().getDimensionPixelSize(R.dimen.modal_image_width);
                int dimensionPixelSize2 = kidsFragment.getResources().getDimensionPixelSize(R.dimen.modal_image_height);
                // The placeholder is set first so it shows while loading. A blank icon is passed to
                // load as null.
                imageView.setImageResource(R.drawable.ic_placeholder_vod);
                // Glide is tied to the application context, so the request is not bound to the
                // fragment's lifecycle.
                RequestManager requestManager = Glide.with(imageView.getContext().getApplicationContext());
                String streamIcon = vodStream.getStreamIcon();
                if (streamIcon == null || StringsKt.isBlank(streamIcon)) {
                    streamIcon = null;
                }
                // DATA caches the fetched source, and centerCrop fills the fixed override size.
                requestManager.load(streamIcon).override(dimensionPixelSize, dimensionPixelSize2).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
                ((TextView) findViewById2).setText(vodStream.getName());
                ((TextView) findViewById3).setText("Conteúdo Infantil - N/A");
                ((TextView) findViewById4).setText("Duração: Duração não disponível");
                int streamId = vodStream.getStreamId();
                // The fixed texts set just before are the initial content; the synopsis, overview
                // and time views are passed to launchLoadVodInfo with the stream id.
                LoadVodInfoCoroutineKt.launchLoadVodInfo(kidsFragment, streamId, (TextView) findViewById5, (TextView) findViewById3, (TextView) findViewById4);
                // Play uses listener case 2 and close uses dismiss case 1, both holding this
                // dialog.
                button.setOnClickListener(new VodStreamClickListener(dialog, kidsFragment, vodStream, 2));
                button2.setOnClickListener(new DismissDialogListener(dialog, 1));
                // The favorite state is read once here; the button drawing and ClickActionListener
                // both start from that value.
                boolean isFavorite = FavoritesStore.isMovieFavorite(kidsFragment.requireContext(), String.valueOf(vodStream.getStreamId()));
                kidsFragment.updateFavoriteButton(favoriteToggleButton, isFavorite);
                favoriteToggleButton.setOnClickListener(new ClickActionListener(isFavorite, kidsFragment, vodStream, favoriteToggleButton));
                dialog.show();
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    // The window is sized after show to 90% by 80% of the display: 1920 by 1080
                    // pixels gives 1728 by 864, truncated toward zero.
                    window2.setLayout((int) (kidsFragment.getResources().getDisplayMetrics().widthPixels * 0.9d), (int) (kidsFragment.getResources().getDisplayMetrics().heightPixels * 0.8d));
                }
                Window window3 = dialog.getWindow();
                if (window3 != null) {
                    View decorView = window3.getDecorView();
                    if (decorView != null) {
                        // Posting to the decor view defers the focus step until after show returns
                        // and the current work finishes.
                        decorView.post(new FocusButtonRunnable(dialog, 1));
                    }
                }
                return unit;
            case 4:
                // p0 must be a Float and target a Function1; the forwarded call's result is
                // dropped and Unit returned.
                Float argument = (Float) p0;
                ((Function1) obj).invoke(argument);
                return unit;
            default:
                Object collection = (AbstractCollection) obj;
                // Identity comparison renders a collection that contains itself as "(this
                // Collection)", avoiding endless recursion in toString.
                return p0 == collection ? "(this Collection)" : String.valueOf(p0);
        }
    }
}
