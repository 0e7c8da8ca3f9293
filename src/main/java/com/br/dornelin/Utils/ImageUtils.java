package com.br.dornelin.Utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;

import java.io.InputStream;

public class ImageUtils {

    Context context;

    public ImageUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns null on any failure. A width or height of 0 means decoding at the image's own size,
     * so inSampleSize stays 1.
     */
    public Bitmap decodeImageFromUri(Uri uri, int reqWidth, int reqHeight) {

        Bitmap bitmap = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inJustDecodeBounds = true;
            // The first pass only reads the dimensions, so the stream is opened again for the real
            // decode. Each stream is closed once read.
            try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(stream, null, options);
            }

            if(reqWidth == 0 || reqHeight == 0) {
                reqWidth = options.outWidth;
                reqHeight = options.outHeight;
            }

            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(stream, null, options);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight){

        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Returns the largest power of two that keeps both sides at or above the requested size, e.g.
     * 4000x3000 with 1000x750 gives 4, since 2000/4=500 is not greater than 750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap doHighlightImage(Bitmap src) {

        // create new bitmap, which will be painted and becomes result image
        Bitmap bmOut = Bitmap.createBitmap(src.getWidth() + 96, src.getHeight() + 96,
                Bitmap.Config.ARGB_8888);

        // setup canvas for painting
        Canvas canvas = new Canvas(bmOut);

        // setup default color
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // create a blur paint for capturing alpha
        Paint ptBlur = new Paint();
        // The blur radius of 15 widens the alpha mask; offsetXY receives how far the mask is
        // shifted, which can be negative, so both are drawn 48 px in, the middle of the padding.
        ptBlur.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
        int[] offsetXY = new int[2];

        // capture alpha into a bitmap
        Bitmap bmAlpha = src.extractAlpha(ptBlur, offsetXY);

        // create a color paint
        Paint ptAlphaColor = new Paint();
        // Opaque white tints the extracted alpha mask, so the glow comes out white whatever the
        // source colours are.
        ptAlphaColor.setColor(Color.WHITE);

        // paint color for captured alpha region (bitmap)
        canvas.drawBitmap(bmAlpha, 48 + offsetXY[0], 48 + offsetXY[1], ptAlphaColor);

        // free memory
        bmAlpha.recycle();

        // paint the image source
        canvas.drawBitmap(src, 48, 48, null);

        // return out final image
        return bmOut;
    }
}
