/*
 * Lists the stamp images in the app's external files folder, with ad rows between them, through
 * AdLibraryAdapter over LibraryModel. A tap returns the stamp's Uri to the caller. A long press
 * starts an action mode in which taps toggle rows and the FAB stays hidden until the mode ends.
 * The FAB picks a new image, which CopyUriTask takes in, and the adapter's ads follow the
 * activity's pause, resume and destroy.
 */
package ru.sellanix.evosign;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.View;

import ru.sellanix.evosign.ui.FabButtonActivity;
import ru.sellanix.evosign.ui.ImageFiles;

/**
 * The stamp library: a tap hands the stamp back, a long press selects for deleting, the button adds
 * an image.
 */
public final class LibraryActivity extends FabButtonActivity implements SelectionListener {
    /**
     * The casts below need AdLibraryAdapter to also be LibraryItems and AdsLifecycle.
     */
    RecyclerView.Adapter adapter;
    RecyclerView recyclerView;
    /**
     * Its selecting flag decides whether a tap picks a stamp or toggles its selection.
     */
    final SelectionCallback selectionCallback = new SelectionCallback(this);
    SharedPreferences preferences;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);
        // These preferences belong to this activity only; here they hold just the InfoReaded flag.
        preferences = getPreferences(MODE_PRIVATE);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getExternalFilesDir returns null when storage is not available, which LibraryModel turns
        // into an empty list.
        adapter = new AdLibraryAdapter(new LibraryModel(getExternalFilesDir(null)), this);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is set, so the list is in place beneath any dialog it shows.
        updateViews();
    }

    /**
     * Without external storage only the dialog that closes the screen shows; else the info, until it
     * has been read.
     */
    final void updateViews() {
        if (!ImageFiles.isExternalStorageMounted()) {
            new ExtFileDialogFragment().show(getFragmentManager(), "extfile");
        } else if (!preferences.getBoolean("InfoReaded", false)) {
            // Not cancelable, so OK is the only way out; InfoDialogListener gets the preferences
            // it needs to record that the info was read.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.library_info_title)
                    .setMessage(R.string.library_info_message)
                    .setPositiveButton(android.R.string.ok, new InfoDialogListener(this, preferences))
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public final int getFabId() {
        return R.id.fab;
    }

    @Override
    public final int getProgressId() {
        return R.id.progress;
    }

    public final void onFabClick(View view) {
        // Code 1 belongs to this screen and is unrelated to EditActivity's codes.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Only a successful pick is copied; execute takes varargs, so the Uri is wrapped in an
            // array.
            new CopyUriTask(this).execute(new Uri[]{data.getData()});
        }
    }

    @Override
    public final void onItemClicked(int position, LibraryItem item) {
        if (selectionCallback.selecting) {
            ((LibraryItems) adapter).toggleSelection(position);
        } else {
            // The stamp's file Uri goes back to EditActivity, where code 2 loads it as a stamp.
            setResult(RESULT_OK, new Intent().setData(Uri.parse(item.getUri())));
            finish();
        }
    }

    @Override
    public final boolean onItemLongClicked(int position) {
        if (!selectionCallback.selecting) {
            // The mode starts only on the first long press; later long presses only toggle rows.
            startSupportActionMode(selectionCallback);
        }
        ((LibraryItems) adapter).toggleSelection(position);
        // Returning true consumes the press, so no click follows it.
        return true;
    }

    final void onSelectionStarted() {
        // Called as selection starts, so no image is added while rows are selected.
        hideFab();
    }

    final void onSelectionFinished() {
        showFab();
    }

    final void deleteSelectedItems() {
        ((LibraryItems) adapter).deleteSelected();
        // Closes the mode once the selected rows are gone.
        selectionCallback.closeActionMode();
    }

    @Override
    public final void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        // The mode can also end from the system, for example by Back, so the callback is closed
        // here too.
        selectionCallback.closeActionMode();
    }

    @Override
    protected final void onPause() {
        ((AdsLifecycle) adapter).pauseAds(recyclerView);
        super.onPause();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        ((AdsLifecycle) adapter).resumeAds(recyclerView);
    }

    @Override
    protected final void onDestroy() {
        ((AdsLifecycle) adapter).destroyAds(recyclerView);
        super.onDestroy();
    }
}
