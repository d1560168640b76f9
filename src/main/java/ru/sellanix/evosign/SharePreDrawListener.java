/*
 * Loads the shared image into ShareActivity's preview once the preview has been measured, sized to
 * the preview's measured dimensions.
 */
package ru.sellanix.evosign;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

final class SharePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ShareActivity activity;

    SharePreDrawListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreDraw() {
        ImageView preview = activity.findViewById(R.id.imageView);
        // Removing itself first makes the load run once, on the first pre-draw pass.
        preview.getViewTreeObserver().removeOnPreDrawListener(this);
        int width = preview.getMeasuredWidth();
        int height = preview.getMeasuredHeight();

        Intent intent = activity.sharedIntent;
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

        Picasso picasso = Picasso.with(activity);
        RequestCreator requestCreator = picasso.load(imageUri);
        // skipMemoryCache makes Picasso neither read nor store this image in its memory cache, so
        // a file rewritten at the same URI is decoded anew.
        requestCreator.skipMemoryCache();
        requestCreator.resize(width, height).centerInside().into(preview, null);

        // Returning true lets the current draw go ahead.
        return true;
    }
}
