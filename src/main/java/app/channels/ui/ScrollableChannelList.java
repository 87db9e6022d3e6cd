package app.channels.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cydetec.app.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Season list of SeriesSeasonsActivity: one text row per season key, the selected row highlighted. */
public final class ScrollableChannelList extends RecyclerView.Adapter<TextItemViewHolder> {
    public final List items;
    public final Function1 onSelect;
    public int selectedIndex;
    public int lastPosition = -1;

    public ScrollableChannelList(List items, Function1 onSelect) {
        this.items = items;
        this.onSelect = onSelect;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_temporada, parent, false);
        return new TextItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(TextItemViewHolder holder, int position) {
        holder.titleView.setText("Temporada " + items.get(position));
        holder.titleView.setSelected(position == selectedIndex);
    }

    /** Rebinds the row at index; out-of-range indices, such as -1, are ignored. */
    public void scrollTo(int index) {
        if (index >= 0 && index < items.size()) {
            notifyItemChanged(index);
        }
    }

    /** Selects the row at index as a click would, showing that season's episodes. */
    public void selectItem(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        int previous = selectedIndex;
        selectedIndex = index;
        scrollTo(previous);
        scrollTo(index);
        onSelect.invoke(items.get(index));
    }
}
