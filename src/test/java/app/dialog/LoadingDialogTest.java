/*
 * Checks that LoadingDialog shows a message set before show() and updates it after show().
 */
package app.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.base.IdRes;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    @Test
    public void showsTheMessageSetBeforeAndAfterItOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessage("Loading");
        dialog.show();
        TextView text = dialog.findViewById(IdRes.loading_text_tv);
        assertEquals("Loading", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());

        // A null message hides the text view instead of showing empty text.
        dialog.setMessage(null);
        assertEquals(View.GONE, text.getVisibility());
    }
}
