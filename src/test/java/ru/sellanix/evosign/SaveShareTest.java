/*
 * Tests saving the signed image and sharing it. signAndSave adds a signature to the edit screen's
 * 1200 x 1600 image and saves it. A successful save must start ShareActivity with an ACTION_SEND
 * intent for the written JPEG, and the test then checks that screen's preview, its list of targets
 * and the logged hit. lastHit returns the latest message logged under the Tracker tag so the tests
 * can compare it to the expected text. A save that cannot write its file must show an error toast
 * and log an exception hit.
 */
package ru.sellanix.evosign;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import ru.sellanix.evosign.ui.ImageFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    EditFlow flow = new EditFlow(folder);

    /** The edit screen with a signature on its 1200 x 1600 image, saved by its action item. */
    void signAndSave() throws Exception {
        flow.addSignature();
        shadowOf(flow.edit).clickMenuItem(R.id.action_save);
        // Waiting lets the save finish, so the file is written or the error shown before anything
        // is checked.
        AppTasks.waitWhileLoading(flow.edit);
    }

    static String lastHit() {
        java.util.List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
        // Returns null when nothing was logged under the tag, otherwise the newest message.
        return hits.isEmpty() ? null : hits.get(hits.size() - 1).msg;
    }

    @Test
    public void savedJpegIsPreviewedAndSharedToTheChosenApp() throws Exception {
        signAndSave();

        Intent started = shadowOf(flow.edit).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        Intent share = started.getParcelableExtra("SHARE_INTENT");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        File signed = ImageFiles.signedFile(flow.edit);
        assertEquals(Uri.fromFile(signed), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // ImageIO reads the JPEG back from disk to confirm it keeps the full 1200 x 1600 size.
        BufferedImage jpeg = ImageIO.read(signed);
        assertEquals(1200, jpeg.getWidth());
        assertEquals(1600, jpeg.getHeight());

        // A mail app is registered with a filter for ACTION_SEND of image/jpeg, so it appears
        // among the share targets.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(flow.edit.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(flow.edit.getPackageManager()).addIntentFilterForActivity(mail, new IntentFilter(Intent.ACTION_SEND, "image/jpeg"));
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, started).setup().get();

        // the preview fits the measured view and keeps the image's 3:4
        ImageView preview = (ImageView) shareActivity.findViewById(R.id.imageView);
        BitmapDrawable drawable = (BitmapDrawable) preview.getDrawable();
        assertTrue(drawable.getBitmap().getWidth() <= preview.getMeasuredWidth());
        // Worked case: on a view 1000 px high the bitmap is 1000 high and 750 wide, since 1200 /
        // 1600 = 0.75, and it must still fit within the measured width.
        assertEquals(preview.getMeasuredHeight(), drawable.getBitmap().getHeight());
        assertEquals(0.75, drawable.getBitmap().getWidth() / (double) drawable.getBitmap().getHeight(), 0.01);
        assertNotNull(shareActivity.findViewById(R.id.banner_id));

        shadowOf(shareActivity).clickMenuItem(R.id.action_share);
        AlertDialog targets = ShadowAlertDialog.getLatestAlertDialog();
        // the apps that take image/jpeg: the one made here, and this app's edit screen
        assertEquals("org.example.mail.Compose", shadowOf(targets).getItems()[0]);
        assertEquals(2, shadowOf(targets).getItems().length);
        // Choosing the mail app logs an event hit that names its package and class, and sends the
        // app the same stream Uri.
        shadowOf(targets).clickOnItem(0);

        assertEquals("{&ea=org.example.mail, &ec=ShareTo, &el=org.example.mail.Compose, &t=event}", lastHit());
        Intent sent = shadowOf(shareActivity).getNextStartedActivity();
        assertEquals(mail, sent.getComponent());
        assertEquals(Uri.fromFile(signed), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void failedSaveShowsTheErrorAndSendsTheException() throws Exception {
        // a folder where the JPEG should go cannot be written as a file
        File signed = ImageFiles.signedFile(RuntimeEnvironment.getApplication());
        // mkdirs must succeed, so the path really is a directory before the save is tried.
        assertTrue(signed.mkdirs());
        signAndSave();

        assertEquals(flow.edit.getString(R.string.error_saving_file), ShadowToast.getTextOfLatestToast());
        // The next started activity is still SignActivity, not ShareActivity, so the failed save
        // opened no share screen.
        assertEquals(SignActivity.class.getName(), shadowOf(flow.edit).getNextStartedActivity().getComponent().getClassName());
        // Only the prefix and suffix are checked because the middle of the exception text varies;
        // lastHit is passed as the failure message.
        assertTrue(lastHit(), lastHit().startsWith("{&exd=FileNotFoundException (@"));
        assertTrue(lastHit(), lastHit().endsWith("}, &exf=0, &t=exception}"));
    }
}
