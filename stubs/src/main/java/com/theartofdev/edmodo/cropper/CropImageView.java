// Stand-in for Android-Image-Cropper 2.3's CropImageView: shows an image loaded from a Uri with its
// crop window outlined, and crops the image to that window (the largest centred square when the
// aspect ratio is fixed, else the whole image). Loading and cropping run off the main
// thread and report to the listeners on it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends FrameLayout {

    public enum CropShape { RECTANGLE }

    public enum ScaleType { FIT_CENTER }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnGetCroppedImageCompleteListener {
        void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error);
    }

    // Images are decoded at most this many pixels on their longer side.
    private static final int MAX_DECODE_SIZE = 2048;

    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private boolean showProgressBar = true;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnGetCroppedImageCompleteListener onGetCroppedImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setOnGetCroppedImageCompleteListener(OnGetCroppedImageCompleteListener listener) {
        onGetCroppedImageCompleteListener = listener;
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        invalidate();
    }

    // The crop window is a rectangle and the image is fitted to the view, the only shape and scale
    // type here.
    public void setCropShape(CropShape cropShape) {
    }

    public void setScaleType(ScaleType scaleType) {
    }

    // The crop window here is not moved by touch, so there is nothing to zoom.
    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
    }

    public void setImageUriAsync(Uri uri) {
        showProgress(true);
        new LoadTask(uri).execute();
    }

    public void getCroppedImageAsync(int reqWidth, int reqHeight) {
        showProgress(true);
        new CropTask(bitmap, getCropRect(bitmap), reqWidth, reqHeight).execute();
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show && showProgressBar ? View.VISIBLE : View.GONE);
    }

    // The crop window in bitmap pixels.
    private Rect getCropRect(Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        int w = bmp.getWidth(), h = bmp.getHeight();
        if (!fixedAspectRatio) {
            return new Rect(0, 0, w, h);
        }
        // The fixed ratio is 1:1: the largest centred square.
        int side = Math.min(w, h);
        int left = (w - side) / 2, top = (h - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Rect crop = getCropRect(bitmap);
        if (crop == null) {
            return;
        }
        // Where the image shows inside the view, as the ImageView places it.
        float scale = Math.min((float) imageView.getWidth() / bitmap.getWidth(), (float) imageView.getHeight() / bitmap.getHeight());
        float offsetX = imageView.getLeft() + (imageView.getWidth() - bitmap.getWidth() * scale) / 2;
        float offsetY = imageView.getTop() + (imageView.getHeight() - bitmap.getHeight() * scale) / 2;
        RectF frame = new RectF(offsetX + crop.left * scale, offsetY + crop.top * scale,
                offsetX + crop.right * scale, offsetY + crop.bottom * scale);
        canvas.drawRect(frame, framePaint);
    }

    private class LoadTask extends AsyncTask<Void, Void, Bitmap> {
        private final Uri uri;
        private final Context context = getContext().getApplicationContext();
        private Exception error;

        LoadTask(Uri uri) {
            this.uri = uri;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                decode(options);
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
                    options.inSampleSize *= 2;
                }
                Bitmap result = decode(options);
                if (result == null) {
                    throw new IOException("Failed to decode image: " + uri);
                }
                return result;
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        private Bitmap decode(BitmapFactory.Options options) throws IOException {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Failed to open image: " + uri);
            }
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showProgress(false);
            if (result != null) {
                bitmap = result;
                imageView.setImageBitmap(result);
                invalidate();
            }
            if (onSetImageUriCompleteListener != null) {
                onSetImageUriCompleteListener.onSetImageUriComplete(CropImageView.this, uri, error);
            }
        }
    }

    private class CropTask extends AsyncTask<Void, Void, Bitmap> {
        private final Bitmap source;
        private final Rect crop;
        private final int reqWidth, reqHeight;
        private Exception error;

        CropTask(Bitmap source, Rect crop, int reqWidth, int reqHeight) {
            this.source = source;
            this.crop = crop;
            this.reqWidth = reqWidth;
            this.reqHeight = reqHeight;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                if (source == null) {
                    throw new IllegalStateException("No image to crop");
                }
                Bitmap cropped = Bitmap.createBitmap(source, crop.left, crop.top, crop.width(), crop.height());
                if (reqWidth <= 0 || reqHeight <= 0) {
                    return cropped;
                }
                // Fits the crop inside the requested size, keeping its proportions.
                float scale = Math.min((float) reqWidth / crop.width(), (float) reqHeight / crop.height());
                int width = Math.max(1, Math.round(crop.width() * scale));
                int height = Math.max(1, Math.round(crop.height() * scale));
                return Bitmap.createScaledBitmap(cropped, width, height, true);
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showProgress(false);
            if (onGetCroppedImageCompleteListener != null) {
                onGetCroppedImageCompleteListener.onGetCroppedImageComplete(CropImageView.this, result, error);
            }
        }
    }
}
