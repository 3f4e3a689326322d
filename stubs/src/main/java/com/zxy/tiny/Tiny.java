// Stand-in for Tiny (image compression, not served by any registry):
// Tiny.getInstance().source(file | uri | bitmap | bytes).asBitmap().withOptions(options)
// .compress(callback) decodes the picture off the main thread, turns it upright by its EXIF
// orientation, scales it so its longer side is at most MAX_SIDE pixels, and hands a new bitmap in
// options.config to the callback on the main thread (isSuccess false and null when it cannot be
// read). A content Uri is read through the Application given to init.
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.zxy.tiny.callback.BitmapCallback;
import com.zxy.tiny.core.ExifCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class Tiny {

    /** The longer side of a compressed bitmap, in pixels. */
    private static final int MAX_SIDE = 1280;

    private static final Tiny INSTANCE = new Tiny();

    private Application mApplication;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public CompressEngine source(File file) {
        return new CompressEngine(file);
    }

    public CompressEngine source(Uri uri) {
        return new CompressEngine(uri);
    }

    public CompressEngine source(Bitmap bitmap) {
        return new CompressEngine(bitmap);
    }

    public CompressEngine source(byte[] bytes) {
        return new CompressEngine(bytes);
    }

    /**
     * Only config is carried here, while the library's options also take a target width and
     * height, so in this stub every result is sized by MAX_SIDE alone.
     */
    public static class BitmapCompressOptions {

        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    }

    public final class CompressEngine {

        private final Object mSource;
        private BitmapCompressOptions mOptions = new BitmapCompressOptions();

        private CompressEngine(Object source) {
            mSource = source;
        }

        public CompressEngine asBitmap() {
            return this;
        }

        public CompressEngine withOptions(BitmapCompressOptions options) {
            mOptions = options;
            return this;
        }

        public void compress(final BitmapCallback callback) {
            final Bitmap.Config config = mOptions.config;
            Observable.fromCallable(new Callable<Bitmap>() {
                @Override
                public Bitmap call() {
                    try {
                        return compressNow(config);
                    } catch (IOException | RuntimeException e) {
                        return null;
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            callback.callback(bitmap != null, bitmap);
                        }
                    });
        }

        private Bitmap compressNow(Bitmap.Config config) throws IOException {
            Bitmap decoded;
            int degrees = 0;
            if (mSource instanceof Bitmap) {
                decoded = (Bitmap) mSource;
            } else {
                byte[] bytes = readBytes();
                degrees = ExifCompat.getRotateDegree(bytes);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                // Power-of-two subsampling first, so a large photo is never decoded whole.
                int sample = 1;
                while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
                    sample *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sample;
                options.inPreferredConfig = config;
                decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            }
            if (decoded == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(decoded.getWidth(), decoded.getHeight()));
            matrix.postScale(scale, scale);
            matrix.postRotate(degrees);
            Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            // The caller's bitmap is never handed back or recycled; a decoded one is dropped once copied.
            if (result == mSource || result.getConfig() != config) {
                Bitmap copy = result.copy(config, false);
                if (result != mSource) {
                    result.recycle();
                }
                result = copy;
            }
            if (decoded != mSource && decoded != result) {
                decoded.recycle();
            }
            return result;
        }

        private byte[] readBytes() throws IOException {
            if (mSource instanceof byte[]) {
                return (byte[]) mSource;
            }
            InputStream in;
            if (mSource instanceof File) {
                in = new FileInputStream((File) mSource);
            } else if (mApplication != null) {
                in = mApplication.getContentResolver().openInputStream((Uri) mSource);
            } else {
                throw new IllegalStateException("Tiny.getInstance().init(application) was not called");
            }
            if (in == null) {
                throw new IOException("Cannot open " + mSource);
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        }
    }
}
