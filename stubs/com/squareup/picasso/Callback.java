// Stand-in for the image loading library's Callback: told when an image is in its view.
package com.squareup.picasso;

public interface Callback {
    void onSuccess();

    void onError();
}
