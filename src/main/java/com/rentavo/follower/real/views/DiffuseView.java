/*
 * Draws a pulse effect: rings of one color grow outward from a filled core circle, which can show
 * a centered bitmap, and fade as they grow. Each ring is one index in the parallel lists alphas
 * and radii. Each onDraw paints every ring, advances them, adds a new ring when the newest has
 * grown far enough and drops the oldest. start() sets running, so onDraw invalidates itself every
 * frame, and stop() resets to a single ring. The overridden invalidate redraws only while the
 * window has focus, and regaining focus resumes.
 */
package com.rentavo.follower.real.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rentavo.follower.real.R;

import java.util.ArrayList;
import java.util.List;

public class DiffuseView extends View {
    private Paint mPaint;
    private Bitmap mBitmap;

    /**
     * Resource colors are defaults that the XML attributes read in the constructor can override.
     */
    private int mColor = getResources().getColor(R.color.diffuse_color);

    private int coreColor = getResources().getColor(R.color.diffuse_coreColor);
    private float coreRadius = 150;

    private int diffuseWidth = 3;
    /**
     * Largest radius, in pixels beyond coreRadius, that a ring grows to.
     */
    private Integer maxWidth = 255;
    private int diffuseSpeed = 5;
    private boolean running = false;

    /**
     * Both lists must stay the same length, because onDraw reads index i from each.
     */
    private List<Integer> alphas = new ArrayList<Integer>();
    private List<Integer> radii = new ArrayList<Integer>();
    private Paint glowPaint;
    private int alpha = 100;

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiffuseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init runs before the attributes are read, so the first ring always starts at the default
        // alpha of 100.
        init();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YuanView, defStyle, 0);
        this.mColor = typedArray.getColor(R.styleable.YuanView_diffuse_color, mColor);
        this.coreColor = typedArray.getColor(R.styleable.YuanView_diffuse_coreColor, coreColor);
        coreRadius = typedArray.getFloat(R.styleable.YuanView_diffuse_coreRadius, coreRadius);
        diffuseWidth = typedArray.getInt(R.styleable.YuanView_diffuse_width, diffuseWidth);
        maxWidth = typedArray.getInt(R.styleable.YuanView_diffuse_maxWidth, maxWidth);
        diffuseSpeed = typedArray.getInt(R.styleable.YuanView_diffuse_speed, diffuseSpeed);
        // -1 marks that no core image was set.
        int coreImageId = typedArray.getResourceId(R.styleable.YuanView_diffuse_coreImage,-1);
        if (coreImageId!=-1){
            mBitmap = BitmapFactory.decodeResource(getResources(), coreImageId);
        }
        typedArray.recycle();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        alphas.add(alpha);
        radii.add(0);

        glowPaint = new Paint();
        glowPaint.setAntiAlias(false);
        glowPaint.setARGB(20, 255, 255, 255);
    }


    @Override
    public void invalidate() {
        // Dropping redraws while unfocused also halts the self-invalidating loop in onDraw.
        if (hasWindowFocus()) super.invalidate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        mPaint.setColor(mColor);

        for (int i = 0; i < alphas.size(); i++) {
            Integer alphaInteger = alphas.get(i);

            mPaint.setAlpha(alphaInteger);
            Integer radius = radii.get(i);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, coreRadius + radius, mPaint);
            // With speed 5 and alpha 100, a ring reaches radius 100 after 20 frames. Its alpha
            // would reach 0 there, so it is floored at 1 instead.
            if (alphaInteger > 0 && radius < maxWidth) {
                alphas.set(i, alphaInteger - diffuseSpeed > 0 ? alphaInteger - diffuseSpeed : 1);
                radii.set(i, radius + diffuseSpeed);
            }
        }
        // Integer division: with defaults 255/3 = 85, so a new ring starts once the newest reaches
        // radius 85, which takes 17 frames at speed 5.
        if (radii.get(radii.size() - 1) >= maxWidth / diffuseWidth) {
            alphas.add(alpha);
            radii.add(0);
        }
        // Removing the oldest once the count reaches 5 keeps at most 4 rings after each frame.
        if (radii.size() >= 5) {
            radii.remove(0);
            alphas.remove(0);
        }


        mPaint.setColor(coreColor);
        // The core is drawn at alpha 100 whatever the alpha of coreColor, and the bitmap uses the
        // same paint and alpha.
        mPaint.setAlpha(alpha);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, coreRadius, mPaint);
        if (mBitmap!=null){
            canvas.drawBitmap(mBitmap, getWidth() / 2 - mBitmap.getWidth()/2, getHeight() / 2 - mBitmap.getHeight()/2, mPaint);
        }


        if (running) {
            invalidate();
        }
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        radii.clear();
        alphas.clear();
        // After stop the single remaining ring starts at alpha 20, not the usual 100.
        alphas.add(20);
        radii.add(0);
        invalidate();
    }

    /**
     * These setters do not invalidate; the changes show on the next frame.
     */
    public void setColor(int color) {
        mColor = color;
    }

    public void setCoreColor(int coreColor) {
        this.coreColor = coreColor;
    }

    public void setCoreImage(int imageId) {
        this.mBitmap = BitmapFactory.decodeResource(getResources(), imageId);
    }

    public void setCoreRadius(int radius) {
        coreRadius = radius;
    }

    public void setDiffuseWidth(int width) {
        this.diffuseWidth = width;
    }

    public void setMaxWidth(int width) {
        this.maxWidth=width;
    }
    public void setDiffuseSpeed(int speed) {
        this.diffuseSpeed=speed;
    }
}
