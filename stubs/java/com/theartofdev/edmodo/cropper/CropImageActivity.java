// Stand-in for Android-Image-Cropper, which no registry here serves: lets the user pick an image (when none is given), frame part of it and returns that part, cropped and sized, as a file in the cache.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends AppCompatActivity {
    /** Longest side an image is decoded at; larger images are sampled down by powers of two to fit. */
    private static final int MAX_DECODE_SIZE = 2048;

    private CropImageOptions options;
    private CropImageView cropImageView;
    private Uri source;

    private final ActivityResultLauncher<String> picker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                if (uri == null) {
                    finish();
                } else {
                    source = uri;
                    load();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        if (bundle != null) {
            bundle.setClassLoader(CropImageOptions.class.getClassLoader());
            options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
            source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        }
        if (options == null) {
            options = new CropImageOptions();
        }
        if (savedInstanceState != null) {
            source = savedInstanceState.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        }
        if (options.activityTitle != null && options.activityTitle.length() > 0) {
            setTitle(options.activityTitle);
        }

        cropImageView = new CropImageView(this);
        cropImageView.setOptions(options);
        // Rotate, flip and done are plain buttons below the image here; the library offers them as
        // items in the action bar menu.
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        if (options.allowRotation) {
            if (options.allowCounterRotation) {
                buttons.addView(button("Rotate left", view -> cropImageView.rotateImage(-90)));
            }
            buttons.addView(button("Rotate", view -> cropImageView.rotateImage(90)));
        }
        if (options.allowFlipping) {
            buttons.addView(button("Flip", view -> cropImageView.flipImageHorizontally()));
        }
        buttons.addView(button("Done", view -> cropAndFinish()));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        if (source != null) {
            load();
        } else if (savedInstanceState == null) {
            // Only the system content picker opens here; the library's chooser also offers camera
            // apps.
            picker.launch("image/*");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, source);
    }

    private View button(String text, View.OnClickListener onClick) {
        AppCompatButton button = new AppCompatButton(this);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    /** Shows the source image; an image that cannot be read ends the activity without a result. */
    private void load() {
        try {
            cropImageView.setImageBitmap(decode(source));
        } catch (IOException e) {
            // A failure ends the activity without setting a result, so the caller gets
            // RESULT_CANCELED; the library instead returns its own error result code with the
            // exception in the ActivityResult.
            finish();
        }
    }

    /** Decodes the image sampled down to at most MAX_DECODE_SIZE, turned upright as its EXIF data says. */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options sampling = new BitmapFactory.Options();
        sampling.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampling.inSampleSize > MAX_DECODE_SIZE) {
            sampling.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, sampling);
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        int degrees;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix turn = new Matrix();
        turn.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true);
    }

    /** Fits the result inside the requested size when RESIZE_INSIDE asks for it. */
    private Bitmap resize(Bitmap bitmap) {
        int width = options.outputRequestWidth;
        int height = options.outputRequestHeight;
        if (options.outputRequestSizeOptions != CropImageView.RequestSizeOptions.RESIZE_INSIDE
                || width <= 0 || height <= 0
                || (bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
            return bitmap;
        }
        float factor = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * factor)), Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
    }

    /**
     * Writes the framed part to a cache file and returns its Uri under CROP_IMAGE_EXTRA_RESULT.
     * An oval crop is written as PNG so its corners stay transparent, any other as JPEG.
     */
    private void cropAndFinish() {
        Bitmap result = resize(cropImageView.getCroppedImage());
        // The file format follows the crop shape here; the library writes the format set in its
        // options, JPEG unless changed, whatever the shape.
        boolean png = options.cropShape == CropImageView.CropShape.OVAL;
        File file = new File(getCacheDir(), "cropped-" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            result.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(file)));
        setResult(RESULT_OK, data);
        finish();
    }
}
