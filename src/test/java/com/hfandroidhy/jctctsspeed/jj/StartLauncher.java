/*
 * Runs the launcher activity in Robolectric with native graphics against the local services. Once
 * the services have answered, it prints an indented outline of the visible views and renders the
 * decor view into a PNG file. It serves as a way to look at the started screen rather than to
 * assert anything.
 */
package com.hfandroidhy.jctctsspeed.jj;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import localserver.LocalServers;


/**
 * The start command's host part (README): the local map, weather and ad services started and the settings pointed
 * at them, the Application from the manifest, the launcher activity started and the main looper idled while the
 * services answer; prints the visible view tree and writes target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
    @Before
    public void services() throws IOException {
        // The services start before the activity is built, so the app's first requests find them
        // listening.
        LocalServers.startAll();
    }

    @Test
    public void start() throws IOException, InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting here lets the dump and the picture show the screen after the services' answers,
        // not its first layout.
        localserver.Await.settle();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // createBitmap needs a width and height above zero, which holds once setup() has laid out
        // the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This is a relative path, so the file lands under target in the working directory, and
        // that directory must already exist or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/start.png");
    }

    private static void print(View view, String indent) {
        // Returning here also skips the whole subtree of a hidden or gone view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // getResourceEntryName throws for an id that no resource defines, such as a generated
            // one, so the raw number is printed in its place.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        // A TextView shows its text, and any other view shows its content description only when it
        // has one.
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children print in index order, two more spaces deep at each level.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
