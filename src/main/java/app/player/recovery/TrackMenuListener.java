package app.player.recovery;

import F0.d0_2;
import F0.e0_2;
import F0.i0_2;
import F0.j0_2;
import F0.x_2;

import N0.D_2;
import N0.p_2;

import app.catalog.AppHelpers;

import f.A_2;
import f.j_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.view.View;

import m4.G_2;

import java.util.ArrayList;
import java.util.Locale;

// kind 0: audio track menu, 1: subtitle menu, other: video quality menu
public final class TrackMenuListener implements View.OnClickListener {
    public final int kind;
    public final Function0 playerHolder;
    public final j_2 activity;

    public TrackMenuListener(Function0 provider, j_2 activity, int kind) {
        this.kind = kind;
        this.playerHolder = provider;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind values here differ from TrackChoiceListener's. Audio passes 2 there, subtitles pass
        // 0 and video passes 1.
        switch (this.kind) {
            case 0:
                Function0 provider = this.playerHolder;
                j_2 activity = this.activity;
                // The provider may return null. In that case the click does nothing.
                p_2 player = (p_2) provider.invoke();
                if (player != null) {
                    j0_2 currentTracks = ((D_2) player).u1();
                    Intrinsics.checkNotNullExpressionValue(currentTracks, "getCurrentTracks(...)");
                    // labels and overrides are parallel lists. The dialog reports the picked
                    // label's index, and TrackChoiceListener reads overrides at that same index,
                    // so items must always be added in pairs.
                    ArrayList<String> labels = new ArrayList<>();
                    ArrayList<e0_2> overrides = new ArrayList<>();
                    String string = activity.getString(2131886608);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    labels.add(string);
                    // Entry 0 is the default choice. Its null override tells TrackChoiceListener
                    // to add no audio override.
                    overrides.add(null);
                    G_2 groups = currentTracks.a;
                    int size = groups.size();
                    for (int groupIndex = 0; groupIndex < size; groupIndex++) {
                        i0_2 group = (i0_2) groups.get(groupIndex);
                        // Only groups with type value 1 for which b() holds are listed. The
                        // subtitle and video branches use 3 and 2.
                        if (group.b.c == 1 && group.b()) {
                            d0_2 mediaTrackGroup = group.b;
                            Intrinsics.checkNotNullExpressionValue(mediaTrackGroup, "getMediaTrackGroup(...)");
                            for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                                if (group.c(trackIndex)) {
                                    x_2 trackFormat = group.a(trackIndex);
                                    Intrinsics.checkNotNullExpressionValue(trackFormat, "getTrackFormat(...)");
                                    String language = trackFormat.d;
                                    // Blank language and label strings count as absent.
                                    if (language == null || StringsKt.isBlank(language)) {
                                        language = null;
                                    }
                                    String label = trackFormat.b;
                                    if (label == null || StringsKt.isBlank(label)) {
                                        label = null;
                                    }
                                    // With both present the label reads e.g. "Main (en)". A
                                    // language alone is upper-cased, so "en" becomes "EN". With
                                    // neither, the 1-based track index is used, so track 0 is
                                    // numbered 1.
                                    if (label != null && language != null) {
                                        label = label + " (" + language + ")";
                                    } else if (label == null) {
                                        if (language != null) {
                                            // Locale.ROOT keeps the case mapping the same whatever
                                            // the device locale is.
                                            label = language.toUpperCase(Locale.ROOT);
                                            Intrinsics.checkNotNullExpressionValue(label, "toUpperCase(...)");
                                        } else {
                                            label = A_2.b(trackIndex + 1, "Faixa ");
                                        }
                                    }
                                    labels.add(label);
                                    // Each override targets exactly one track index of this group.
                                    overrides.add(new e0_2(mediaTrackGroup, com.bumptech.glide.e_2.Q(Integer.valueOf(trackIndex))));
                                }
                            }
                        }
                    }
                    // A size of 1 means only the default entry exists, so a toast is shown instead
                    // of the dialog.
                    if (labels.size() <= 1) {
                        AppHelpers.makeToastFromResource(activity, 2131886609).showToast();
                    } else {
                        f.g dialogBuilder = new f.g(activity, 2131952407);
                        dialogBuilder.g(2131886610);
                        // Kind 2 selects the audio branch of TrackChoiceListener.
                        dialogBuilder.b((CharSequence[]) labels.toArray(new String[0]), new TrackChoiceListener(overrides, player, 2));
                        f.h_2 dialog = dialogBuilder.create();
                        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                        dialog.setOnShowListener(new DialogShowListener(dialog, activity, 0));
                        dialog.show();
                    }
                }
                break;
            case 1:
                Function0 provider2 = this.playerHolder;
                j_2 activity2 = this.activity;
                p_2 player2 = (p_2) provider2.invoke();
                if (player2 != null) {
                    j0_2 currentTracks2 = ((D_2) player2).u1();
                    Intrinsics.checkNotNullExpressionValue(currentTracks2, "getCurrentTracks(...)");
                    ArrayList<String> labels2 = new ArrayList<>();
                    ArrayList<e0_2> overrides2 = new ArrayList<>();
                    // This entry carries a null override, which TrackChoiceListener turns into
                    // switching subtitles off.
                    labels2.add("Desativada");
                    overrides2.add(null);
                    G_2 groups2 = currentTracks2.a;
                    int size2 = groups2.size();
                    for (int groupIndex2 = 0; groupIndex2 < size2; groupIndex2++) {
                        i0_2 group2 = (i0_2) groups2.get(groupIndex2);
                        if (group2.b.c == 3 && group2.b()) {
                            d0_2 mediaTrackGroup2 = group2.b;
                            Intrinsics.checkNotNullExpressionValue(mediaTrackGroup2, "getMediaTrackGroup(...)");
                            for (int trackIndex2 = 0; trackIndex2 < group2.a; trackIndex2++) {
                                if (group2.c(trackIndex2)) {
                                    x_2 trackFormat2 = group2.a(trackIndex2);
                                    Intrinsics.checkNotNullExpressionValue(trackFormat2, "getTrackFormat(...)");
                                    String language2 = trackFormat2.d;
                                    if (language2 == null || StringsKt.isBlank(language2)) {
                                        language2 = null;
                                    }
                                    String label2 = trackFormat2.b;
                                    if (label2 == null || StringsKt.isBlank(label2)) {
                                        label2 = null;
                                    }
                                    if (label2 != null && language2 != null) {
                                        label2 = label2 + " (" + language2 + ")";
                                    } else if (label2 == null) {
                                        if (language2 != null) {
                                            label2 = language2.toUpperCase(Locale.ROOT);
                                            Intrinsics.checkNotNullExpressionValue(label2, "toUpperCase(...)");
                                        } else {
                                            label2 = A_2.b(trackIndex2 + 1, "Legenda ");
                                        }
                                    }
                                    labels2.add(label2);
                                    overrides2.add(new e0_2(mediaTrackGroup2, com.bumptech.glide.e_2.Q(Integer.valueOf(trackIndex2))));
                                }
                            }
                        }
                    }
                    if (labels2.size() <= 1) {
                        AppHelpers.makeToast(activity2, "Nenhuma legenda disponível", 0).showToast();
                    } else {
                        // Kind 0 selects the subtitle branch of TrackChoiceListener.
                        f.h_2 dialog2 = new f.g(activity2, 2131952407).setTitle("Legendas").b((CharSequence[]) labels2.toArray(new String[0]), new TrackChoiceListener(overrides2, player2, 0)).create();
                        Intrinsics.checkNotNullExpressionValue(dialog2, "create(...)");
                        dialog2.setOnShowListener(new DialogShowListener(dialog2, activity2, 0));
                        dialog2.show();
                    }
                }
                break;
            default:
                Function0 provider3 = this.playerHolder;
                j_2 activity3 = this.activity;
                p_2 player3 = (p_2) provider3.invoke();
                if (player3 != null) {
                    final j0_2 currentTracks3 = ((D_2) player3).u1();
                    Intrinsics.checkNotNullExpressionValue(currentTracks3, "getCurrentTracks(...)");
                    ArrayList<String> labels3 = new ArrayList<>();
                    ArrayList<e0_2> overrides3 = new ArrayList<>();
                    // Entry 0 is Auto. Its null override leaves video without any override.
                    labels3.add("Auto (Padrão)");
                    overrides3.add(null);
                    G_2 groups3 = currentTracks3.a;
                    int size3 = groups3.size();
                    for (int groupIndex3 = 0; groupIndex3 < size3; groupIndex3++) {
                        i0_2 group3 = (i0_2) groups3.get(groupIndex3);
                        if (group3.b.c == 2 && group3.b()) {
                            d0_2 mediaTrackGroup3 = group3.b;
                            Intrinsics.checkNotNullExpressionValue(mediaTrackGroup3, "getMediaTrackGroup(...)");
                            for (int trackIndex3 = 0; trackIndex3 < group3.a; trackIndex3++) {
                                if (group3.c(trackIndex3)) {
                                    x_2 trackFormat3 = group3.a(trackIndex3);
                                    Intrinsics.checkNotNullExpressionValue(trackFormat3, "getTrackFormat(...)");
                                    // A resolution of 0 or less falls back to the 1-based track
                                    // number. Otherwise 720 with i = 2500000 gives "720p" plus a
                                    // 2500 kbps part, using integer division.
                                    int resolution = trackFormat3.s;
                                    String optionLabel = resolution > 0 ? resolution + "p" + (trackFormat3.i > 0 ? A_2.d(" (", trackFormat3.i / 1000, " kbps)") : "") : A_2.b(trackIndex3 + 1, "Faixa ");
                                    // Identical labels are listed only once
                                    if (!labels3.contains(optionLabel)) {
                                        labels3.add(optionLabel);
                                        // The override is added only together with its label, so
                                        // skipping duplicates keeps the index pairing intact. The
                                        // first track with a given label wins.
                                        overrides3.add(new e0_2(mediaTrackGroup3, com.bumptech.glide.e_2.Q(Integer.valueOf(trackIndex3))));
                                    }
                                }
                            }
                        }
                    }
                    // The limit here is 2, not 1. Auto plus a single resolution still leaves
                    // nothing to choose, so at least two distinct labels besides Auto are
                    // required.
                    if (labels3.size() <= 2) {
                        AppHelpers.makeToast(activity3, "Nenhuma outra resolução disponível (arquivo único)", 0).showToast();
                    } else {
                        // Kind 1 selects the video branch of TrackChoiceListener.
                        f.h_2 dialog3 = new f.g(activity3, 2131952407).setTitle("Qualidade de Vídeo").b((CharSequence[]) labels3.toArray(new String[0]), new TrackChoiceListener(overrides3, player3, 1)).create();
                        Intrinsics.checkNotNullExpressionValue(dialog3, "create(...)");
                        dialog3.setOnShowListener(new DialogShowListener(dialog3, activity3, 0));
                        dialog3.show();
                    }
                }
                break;
        }
    }
}
