/*
 * Routes touches on the search field. On a touch device a press gives the EditText focus if it
 * lacks it, and a release calls focusSearchField on the activity. It always returns false, so the
 * touch is never consumed and the EditText still handles it itself.
 */
package app.startup;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cydetec.app.activities.MainActivity;

import java.util.List;

public final class EditTextTouchListener implements View.OnTouchListener {
    public final /* synthetic */ MainActivity activity;
    public final /* synthetic */ EditText editText;

    public /* synthetic */ EditTextTouchListener(MainActivity mainActivity, EditText editText) {
        this.activity = mainActivity;
        this.editText = editText;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        List list = MainActivity.sectionTags;
        MainActivity mainActivity = this.activity;
        if (mainActivity.isTouchDevice()) {
            // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP. Every other action, such as
            // a move or cancel, is ignored.
            int action = motionEvent.getAction();
            if (action != 0) {
                if (action == 1) {
                    mainActivity.focusSearchField();
                }
            } else if (!this.editText.hasFocus()) {
                this.editText.requestFocusFromTouch();
            }
        }
        return false;
    }
}
