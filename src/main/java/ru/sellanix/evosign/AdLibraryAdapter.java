/*
 * Wraps a LibraryAdapter so the list shows its library rows between two ad banner rows, one at the
 * top and one at the bottom. Each outer position is the inner position plus one. Counts grow by
 * two. Bound and toggled positions are shifted down by one before they reach the wrapped adapter,
 * and the position returned by addUri is shifted up by one. AdObserver forwards the wrapped
 * adapter's change notifications with the same shift. The ads lifecycle methods look up the two
 * banner rows in a given RecyclerView and pause, resume or destroy their AdView.
 */
package ru.sellanix.evosign;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

public final class AdLibraryAdapter extends RecyclerView.Adapter implements AdsLifecycle, LibraryItems {
    LibraryAdapter libraryAdapter;
    /**
     * Registered on the wrapped adapter in the constructor, so changes made through it reach the
     * RecyclerView at shifted positions.
     */
    RecyclerView.AdapterDataObserver observer = new AdObserver(this);

    public AdLibraryAdapter(LibraryModel library, SelectionListener listener) {
        libraryAdapter = new LibraryAdapter(library, listener);
        libraryAdapter.registerAdapterDataObserver(observer);
    }

    // the first and the last rows show ad banners
    private boolean isAdPosition(int position) {
        // With 3 library items getItemCount is 5, so rows 0 and 4 are ads and rows 1 to 3 show
        // items 0 to 2; with an empty library, rows 0 and 1 are both ads.
        return position == 0 || position == getItemCount() - 1;
    }

    @Override
    public final int getItemViewType(int position) {
        if (isAdPosition(position)) {
            // View type 1 marks a banner row and 0 a library row; onCreateViewHolder branches on
            // the same values.
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Library rows reuse the wrapped adapter's holder creation, so both adapters inflate
            // the same item layout.
            return libraryAdapter.createHolder(parent);
        } else {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.rw_item_ad, parent, false);
            return new AdBannerViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast runs before the ad check, so holders for banner rows pass through it too;
        // banner rows get no binding here.
        LibraryItemHolder libraryItemHolder = (LibraryItemHolder) holder;
        if (!isAdPosition(position)) {
            // Outer position 1 is library item 0.
            libraryAdapter.bindHolder(libraryItemHolder, position - 1);
        }
    }

    @Override
    public final int getItemCount() {
        // The two extra rows are the top and bottom banners.
        return libraryAdapter.getItemCount() + 2;
    }

    @Override
    public final int getSelectedCount() {
        return libraryAdapter.getSelectedCount();
    }

    @Override
    public final void clearSelection() {
        libraryAdapter.clearSelection();
    }

    @Override
    public final void toggleSelection(int position) {
        // Takes an outer position: outer 2 toggles library item 1.
        libraryAdapter.toggleSelection(position - 1);
    }

    @Override
    public final int addUri(Uri uri) {
        int position = libraryAdapter.addUri(uri);
        // If the wrapped adapter reports index 4, the caller gets 5, the row that item occupies in
        // this list.
        return position + 1;
    }

    @Override
    public final void deleteSelected() {
        libraryAdapter.deleteSelected();
    }

    private static AdView getAdView(RecyclerView recyclerView, int position) {
        // findViewHolderForLayoutPosition returns null when the row is not laid out, such as a
        // banner scrolled far off screen, and then no AdView is returned.
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder != null) {
            return viewHolder.itemView.findViewById(R.id.banner_id);
        }
        return null;
    }

    @Override
    public final void pauseAds(RecyclerView recyclerView) {
        AdView adView = getAdView(recyclerView, 0);
        if (adView != null) {
            adView.pause();
        }

        // The bottom banner's position is read from the current item count, so it follows inserts
        // and removals.
        adView = getAdView(recyclerView, getItemCount() - 1);
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void resumeAds(RecyclerView recyclerView) {
        AdView adView = getAdView(recyclerView, 0);
        if (adView != null) {
            adView.resume();
        }

        adView = getAdView(recyclerView, getItemCount() - 1);
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void destroyAds(RecyclerView recyclerView) {
        AdView adView = getAdView(recyclerView, 0);
        if (adView != null) {
            adView.destroy();
        }

        adView = getAdView(recyclerView, getItemCount() - 1);
        if (adView != null) {
            adView.destroy();
        }
    }
}
