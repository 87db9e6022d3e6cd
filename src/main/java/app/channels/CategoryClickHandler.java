/*
 * Packs several unrelated callbacks into one Function2 class: the int mode fixed at construction
 * picks the branch of invoke, and target is the object that branch casts and uses. Modes 0 to 2
 * act on a fragment and return Unit. The delimiter modes serve as the finder step of a
 * delimited-ranges sequence: they take the text and a start index and report where the next
 * delimiter begins and how many characters it spans. The casts depend on mode, so each mode must
 * be paired with a target of the matching type, or invoke throws ClassCastException.
 */
package app.channels;

import app.catalog.ParentalControl;
import app.channels.ui.Category;
import app.startup.VodCategoryCallback;

import com.cydetec.app.models.VodCategory;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

/**
 * One callback whose body is picked by mode: 0 opens a VOD category in VodCatalogFragment behind
 * the parental check, 1 filters KidsFragment, 2 selects a series category, 3 finds the next
 * delimiter from a char[], and any other value finds the next delimiter from a List of strings.
 * Modes 3 and up return (index, delimiter length) or null when nothing is found.
 */
public final class CategoryClickHandler implements Function2 {

    // mode selects which callback body runs; target is the value captured for it
    // (a fragment for the category modes, a char[] or a List of delimiters otherwise).
    public final int mode;
    public final Object target;

    /**
     * Arguments come in the order target, then mode. Nothing checks that they agree, so a mismatch
     * only shows up as a ClassCastException inside invoke.
     */
    public CategoryClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 and p2 are cast per branch: a Category and an Integer position for modes 0 to 2, and
        // a CharSequence and an Integer start index for the rest.
        return switch (this.mode) {
            case 0 -> {
                VodCatalogFragment fragment = (VodCatalogFragment) this.target;
                Category selected = (Category) p1;
                Integer position = (Integer) p2;
                // A null selection throws here. A Category that is not a VodCategory skips the
                // block and the call only returns Unit.
                Intrinsics.checkNotNullParameter(selected, "selectedCategory");
                if (selected instanceof VodCategory) {
                    VodCategory category = (VodCategory) selected;
                    category.getCategoryName();
                    category.getCategoryId();
                    // previousId stays null when the fragment had no selected category yet.
                    String previousId = null;
                    VodCategory current = fragment.selectedCategory;
                    if (current != null) {
                        previousId = current.getCategoryId();
                    }
                    // This runs before the restriction check, so the unlockedCategoryId compared
                    // below is read after whatever this call does for the switch.
                    ParentalControl.resetUnlockIfCategoryChanged(previousId, category.getCategoryId());
                    if (ParentalControl.isRestricted(category.getCategoryName())) {
                        String categoryId = category.getCategoryId();
                        // A restricted category opens directly only if it is the one already unlocked.
                        if (ParentalControl.unlockedCategoryId != null && Intrinsics.areEqual(ParentalControl.unlockedCategoryId, categoryId)) {
                            // selectedCategory is updated before the reload so it names the
                            // category being loaded. The unrestricted branch repeats the same two
                            // steps.
                            fragment.selectedCategory = category;
                            fragment.reloadForCategory(category, true);
                        } else {
                            // Otherwise the switch is deferred: the fragment, category and
                            // position go to the PIN callback, and selectedCategory is left
                            // unchanged here.
                            ParentalControl.requestParentalPin(fragment.requireContext(), new VodCategoryCallback(fragment, category, position, 1));
                        }
                    } else {
                        fragment.selectedCategory = category;
                        fragment.reloadForCategory(category, true);
                    }
                }
                yield Unit.INSTANCE;
            }
            case 1 -> {
                Category selected = (Category) p1;
                Intrinsics.checkNotNullParameter(selected, "selectedCategory");
                if (selected instanceof VodCategory) {
                    VodCategory category = (VodCategory) selected;
                    category.getCategoryName();
                    category.getCategoryId();
                    ((KidsFragment) this.target).filterByCategory(category);
                }
                yield Unit.INSTANCE;
            }
            case 2 -> {
                Category category = (Category) p1;
                Integer position = (Integer) p2;
                Intrinsics.checkNotNullParameter(category, "category");
                ((SeriesBrowseFragment) this.target).selectCategory(category, position, null, false, null);
                yield Unit.INSTANCE;
            }
            case 3 -> {
                CharSequence sequence = (CharSequence) p1;
                int startIndex = ((Integer) p2).intValue();
                Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
                // This is a case-sensitive search for any target char from startIndex, and each
                // hit spans one character. For example, text "a,b;c" with [',', ';'] and start 2
                // gives (3, 1).
                int index = StringsKt.indexOfAny(sequence, (char[]) this.target, startIndex, false);
                yield (index < 0) ? null : new Pair<>(Integer.valueOf(index), 1);
            }
            default -> {
                Pair found;
                CharSequence sequence = (CharSequence) p1;
                int startIndex = ((Integer) p2).intValue();
                Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
                List strings = (List) this.target;
                // With exactly one delimiter a plain indexOf is enough. An empty list skips this
                // and reaches the scan below, where no candidate ever matches, so the result is
                // null.
                if (strings.size() == 1) {
                    String single = (String) CollectionsKt.single((Iterable) strings);
                    int index = StringsKt.indexOf(sequence, single, startIndex, false);
                    found = (index < 0) ? null : new Pair<>(Integer.valueOf(index), single);
                } else {
                    // Scanned positions run from the start index, clamped at zero, up to and
                    // including the text length. A start past the length makes the range empty and
                    // the result null. An IntRange always steps by 1, so only the step > 0 test
                    // can pass.
                    IntProgression indices = new IntRange(Math.max(startIndex, 0), sequence.length());
                    // The String and CharSequence branches run the same scan; only the
                    // region-matching call differs.
                    if (sequence instanceof String) {
                        int position = indices.getFirst();
                        int last = indices.getLast();
                        int step = indices.getStep();
                        if ((step > 0 && position <= last) || (step < 0 && last <= position)) {
                            while (true) {
                                // At each position the list is tried in order and the first
                                // delimiter that fits wins. So with ["-", "->"], "-" is reported
                                // even where "->" also fits.
                                Iterator iterator = strings.iterator();
                                String matched;
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        matched = null;
                                        break;
                                    }
                                    String candidate = (String) iterator.next();
                                    if (StringsKt.regionMatches(candidate, 0, (String) sequence, position, candidate.length(), false)) {
                                        matched = candidate;
                                        break;
                                    }
                                }
                                found = (matched == null) ? null : new Pair<>(Integer.valueOf(position), matched);
                                if (found != null) {
                                    break;
                                }
                                // The scan advances until the last index; reaching it without a
                                // match ends with null.
                                if (position != last) {
                                    position += step;
                                } else {
                                    found = null;
                                    break;
                                }
                            }
                        } else {
                            found = null;
                        }
                    } else {
                        int position = indices.getFirst();
                        int last = indices.getLast();
                        int step = indices.getStep();
                        if ((step > 0 && position <= last) || (step < 0 && last <= position)) {
                            while (true) {
                                Iterator iterator = strings.iterator();
                                String matched;
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        matched = null;
                                        break;
                                    }
                                    String candidate = (String) iterator.next();
                                    if (StringsKt.regionMatchesImpl(candidate, 0, sequence, position, candidate.length(), false)) {
                                        matched = candidate;
                                        break;
                                    }
                                }
                                found = (matched == null) ? null : new Pair<>(Integer.valueOf(position), matched);
                                if (found != null) {
                                    break;
                                }
                                if (position != last) {
                                    position += step;
                                } else {
                                    found = null;
                                    break;
                                }
                            }
                        } else {
                            found = null;
                        }
                    }
                }
                Pair pair = found;
                // The matched string is replaced by its length, so the caller gets (index,
                // length). For example, ["::", "->"] over "x->y::z" from 0 first fits "->" at 1
                // and returns (1, 2).
                yield (pair == null) ? null : new Pair<>(pair.getFirst(), Integer.valueOf(((String) pair.getSecond()).length()));
            }
        };
    }
}
