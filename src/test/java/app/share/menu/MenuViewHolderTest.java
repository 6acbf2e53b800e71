/*
 * Inflates the menu item layout, binds one MenuItem through MenuViewHolder and checks that its
 * title, description and icon reach the holder's binding views.
 */
package app.share.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.hfandroidhy.jctctsspeed.jj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.share.menu.adapter.MenuItem;
import app.share.menu.adapter.MenuViewHolder;

@RunWith(RobolectricTestRunner.class)
public class MenuViewHolderTest {
    @Test
    public void theHolderBindsTitleDescriptionAndIconThroughItsBinding() {
        // Passing a parent with attachToRoot false gives the row layout params from that parent
        // without adding the row to it.
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.mrhtq_item_menu, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        MenuViewHolder holder = new MenuViewHolder(view);
        // The constructor takes the title second, the icon resource third and the description
        // last.
        holder.bind(new MenuItem(1, "Dressing", R.drawable.selector_bottom_weather, "Light coat"));
        assertEquals("Dressing", holder.getBinding().menuTitleTv.getText().toString());
        assertEquals("Light coat", holder.getBinding().menuDescTv.getText().toString());
        assertNotNull(holder.getBinding().menuIconIv.getDrawable());
    }
}
