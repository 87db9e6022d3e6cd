/*
 * Binds a list of live streams into focusable TV-style rows of a RecyclerView. It tracks one
 * highlighted row by index, and a set of favorite stream ids loaded from FavoritesStore when the
 * adapter is built. setStreams replaces the list and carries the highlight over by stream id.
 * selectStream and the view holder move the highlight and refresh only the affected rows through
 * notifyItemChangedWithReason. Its string payloads ("selection_changed", "fav_changed",
 * "layout_compact") let the three-argument onBindViewHolder do a partial rebind instead of a full
 * one. The attached RecyclerView is remembered from attach to detach so that notifications
 * arriving during a layout pass can be posted instead.
 */
package app.channels.ui;

import app.catalog.FavoritesStore;
import app.channels.ChannelAction;
import app.channels.LiveChannelsSelectionHandler;
import app.channels.LiveChannelsUpdateAction;
import app.dispatch.DispatchRunnable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.cydetec.app.R;
import com.cydetec.app.models.LiveStream;
import com.cydetec.app.models.LiveStreamKt;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ChannelAdapter extends RecyclerView.Adapter<ChannelViewHolder> {
    public final Context context;
    /**
     * Replaced wholesale by setStreams; it starts as an empty list, so getItemCount returns 0
     * before the first call.
     */
    public List<LiveStream> streams;
    /**
     * Called from ChannelViewHolder.selectPosition with the chosen stream and a flag that is true
     * when a touch, mouse or stylus press started the selection.
     */
    public final LiveChannelsSelectionHandler onSelect;
    /**
     * Called after a long press changes a favorite: true when the stream was added, false when it
     * was removed or refused.
     */
    public final LiveChannelsSelectionHandler onFavoriteChanged;
    /**
     * Invoked through a posted task with the stream under focus whenever a channel row gains focus
     * (see ChannelFocusListener).
     */
    public final LiveChannelsUpdateAction onClickAction;
    /**
     * Run by D-pad left on any row; when null, the key is not consumed.
     */
    public final ChannelAction backHandler;

    /**
     * Focus targets for leaving the list with the D-pad: left goes to the category list, up from
     * the first row goes to the player back button, and right goes to the id passed to the
     * constructor.
     */
    public final int focusLeftId;
    public final int focusUpId;
    public final int focusRightId;

    /**
     * Fixed at true, so the logo branches in binding, recycling and applyCompactLayout take the
     * visible-logo path.
     */
    public final boolean showLogos = true;

    /**
     * When true, the number column shows the 1-based list position instead of a number taken from
     * the stream name.
     */
    public final boolean useNumbering;

    /**
     * Adapter position of the highlighted row, or -1 for none. It is an index into streams, so
     * setStreams recomputes it by stream id whenever the list changes.
     */
    public int selectedIndex;

    /**
     * Logo size in pixels for the Glide requests; it stays 0 until onCreateViewHolder reads the
     * channel_item_logo_size dimension.
     */
    public int imageSize;

    /**
     * The RecyclerView this adapter is attached to, or null. It is used to detect layout passes,
     * so that notifications can be posted instead of run at once.
     */
    public RecyclerView recyclerView;

    /**
     * Stream ids stored as decimal strings (String.valueOf of the int id). It is a mutable copy,
     * so long presses can add and remove entries without reading the store again.
     */
    public final Set favoriteIds;

    /**
     * Only the right focus target is configurable; the left and up targets are fixed resource ids,
     * and numbering is switched on.
     */
    public ChannelAdapter(Context context,
                          LiveChannelsSelectionHandler onSelect,
                          LiveChannelsSelectionHandler onFavoriteChanged,
                          LiveChannelsUpdateAction onClickAction,
                          ChannelAction backHandler,
                          int focusRightIdDefault) {
        super();
        this.streams = CollectionsKt.emptyList();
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

        this.favoriteIds = CollectionsKt.toMutableSet(FavoritesStore.getFavoriteLiveIds(context));
    }

    /**
     * Scrolls to targetPosition, then posts a task that gives focus to that row's view. If the row
     * has no view holder when the task runs, focus is not moved.
     */
    public static void scrollToPositionSafely(RecyclerView recyclerView, int targetPosition) {
        // Returns without scrolling unless the list is attached; a hidden list is also left alone.
        if (!recyclerView.isAttachedToWindow()) {
            return;
        }

        if (recyclerView.isShown()) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            LinearLayoutManager ll = null;
            // Uses the LinearLayoutManager's own scroll when there is one; otherwise it uses the
            // RecyclerView's scroll, which delegates to whatever layout manager is set.
            if (layoutManager instanceof LinearLayoutManager) {
                ll = (LinearLayoutManager) layoutManager;
            }
            if (ll != null) {
                ll.scrollToPosition(targetPosition);
            } else {
                recyclerView.scrollToPosition(targetPosition);
            }
            // Once the row is laid out it takes focus.
            recyclerView.post(() -> {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(targetPosition);
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        return streams.size();
    }

    @Override
    public final long getItemId(int position) {
        // The item id is the stream id widened to long.
        return streams.get(position).getStreamId();

    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Keeps the RecyclerView for notifyItemChangedWithReason and setStreams. Change animations
        // are disabled, running animations are finished, and then the animator is removed
        // entirely, so payload rebinds redraw rows in place.
        this.recyclerView = recyclerView;
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        SimpleItemAnimator changeAnimator = null;
        if (itemAnimator instanceof SimpleItemAnimator) {
            changeAnimator = (SimpleItemAnimator) itemAnimator;
        }
        if (changeAnimator != null) {
            changeAnimator.setSupportsChangeAnimations(false);
        }
        RecyclerView.ItemAnimator currentAnimator = recyclerView.getItemAnimator();
        if (currentAnimator != null) {
            currentAnimator.endAnimations();
        }
        recyclerView.setItemAnimator(null);
    }

    @Override
    public final void onBindViewHolder(ChannelViewHolder holderInput, int position) {
        ChannelViewHolder holder = (ChannelViewHolder) holderInput;
        LiveStream channel = (LiveStream) streams.get(position);
        // The displayed name; nameOrEmpty keeps it non-null.
        final String s = LiveStreamKt.nameOrEmpty(channel);
        final TextView nameText = holder.nameText;
        String number;
        // Examples without numbering: the name "101 News" gives "101", the all-digit name "123"
        // gives "123", and "News" or an empty name gives "", which falls back to the stream id.
        if (this.useNumbering) {
            // Position 0 shows "1".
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

        // A null category id shows as the bare label prefix.
        value = "Categoria ID: " + value;
        holder.categoryText.setText(value);

        if (this.showLogos) {
            holder.logoView.setVisibility(View.VISIBLE);
            final View itemView = holder.itemView;
            final ImageView logoView = holder.logoView;
            String icon = channel.getStreamIcon();
            // A null or blank icon loads a null model, so Glide's null-model handling shows the
            // error drawable and replaces any image left over from the recycled row.
            if (icon != null && !StringsKt.isBlank(icon)) {
                value = icon;
            } else {
                value = null;
            }

            // The application context ties the request to the application lifecycle rather than to
            // the row's screen. The image is sized to imageSize on both sides, centered without
            // cropping, cached on disk as the decoded resource, and decoded without hardware
            // bitmaps.
            Glide.with(itemView.getContext().getApplicationContext())
                    .load(value)
                    .apply(new RequestOptions()
                            .override(this.imageSize, this.imageSize)
                            .centerInside()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .disallowHardwareConfig()
                            .error(2131231113))
                    .into(logoView);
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

        holder.itemView.setNextFocusLeftId(focusLeftId);
        holder.itemView.setNextFocusRightId(focusRightId);

        // Only the first row gets the up target. Every other row is reset to NO_ID, so a view that
        // was recycled from the first row does not keep that target.
        if (position == 0 && focusUpId != -1) {
            holder.itemView.setNextFocusUpId(focusUpId);
        } else {
            holder.itemView.setNextFocusUpId(View.NO_ID);
        }

        // The full bind ends with the same layout step that the "layout_compact" payload triggers
        // on its own.
        applyCompactLayout(holder, channel);
    }

    @Override
    public final void onBindViewHolder(ChannelViewHolder holderInput, int position, List<Object> payloads) {
        ChannelViewHolder holder = (ChannelViewHolder) holderInput;

        // Payloads are checked in priority order: favorite change, then selection change, then
        // compact layout. Only the first match is applied. Any other payload, and an empty list,
        // fall through to the full bind.
        if (!payloads.isEmpty() && payloads.contains("fav_changed")) {
            // Apenas atualiza o ícone local (se você tiver uma ImageView de estrela no binding)
            LiveStream channel = (LiveStream) streams.get(position);

            // favoriteIcon is null when the inflated layout has no such view; this payload then
            // changes nothing.
            ImageView favIcon = holder.favoriteIcon;
            if (favIcon != null) {
                String id = String.valueOf(channel.getStreamId());
                boolean isFav = favoriteIds.contains(id);
                favIcon.setVisibility(isFav ? View.VISIBLE : View.GONE);
                favIcon.setContentDescription(isFav ? "Canal favorito" : "Canal não favorito");
            }
            return; // NÃO chame onBindViewHolder(…)
        }

        if (!payloads.isEmpty() && payloads.contains("selection_changed")) {
            // Only the selected state of the two text views changes, so the logo is not reloaded.
            boolean isSelected = position == selectedIndex;
            holder.nameText.setSelected(isSelected);
            holder.numberText.setSelected(isSelected);
            return; // NÃO chame onBindViewHolder(...)
        }

        if (!payloads.isEmpty() && payloads.contains("layout_compact")) {
            LiveStream channel = (LiveStream) streams.get(position);
            applyCompactLayout(holder, channel);
            return;
        }

        // No known payload was found, so the row is rebound in full.
        onBindViewHolder(holder, position);
    }

    @Override
    public final ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Read from the dimension once, on the first holder created; the full bind uses it as the logo load
        // size.
        if (this.imageSize <= 0) {
            this.imageSize = parent.getResources().getDimensionPixelSize(R.dimen.channel_item_logo_size);
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);

        // Rows take D-pad focus but not focus on touch, so a tap clicks the row instead of first
        // focusing it.
        itemView.setFocusable(true);
        itemView.setFocusableInTouchMode(false);

        // The holder wires its own touch, focus, click, key and long-press listeners.
        return new ChannelViewHolder(this, itemView);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Clears the reference only when it is the same list, so detaching from a different
        // RecyclerView keeps the current one.
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }

    @Override
    public final void onViewRecycled(ChannelViewHolder holderInput) {
        ChannelViewHolder holder = (ChannelViewHolder) holderInput;
        View itemView = holder.itemView;

        // Cancels any running view animation and clears the highlight, so a reused view starts
        // unselected. The Glide clear cancels a logo load still in flight, which would otherwise
        // land on the row's next stream.
        itemView.animate().cancel();
        holder.nameText.setSelected(false);
        holder.numberText.setSelected(false);

        if (this.showLogos) {
            Glide.with(itemView.getContext().getApplicationContext()).clear(holder.logoView);
        }
    }

    /**
     * Forces the compact row shape. The divider is hidden; the number, name and logo are shown;
     * the favorite star follows favoriteIds; the logo gets the channel_item_logo_size dimension
     * with 6 dp start and end margins; and the row width is set to match its parent.
     */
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
        // The logo is only resized when its params are LinearLayout params; with any other params
        // the logo keeps its current size and margins.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
        }

        View itemView = holder.itemView;

        if (linearLayoutParams != null) {
            linearLayoutParams.width = itemView.getResources()
                    .getDimensionPixelSize(R.dimen.channel_item_logo_size);
            linearLayoutParams.height = itemView.getResources()
                    .getDimensionPixelSize(R.dimen.channel_item_logo_size);

            // converter dp -> px para as margens
            float dp = 6f;

            // Example: at a display density of 2.0, 6 dp becomes 12 px; the int cast truncates any
            // fraction.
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
        // The width is changed on the existing params object in place, without calling
        // setLayoutParams.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Linear search that returns the first index whose stream id matches, or -1 when none does;
     * duplicate ids resolve to the first one.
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
        // An unknown id leaves the current highlight untouched, and choosing the row that is
        // already highlighted sends no notification. Unlike ChannelViewHolder.selectPosition, this
        // does not call onSelect.
        if (found >= 0) {
            int previous = this.selectedIndex;
            if (previous != target) {
                this.selectedIndex = target;
                if (previous >= 0) {
                    // Both the old row and the new row are rebound with the selection payload, so
                    // only their highlight changes.
                    this.notifyItemChangedWithReason(previous, "selection_changed");
                }

                this.notifyItemChangedWithReason(target, "selection_changed");
            }
        }
    }

    public final void notifyItemChangedWithReason(int position, String reason) {
        // Positions outside 0..size-1 are dropped, so a stale index such as -1, or one past the
        // end of a shortened list, sends nothing.
        if (position < 0) {
            return;
        }

        if (position >= this.streams.size()) {
            return;
        }

        Runnable task = () -> notifyItemChanged(position, reason);
        RecyclerView rv = this.recyclerView;

        // While the list computes its layout the task is posted; otherwise it runs immediately on
        // this thread.
        if (rv != null && rv.isComputingLayout()) {
            rv.post(task);
        } else {
            task.run();
        }
    }

    /**
     * Returns null instead of throwing when the position is out of range.
     */
    public final Integer getStreamIdAt(final int position) {
        LiveStream channel = CollectionsKt.getOrNull(streams, position);
        return channel != null ? Integer.valueOf(channel.getStreamId()) : null;
    }

    public final void setStreams(List newStreams) {
        final RecyclerView rv = this.recyclerView;

        // While the list is computing its layout, the whole call is deferred: a DispatchRunnable
        // holding this adapter and the new list is posted, and nothing changes now.
        if (rv != null && rv.isComputingLayout()) {
            rv.post(new DispatchRunnable(this, 11, newStreams));
            return;
        }

        // Substitui a lista + atualiza seleção por ID (não por IDX). Se o canal
        //    atualmente selecionado não estiver mais na nova lista,
        //    zera a seleção para não herdar índice aleatório.
        Integer currentSelectedId = null;
        // Captures the highlighted stream's id before the list is swapped; getOrNull gives null
        // when selectedIndex is -1 or out of range. Example: the highlighted id 42 is at index 3;
        // in the new list 42 sits at index 0, so selectedIndex becomes 0. If 42 is missing,
        // selectedIndex stays -1.
        LiveStream currentSelected = CollectionsKt.getOrNull(this.streams, selectedIndex);
        if (currentSelected != null) currentSelectedId = currentSelected.getStreamId();

        int notFound = -1;
        this.streams = newStreams;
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

        // Full refresh; the old and new lists are not diffed.
        notifyDataSetChanged();
    }
}
