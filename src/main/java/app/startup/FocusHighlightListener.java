/*
 * Forwards each focus change on a view to a shared FocusHighlighter, passing the view and whether
 * it gained or lost focus.
 */
package app.startup;

import android.view.View;

public final class FocusHighlightListener implements View.OnFocusChangeListener {
    public final FocusHighlighter highlighter;
    public final int action;

    public FocusHighlightListener(FocusHighlighter focusHighlighter, int action) {
        this.action = action;
        this.highlighter = focusHighlighter;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        FocusHighlighter focusHighlighter = this.highlighter;
        // Every action code, unknown ones included, makes the same applyFocus call with the same
        // arguments, so the code given to the constructor does not change what happens.
        switch (this.action) {
            case 0:
                focusHighlighter.applyFocus(view, hasFocus);
                break;
            case 1:
                focusHighlighter.applyFocus(view, hasFocus);
                break;
            case 2:
                focusHighlighter.applyFocus(view, hasFocus);
                break;
            default:
                focusHighlighter.applyFocus(view, hasFocus);
                break;
        }
    }
}
