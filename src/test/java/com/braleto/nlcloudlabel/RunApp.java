package com.braleto.nlcloudlabel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleto.cloudstub.CloudServer;
import com.braleto.nlcloudlabel.net.ApiHelper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command: starts the replacement cloud server on this machine, launches the app under Robolectric as its host, prints the text on screen and
 * writes target/screenshots/app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    /**
     * The exit status is 0 only when the test passed, so a script can check it.
     */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        CloudServer server = CloudServer.start(0);
        // Set before the activity is built, so anything the app reads from this key while starting
        // already holds the server's address.
        System.setProperty(ApiHelper.KEY_BASE_URL, server.getBaseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        View root = activity.getWindow().getDecorView();
        // A dialog lives in its own window rather than in the activity's decor view, so it is
        // fetched here and drawn separately below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Started " + activity.getClass().getName() + "; screen text:");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView());
            View window = dialog.getWindow().getDecorView();
            // Centres the dialog on the screen; with w360dp-h640dp-xhdpi the root is 720 x 1280
            // px, so a 600 px wide dialog is shifted right by (720 - 600) / 2 = 60.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File("target/screenshots/app.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
        server.stop();
    }

    private static void print(View view) {
        // Walks the tree depth-first in child order; a view that is not VISIBLE is skipped
        // together with all of its children, and empty texts print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
