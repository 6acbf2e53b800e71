/*
 * Displays a view that it takes from AdLauncher when created; the activity's whole content comes
 * from there.
 */
package host.plaque.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.ad.sdk.core.AdLauncher;

/** Shows the full-screen ad view handed to AdLauncher.launch; AdLauncher.close finishes it. */
public class PlaqueAdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = AdLauncher.take(this);
        if (content == null) {
            // With no view to show, the activity closes at once instead of staying blank.
            finish();
            return;
        }
        setContentView(content);
    }
}
