/*
 * Runnable that asks the main activity to show the search keyboard for a given EditText.
 */
package app.startup;

import android.widget.EditText;

import com.cydetec.app.activities.MainActivity;

public final class ShowKeyboardRunnable implements Runnable {
    public final EditText editText;
    public final MainActivity activity;
    public final int action;

    public ShowKeyboardRunnable(MainActivity mainActivity, EditText editText, int action) {
        this.action = action;
        this.activity = mainActivity;
        this.editText = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EditText editText = this.editText;
        MainActivity mainActivity = this.activity;
        // All four branches, the default for unknown codes included, make the same
        // showSearchKeyboard call, so the action code given to the constructor does not change
        // what runs. The activity and field are read only when run executes.
        switch (this.action) {
            case 0:
                mainActivity.showSearchKeyboard(editText);
                break;
            case 1:
                mainActivity.showSearchKeyboard(editText);
                break;
            case 2:
                mainActivity.showSearchKeyboard(editText);
                break;
            default:
                mainActivity.showSearchKeyboard(editText);
                break;
        }
    }
}
