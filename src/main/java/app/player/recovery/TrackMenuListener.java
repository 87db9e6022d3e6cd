/*
 * Builds and shows a track picker for the player returned by playerHolder, with one branch each
 * for audio, subtitles and video resolution. Each branch scans the current track groups of one
 * media3 track type. It collects the supported tracks into two parallel lists: dialog labels, and
 * TrackSelectionOverride values for TrackChoiceListener. Both lists start with a placeholder whose
 * override is null. When nothing beyond the placeholder is found, a toast is shown instead of the
 * dialog.
 */
package app.player.recovery;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import app.catalog.AppHelpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.view.View;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Locale;

// kind 0: audio track menu, 1: subtitle menu, other: video quality menu
public final class TrackMenuListener implements View.OnClickListener {
    public final int kind;
    /**
     * Invoked on every click, so each menu uses the player present at that moment; a null result
     * makes the click do nothing.
     */
    public final Function0 playerHolder;
    public final AppCompatActivity activity;

    public TrackMenuListener(Function0 provider, AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.playerHolder = provider;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Function0 provider = this.playerHolder;
                AppCompatActivity activity = this.activity;
                ExoPlayer player = (ExoPlayer) provider.invoke();
                if (player != null) {
                    // Tracks are read at click time, so tracks that appear later show up only on
                    // the next click.
                    Tracks currentTracks = player.getCurrentTracks();
                    Intrinsics.checkNotNullExpressionValue(currentTracks, "getCurrentTracks(...)");
                    ArrayList<String> labels = new ArrayList<>();
                    ArrayList<TrackSelectionOverride> overrides = new ArrayList<>();
                    // Index 0 of both lists is this resource-string entry with a null override,
                    // which TrackChoiceListener's audio branch turns into clearing every audio
                    // override.
                    String string = activity.getString(2131886608);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    labels.add(string);
                    overrides.add(null);
                    ImmutableList<Tracks.Group> groups = currentTracks.getGroups();
                    // Groups are visited in the player's order, so after the placeholder the
                    // dialog items follow that order.
                    int size = groups.size();
                    for (int groupIndex = 0; groupIndex < size; groupIndex++) {
                        Tracks.Group group = groups.get(groupIndex);
                        // Only supported groups with type value 1 are listed. The
                        // subtitle and video branches use 3 and 2.
                        if (group.getType() == 1 && group.isSupported()) {
                            // Each override needs the group's TrackGroup plus the track index, so
                            // the TrackGroup is fetched once per group.
                            TrackGroup mediaTrackGroup = group.getMediaTrackGroup();
                            Intrinsics.checkNotNullExpressionValue(mediaTrackGroup, "getMediaTrackGroup(...)");
                            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                                // Unsupported tracks inside a supported group are left out of both
                                // lists, which keeps labels and overrides the same length.
                                if (group.isTrackSupported(trackIndex)) {
                                    Format trackFormat = group.getTrackFormat(trackIndex);
                                    Intrinsics.checkNotNullExpressionValue(trackFormat, "getTrackFormat(...)");
                                    String language = trackFormat.language;
                                    // A blank language or label, such as one made only of spaces,
                                    // counts as absent.
                                    if (language == null || StringsKt.isBlank(language)) {
                                        language = null;
                                    }
                                    String label = trackFormat.label;
                                    if (label == null || StringsKt.isBlank(label)) {
                                        label = null;
                                    }
                                    // Label "English" with language "en" gives "English (en)".
                                    // Language "pt" alone gives "PT". Neither gives "Faixa 1" for
                                    // track index 0, and a label alone stays as it is.
                                    if (label != null && language != null) {
                                        label = label + " (" + language + ")";
                                    } else if (label == null) {
                                        if (language != null) {
                                            label = language.toUpperCase(Locale.ROOT);
                                            Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                                        } else {
                                            label = "Faixa " + (trackIndex + 1);
                                        }
                                    }
                                    labels.add(label);
                                    overrides.add(new TrackSelectionOverride(mediaTrackGroup, trackIndex));
                                }
                            }
                        }
                    }
                    // A size of 1 means only the placeholder is listed, so there is nothing to
                    // choose.
                    if (labels.size() <= 1) {
                        // The toast text comes from a string resource, unlike the literal texts of
                        // the other two branches.
                        AppHelpers.makeToastFromResource(activity, 2131886609).show();
                    } else {
                        // All three branches use the same dialog theme resource.
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, 2131952407);
                        dialogBuilder.setTitle(2131886610);
                        // Choice kind 2 goes to TrackChoiceListener's default, audio branch.
                        // overrides must stay in step with labels, because the clicked index
                        // selects from it.
                        dialogBuilder.setItems((CharSequence[]) labels.toArray(new String[0]), new TrackChoiceListener(overrides, player, 2));
                        AlertDialog dialog = dialogBuilder.create();
                        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                        // The show listener is attached before show(), so it sees the dialog's
                        // first appearance.
                        dialog.setOnShowListener(new DialogShowListener(dialog, activity, 0));
                        dialog.show();
                    }
                }
                break;
            case 1:
                Function0 provider2 = this.playerHolder;
                AppCompatActivity activity2 = this.activity;
                ExoPlayer player2 = (ExoPlayer) provider2.invoke();
                if (player2 != null) {
                    Tracks currentTracks2 = player2.getCurrentTracks();
                    Intrinsics.checkNotNullExpressionValue(currentTracks2, "getCurrentTracks(...)");
                    ArrayList<String> labels2 = new ArrayList<>();
                    ArrayList<TrackSelectionOverride> overrides2 = new ArrayList<>();
                    // Entry 0 turns subtitles off: its null override makes TrackChoiceListener
                    // disable the text track type.
                    labels2.add("Desativada");
                    overrides2.add(null);
                    ImmutableList<Tracks.Group> groups2 = currentTracks2.getGroups();
                    int size2 = groups2.size();
                    for (int groupIndex2 = 0; groupIndex2 < size2; groupIndex2++) {
                        Tracks.Group group2 = groups2.get(groupIndex2);
                        // Type 3 is the media3 text track type; unsupported groups are skipped
                        // whole.
                        if (group2.getType() == 3 && group2.isSupported()) {
                            TrackGroup mediaTrackGroup2 = group2.getMediaTrackGroup();
                            Intrinsics.checkNotNullExpressionValue(mediaTrackGroup2, "getMediaTrackGroup(...)");
                            for (int trackIndex2 = 0; trackIndex2 < group2.length; trackIndex2++) {
                                if (group2.isTrackSupported(trackIndex2)) {
                                    Format trackFormat2 = group2.getTrackFormat(trackIndex2);
                                    Intrinsics.checkNotNullExpressionValue(trackFormat2, "getTrackFormat(...)");
                                    String language2 = trackFormat2.language;
                                    if (language2 == null || StringsKt.isBlank(language2)) {
                                        language2 = null;
                                    }
                                    String label2 = trackFormat2.label;
                                    if (label2 == null || StringsKt.isBlank(label2)) {
                                        label2 = null;
                                    }
                                    // A non-blank label without a language is kept unchanged.
                                    if (label2 != null && language2 != null) {
                                        label2 = label2 + " (" + language2 + ")";
                                    } else if (label2 == null) {
                                        if (language2 != null) {
                                            label2 = language2.toUpperCase(Locale.ROOT);
                                            Intrinsics.checkNotNullExpressionValue(label2, "toUpperCase(...)");
                                        } else {
                                            // A track without label or language at index 2 becomes
                                            // "Legenda 3".
                                            label2 = "Legenda " + (trackIndex2 + 1);
                                        }
                                    }
                                    labels2.add(label2);
                                    overrides2.add(new TrackSelectionOverride(mediaTrackGroup2, trackIndex2));
                                }
                            }
                        }
                    }
                    // With a size of 1, only the "Desativada" entry is present.
                    if (labels2.size() <= 1) {
                        AppHelpers.makeToast(activity2, "Nenhuma legenda disponível", 0).show();
                    } else {
                        // Choice kind 0 is TrackChoiceListener's subtitle branch.
                        AlertDialog dialog2 = new AlertDialog.Builder(activity2, 2131952407).setTitle("Legendas").setItems((CharSequence[]) labels2.toArray(new String[0]), new TrackChoiceListener(overrides2, player2, 0)).create();
                        Intrinsics.checkNotNullExpressionValue(dialog2, "create(...)");
                        dialog2.setOnShowListener(new DialogShowListener(dialog2, activity2, 0));
                        dialog2.show();
                    }
                }
                break;
            default:
                Function0 provider3 = this.playerHolder;
                AppCompatActivity activity3 = this.activity;
                ExoPlayer player3 = (ExoPlayer) provider3.invoke();
                // As in the other branches, nothing happens when the provider returns null.
                if (player3 != null) {
                    final Tracks currentTracks3 = player3.getCurrentTracks();
                    Intrinsics.checkNotNullExpressionValue(currentTracks3, "getCurrentTracks(...)");
                    ArrayList<String> labels3 = new ArrayList<>();
                    ArrayList<TrackSelectionOverride> overrides3 = new ArrayList<>();
                    // Entry 0 carries a null override, which clears the video overrides and leaves
                    // the choice to the player.
                    labels3.add("Auto (Padrão)");
                    overrides3.add(null);
                    ImmutableList<Tracks.Group> groups3 = currentTracks3.getGroups();
                    int size3 = groups3.size();
                    for (int groupIndex3 = 0; groupIndex3 < size3; groupIndex3++) {
                        Tracks.Group group3 = groups3.get(groupIndex3);
                        if (group3.getType() == 2 && group3.isSupported()) {
                            TrackGroup mediaTrackGroup3 = group3.getMediaTrackGroup();
                            Intrinsics.checkNotNullExpressionValue(mediaTrackGroup3, "getMediaTrackGroup(...)");
                            // Tracks are numbered within their group, so two video groups can both
                            // yield "Faixa 1"; the second one is then dropped as a duplicate.
                            for (int trackIndex3 = 0; trackIndex3 < group3.length; trackIndex3++) {
                                if (group3.isTrackSupported(trackIndex3)) {
                                    Format trackFormat3 = group3.getTrackFormat(trackIndex3);
                                    Intrinsics.checkNotNullExpressionValue(trackFormat3, "getTrackFormat(...)");
                                    int resolution = trackFormat3.height;
                                    // Height 720 with bitrate 2,500,000 gives "720p (2500 kbps)".
                                    // A bitrate of 0 or less drops the part in brackets. A height
                                    // of 0 or less gives "Faixa" plus the 1-based index, e.g.
                                    // "Faixa 3" for index 2. Integer division truncates, so
                                    // 2,499,999 shows as 2499 kbps.
                                    String optionLabel = resolution > 0 ? resolution + "p" + (trackFormat3.bitrate > 0 ? " (" + trackFormat3.bitrate / 1000 + " kbps)" : "") : "Faixa " + (trackIndex3 + 1);
                                    // Identical labels are listed only once
                                    if (!labels3.contains(optionLabel)) {
                                        labels3.add(optionLabel);
                                        // The override is added only along with a new label, so
                                        // the first track with a given label wins and both lists
                                        // stay aligned.
                                        overrides3.add(new TrackSelectionOverride(mediaTrackGroup3, trackIndex3));
                                    }
                                }
                            }
                        }
                    }
                    // The limit is 2, not 1: Auto plus a single resolution leaves nothing to
                    // switch between, so the toast appears instead.
                    if (labels3.size() <= 2) {
                        AppHelpers.makeToast(activity3, "Nenhuma outra resolução disponível (arquivo único)", 0).show();
                    } else {
                        // Choice kind 1 is TrackChoiceListener's video branch.
                        AlertDialog dialog3 = new AlertDialog.Builder(activity3, 2131952407).setTitle("Qualidade de Vídeo").setItems((CharSequence[]) labels3.toArray(new String[0]), new TrackChoiceListener(overrides3, player3, 1)).create();
                        Intrinsics.checkNotNullExpressionValue(dialog3, "create(...)");
                        dialog3.setOnShowListener(new DialogShowListener(dialog3, activity3, 0));
                        dialog3.show();
                    }
                }
                break;
        }
    }
}
