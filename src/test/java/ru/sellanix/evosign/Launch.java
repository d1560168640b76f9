/*
 * Loads the image named by the image system property into EditActivity as a viewed file, then
 * prints the screen title, the menu items, and the loaded image's Uri, size and angle. When
 * Robolectric runs with native graphics, the whole window is also drawn into a bitmap and written
 * out as a PNG; otherwise only a note is printed.
 */
package ru.sellanix.evosign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command, not a test: mvn -q test -Dtest=Launch -Dimage=PATH. Starts the app's launcher
 * with ACTION_VIEW of the image, waits until it has loaded, prints what the screen shows and, with
 * native graphics, writes target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // An unset property becomes an empty path, which is not a file, so the run stops with a
        // message instead of starting on nothing.
        File image = new File(System.getProperty("image", ""));
        if (!image.isFile()) {
            throw new IllegalArgumentException("no image file: -Dimage=" + image);
        }
        // The absolute path gives a complete file Uri even when the property is a relative path.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(image.getAbsoluteFile()), "image/*");
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        EditActivity activity = controller.get();
        AppTasks.waitForImage(activity);

        System.out.println("Screen: " + activity.getTitle() + " (" + activity.getClass().getSimpleName() + ")");
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu item: " + menu.getItem(i).getTitle());
        }
        // Width and height are cast to int for printing; angle is the turn that was applied to the
        // image.
        System.out.println("Image: " + activity.zoomSignsView.imageUri + ", " + (int) activity.zoomSignsView.signImage.width
                + " x " + (int) activity.zoomSignsView.signImage.height + ", angle " + activity.zoomSignsView.signImage.angle);

        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View window = activity.getWindow().getDecorView();
            // The bitmap is sized to the decor view as laid out, so the PNG covers the whole
            // window.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            File png = new File("target/launch.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument has no effect; try-with-resources
                // closes the file even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } else {
            System.out.println("Screenshot: none, native graphics run on x86_64 only");
        }
    }
}
