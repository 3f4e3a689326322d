// Stand-in for Tiny's ExifCompat (not served by any registry): reads the EXIF orientation of JPEG
// bytes (with Glide's header parser, which the app already ships) as clockwise degrees.
package com.zxy.tiny.core;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ExifCompat {

    private ExifCompat() {
    }

    /** 0, 90, 180 or 270: how far the picture must turn clockwise to stand upright. */
    public static int getRotateDegree(byte[] jpeg) {
        try {
            int orientation = new DefaultImageHeaderParser()
                    .getOrientation(new ByteArrayInputStream(jpeg), new LruArrayPool(64 * 1024));
            return TransformationUtils.getExifOrientationDegrees(orientation);
        } catch (IOException e) {
            return 0;
        }
    }
}
