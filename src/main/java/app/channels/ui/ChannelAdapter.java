package app.channels.ui;

import U1.I_2;
import U1.N_2;
import U1.S_2;
import U1.i0_2;
import U1.j_2;

import app.catalog.FavoritesStore;
import app.channels.ChannelAction;
import app.channels.LiveChannelsSelectionHandler;
import app.channels.LiveChannelsUpdateAction;
import app.dispatch.DispatchRunnable;
import app.player2.RecyclerAction;
import app.tasks.ScrollToPositionTask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydetec.app.R;
import com.cydetec.app.models.LiveStream;
import com.cydetec.app.models.LiveStreamKt;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Selection is kept as selectedIndex, -1 for none, and refreshed through payload-based partial
 * binds; favorites are a local set of stream ids held as strings.
 */
public final class ChannelAdapter extends I_2 {
    public final Context context;
    public List streams;
    public final LiveChannelsSelectionHandler onSelect;
    public final LiveChannelsSelectionHandler onFavoriteChanged;
    public final LiveChannelsUpdateAction onClickAction;
    public final ChannelAction backHandler;

    public final int focusLeftId;
    public final int focusUpId;
    public final int focusRightId;

    public final boolean showLogos = true;

    public final boolean useNumbering;

    public int selectedIndex;

    public int imageSize;

    public RecyclerView recyclerView;

    public final Set favoriteIds;

    public ChannelAdapter(Context context,
                          LiveChannelsSelectionHandler onSelect,
                          LiveChannelsSelectionHandler onFavoriteChanged,
                          LiveChannelsUpdateAction onClickAction,
                          ChannelAction backHandler,
                          int focusRightIdDefault) {
        super();
        this.streams = z5.s_2.u;
        this.focusLeftId = R.id.channel_categories_list;
        this.focusUpId = R.id.player_back_button;
        this.useNumbering = true;
        this.selectedIndex = -1;
        this.context = context;
        this.onSelect = onSelect;
        this.onFavoriteChanged = onFavoriteChanged;
        this.onClickAction = onClickAction;
        this.backHandler = backHandler;
        this.focusRightId = focusRightIdDefault;

        // Favorites are read once here; later changes must update both this set and
        // FavoritesStore.
        this.favoriteIds = z5.k_2.Z0(FavoritesStore.getFavoriteLiveIds(context));
    }

    public static void scrollToPositionSafely(RecyclerView recyclerView, int targetPosition) {
        // Returns without scrolling unless M is set; a hidden list is also left alone.
        if (!recyclerView.M) {
            return;
        }

        if (recyclerView.isShown()) {
            S_2 layoutManager = recyclerView.getLayoutManager();
            LinearLayoutManager ll = null;
            if (layoutManager instanceof LinearLayoutManager) {
                ll = (LinearLayoutManager) layoutManager;
            }
            if (ll != null) {
                ll.b1(targetPosition);
            } else {
                recyclerView.g0(targetPosition);
            }
            recyclerView.post(new RecyclerAction(targetPosition, 1, recyclerView));
        }
    }

    @Override
    public final int a() {
        return streams.size();
    }

    @Override
    public final long b(int position) {
        // Stable ids come from stream ids, so two streams sharing an id also share one stable id.
        return ((LiveStream) streams.get(position)).getStreamId();

    }

    @Override
    public final void d(RecyclerView recyclerView) {
        // Kept so notifications and list swaps can be posted to it while it is busy.
        this.recyclerView = recyclerView;
        N_2 itemAnimator = recyclerView.getItemAnimator();
        j_2 changeAnimator = null;
        if (itemAnimator instanceof j_2) {
            changeAnimator = (j_2) itemAnimator;
        }
        if (changeAnimator != null) {
            changeAnimator.g = false;
        }
        N_2 currentAnimator = recyclerView.getItemAnimator();
        if (currentAnimator != null) {
            currentAnimator.e();
        }
        // With no item animator, partial rebinds for selection and favorites apply without change
        // animations.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public final void e(i0_2 holderInput, int position) {
        ChannelViewHolder holder = (ChannelViewHolder) holderInput;
        LiveStream channel = (LiveStream) streams.get(position);
        final String s = LiveStreamKt.nameOrEmpty(channel);
        final TextView nameText = holder.nameText;
        String number;
        if (this.useNumbering) {
            // Numbering is 1-based: position 0 shows "1".
            number = String.valueOf(position + 1);
        } else {
            String name = LiveStreamKt.nameOrEmpty(channel);
            boolean foundNonDigit = false;
            int i = 0;

            for (int length = name.length(); i < length; i++) {
                char c = name.charAt(i);
                if (!Character.isDigit(c)) {
                    foundNonDigit = true;
                    break;
                }
            }
            // Leading digits only: "12 News" gives "12" and "123" stays "123"; a name starting
            // with a letter gives "", which then falls back to the stream id.
            if (foundNonDigit) {
                String digits = name.substring(0, i);
                number = digits;
            } else {
                number = name;
            }

            if (number.length() <= 0) {
                number = String.valueOf(channel.getStreamId());
            }
        }

        nameText.setText(s);
        final TextView numberText = holder.numberText;
        numberText.setText(number);
        String value = channel.getCategoryId();
        if (value == null) {
            value = "";
        }

        value = "Categoria ID: " + value;
        holder.categoryText.setText(value);

        if (this.showLogos) {
            holder.logoView.setVisibility(View.VISIBLE);
            final View itemView = holder.a;
            final ImageView logoView = holder.logoView;
            String icon = channel.getStreamIcon();
            // A null icon, or one failing the f0 check, loads a null model instead of the string.
            if (icon != null && !a7.i_2.f0(icon)) {
                value = icon;
            } else {
                value = null;
            }

            com.bumptech.glide.c_2.e(itemView.getContext().getApplicationContext())
                    .r(value)
                    .M_4(((G2.e_2) ((G2.e_2) ((G2.e_2) ((G2.e_2) ((G2.e_2) new G2.e_2()
                            .u(this.imageSize, this.imageSize))
                            .m())
                            .g())
                            .f(r2.k_2.d))
                            .w())
                            .i(2131231113))
                    .Q(logoView);
        } else {
            holder.logoView.setImageDrawable(null);
            holder.logoView.setVisibility(View.GONE);
        }

        boolean isSelected;
        if (position == selectedIndex) {
            isSelected = true;
        } else {
            isSelected = false;
        }

        nameText.setSelected(isSelected);
        numberText.setSelected(isSelected);

        holder.a.setNextFocusLeftId(focusLeftId);
        holder.a.setNextFocusRightId(focusRightId);

        // Only the first row sends up-focus to focusUpId; the others clear it so the default focus
        // search applies.
        if (position == 0 && focusUpId != -1) {
            holder.a.setNextFocusUpId(focusUpId);
        } else {
            holder.a.setNextFocusUpId(View.NO_ID);
        }

        applyCompactLayout(holder, channel);
    }

    @Override
    public final void f(i0_2 holderInput, int position, List payloads) {
        ChannelViewHolder holder = (ChannelViewHolder) holderInput;

        // fav_changed is checked first, so a payload carrying both reasons only updates the icon.
        if (!payloads.isEmpty() && payloads.contains("fav_changed")) {
            // Apenas atualiza o ícone local (se você tiver uma ImageView de estrela no binding)
            LiveStream channel = (LiveStream) streams.get(position);

            ImageView favIcon = holder.favoriteIcon;
            if (favIcon != null) {
                String id = String.valueOf(channel.getStreamId());
                boolean isFav = favoriteIds.contains(id);
                favIcon.setVisibility(isFav ? View.VISIBLE : View.GONE);
                favIcon.setContentDescription(isFav ? "Canal favorito" : "Canal não favorito");
            }
            return; // NÃO chame e(…)
        }

        if (!payloads.isEmpty() && payloads.contains("selection_changed")) {
            boolean isSelected = position == selectedIndex;
            holder.nameText.setSelected(isSelected);
            holder.numberText.setSelected(isSelected);
            return; // NÃO chame e(...)
        }

        if (!payloads.isEmpty() && payloads.contains("layout_compact")) {
            LiveStream channel = (LiveStream) streams.get(position);
            applyCompactLayout(holder, channel);
            return;
        }

        // Empty or unrecognised payloads fall back to a full bind.
        e(holder, position);
    }

    @Override
    public final i0_2 g(ViewGroup parent) {
        // Read from the dimension once, on the first holder created; e() uses it as the logo load
        // size.
        if (this.imageSize <= 0) {
            this.imageSize = parent.getResources().getDimensionPixelSize(R.dimen.channel_item_logo_size);
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);

        itemView.setFocusable(true);
        itemView.setFocusableInTouchMode(false);

        return new ChannelViewHolder(this, itemView);
    }

    @Override
    public final void h(RecyclerView recyclerView) {
        // Cleared only when detaching from the list it holds, so another recycler leaving does not
        // drop it.
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    @Override
    public final void i(i0_2 holderInput) {
        ChannelViewHolder holder = (ChannelViewHolder) holderInput;
        View itemView = holder.a;

        // Cancels any running animation and clears the highlight so a reused holder starts
        // unselected.
        itemView.animate().cancel();
        holder.nameText.setSelected(false);
        holder.numberText.setSelected(false);

        if (this.showLogos) {
            com.bumptech.glide.c_2.e(itemView.getContext().getApplicationContext()).p(new com.bumptech.glide.n_2(holder.logoView));
        }
    }

    public final void applyCompactLayout(ChannelViewHolder holder, LiveStream channel) {
        holder.divider.setVisibility(View.GONE);
        holder.numberText.setVisibility(View.VISIBLE);
        holder.nameText.setVisibility(View.VISIBLE);

        if (this.showLogos) {
            holder.logoView.setVisibility(View.VISIBLE);
        } else {
            holder.logoView.setVisibility(View.GONE);
        }

        ImageView favIcon = holder.favoriteIcon;
        if (favIcon != null) {
            String id = String.valueOf(channel.getStreamId());
            boolean isFav = favoriteIds.contains(id);
            favIcon.setVisibility(isFav ? View.VISIBLE : View.GONE);
        }

        ImageView logoView = holder.logoView;
        ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
        LinearLayout.LayoutParams linearLayoutParams = null;
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        }

        View itemView = holder.a;

        if (linearLayoutParams != null) {
            linearLayoutParams.width = itemView.getResources()
                    .getDimensionPixelSize(R.dimen.channel_item_logo_size);
            linearLayoutParams.height = itemView.getResources()
                    .getDimensionPixelSize(R.dimen.channel_item_logo_size);

            // converter dp -> px para as margens
            float dp = 6f;

            // Margin in px, truncated by the cast: density 2.0 gives 12, density 2.75 gives 16
            // from 16.5.
            int marginPx = (int) android.util.TypedValue.applyDimension(
                    android.util.TypedValue.COMPLEX_UNIT_DIP,
                    dp,
                    itemView.getResources().getDisplayMetrics()
            );

            linearLayoutParams.setMarginStart(marginPx);
            linearLayoutParams.setMarginEnd(marginPx);

            // Força aplicação
            logoView.setLayoutParams(linearLayoutParams);
        }

        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            // Width is changed in place on the existing params, with no new setLayoutParams call.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * The first match wins; -1 when the id is absent, including on an empty list.
     */
    public final int indexOfStream(int streamId) {
        Iterator iterator = this.streams.iterator();
        int index = 0;

        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (((LiveStream) item).getStreamId() == streamId) {
                return index;
            }

            ++index;
        }
        return -1;
    }

    /**
     * Destaca o canal com o id informado (seleção visual/acessível), sem mover o foco do TV.
     */
    public final void selectStream(int streamId) {
        int found = -1;
        int index = 0;
        Iterator iterator = this.streams.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            if (((LiveStream) iterator.next()).getStreamId() == streamId) {
                found = index;
                break;
            }
            ++index;
        }
        int target = found;
        // An absent id leaves the current selection unchanged, and reselecting the same row sends
        // no notification.
        if (found >= 0) {
            int previous = this.selectedIndex;
            if (previous != target) {
                this.selectedIndex = target;
                if (previous >= 0) {
                    this.notifyItemChangedWithReason(previous, "selection_changed");
                }

                this.notifyItemChangedWithReason(target, "selection_changed");
            }
        }
    }

    public final void notifyItemChangedWithReason(int position, String reason) {
        // Out-of-range positions are dropped, so passing -1 for no selection does nothing.
        if (position < 0) {
            return;
        }

        if (position >= this.streams.size()) {
            return;
        }

        ScrollToPositionTask task = new ScrollToPositionTask(position, this, reason);
        RecyclerView rv = this.recyclerView;

        // While P() holds on the list the task is posted; otherwise it runs immediately on this
        // thread.
        if (rv != null && rv.P()) {
            rv.post(task);
        } else {
            task.run();
        }
    }

    public final Integer getStreamIdAt(final int position) {
        LiveStream channel = (LiveStream) z5.k_2.C0(streams, position);
        return channel != null ? Integer.valueOf(channel.getStreamId()) : null;
    }

    public final void setStreams(List newStreams) {
        final RecyclerView rv = this.recyclerView;

        // Same deferral as notifications: the whole swap is redone later from the posted runnable
        // with the same list.
        if (rv != null && rv.P()) {
            rv.post(new DispatchRunnable(this, 11, newStreams));
            return;
        }

        // Substitui a lista + atualiza seleção por ID (não por IDX). Se o canal
        //    atualmente selecionado não estiver mais na nova lista,
        //    zera a seleção para não herdar índice aleatório.
        Integer currentSelectedId = null;
        LiveStream currentSelected = (LiveStream) z5.k_2.C0(this.streams, selectedIndex);
        if (currentSelected != null) currentSelectedId = currentSelected.getStreamId();

        int notFound = -1;
        this.streams = newStreams;
        // Reset before searching, so an id missing from the new list leaves the selection at -1
        // instead of keeping the old index.
        this.selectedIndex = notFound;
        if (currentSelectedId != null) {
            final int targetId = currentSelectedId;
            int idx = 0;
            Iterator<?> it = newStreams.iterator();
            int found = notFound;
            while (it.hasNext()) {
                Object obj = it.next();
                if (((LiveStream) obj).getStreamId() == targetId) {
                    found = idx;
                    break;
                }

                ++idx;
            }
            if (found >= 0) {
                this.selectedIndex = found;
            }
        }

        a.b();
    }
}
