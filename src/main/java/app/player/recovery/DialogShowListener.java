/*
 * Styles an AlertDialog once it is shown, with kind choosing the style. The content argument is
 * cast according to kind, so it must be an AppCompatActivity for kind 0 and an EditText for any
 * other kind, or the cast throws.
 */
package app.player.recovery;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
  public final AlertDialog activity;
  public final KeyEvent.Callback content;
  public final int kind;

  public DialogShowListener(AlertDialog dialog, KeyEvent.Callback content, int kind) {
    this.kind = kind;
    this.activity = dialog;
    this.content = content;
  }

  @Override
  public void onShow(DialogInterface dialog) {
    switch (this.kind) {
      // Kind 0 replaces only the list's top padding with a dimension read from the activity's
      // resources, and keeps the other three sides. Turning off clip-to-padding lets rows scroll
      // through that gap instead of being cut at it.
      case 0 -> {
        ListView listView = activity.getListView();
        if (listView == null) return;
        int offset = ((AppCompatActivity) content).getResources().getDimensionPixelSize(2131166384);
        listView.setPadding(
            listView.getPaddingLeft(),
            offset,
            listView.getPaddingRight(),
            listView.getPaddingBottom());
        listView.setClipToPadding(false);
      }
      default -> {
        Window window = activity.getWindow();
        if (window != null) {
          window.setBackgroundDrawable(new ColorDrawable(0));
          // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; flag 2 is FLAG_DIM_BEHIND,
          // which makes the 0.55 dim amount take effect.
          window.setLayout(-1, -2);
          window.setDimAmount(0.55f);
          window.addFlags(2);
        }
        ((EditText) content).requestFocus();
      }
    }
  }
}
