// Stand-in for Android-Image-Cropper, which no registry here serves: shows an image under a crop frame that a drag moves and a corner drag resizes, and cuts the framed part out.
package com.theartofdev.edmodo.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    public enum ScaleType {
        /** Scaled so the whole image fits the view. */
        FIT_CENTER,
        /** Shown at its own pixel size, centred; a larger image shows its middle part. */
        CENTER
    }

    public enum RequestSizeOptions {
        /** The result keeps the size it was cut at. */
        NONE,
        /** A result larger than the requested size is scaled down to fit inside it, keeping its proportions. */
        RESIZE_INSIDE
    }

    private static final float INITIAL_FILL = 0.8f;
    private static final float AUTO_ZOOM_FILL = 0.6f;
    private static final float MAX_ZOOM = 4f;
    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_RESIZE = 2;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final Path dimPath = new Path();
    /** The crop frame in image pixels. */
    private final RectF crop = new RectF();
    /** The crop frame in view pixels. */
    private final RectF frame = new RectF();
    private final float touchRadius;
    private final float minFrameSize;
    private final float handleRadius;

    private CropImageOptions options = new CropImageOptions();
    private Bitmap bitmap;
    private float baseScale;
    private float scale;
    private float offsetX;
    private float offsetY;
    private int drag = DRAG_NONE;
    /** While resizing: the corner that stays put, and the direction from it to the dragged corner. */
    private float fixedX;
    private float fixedY;
    private float directionX;
    private float directionY;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minFrameSize = 40 * density;
        handleRadius = 5 * density;
        dimPaint.setColor(0x99000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.WHITE);
    }

    void setOptions(CropImageOptions options) {
        this.options = options;
        reset();
    }

    void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        reset();
    }

    /** Turns the image by a multiple of 90 degrees, clockwise for positive values; the frame starts over. */
    void rotateImage(int degrees) {
        Matrix turn = new Matrix();
        turn.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true));
    }

    /** Mirrors the image left to right; the frame starts over. */
    void flipImageHorizontally() {
        Matrix flip = new Matrix();
        flip.postScale(-1, 1);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flip, true));
    }

    /** The image pixels inside the frame; for an oval frame the corners outside the oval are transparent. */
    Bitmap getCroppedImage() {
        Rect cut = new Rect();
        crop.round(cut);
        cut.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, cut.left, cut.top, cut.width(), cut.height());
        if (options.cropShape != CropShape.OVAL) {
            return cropped;
        }
        Bitmap oval = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oval);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, oval.getWidth(), oval.getHeight()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return oval;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /** Places the image as the scale type says and puts the frame in the middle of what is visible. */
    private void reset() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        baseScale = options.scaleType == ScaleType.CENTER
                ? 1f
                : Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        scale = baseScale;
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
        RectF visible = visibleBounds();
        float width = visible.width() * INITIAL_FILL;
        float height = visible.height() * INITIAL_FILL;
        if (options.fixAspectRatio) {
            float ratio = options.aspectRatioX / (float) options.aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        crop.set(visible.centerX() - width / 2, visible.centerY() - height / 2,
                visible.centerX() + width / 2, visible.centerY() + height / 2);
        invalidate();
    }

    /** The part of the image that is on screen, in image pixels: the frame must stay inside it. */
    private RectF visibleBounds() {
        return new RectF(
                Math.max(0, -offsetX / scale),
                Math.max(0, -offsetY / scale),
                Math.min(bitmap.getWidth(), (getWidth() - offsetX) / scale),
                Math.min(bitmap.getHeight(), (getHeight() - offsetY) / scale));
    }

    private static float clamp(float value, float low, float high) {
        return Math.min(Math.max(value, low), high);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!options.showCropOverlay) {
            return;
        }
        matrix.mapRect(frame, crop);
        // Even-odd filling darkens the view everywhere except inside the frame.
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (options.cropShape == CropShape.OVAL) {
            dimPath.addOval(frame, Path.Direction.CW);
            canvas.drawPath(dimPath, dimPaint);
            canvas.drawOval(frame, borderPaint);
        } else {
            dimPath.addRect(frame, Path.Direction.CW);
            canvas.drawPath(dimPath, dimPaint);
            canvas.drawRect(frame, borderPaint);
        }
        canvas.drawCircle(frame.left, frame.top, handleRadius, handlePaint);
        canvas.drawCircle(frame.right, frame.top, handleRadius, handlePaint);
        canvas.drawCircle(frame.left, frame.bottom, handleRadius, handlePaint);
        canvas.drawCircle(frame.right, frame.bottom, handleRadius, handlePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !options.showCropOverlay) {
            return false;
        }
        // Touches are worked in image pixels, like the frame.
        float x = (event.getX() - offsetX) / scale;
        float y = (event.getY() - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drag = startDrag(x, y, touchRadius / scale);
                lastX = x;
                lastY = y;
                if (drag != DRAG_NONE) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return drag != DRAG_NONE;
            case MotionEvent.ACTION_MOVE:
                if (drag == DRAG_MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (drag == DRAG_RESIZE) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drag != DRAG_NONE && options.autoZoomEnabled) {
                    autoZoom();
                }
                drag = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    /** A touch near a corner resizes the frame from that corner; a touch inside moves it. */
    private int startDrag(float x, float y, float radius) {
        float[][] corners = {
                {crop.left, crop.top}, {crop.right, crop.top}, {crop.left, crop.bottom}, {crop.right, crop.bottom}};
        for (float[] corner : corners) {
            if (Math.hypot(x - corner[0], y - corner[1]) <= radius) {
                fixedX = corner[0] == crop.left ? crop.right : crop.left;
                fixedY = corner[1] == crop.top ? crop.bottom : crop.top;
                directionX = Math.signum(corner[0] - fixedX);
                directionY = Math.signum(corner[1] - fixedY);
                return DRAG_RESIZE;
            }
        }
        return crop.contains(x, y) ? DRAG_MOVE : DRAG_NONE;
    }

    private void moveFrame(float dx, float dy) {
        RectF bounds = visibleBounds();
        crop.offset(clamp(dx, bounds.left - crop.left, bounds.right - crop.right),
                clamp(dy, bounds.top - crop.top, bounds.bottom - crop.bottom));
    }

    /** Puts the dragged corner at (x, y) as far as the visible image, the least size and a fixed proportion allow. */
    private void resizeFrame(float x, float y) {
        RectF bounds = visibleBounds();
        float least = minFrameSize / scale;
        float maxWidth = directionX > 0 ? bounds.right - fixedX : fixedX - bounds.left;
        float maxHeight = directionY > 0 ? bounds.bottom - fixedY : fixedY - bounds.top;
        float width = clamp((x - fixedX) * directionX, least, maxWidth);
        float height = clamp((y - fixedY) * directionY, least, maxHeight);
        if (options.fixAspectRatio) {
            float ratio = options.aspectRatioX / (float) options.aspectRatioY;
            width = Math.min(Math.min(Math.max(width, height * ratio), maxWidth), maxHeight * ratio);
            height = width / ratio;
        }
        float otherX = fixedX + directionX * width;
        float otherY = fixedY + directionY * height;
        crop.set(Math.min(fixedX, otherX), Math.min(fixedY, otherY), Math.max(fixedX, otherX), Math.max(fixedY, otherY));
    }

    /**
     * Zooms so the frame fills about 60% of the view (never below the starting scale, at most four
     * times it) and centres the frame as far as the image edges allow.
     */
    private void autoZoom() {
        float target = Math.min(getWidth() * AUTO_ZOOM_FILL / crop.width(), getHeight() * AUTO_ZOOM_FILL / crop.height());
        scale = clamp(target, baseScale, baseScale * MAX_ZOOM);
        offsetX = centredOffset(getWidth(), bitmap.getWidth(), crop.centerX());
        offsetY = centredOffset(getHeight(), bitmap.getHeight(), crop.centerY());
        invalidate();
    }

    /** Offset that puts image position focus in the middle of the view without showing space past an image edge that is off screen. */
    private float centredOffset(int viewSize, int imageSize, float focus) {
        float size = imageSize * scale;
        if (size <= viewSize) {
            return (viewSize - size) / 2;
        }
        return clamp(viewSize / 2f - focus * scale, viewSize - size, 0);
    }
}
