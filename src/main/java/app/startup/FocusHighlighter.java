package app.startup;

import android.view.View;

/** Applies the focused or unfocused look to a view; FocusHighlightListener forwards focus changes here. */
public interface FocusHighlighter {
    void applyFocus(View view, boolean hasFocus);
}
