/*
 * Consumes every Back key event, down or up, in a dialog so Back cannot close it; other keys pass
 * through.
 */
package app.magic.guide.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyBlocker implements DialogInterface.OnKeyListener {
    @Override 
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
      return i == KeyEvent.KEYCODE_BACK;
    }
  }
