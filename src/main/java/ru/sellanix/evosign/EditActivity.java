/*
 * Opens a document image from a share or view Intent, or asks the user to pick or take one, and
 * loads it into the view with ImageLoadTask while the busy callbacks show progress. The FAB dialog
 * starts the sign, stamp or text screen, and their results come back in onActivityResult, where
 * they become entities on the view's signs manager. The options menu rotates the image, saves it
 * and sets stroke width through a SeekBar, and tapping an entity's colour handle opens a colour
 * list.
 */
package ru.sellanix.evosign;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import ru.sellanix.evosign.Widgets.ZoomScrollView.ImageLoadTask;
import ru.sellanix.evosign.Widgets.ZoomScrollView.OnBusyListener;
import ru.sellanix.evosign.Widgets.ZoomSigns.ColorSelectorListener;
import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.ColoredEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.SignEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.Entityes.TextEntity;
import ru.sellanix.evosign.Widgets.ZoomSigns.SignsManager;
import ru.sellanix.evosign.Widgets.ZoomSigns.ZoomSignsView;
import ru.sellanix.evosign.ui.FabButtonActivity;
import ru.sellanix.evosign.ui.ImageFiles;
import ru.sellanix.library.signview.SignData;

/**
 * The launcher: shows the document image with its signatures, stamps and texts. Request codes 1
 * sign, 2 stamp and 3 text come from AddItemDialogListener; 4 asks for the image.
 */
public final class EditActivity extends FabButtonActivity implements OnBusyListener, ColorSelectorListener {
    /**
     * Package-visible so ColorDialogListener can redraw it and tests can read its signs manager
     * and viewport.
     */
    ZoomSignsView zoomSignsView;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        zoomSignsView = findViewById(R.id.zoomSignsView);
        zoomSignsView.setOnBusyListener(this);
        zoomSignsView.setOnColorSelectorListener(this);
        // A recreated screen gets its image back from the view's saved state.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // A shared image comes as EXTRA_STREAM and a viewed one as the Intent data; a plain
            // launch has neither, so uri is null.
            Uri uri = Intent.ACTION_SEND.equals(intent.getAction())
                    ? (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM) : intent.getData();
            if (uri != null) {
                openImage(uri);
            } else {
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                // The camera writes its photo to ImageFiles.cameraUri, the same Uri
                // onActivityResult falls back to.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, ImageFiles.cameraUri(this));
                // The chooser lists the apps that can pick an image and adds the camera to them.
                Intent chooser = Intent.createChooser(pickIntent, getString(R.string.choose_image))
                        .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
                startActivityForResult(chooser, 4);
            }
        }
    }

    /**
     * ImageLoadTask is built with the view alone, so the Uri is set on the view before the task
     * starts.
     */
    private void openImage(Uri uri) {
        zoomSignsView.imageUri = uri;
        new ImageLoadTask(zoomSignsView).execute();
    }

    @Override
    public final int getFabId() {
        return R.id.fab;
    }

    @Override
    public final int getProgressId() {
        return R.id.progress;
    }

    @Override
    public final void onBusyStart() {
        showProgress();
    }

    @Override
    public final void onBusyEnd() {
        hideProgress();
    }

    /**
     * The share Intent of the signed file.
     */
    final Intent getShareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(ImageFiles.signedFile(this)));
        return intent;
    }

    public final void onFabClick(View view) {
        // The dialog must be shown first, because AlertDialog inflates the layout given to setView
        // only then; before that, findViewById returns null.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(R.layout.dialog_add_item).show();
        // One listener serves all three choices and tells them apart by view id.
        AddItemClickListener listener = new AddItemClickListener(dialog, new AddItemDialogListener(this));
        dialog.findViewById(R.id.add_sign).setOnClickListener(listener);
        dialog.findViewById(R.id.add_stamp).setOnClickListener(listener);
        dialog.findViewById(R.id.add_text).setOnClickListener(listener);
    }

    @Override
    public final void onColorSelected(ColoredEntity entity) {
        // Called by the view when an entity's colour handle is tapped; the rows are color_names,
        // and the tapped index goes to ColorDialogListener.
        new AlertDialog.Builder(this)
                .setItems(R.array.color_names, new ColorDialogListener(this, entity))
                .show();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        MenuItem sizeItem = menu.findItem(R.id.action_size);
        // The callback gets the whole menu so it can act on other items while the size action
        // expands and collapses.
        MenuItemCompat.setOnActionExpandListener(sizeItem, new MenuVisibilityCallback(this, menu));
        ((SeekBar) sizeItem.getActionView()).setOnSeekBarChangeListener(new StrokeWidthListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_rotate:
                zoomSignsView.rotate90();
                return true;
            case R.id.action_save:
                new SaveImageTask(this).execute();
                return true;
        }
        // Only rotate and save are handled here; other ids, such as Up, go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4) {
            // Without an image there is nothing to edit; a camera result has no data Uri.
            if (resultCode != RESULT_OK) {
                finish();
            } else {
                // A gallery pick carries its Uri as data; otherwise this is the Uri the camera was
                // told to write to in onCreate.
                openImage(data != null && data.getData() != null ? data.getData() : ImageFiles.cameraUri(this));
            }
            // Returns so that code 4 never reaches the entity switch below.
            return;
        }
        // A cancelled screen adds nothing, for example a sign screen left with Up; data may also
        // be missing then.
        if (resultCode != RESULT_OK) {
            return;
        }
        SignsManager signsManager = zoomSignsView.signsManager;
        switch (requestCode) {
            case 1:
                // The key must match the one the sign screen's Done handler writes.
                SignData signData = data.getParcelableExtra("sign points");
                // A signature without points has no bounds and is not added.
                if (signData.getBounds() != null) {
                    // The entity is scaled by the view's density; AddItemTest shows it lands at
                    // the viewport centre and becomes the selected entity.
                    signsManager.addEntity(new SignEntity(zoomSignsView.getDensity(), signsManager, signData));
                }
                break;
            case 2:
                // The stamp Uri from the library is passed as a string; when it cannot load,
                // AddItemTest expects the error_loading_image toast and no new entity.
                new LoadImageTask(this).execute(new String[]{data.getData().toString()});
                break;
            case 3:
                String text = data.getStringExtra("text");
                // Text that is only spaces adds nothing; text that passes is added untrimmed.
                if (!text.trim().isEmpty()) {
                    signsManager.addEntity(new TextEntity(zoomSignsView.getDensity(), signsManager, text));
                }
                break;
        }
    }
}
