/*
 * Draws a gradient-filled rectangle whose shader slides across the drawable as an animator
 * advances. onBoundsChange records the size, rebuilds the gradient in updateShader and may start
 * the animator. The update listener only invalidates, so each tick leads to a new draw that
 * offsets and rotates the shader through one shared Matrix. With shimmerState null, nothing is
 * built or drawn.
 */
package shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShimmerDrawable extends Drawable {
    public ValueAnimator animator;
    public com.facebook.shimmer.a_2 shimmerState;
    public final ValueAnimator.AnimatorUpdateListener animatorUpdateListener;
    public final Paint paint = new Paint();
    public final Rect bounds = new Rect();
    public final Matrix matrix = new Matrix();

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    public ShimmerDrawable() {
        this.animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                ShimmerDrawable.this.invalidateSelf();
            }
        };
        this.paint.setAntiAlias(true);
    }

    /**
     * Returns PixelFormat.TRANSLUCENT (-3) when n or p is set on shimmerState, otherwise
     * PixelFormat.OPAQUE (-1).
     */
    @Override
    public final int getOpacity() {
        return this.shimmerState != null && (this.shimmerState.n || this.shimmerState.p) ? -3 : -1;
    }

    public final void startAnimation() {
        // Starts only when an animator exists and is not yet started, o is set on shimmerState,
        // and a Callback is attached to receive redraws.
        if (this.animator != null && !this.animator.isStarted()) {
            if (this.shimmerState != null && this.shimmerState.o && this.getCallback() != null) {
                this.animator.start();
            }

        }
    }

    public final void updateShader() {
        Rect drawableBounds = this.getBounds();
        int width = drawableBounds.width();
        int height = drawableBounds.height();
        // A zero width or height keeps any earlier shader, so draw paints nothing until a shader
        // exists.
        if (width != 0 && height != 0) {
            if (this.shimmerState != null) {
                // A positive g or h is a fixed pixel size; otherwise the bounds are scaled, so a
                // width of 200 with i at 0.5 gives 100.
                int gradientWidth = this.shimmerState.g > 0 ? this.shimmerState.g : Math.round((float) width * this.shimmerState.i);
                int gradientHeight = this.shimmerState.h > 0 ? this.shimmerState.h : Math.round((float) height * this.shimmerState.j);
                Shader shader;
                if (this.shimmerState.f == 1) {
                    // The radial radius is the larger side divided by √2, so a 100 by 50 gradient
                    // gives a radius of about 70.7.
                    shader = new RadialGradient((float) gradientWidth / 2.0F, (float) gradientHeight / 2.0F, (float) (Math.max(gradientWidth, gradientHeight) / Math.sqrt(2.0D)), this.shimmerState.b, this.shimmerState.a, Shader.TileMode.CLAMP);
                } else {
                    int direction = this.shimmerState.c_3;
                    // Values 1 and 3 run the gradient vertically; these are the same values for
                    // which draw moves the shader along y.
                    boolean vertical = direction == 1 || direction == 3;
                    int endX = vertical ? 0 : gradientWidth;
                    int endY = vertical ? gradientHeight : 0;
                    shader = new LinearGradient(0.0F, 0.0F, (float) endX, (float) endY, this.shimmerState.b, this.shimmerState.a, Shader.TileMode.CLAMP);
                }

                this.paint.setShader(shader);
            }
        }
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int width = rect.width();
        int height = rect.height();
        this.bounds.set(0, 0, width, height);
        // Rebuilt before starting so the first animated frame already has a gradient to move.
        this.updateShader();
        this.startAnimation();
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.shimmerState != null) {
            if (this.paint.getShader() != null) {
                float tan = (float) Math.tan(Math.toRadians((double) this.shimmerState.m));
                Rect rect = this.bounds;
                float rectHeight = rect.height();
                float rectWidth = (float) rect.width();
                // For a 200 by 100 rect and m of 20 degrees, tan is about 0.364, so
                // translateHeight is about 172.8 and translateWidth about 236.4.
                float translateHeight = rectHeight + rectWidth * tan;
                float widthValue = (float) rect.width();
                float heightValue = (float) rect.height();
                float translateWidth = widthValue + heightValue * tan;
                float fraction = this.animator != null ? this.animator.getAnimatedFraction() : 0.0F;
                float dy = 0.0F;
                float dx = 0.0F;
                // offset along the shimmer direction for the current animation fraction
                switch (this.shimmerState.c_3) {
                    case 1:
                        dy = ac.a_2.b(translateHeight, -translateHeight, fraction, -translateHeight);
                        break;
                    case 2:
                        dx = ac.a_2.b(-translateWidth, translateWidth, fraction, translateWidth);
                        break;
                    case 3:
                        dy = ac.a_2.b(-translateHeight, translateHeight, fraction, translateHeight);
                        break;
                    default:
                        dx = ac.a_2.b(translateWidth, -translateWidth, fraction, -translateWidth);
                }

                // Reset each frame, then rotated by m degrees about the centre; the translation is
                // applied after the rotation.
                this.matrix.reset();
                this.matrix.setRotate(this.shimmerState.m, (float) rect.width() / 2.0F, (float) rect.height() / 2.0F);
                this.matrix.postTranslate(dx, dy);
                this.paint.getShader().setLocalMatrix(this.matrix);
                canvas.drawRect(rect, this.paint);
            }
        }
    }
}
