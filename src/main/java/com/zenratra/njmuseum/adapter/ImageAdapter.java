package com.zenratra.njmuseum.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.zenratra.njmuseum.util.BitmapScaleDownUtil;

import java.util.List;

import net.duohuo.dhroid.util.ViewUtil;

public class ImageAdapter extends BaseAdapter {
    static final int SCALE_FACTOR = 4;
    /**
     * Static and shared by every adapter. It stays {0, 0} until notifyDataSetChanged runs. With
     * zero scale, createImages would request a zero-size bitmap.
     */
    static int[] dimension = new int[2];

    private final String TAG = "ImageAdapter";
    private Context mContext;
    private List<String> mImageIds;
    private Gallery.LayoutParams mImagesLayoutParams;

    // Constructor
    public ImageAdapter(Context c) {
        mContext = c;
        // Specifies the Views layout
        mImagesLayoutParams = new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void notifyDataSetChanged() {
        // mContext must be an Activity. The screen size is read again on every data change.
        dimension = BitmapScaleDownUtil.getScreenDimension(((Activity) mContext).getWindowManager().getDefaultDisplay());
        super.notifyDataSetChanged();
    }

    // Creates reflected image of input bitmap
    public static Bitmap createImages(Bitmap originalImage) {
        // Get dimensions of original image
        int imgWidth = originalImage.getWidth();
        int imgHeight = originalImage.getHeight();

        // Calculate maximum scaleFactor for bitmap
        float scaleY = (float) (dimension[1] / SCALE_FACTOR) / imgHeight;
        float scaleX = (float) (dimension[0] / SCALE_FACTOR) / imgWidth;


        // The larger factor makes the image reach at least a quarter of the screen on both axes.
        // On a 1080x1920 screen, a 400x300 image gives 0.675 and 1.6, so it becomes 640x480.
        float scaleFactor = Math.max(scaleX, scaleY);
        Bitmap b = Bitmap.createScaledBitmap(originalImage, (int) (imgWidth * scaleFactor), (int) (imgHeight * scaleFactor), true);
        int width = b.getWidth();
        int height = b.getHeight();

        // This will not scale but will flip on the Y axis
        Matrix matrix = new Matrix();
        matrix.setScale(1, -1);

        // Create a Bitmap with the flip matrix applied to it.
        // We only want the bottom half of the image (second half)
        Bitmap reflectionImage = Bitmap.createBitmap(b, 0, height / 2, width, height / 2, matrix, false);
        // Create a new bitmap with same width but taller to fit reflection
        Bitmap bitmapWithReflection = Bitmap.createBitmap(width, (height + 5 + height / 2), Bitmap.Config.ARGB_8888);

        // Create a new Canvas with the bitmap that's big enough for
        // the image plus gap plus reflection
        Canvas canvas = new Canvas(bitmapWithReflection);

        // Adds anti-aliasing to every draw on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG));

        // Draw in the original image
        canvas.drawBitmap(b, 0, 0, null);

        // Draw in the gap
        Paint defaultPaint = new Paint();
        defaultPaint.setColor(0xFFCCCCCC);

        canvas.drawRect(0, height, width, height + 5, defaultPaint);

        // Draw in the reflection
        canvas.drawBitmap(reflectionImage, 0, height + 5, null);

        // Create a shader that is a linear gradient that covers the reflection
        Paint paint = new Paint();
        // With DST_IN, only the gradient's alpha is kept. It fades from 0x70 to clear, starting at
        // the gap, so the gap is faded too.
        LinearGradient shader = new LinearGradient(0, height, 0, height + 5 + (height / 2), 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);

        // Set the Paint to use this shader (linear gradient)
        paint.setShader(shader);

        // Set the Transfer mode to be porter duff and destination in
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // Draw a rectangle using the paint with our linear gradient
        canvas.drawRect(0, height, width, height + 5 + (height / 2), paint);

        // Only the intermediate bitmaps are recycled. originalImage is left to the caller.
        reflectionImage.recycle();
        b.recycle();
        return bitmapWithReflection;
    }

    @Override
    public int getCount() {
        return mImageIds == null ? 0 : mImageIds.size();
    }

    @Override
    public Object getItem(int position) {
        return mImageIds == null ? null : mImageIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;

        if (convertView != null) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(mImagesLayoutParams);
        }
        // Load the reflected image into the view
        ViewUtil.bindView(imageView,getItem(position),"reflection");
        // The tag carries the image id string of this position.
        imageView.setTag(getItem(position));

        return imageView;
    }

    public List<String> getImageIds() {
        return mImageIds;
    }

    public void setImageIds(List<String> mImageIds) {
        // Also refreshes the shared screen dimension through notifyDataSetChanged.
        this.mImageIds = mImageIds;
        this.notifyDataSetChanged();
    }
    
}
