// Stand-in for PhotoView (not served by any registry): an image view that shows its picture
// without pinch zoom. (The camera's guide frame is the app's own widget.PhotoView.)
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
