/*
 * Turns an editor action from a text field into a downward focus move, closing the keyboard only
 * when the move happened.
 */
package app.startup;

import android.view.KeyEvent;
import android.widget.TextView;

import com.cydetec.app.activities.MainActivity;

import java.util.List;

public final class MainEditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public MainEditorActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        MainActivity mainActivity = this.activity;
        List<String> list = MainActivity.sectionTags;
        boolean moveFocusDown = mainActivity.moveFocusDown();
        if (moveFocusDown) {
            mainActivity.hideSearchKeyboard();
        }
        // Returning the move's result marks the action handled only when focus moved; otherwise
        // default handling runs.
        return moveFocusDown;
    }
}
