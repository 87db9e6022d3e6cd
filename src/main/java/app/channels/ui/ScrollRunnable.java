/*
 * Deferred CategoryAdapter notifications, one class for two jobs chosen by constructor argument
 * order. The (adapter, position) form refreshes the first position rows, and the (position,
 * adapter) form refreshes the single row at position. Both check the adapter's list size when they
 * run, because the list may change between posting and running.
 */
package app.channels.ui;

/**
 * Runnables de notificação de {@link CategoryAdapter}: alteração dos primeiros itens ({@code $state=0})
 * e de um item na posição ({@code $state=1}).
 */
public final class ScrollRunnable implements Runnable {
    public final int $state;
    public final int position;
    public final CategoryAdapter adapter;

    public ScrollRunnable(CategoryAdapter adapter, int position) {
        this.$state = 0;
        this.adapter = adapter;
        this.position = position;
    }

    public ScrollRunnable(int position, CategoryAdapter adapter) {
        this.$state = 1;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        switch ($state) {
            case 0: {
                CategoryAdapter adapter = this.adapter;
                int position = this.position;
                boolean hasItems = true;
                if (adapter.categories.size() > 0) {
                    if (adapter.categories.size() <= 0) {
                        hasItems = false;
                    }
                    if (hasItems) {
                        int size = adapter.categories.size();
                        // The count is clamped to the list size. With 10 categories and position
                        // 15, rows 0 to 9 are refreshed; with an empty list, nothing is sent.
                        if (position > size) {
                            position = size;
                        }

                        adapter.notifyItemRangeChanged(0, position, (Object)null);
                    }
                }
                return;
            }

            case 1: {
                int position = this.position;
                // Positions outside the current list are skipped instead of notified.
                if (position >= 0 && position < this.adapter.categories.size()) {
                    this.adapter.notifyItemChanged(position);
                }

                return;
            }
        }
    }
}
