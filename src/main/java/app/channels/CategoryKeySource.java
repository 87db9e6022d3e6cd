/*
 * Supplies the key function and source iterator that a Kotlin Grouping uses to group VOD streams
 * or series by category id, with mode choosing the element type. Mode 0 turns a missing VOD
 * category id into an empty-string key, mode 1 keeps null as the key, and any other mode reads a
 * Series category id.
 */
package app.channels;

import com.cydetec.app.models.Series;
import com.cydetec.app.models.VodStream;

import java.util.Iterator;

import kotlin.collections.Grouping;

public final class CategoryKeySource implements Grouping {

    public final int mode;
    public final Iterable source;

    public CategoryKeySource(Iterable source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public String keyOf(Object obj) {
        return switch (this.mode) {
            case 0 -> { String categoryId = ((VodStream) obj).getCategoryId(); yield (categoryId == null) ? "" : categoryId; }
            case 1 -> ((VodStream) obj).getCategoryId();
            default -> ((Series) obj).getCategoryId();
        };
    }

    @Override
    public Iterator sourceIterator() {
        return switch (this.mode) {
            case 0 -> this.source.iterator();
            case 1 -> this.source.iterator();
            default -> this.source.iterator();
        };
    }
}
