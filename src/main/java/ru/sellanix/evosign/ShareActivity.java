/*
 * Reads the share Intent passed under SHARE_INTENT, previews the image once the view is about to
 * draw, and shows a bottom banner. The share action queries the apps that accept the Intent and
 * lists their labels. ShareDialogListener picks from targets by the dialog's row index, so the
 * list and the rows must stay in the same order.
 */
package ru.sellanix.evosign;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.List;

import ru.sellanix.evosign.ui.BannerAds;
import ru.sellanix.evosign.ui.ToolbarActivity;

/**
 * Previews the signed image and shares it to the app chosen from those that take sharedIntent.
 */
public final class ShareActivity extends ToolbarActivity {
    Intent sharedIntent;
    /**
     * Refilled at each share tap; ShareDialogListener reads the tapped row from here.
     */
    List<ResolveInfo> targets;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        sharedIntent = getIntent().getParcelableExtra("SHARE_INTENT");
        // A pre-draw listener runs after layout, when the image view has its size.
        findViewById(R.id.imageView).getViewTreeObserver().addOnPreDrawListener(new SharePreDrawListener(this));
        BannerAds.showBottomBanner(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // Flags 0 return every matching activity, not only those marked default.
            targets = getPackageManager().queryIntentActivities(sharedIntent, 0);
            CharSequence[] labels = new CharSequence[targets.size()];
            for (int i = 0; i < labels.length; i++) {
                // loadLabel falls back to the activity or package name when there is no label.
                labels[i] = targets.get(i).loadLabel(getPackageManager());
            }
            new AlertDialog.Builder(this)
                    .setTitle(R.string.action_share)
                    .setItems(labels, new ShareDialogListener(this))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onPause() {
        // Same order as the library screen's ads: pause before super, resume after it, destroy
        // before it.
        BannerAds.pauseBanner(this);
        super.onPause();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        BannerAds.resumeBanner(this);
    }

    @Override
    protected final void onDestroy() {
        BannerAds.destroyBanner(this);
        super.onDestroy();
    }
}
