/*
 * Builds WebP sticker files from media. createAnimatedSticker copies the content behind a Uri into
 * a temp file. It then either samples frames from an animated GIF or decodes video frames through
 * MediaCodec into an offscreen GL target. createStaticSticker encodes one scaled bitmap. The
 * animated paths size frames with fitSize, centre them on a square canvas with composeFrame, and
 * pass the list to encodeWithinSizeLimit, which re-encodes at different qualities until the output
 * fits under the lazily read maxFileSize. The final file of each path is checked by
 * isInvalidSticker and deleted if rejected, and the public entry points log failures and return
 * null.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLES11Ext;
import android.opengl.Matrix;
import android.util.Base64;

import com.facebook.animated.gif.GifImage;
import com.facebook.onecamera.modules.videoencoding.webp.WebPEncoder;
import com.whatsapp.media.WamediaManager;
import com.whatsapp.stickers.WebpInfo;
import com.whatsapp.stickers.WebpUtils;
import com.whatsapp.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Lazy;

/**
 * Instances hold only providers and the lazy size limit. composeFrame, fitSize and
 * writeEncodedFile are static helpers, and createTempFile is static but takes an instance to reach
 * its providers.
 */
public final class WebpThumbnailer {
   /**
    * Read only through decodeString, which takes a slice by start and end index and XORs each
    * entry with a key. Callers pass fixed slices such as 0..5 or 52..82 together with their own
    * key.
    */
   private static short[] encodedStrings = {-950, -1005, -1023, -1018, -1004, -3590, -3640, -3633, -3587, -3608, -3645, -3634, -3646, -3639, -3640, -3617, -3612, -3648, -3619, -3647, -3710, -3640, -3645, -3634, -3646, -3639, -3640, -3699, -3637, -3636, -3644, -3647, -3640, -3639, -3699, -3623, -3646, -3699, -3622, -3617, -3644, -3623, -3640, -3699, -3623, -3646, -3699, -3637, -3644, -3647, -3640, -3699, -9577, -9551, -9558, -9562, -9561, -9501, -9545, -9556, -9501, -9548, -9551, -9558, -9545, -9562, -9501, -9567, -9546, -9563, -9563, -9562, -9551, -9501, -9556, -9563, -9501, -9552, -9558, -9543, -9562, -9501, -1790, -1728, -1705, -1706, -1790, -1707, -1712, -1715, -1706, -1721, -1790, -479, -493, -492, -506, -475, -510, -481, -491, -483, -493, -508, -464, -489, -491, -510, -487, -508, -497, -423, -495, -493, -510, -463, -481, -496, -464, -481, -486, -493, -449, -488, -496, -487, -508, -485, -489, -510, -481, -487, -488, -423, -496, -489, -481, -486, -493, -494, -426, -510, -487, -426, -491, -508, -493, -489, -510, -493, -426, -495, -481, -496, -426, -494, -493, -491, -487, -494, -493, -508, -1862, -1912, -1905, -1891, -1858, -1895, -1916, -1906, -1914, -1912, -1889, -1877, -1908, -1906, -1895, -1918, -1889, -1900, -1854, -1910, -1916, -1909, -1863, -1918, -1862, -1912, -1905, -1859, -1854, -1880, -1889, -1889, -1918, -1889, -3190, -3144, -3137, -3155, -3186, -3159, -3148, -3138, -3146, -3144, -3153, -3173, -3140, -3138, -3159, -3150, -3153, -3164, -3086, -3142, -3144, -3159, -3189, -3148, -3143, -3144, -3150, -3173, -3148, -3151, -3144, -3180, -3149, -3141, -3150, -3153, -3152, -3140, -3159, -3148, -3150, -3149, -3086, -3189, -3148, -3143, -3144, -3150, -3075, -3155, -3153, -3150, -3138, -3144, -3154, -3154, -3148, -3149, -3142, -3075, -3144, -3153, -3153, -3150, -3153, -3725, -3775, -3770, -3756, -3721, -3760, -3763, -3769, -3761, -3775, -3754, -3742, -3771, -3769, -3760, -3765, -3754, -3747, -3829, -3766, -3759, -3767, -3774, -3754, -3771, -3767, -3775, -3753, -3836, -3763, -3753, -3836, -3816, -3815, -3836, -3820, -9749, -9767, -9762, -9780, -9745, -9784, -9771, -9761, -9769, -9767, -9778, -9734, -9763, -9761, -9784, -9773, -9778, -9787, -9837, -9781, -9771, -9768, -9784, -9772, -9828, -9773, -9778, -9828, -9772, -9767, -9771, -9765, -9772, -9784, -9828, -9856, -9855, -9828, -9844, -5820, -5824, -5820, -5812, -4133, -4156, -4151, -4152, -4158, -4222, -6252, -6262, -6265, -6249, -6261, -2855, -2860, -2856, -2858, -2855, -2875, -2584, -2601, -2598, -2597, -2607, -2568, -2612, -2593, -2605, -2597, -2565, -2618, -2614, -2612, -2593, -2595, -2614, -2607, -2612, -2671, -2583, -2565, -2569, -2580, -2566, -2684, -2658, -2599, -2607, -2614, -2658, -2611, -2593, -2605, -2610, -2606, -2597, -2658, -2600, -2612, -2607, -2605, -2658, -2614, -2612, -2593, -2595, -2603, -2658, -6527, -6515, -6456, -6443, -6435, -6456, -6450, -6439, -6456, -6455, -6515, -1952, -1932, -1945, -1941, -1949, -2010, -1935, -1945, -1937, -1934, -2010, -1934, -1937, -1941, -1949, -1950, -2010, -1943, -1933, -1934, -3687, -3674, -3669, -3670, -3680, -3703, -3651, -3666, -3678, -3670, -3702, -3657, -3653, -3651, -3666, -3668, -3653, -3680, -3651, -3616, -3666, -3656, -3666, -3674, -3653, -3711, -3670, -3656, -3706, -3678, -3666, -3672, -3670, -3616, -3674, -3679, -3653, -3670, -3651, -3651, -3654, -3649, -3653, -3670, -3669, -4864, -4857, -4860, -4851, -4848, -4857, -4798, -4841, -4846, -4858, -4861, -4842, -4857, -4810, -4857, -4838, -4821, -4849, -4861, -4859, -4857, -7656, -7655, -7629, -7675, -7658, -7680, -7631, -7675, -7658, -7654, -7662, -7593, -7676, -7677, -7658, -7675, -7677, -3056, -3045, -3038, -3068, -3054, -3033, -3067, -3048, -3056, -3067, -3050, -3046, -8549, -8560, -8534, -8551, -8562, -8568, -8551, -8572, -8515, -8568, -8568, -8562, -8555, -8546, -8532, -8557, -8555, -8558, -8568, -8551, -8562, -8484, -8559, -8547, -8532, -8557, -8561, -8555, -8568, -8555, -8557, -8558, -5576, -5581, -5606, -5583, -5570, -5571, -5581, -5574, -5623, -5574, -5587, -5589, -5574, -5593, -5602, -5589, -5589, -5587, -5578, -5571, -5602, -5587, -5587, -5570, -5594, -5505, -5570, -5617, -5584, -5588, -5578, -5589, -5578, -5584, -5583, -5609, -5570, -5583, -5573, -5581, -5574, -9736, -9741, -9783, -9734, -9747, -9749, -9734, -9753, -9762, -9749, -9749, -9747, -9738, -9731, -9777, -9744, -9738, -9743, -9749, -9734, -9747, -9793, -9730, -9781, -9734, -9753, -9749, -9750, -9747, -9734, -9769, -9730, -9743, -9733, -9741, -9734, -4498, -4507, -4532, -4505, -4504, -4501, -4507, -4500, -4513, -4500, -4485, -4483, -4500, -4495, -4536, -4483, -4483, -4485, -4512, -4501, -4536, -4485, -4485, -4504, -4496, -4567, -4504, -4515, -4500, -4495, -4483, -4484, -4485, -4500, -4543, -4504, -4505, -4499, -4507, -4500, -9514, -9507, -9483, -9533, -9520, -9530, -9488, -9533, -9533, -9520, -9528, -9534, -5448, -5494, -5491, -5473, -5444, -5477, -5498, -5492, -5500, -5494, -5475, -5463, -5490, -5492, -5477, -5504, -5475, -5482, -5440, -5496, -5494, -5477, -5447, -5498, -5493, -5494, -5504, -5463, -5498, -5501, -5494, -5466, -5503, -5495, -5504, -5475, -5502, -5490, -5477, -5498, -5504, -5503, -5440, -5495, -5490, -5498, -5501, -5494, -5493, -5425, -5477, -5504, -5425, -5496, -5494, -5477, -5425, -5495, -5475, -5490, -5502, -5494, -5476, -5425, -5495, -5475, -5504, -5502, -5425, -5447, -5498, -5493, -5494, -5504, -5463, -5475, -5490, -5502, -5494, -5462, -5481, -5477, -5475, -5490, -5492, -5477, -5504, -5475, -4955, -4969, -4976, -4990, -4959, -4986, -4965, -4975, -4967, -4969, -4992, -4940, -4973, -4975, -4986, -4963, -4992, -4981, -4899, -4971, -4969, -4986, -4944, -4965, -4986, -4961, -4973, -4990, -4991, -4940, -4992, -4963, -4961, -4929, -4969, -4970, -4965, -4973, -4929, -4969, -4986, -4973, -4970, -4973, -4986, -4973, -4960, -4969, -4986, -4992, -4965, -4969, -4988, -4969, -4992, -98, -65, -16, -90, -71, -76, -75, -65, -16, -92, -94, -79, -77, -69, -16, -74, -65, -91, -66, -76, -16, -71, -66, -16, -457, -500, -509, -512, -498, -505, -446, -490, -499, -446, -496, -505, -509, -506, -446, -1022, -976, -969, -987, -1018, -991, -964, -970, -962, -976, -985, -1005, -972, -970, -991, -966, -985, -980, -902, -989, -964, -975, -976, -966, -1023, -966, -1022, -976, -969, -1019, -902, -1008, -985, -985, -966, -985, -1536, -1486, -1483, -1497, -1532, -1501, -1474, -1484, -1476, -1486, -1499, -1519, -1482, -1484, -1501, -1480, -1499, -1490, -1416, -1502, -1499, -1474, -1533, -1480, -1536, -1486, -1483, -1497, -1416, -1518, -1499, -1499, -1480, -1499, -108, -90, -95, -109, -122, -83, -96, -84, -89, -90, -79, -118, -82, -77, -81, -20, -90, -83, -96, -84, -89, -90, -29, -91, -94, -86, -81, -90, -89, -29, -73, -84, -29, -76, -79, -86, -73, -90, -29, -73, -84, -29, -91, -86, -81, -90, -29, -6122, -6108, -6109, -6095, -6126, -6091, -6104, -6110, -6102, -6108, -6093, -6137, -6112, -6110, -6091, -6098, -6093, -6088, -6034, -6109, -6104, -6091, -6100, -6112, -6095, -6123, -6098, -6122, -6108, -6109, -6127, -6034, -6104, -6097, -6089, -6112, -6099, -6104, -6107, -6047, -6109, -6104, -6091, -6100, -6112, -6095, -6034, -6480, -6526, -6523, -6505, -6476, -6509, -6514, -6524, -6516, -6526, -6507, -6495, -6522, -6524, -6509, -6520, -6507, -6498, -6456, -6523, -6514, -6509, -6518, -6522, -6505, -6477, -6520, -6480, -6526, -6523, -6473, -6456, -6494, -6507, -6507, -6520, -6507};
   /**
    * Resolved with get() where it is used: isInvalidSticker reads WebP header info through it.
    */
   public final CacheSource webpUtils = ProviderKt.forKey(49652);
   /**
    * Supplies the StickerFactory whose storage must be present before either animated branch
    * builds a Sticker.
    */
   public final CacheSource mediaStore = SharedProviderKt.forKey(33560);
   public final CacheSource tempFiles = ProviderKt.forDefault();
   public final CacheSource timer = ProviderKt.forKey(66760);
   /**
    * Supplies the TempFileFactory; createTempFile fetches it twice, once to resolve the random
    * name and once to create the final file.
    */
   public final CacheSource fileFactory = ProviderKt.forKey(34112);
   /**
    * Supplies the resolver that opens the Uri; when the resolver is null, createAnimatedSticker
    * returns null without logging.
    */
   public final CacheSource mediaDataSource = ProviderKt.forKey(66761);
   /**
    * Handed to VideoMetadata to read the size, duration and rotation of the copied video.
    */
   public final CacheSource mediaManager = ProviderKt.forKey(49643);
   /**
    * The size limit in bytes, compared with File.length(). encodeWithinSizeLimit uses it as the
    * top of its target window, and isInvalidSticker rejects any larger file.
    */
   public final Lazy maxFileSize = LazyFactory.create(SharedConstants.DEFAULT, new MaxFileSizeProvider(this));

   /**
    * Builds a string of endIndex − startIndex characters by XORing each table entry in
    * [startIndex, endIndex) with xorKey and narrowing the result to char. endIndex is exclusive,
    * so decodeString(0, 5, k) yields 5 characters. A slice past the end of the table throws
    * ArrayIndexOutOfBoundsException.
    */
   private static String decodeString(int startIndex, int endIndex, int xorKey) {
      char[] chars = new char[endIndex - startIndex];

      for(int offset = 0; offset < endIndex - startIndex; ++offset) {
         int codePoint = encodedStrings[startIndex + offset];
         chars[offset] = (char)(codePoint ^ xorKey);
      }

      return new String(chars);
   }

   /**
    * Turns one decoded frame into a canvasSize × canvasSize ARGB_8888 bitmap. It crops frameBitmap
    * (and overlayBitmap) to rect when one is given, rescales both to edge × desiredHeight without
    * filtering, and centres the result. With a rect the picture is clipped to a rounded rectangle
    * and framed with a white border. Without a rect only the base is drawn and overlayBitmap is
    * ignored. Example: canvasSize 512 with a scaled base of 512 × 288 gives offsets 0 and 112,
    * leaving transparent bands above and below.
    */
   public static final Bitmap composeFrame(Bitmap frameBitmap, Bitmap overlayBitmap, Rect rect, int edge, int desiredHeight, int canvasSize) {
      Bitmap base = frameBitmap;
      Bitmap overlay = overlayBitmap;
      // The overlay is cropped with the same rect, so it must be at least as large as the frame's
      // crop area; otherwise Bitmap.createBitmap throws.
      if (rect != null) {
         int left = rect.left;
         int top = rect.top;
         base = Bitmap.createBitmap(frameBitmap, left, top, rect.right - left, rect.bottom - top);
         NullChecks.checkNotNullExpression(base);
         if (overlayBitmap != null) {
            int overlayLeft = rect.left;
            int overlayTop = rect.top;
            overlay = Bitmap.createBitmap(overlayBitmap, overlayLeft, overlayTop, rect.right - overlayLeft, rect.bottom - overlayTop);
         }
      }

      // Scaling is skipped when the size already matches. The false flag selects nearest-neighbour
      // sampling rather than bilinear filtering.
      if (base.getWidth() != edge || base.getHeight() != desiredHeight) {
         base = Bitmap.createScaledBitmap(base, edge, desiredHeight, false);
         NullChecks.checkNotNullValue(base);
      }

      if (overlay != null && (overlay.getWidth() != edge || overlay.getHeight() != desiredHeight)) {
         overlay = Bitmap.createScaledBitmap(overlay, edge, desiredHeight, false);
      }

      Bitmap composited = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888);
      NullChecks.checkNotNullExpression(composited);
      Canvas canvas = new Canvas(composited);
      // These offsets centre the scaled base. They would go negative if edge exceeded canvasSize,
      // but the callers pass sizes from fitSize, which keeps both sides within canvasSize.
      float leftOffset = (float)(canvasSize - base.getWidth()) / 2.0F;
      float topOffset = (float)(canvasSize - base.getHeight()) / 2.0F;
      if (rect != null) {
         int left = (int)leftOffset;
         int top = (int)topOffset;
         int baseWidth = base.getWidth();
         int baseHeight = base.getHeight();
         Path clipPath = ArgLongWriter.newPath();
         Rect bounds = new Rect(left, top, baseWidth + left, baseHeight + top);
         // The rounded clip of radius 20 is installed before anything is drawn, so the base, the
         // overlay and the border all stay inside the rounded corners.
         clipPath.addRoundRect(new RectF(bounds), 20.0F, 20.0F, Path.Direction.CW);
         canvas.clipPath(clipPath);
         // The stroke of width 8 is centred on the rounded rectangle's outline. With the clip in
         // place, only its inner half, about 4 pixels, shows over the picture.
         Paint borderPaint = ArgLongWriter.newPaint();
         borderPaint.setColor(Color.WHITE);
         borderPaint.setStyle(Paint.Style.STROKE);
         borderPaint.setStrokeWidth(8.0F);
         // The overlay is drawn after the base at the same offset, so its opaque pixels cover the
         // frame.
         canvas.drawBitmap(base, leftOffset, topOffset, null);
         if (overlay != null) {
            canvas.drawBitmap(overlay, leftOffset, topOffset, null);
         }

         canvas.drawRoundRect(leftOffset, topOffset, (float)baseWidth + leftOffset, (float)baseHeight + topOffset, 20.0F, 20.0F, borderPaint);
         return composited;
      }

      // Without a rect there is no clip or border, and the overlay is not drawn even if one was
      // given.
      canvas.drawBitmap(base, leftOffset, topOffset, null);
      return composited;
   }

   /**
    * Produces a fresh File from the TempFileFactory. A sanitized random 32-byte token gives a base
    * name in the factory directory. The final name is that name plus '-', the current time in
    * milliseconds and the fixed suffix from decodeString(0, 5, -924). Any file at the bare random
    * name is deleted before the factory creates the timed one.
    */
   public static final File createTempFile(WebpThumbnailer webpThumbnailer) {
      CacheSource factorySource = webpThumbnailer.fileFactory;
      TempFileFactory factory = (TempFileFactory)factorySource.get();
      // 32 random bytes, Base64 with NO_WRAP, so the name is a single line.
      String fileName = FileNames.sanitize(Base64.encodeToString(RandomBytes.generate(32), Base64.NO_WRAP));
      File baseFile = factory.directory.resolve(fileName);
      StringBuilder nameBuilder = StringBuilders.newStringBuilder().append(baseFile.getName()).append('-');
      webpThumbnailer.timer.get();
      StringBuilder timedName = nameBuilder.append(System.currentTimeMillis());
      String uniqueName = StringBuilders.toStringWithSuffix(decodeString(0, 5, -924), timedName);
      baseFile.delete();
      return ((TempFileFactory)factorySource.get()).create(uniqueName);
   }

   // Binary search over the encoder quality so that the file ends up just below the size limit.
   private final File encodeWithinSizeLimit(List frames, int canvasSize, int frameDurationMs) {
      // The accepted window runs from 90% of the limit up to the limit. With a limit of 500000
      // bytes, maxSizeBytes is 450000, and any file whose length falls between the two is returned
      // at once. Despite its name, maxSizeBytes is the lower bound.
      int maxSizeBytes = (int)((double)CounterReadKt.intValue(this.maxFileSize) * 0.9D);
      File bestFile = null;
      int low = 0;
      int high = 100;
      int attempts = 0;

      // At most five encodes are tried. The quality starts at 50; an oversize file pulls the top
      // down and an undersize one pushes the bottom up. If every try is too small the qualities
      // run 50, 75, 88, 94, 97; if every try is too large they run 50, 24, 11, 5, 2.
      while(low <= high && attempts < 5) {
         int qualityVal = (low + high) / 2;
         File result = null;
         // A new encoder is built for each attempt and fed every frame again. prepare gets
         // canvasSize for both sides, so frames must be canvasSize squares such as those
         // composeFrame returns.
         WebPEncoder encoder = new WebPEncoder();
         encoder.prepare(canvasSize, canvasSize, true);
         Iterator frameIterator = frames.iterator();

         while (frameIterator.hasNext()) {
            Bitmap frame = (Bitmap) frameIterator.next();
            NullChecks.checkNotNullParameter(frame, 0);
            // Each frame's raw pixels are copied into a direct buffer sized by getByteCount. For
            // ARGB_8888 that is 4 bytes per pixel, so a 512 × 512 frame takes 1048576 bytes.
            ByteBuffer rgbaBuffer = ByteBuffer.allocateDirect(frame.getByteCount());
            frame.copyPixelsToBuffer(rgbaBuffer);
            // Every frame gets the same duration, and qualityVal is the value under search.
            encoder.addFrame(rgbaBuffer, frameDurationMs, qualityVal, 0, 0);
         }

         File tempFile = createTempFile(this);

         boolean success;
         try {
            // writeEncodedFile rethrows I/O errors without declaring them
            if (false) {
               throw new IOException();
            }

            writeEncodedFile(encoder, tempFile);
            success = true;
         } catch (IOException ex) {
            StringBuilder message = StringBuilders.newStringBuilder();
            // The write failure is logged with the temp file's path, and the search ends with null
            // just below.
            String msg = StringBuilders.toStringWithFile(tempFile, decodeString(5, 52, -3667), message);
            Log.e(msg, (Throwable)ex);
            success = false;
         }

         if (success) {
            result = tempFile;
         }

         if (result == null) {
            return null;
         }

         long fileSize = result.length();
         // The file is in the window, so the earlier, smaller candidate is deleted and this file
         // is returned.
         if ((long)maxSizeBytes <= fileSize && fileSize <= (long)CounterReadKt.intValue(this.maxFileSize)) {
            if (bestFile != null) {
               bestFile.delete();
            }

            return result;
         }

         // The file fits but is below the window. It becomes the best so far, replacing the
         // previous best, which was encoded at a lower quality, and the search moves to higher
         // qualities.
         if (fileSize <= (long)CounterReadKt.intValue(this.maxFileSize)) {
            if (bestFile != null) {
               bestFile.delete();
            }

            low = qualityVal + 1;
            bestFile = result;
         } else {
            result.delete();
            high = qualityVal - 1;
         }

         ++attempts;
      }

      // Reached after five attempts or once the range closes. The result is the most recent
      // fitting file, which was encoded at the highest quality that fit, or null if no attempt
      // fit.
      return bestFile;
   }

   /**
    * Scales an area to fit a desiredWidth × desiredHeight box while keeping its aspect ratio; the
    * area comes from rect when one is given and from the frame otherwise. The longer side is set
    * to the box. For example, 640 × 360 into 512 × 512 has aspect 1.777… and gives 512 × 288, and
    * 360 × 640 into 341 × 341 gives 191 × 341 after truncation. Squares take the else branch and
    * get desiredHeight on both sides. Callers read the pair back with ConfigHelper.firstInt and
    * ExifSupport.secondInt.
    */
   public static final FeatureEntry fitSize(Rect rect, int frameWidth, int frameHeight, int desiredWidth, int desiredHeight) {
      int width = frameWidth;
      int height = frameHeight;
      if (rect != null) {
         width = rect.right - rect.left;
         height = rect.bottom - rect.top;
      }

      // Callers reach this only after checking for positive frame sizes; a rect of zero height
      // would make the ratio infinite.
      float aspectRatio = (float)width / (float)height;
      int fittedHeight;
      if (width > height) {
         fittedHeight = (int)((float)desiredWidth / aspectRatio);
         width = desiredWidth;
      } else {
         width = (int)((float)desiredHeight * aspectRatio);
         fittedHeight = desiredHeight;
      }

      return CounterReadKt.pairOf(width, fittedHeight);
   }

   /**
    * Writes the encoder's assembled WebP bytes to outputFile with a single FileChannel.write and
    * forces the content to storage. A short write is treated as an error and is not retried. Any
    * exception closes the channel first and then escapes through sneakyThrow, so a checked
    * IOException reaches callers even though it is not declared.
    */
   public static void writeEncodedFile(WebPEncoder encoder, File outputFile) {
      try {
         ByteBuffer buf = encoder.assemble();
         NullChecks.checkNotNullExpression(buf);
         FileChannel fileOut = Exceptions.openOutputStream(outputFile).getChannel();

         try {
            // expected is the buffer's limit and actual is the count written in one call. A
            // mismatch such as 48000 expected against 32768 written throws, with both numbers in
            // the message.
            int expected = buf.limit();
            int actual = fileOut.write(buf);
            if (expected != actual) {
               StringBuilder message = StringBuilders.newStringBuilder().append(decodeString(52, 82, -9533)).append(expected);
               throw Exceptions.newException(StringBuilders.toStringWithInt(decodeString(82, 93, -1758), message, actual));
            }

            // force(false) flushes the file content, but not metadata such as the modification
            // time, before the channel is closed.
            fileOut.force(false);
         } catch (Throwable writeError) {
            try {
               throw writeError;
            } finally {
               // Closes the channel with the original error attached, after which the rethrow
               // above continues to the outer catch.
               ResourceCloser.closeAfterError(fileOut, writeError);
            }
         }

         fileOut.close();
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   /**
    * Reads the WebP header through WebpUtils and rejects the file in any of these cases: the
    * header can't be read, the file exceeds maxFileSize, a dimension is not positive, the frame
    * count is negative, or an animation of more than one frame has a non-positive shortest frame
    * duration. A file with zero or one frame passes whatever its frame durations are.
    */
   private final boolean isInvalidSticker(File file) {
      WebpUtils utils = (WebpUtils) this.webpUtils.get();
      String absolutePath = file.getAbsolutePath();
      NullChecks.checkNotNullExpression(absolutePath);
      WebpInfo info = utils.readInfo(absolutePath);
      if (info == null || file.length() > (long)CounterReadKt.intValue(this.maxFileSize)
            || info.width <= 0
            || info.height <= 0
            || info.numFrames < 0
            || (info.numFrames > 1 && info.minFrameDurationMS <= 0)) {
         return true;
      }

      return false;
   }

   /**
    * Entry point for animated stickers. It copies the Uri's content into a temp file, then takes
    * the GIF branch when mediaType is 13 and isVideoThumbnail is false, and the video branch
    * otherwise. seekPoint holds the start and end milliseconds in x and y, and coordinates is the
    * optional crop. preloadedBitmap is the overlay handed to composeFrame, on the video branch
    * only. Every error is caught and logged, so callers see either a Sticker or null.
    */
   public final Sticker createAnimatedSticker(Bitmap preloadedBitmap, Point seekPoint, Rect coordinates, Uri mediaUri, int mediaType, boolean isVideoThumbnail) {
      NullChecks.checkNotNullParameter(mediaUri, 0);
      Object result;

      try {
         // A missing resolver or stream yields null without any log.
         UriResolver resolver = ((SystemServices)this.mediaDataSource.get()).getResolver();
         if (resolver == null) {
            result = null;
         } else {
            InputStream inputStream = resolver.openInputStream(mediaUri);
            if (inputStream == null) {
               result = null;
            } else {
               Sticker sticker = null;

               try {
                  File tempFile = createTempFile(this);
                  // The stream is copied completely before any decoding starts, so both branches
                  // work from the local temp file.
                  StreamFiles.copyToFile(tempFile, inputStream);
                  if (mediaType == 13 && !isVideoThumbnail) {
                     Object gifResult = null;

                     try {
                        Object decoded;
                        try {
                           // An open failure is captured as a failure value rather than thrown. It
                           // is logged just below and leaves gif null, so the branch builds no
                           // sticker.
                           decoded = GifDecoder.open(tempFile, false, true);
                        } catch (Throwable openError) {
                           decoded = CollectionUtils3.createFailure(openError);
                        }

                        Throwable decodeError = ResultErrors.exceptionOrNull(decoded);
                        if (decodeError != null) {
                           Log.e(decodeString(93, 162, -394), decodeError);
                        }

                        GifDecoder gif = (GifDecoder)(decoded instanceof ErrorResult ? null : decoded);
                        if (gif != null) {
                           GifImage image = gif.image;
                           int width = image.getWidth();
                           int height = image.getHeight();
                           int frameCount = image.getFrameCount();
                           // Counts the frames the stride keeps, which is ceil(n / step) in
                           // integer arithmetic. For 150 frames the step is 1 + 150/60 = 3 and
                           // sampledFrames is 152 / 3 = 50, the indices 0, 3, …, 147. With 0
                           // frames it is 0, but the division by it below is reached only when
                           // frameCount is positive.
                           int sampledFrames = (frameCount + frameCount / 60) / (1 + frameCount / 60);
                           if (frameCount > 0 && width > 0 && height > 0) {
                              // Keeps at most 60 frames: 59 frames use step 1 and keep 59, 119 use
                              // step 2 and keep 60, and 120 use step 3 and keep 40.
                              int frameStep = 1 + frameCount / 60;
                              // Each kept frame lasts the total duration divided by the kept
                              // count, so the sticker keeps the GIF's overall length; 5000 ms over
                              // 50 frames gives 100 ms each. A result of 0 falls back to 80 ms.
                              int frameDurationMs = image.getDuration() / sampledFrames;
                              if (frameDurationMs <= 0) {
                                 frameDurationMs = 80;
                              }

                              // The canvas is the larger GIF side, capped at 512. A 300 × 200 GIF
                              // gets a 300 × 300 canvas holding a 300 × 200 picture.
                              int canvasSize = Math.min(512, Math.max(width, height));
                              FeatureEntry size = fitSize(coordinates, width, height, canvasSize, canvasSize);
                              int scaledWidth = ConfigHelper.firstInt(size);
                              int scaledHeight = ExifSupport.secondInt(size);
                              ArrayList frames = StringBuilders.newArrayList();
                              // Decremented so that the inclusive range 0..frameCount ends at the
                              // last frame index.
                              frameCount--;
                              IndexProgression indices = Ranges.stepBy(new IndexRange(0, frameCount), frameStep);
                              int index = indices.first;
                              int last = indices.last;
                              int step = indices.step;
                              try {
                              // The loop ends when index equals last, so it relies on last being
                              // reachable from first in whole steps. The guard skips an empty
                              // progression entirely.
                              if (step > 0 ? index <= last : step < 0 && last <= index) {
                                 while (true) {
                                    Bitmap frame = gif.renderFrame(index);
                                    NullChecks.checkNotNullValue(frame);
                                    // GIF frames get no overlay; when coordinates are given they
                                    // are cropped and framed.
                                    frames.add(composeFrame(frame, null, coordinates, scaledWidth, scaledHeight, canvasSize));
                                    if (index == last) {
                                       break;
                                    }

                                    index += step;
                                 }
                              }
                              } catch (Throwable renderError) {
                                 // A rendering failure closes the decoder before the error goes on
                                 // to the branch's catch.
                                 gif.close();
                                 throw renderError;
                              }

                              gif.close();
                              File encoded = encodeWithinSizeLimit(frames, canvasSize, frameDurationMs);
                              if (encoded != null) {
                                 if (isInvalidSticker(encoded)) {
                                    encoded.delete();
                                 } else {
                                    // A sticker is built only when the sticker factory's storage
                                    // is present. It receives the file's hash and canvasSize as
                                    // both sides.
                                    NullChecks.checkNotNullParameter(NullChecks.requireValue(((StickerFactory)this.mediaStore.get()).storage), 0);
                                    String hash = FileHashes.hashOf(encoded);
                                    NullChecks.checkNotNullExpression(hash);
                                    gifResult = StickerFactory.create(encoded, hash, null, canvasSize, canvasSize);
                                 }
                              }
                           } else {
                              gif.close();
                           }
                        }
                     } catch (Throwable gifError) {
                        gifResult = CollectionUtils3.createFailure(gifError);
                     }

                     // gifResult is null, a Sticker or a failure value. Only a failure is logged,
                     // and it leaves the sticker null.
                     Throwable gifFailure = ResultErrors.exceptionOrNull(gifResult);
                     if (gifFailure != null) {
                        Log.e(decodeString(162, 196, -1811), gifFailure);
                     }

                     if (!(gifResult instanceof ErrorResult)) {
                        sticker = (Sticker)gifResult;
                     }
                  } else {
                     Object videoResult = null;

                     try {
                        // Stays 0 unless frames are encoded; in that case it is taken from the
                        // first composed frame.
                        int stickerSize = 0;
                        int startMs;
                        int endMs;
                        // Without a seek point, decoding starts at 0 ms. endMs is used only to
                        // override the duration.
                        if (seekPoint != null) {
                           startMs = seekPoint.x;
                           endMs = seekPoint.y;
                        } else {
                           startMs = 0;
                           endMs = 0;
                        }

                        this.timer.get();
                        System.currentTimeMillis();
                        int frameWidth = 0;
                        int frameHeight = 0;
                        long durationMs = 0L;
                        boolean rotated;

                        try {
                           // Metadata gives the frame size, the duration and whether frames need
                           // rotating. A metadata failure is logged and leaves the duration at 0,
                           // so the branch stops at the frame-count check below.
                           VideoMetadata metadata = new VideoMetadata((WamediaManager)this.mediaManager.get(), tempFile);
                           frameWidth = metadata.width;
                           frameHeight = metadata.height;
                           durationMs = metadata.durationMs;
                           rotated = metadata.isRotated();
                           if (seekPoint != null) {
                              // With a seek point, end − start replaces the clip's full length;
                              // 2000 to 5000 ms gives 3000 ms.
                              durationMs = (long)(endMs - startMs);
                           }
                        } catch (VideoMetadataException metadataError) {
                           Log.e(decodeString(196, 261, -3107), metadataError);
                           rotated = false;
                        }

                        // One frame per 80 ms, capped at 50: 3000 ms gives 37 frames and 10000 ms
                        // gives 50. A duration under 80 ms gives 0, which only logs.
                        int frameCount = Math.min((int)(durationMs / 80L), 50);
                        if (frameCount <= 0) {
                           Log.e(decodeString(261, 297, -3804));
                        } else if (frameWidth <= 0 || frameHeight <= 0) {
                           Log.e(decodeString(297, 336, -9796));
                        } else {
                           // Spacing between captured frames: 3000 / 37 = 81 ms and 10000 / 50 =
                           // 200 ms.
                           int frameIntervalMs = (int)(durationMs / (long)frameCount);
                           // Video canvases are capped at 341, where GIF canvases are capped at
                           // 512.
                           int canvasSize = Math.min(341, Math.max(frameWidth, frameHeight));
                           FeatureEntry size = fitSize(coordinates, frameWidth, frameHeight, canvasSize, canvasSize);
                           int scaledWidth = ConfigHelper.firstInt(size);
                           int scaledHeight = ExifSupport.secondInt(size);
                           this.timer.get();
                           System.currentTimeMillis();
                           FrameExtractionConfig config = new FrameExtractionConfig(0);
                           String path = tempFile.getPath();
                           NullChecks.checkNotNullExpression(path);
                           // maxFrames is a static field, so every user of FrameExtractionConfig
                           // reads this value; the output loop below stops capturing once it is
                           // reached.
                           FrameExtractionConfig.maxFrames = frameCount;
                           File videoFile = ArgLongWriter.newFile(path);
                           // An unreadable file fails at once with FileNotFoundException, which
                           // the branch's handler catches.
                           if (!videoFile.canRead()) {
                              StringBuilder message = StringBuilders.newStringBuilder();
                              String text = StringBuilders.toStringWithFile(videoFile, decodeString(860, 875, -414), message);
                              throw new FileNotFoundException(text);
                           }

                           MediaExtractor extractor = new MediaExtractor();
                           String formatKey;
                           int trackIndex;
                           MediaFormat format;
                           OffscreenGlTarget renderer;

                           try {
                              extractor.setDataSource(videoFile.toString());
                              int trackCount = extractor.getTrackCount();
                              trackIndex = 0;

                              // Picks the first track whose format string under formatKey starts
                              // with the decoded prefix; running past the last track throws.
                              while (true) {
                                 if (trackIndex >= trackCount) {
                                    StringBuilder message = StringBuilders.newStringBuilder();
                                    throw FileErrors.forFile(videoFile, decodeString(836, 860, -48), message);
                                 }

                                 MediaFormat trackFormat = extractor.getTrackFormat(trackIndex);
                                 NullChecks.checkNotNullExpression(trackFormat);
                                 formatKey = decodeString(336, 340, -5847);
                                 String value = trackFormat.getString(formatKey);
                                 if (value != null && StringChecks.hasPrefix(decodeString(340, 346, -4179), value)) {
                                    break;
                                 }

                                 trackIndex++;
                              }

                              extractor.selectTrack(trackIndex);
                              format = extractor.getTrackFormat(trackIndex);
                              NullChecks.checkNotNullExpression(format);
                              // The renderer is built from two integer values of the chosen
                              // track's format. Captured bitmaps use renderer.width and
                              // renderer.height and are rescaled later by composeFrame.
                              renderer = new OffscreenGlTarget(config, format.getInteger(decodeString(346, 351, -6173)), format.getInteger(decodeString(351, 357, -2895)));
                           } catch (Throwable trackError) {
                              // At this point only the extractor exists, so it alone is released
                              // before rethrowing.
                              extractor.release();
                              throw trackError;
                           }

                           MediaCodec codec = null;
                           List frames;

                           try {
                              String decoderType = format.getString(formatKey);
                              // The decoder is created from the track's format string and renders
                              // directly to the renderer's Surface instead of returning pixel data
                              // in byte buffers.
                              codec = MediaCodec.createDecoderByType(decoderType == null ? "" : decoderType);
                              codec.configure(format, renderer.surface, null, 0);
                              codec.start();
                              // Indices returned by dequeueInputBuffer point into this array, into
                              // which the extractor reads samples.
                              ByteBuffer[] inputBuffers = codec.getInputBuffers();
                              NullChecks.checkNotNullExpression(inputBuffers);
                              MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                              frames = StringBuilders.newArrayList();
                              // The next capture target in microseconds; a startMs of 1000 gives
                              // 1000000.
                              long nextFrameTimeUs = (long)startMs * 1000L;
                              // The seek is in microseconds. SEEK_TO_PREVIOUS_SYNC means
                              // decoding may start before startMs; earlier frames are skipped by
                              // the time check below.
                              extractor.seekTo(nextFrameTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                              int capturedFrames = 0;
                              boolean outputDone = false;
                              boolean inputDone = false;

                              while (!outputDone) {
                                 int outputIndex;
                                 int outputSize;
                                 int outputFlags;

                                 // Feed samples until the decoder hands back an output buffer.
                                 while (true) {
                                    if (!inputDone) {
                                       // Waits up to 10 ms (10000 µs) for a free input buffer. A
                                       // negative index just skips feeding on this pass.
                                       int inputIndex = codec.dequeueInputBuffer(10000L);
                                       if (inputIndex >= 0) {
                                          int sampleSize = extractor.readSampleData(inputBuffers[inputIndex], 0);
                                          if (sampleSize < 0) {
                                             // An empty read means the track is exhausted.
                                             codec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                             inputDone = true;
                                          } else {
                                             // A sample from another track is logged but is still
                                             // queued.
                                             if (extractor.getSampleTrackIndex() != trackIndex) {
                                                StringBuilder message = StringBuilders.newStringBuilder().append(decodeString(357, 406, -2626)).append(extractor.getSampleTrackIndex());
                                                Log.w(StringBuilders.toStringWithInt(decodeString(406, 417, -6483), message, trackIndex));
                                             }

                                             // Each sample keeps its own presentation time, which
                                             // the capture test below compares with
                                             // nextFrameTimeUs.
                                             codec.queueInputBuffer(inputIndex, 0, sampleSize, extractor.getSampleTime(), 0);
                                             extractor.advance();
                                          }
                                       }
                                    }

                                    // Also waits up to 10 ms for decoded output.
                                    outputIndex = codec.dequeueOutputBuffer(info, 10000L);
                                    // Try again later and output buffers changed loop
                                    // back. Format changed also loops; only a real index
                                    // leaves.
                                    if (outputIndex != MediaCodec.INFO_TRY_AGAIN_LATER && outputIndex != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                                       if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                          NullChecks.checkNotNullExpression(codec.getOutputFormat());
                                          continue;
                                       }

                                       if (outputIndex >= 0) {
                                          outputSize = info.size;
                                          outputFlags = info.flags;
                                          break;
                                       }
                                    }
                                 }

                                 // Even at end of stream, this last buffer is still rendered and
                                 // may be captured before the loop ends.
                                 if ((outputFlags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                    outputDone = true;
                                 }

                                 // Whether the buffer is rendered to the surface depends on its
                                 // size. A buffer that is not rendered is released without waiting
                                 // for a frame.
                                 boolean render = StringBuilders.toBoolean(outputSize);
                                 codec.releaseOutputBuffer(outputIndex, render);
                                 if (render) {
                                    Object frameLock = renderer.frameLock;
                                    // frameAvailable is guarded by frameLock and reset here after
                                    // each frame. Waiting before updateTexImage keeps the GL
                                    // texture in step with the decoder. If no frame arrives within
                                    // 2.5 s the wait throws, while an interrupt is only logged and
                                    // the wait repeats.
                                    synchronized (frameLock) {
                                       while (!renderer.frameAvailable) {
                                          try {
                                             frameLock.wait(2500L);
                                             if (!renderer.frameAvailable) {
                                                throw Exceptions.newException(decodeString(417, 437, -2042));
                                             }
                                          } catch (InterruptedException interrupted) {
                                             Log.w(decodeString(437, 482, -3633));
                                          }
                                       }

                                       renderer.frameAvailable = false;
                                    }

                                    if (renderer.program != null) {
                                       TextureProgram.checkGlError(decodeString(482, 503, -4766));
                                    }

                                    SurfaceTexture surfaceTexture = renderer.surfaceTexture;
                                    if (surfaceTexture != null) {
                                       // updateTexImage latches the newest decoded image into the
                                       // external texture that is bound for drawing below.
                                       surfaceTexture.updateTexImage();
                                    }

                                    if (capturedFrames < FrameExtractionConfig.maxFrames) {
                                       System.nanoTime();
                                       // Frames earlier than the target are skipped, including
                                       // those decoded from the sync frame before startMs. The
                                       // target advances by a fixed step from the previous target,
                                       // not from the frame's own time. With startMs 1000 and 81
                                       // ms spacing, the targets are 1000000, 1081000 and 1162000
                                       // µs.
                                       if (info.presentationTimeUs >= nextFrameTimeUs) {
                                          nextFrameTimeUs += (long)frameIntervalMs * 1000L;
                                          TextureProgram program = renderer.program;
                                          if (program != null) {
                                             // Draw the decoded texture as a quad before reading the pixels back.
                                             TextureProgram.checkGlError(decodeString(503, 520, -7561));
                                             GLES20.glUseProgram(program.programId);
                                             TextureProgram.checkGlError(decodeString(520, 532, -2953));
                                             // GL_TEXTURE_EXTERNAL_OES is the target surface
                                             // textures use.
                                             GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                                             GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, program.textureId);
                                             Buffer vertices = program.vertexBuffer;
                                             vertices.position(0);
                                             // Interleaved vertices of 5 floats (20 bytes): 3
                                             // position floats, then 2 texture coordinates
                                             // starting at float offset 3.
                                             GLES20.glVertexAttribPointer(program.positionHandle, 3, GLES20.GL_FLOAT, false, 20, vertices);
                                             TextureProgram.checkGlError(decodeString(532, 564, -8452));
                                             GLES20.glEnableVertexAttribArray(program.positionHandle);
                                             TextureProgram.checkGlError(decodeString(564, 605, -5537));
                                             vertices.position(3);
                                             GLES20.glVertexAttribPointer(program.texCoordHandle, 2, GLES20.GL_FLOAT, false, 20, vertices);
                                             TextureProgram.checkGlError(decodeString(605, 641, -9825));
                                             GLES20.glEnableVertexAttribArray(program.texCoordHandle);
                                             TextureProgram.checkGlError(decodeString(641, 681, -4599));
                                             float[] mvpMatrix = program.mvpMatrix;
                                             // The model-view-projection matrix is reset to
                                             // identity so the quad fills the viewport, and
                                             // stMatrix is passed to the shader as it is.
                                             Matrix.setIdentityM(mvpMatrix, 0);
                                             GLES20.glUniformMatrix4fv(program.mvpMatrixHandle, 1, false, mvpMatrix, 0);
                                             GLES20.glUniformMatrix4fv(program.stMatrixHandle, 1, false, program.stMatrix, 0);
                                             // 4 vertices make the full-screen quad.
                                             GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                                             TextureProgram.checkGlError(decodeString(681, 693, -9551));
                                             GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
                                          }

                                          Buffer pixelBuffer = renderer.pixelBuffer;
                                          if (pixelBuffer != null) {
                                             // The buffer is rewound before glReadPixels fills it
                                             // and again before the bitmap copies from it, because
                                             // both start at the buffer's current position.
                                             pixelBuffer.rewind();
                                             int pixelWidth = renderer.width;
                                             int pixelHeight = renderer.height;
                                             // GL_RGBA and GL_UNSIGNED_BYTE match the ARGB_8888 layout copied into the
                                             // bitmap.
                                             GLES20.glReadPixels(0, 0, pixelWidth, pixelHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
                                             Bitmap frame = Bitmaps.newArgbBitmap(pixelWidth, pixelHeight);
                                             pixelBuffer.rewind();
                                             frame.copyPixelsFromBuffer(pixelBuffer);
                                             frames.add(frame);
                                          }

                                          ++capturedFrames;
                                          // Reaching maxFrames ends the output loop even if input
                                          // remains.
                                          if (capturedFrames == FrameExtractionConfig.maxFrames) {
                                             outputDone = true;
                                          }
                                       }

                                       System.nanoTime();
                                    }
                                 }
                              }
                           } catch (Throwable decodeError) {
                              // After any decoding error, the renderer, the codec if it was
                              // created, and the extractor are released before the error goes on
                              // to the branch's catch.
                              renderer.release();
                              if (codec != null) {
                                 codec.stop();
                                 codec.release();
                              }

                              extractor.release();
                              throw decodeError;
                           }

                           renderer.release();
                           codec.stop();
                           codec.release();
                           extractor.release();
                           List outputFrames;
                           // Frames from rotated videos are turned 90° clockwise with filtering,
                           // which swaps each frame's width and height.
                           if (rotated) {
                              outputFrames = StringBuilders.newArrayList();
                              for (Bitmap frame : (List<Bitmap>) frames) {
                                 android.graphics.Matrix rotation = ArgLongWriter.newMatrix();
                                 rotation.postRotate(90.0F);
                                 Bitmap rotatedFrame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), rotation, true);
                                 NullChecks.checkNotNullExpression(rotatedFrame);
                                 outputFrames.add(rotatedFrame);
                              }
                           } else {
                              outputFrames = frames;
                           }

                           if (outputFrames.isEmpty()) {
                              // Nothing came out of the decoder, so fetch the frames one by one instead.
                              Log.e(decodeString(693, 781, -5393));
                              outputFrames = StringBuilders.newArrayList();
                              FrameRetriever retriever = new FrameRetriever(decodeString(781, 836, -4878));

                              try {
                                 retriever.setSource(tempFile);
                                 this.timer.get();
                                 System.currentTimeMillis();
                                 int frameIndex = 0;

                                 // Asks for frameCount frames at startMs + i × frameIntervalMs.
                                 // Null results are dropped, so the list can still come back short
                                 // or empty.
                                 do {
                                    Bitmap frameAtTime = retriever.getFrameAtTime(CollectionUtils.millisToMicros(frameIntervalMs * frameIndex + startMs), 3);
                                    if (frameAtTime != null) {
                                       outputFrames.add(frameAtTime);
                                    }

                                    frameIndex++;
                                 } while (frameIndex < frameCount);
                              } catch (Throwable retrieverError) {
                                 try {
                                    throw retrieverError;
                                 } finally {
                                    // Closes the retriever with the error attached before the
                                    // error propagates.
                                    AutoCloser.closeAfterError(retriever, retrieverError);
                                 }
                              }

                              retriever.close();
                           }

                           ArrayList stickerFrames = StringBuilders.newArrayList();
                           for (Bitmap frame : (List<Bitmap>) outputFrames) {
                              // Video frames get the preloaded overlay, which composeFrame draws
                              // only when coordinates is non-null.
                              stickerFrames.add(composeFrame(frame, preloadedBitmap, coordinates, scaledWidth, scaledHeight, canvasSize));
                              this.timer.get();
                              System.currentTimeMillis();
                           }

                           // Each frame lasts as long as the capture spacing, so the sticker plays
                           // at roughly the source's speed.
                           File encoded = encodeWithinSizeLimit(stickerFrames, canvasSize, frameIntervalMs);
                           if (encoded != null) {
                              this.timer.get();
                              System.currentTimeMillis();
                              if (CollectionChecks.isNotEmpty(stickerFrames)) {
                                 // stickerSize is the width of the first composed frame, which
                                 // composeFrame makes equal to canvasSize.
                                 stickerSize = ((Bitmap)stickerFrames.get(0)).getWidth();
                              }

                              // A rejected file is deleted, and videoResult then stays null.
                              if (isInvalidSticker(encoded)) {
                                 encoded.delete();
                              } else {
                                 NullChecks.checkNotNullParameter(NullChecks.requireValue(((StickerFactory)this.mediaStore.get()).storage), 0);
                                 String hash = FileHashes.hashOf(encoded);
                                 NullChecks.checkNotNullExpression(hash);
                                 videoResult = StickerFactory.create(encoded, hash, null, stickerSize, stickerSize);
                              }
                           }
                        }
                     } catch (Throwable videoError) {
                        videoResult = CollectionUtils3.createFailure(videoError);
                     }

                     // Any error in the video branch was captured as videoResult. It is logged
                     // here and leaves the sticker null.
                     Throwable videoFailure = ResultErrors.exceptionOrNull(videoResult);
                     if (videoFailure != null) {
                        Log.e(decodeString(875, 911, -939), videoFailure);
                     }

                     if (!(videoResult instanceof ErrorResult)) {
                        sticker = (Sticker)videoResult;
                     }
                  }

                  // The temp copy is deleted once either branch returns, because each branch
                  // catches its own errors.
                  tempFile.delete();
               } catch (Throwable streamError) {
                  try {
                     throw streamError;
                  } finally {
                     // If the copy throws, or a branch throws outside its inner handlers, the
                     // input stream is closed with the error attached and the error reaches the
                     // outer catch.
                     ResourceCloser.closeAfterError(inputStream, streamError);
                  }
               }

               inputStream.close();
               result = sticker;
            }
         }
      } catch (Throwable error) {
         result = CollectionUtils3.createFailure(error);
      }

      Throwable throwable = ResultErrors.exceptionOrNull(result);
      if (throwable != null) {
         // Errors from opening or copying the stream are logged here, and the method then returns
         // null.
         Log.e(decodeString(911, 945, -1449), throwable);
      }

      return (Sticker)(!(result instanceof ErrorResult) ? result : null);
   }

   /**
    * Scales one bitmap to fit 512 × 512 without ever enlarging it past its own size. It encodes
    * the result as a single-frame WebP at quality 80 into outputFile and returns outputFile if
    * isInvalidSticker accepts it. Empty bitmaps, write failures and rejected files give null, and
    * rejected files are deleted.
    */
   public final File createStaticSticker(Bitmap sourceBitmap, File outputFile) {
      boolean parametersChecked = NullChecks.checkNotNullParameters(sourceBitmap, outputFile);

      try {
         int width = sourceBitmap.getWidth();
         int height = sourceBitmap.getHeight();
         if (width <= 0 || height <= 0) {
            StringBuilder message = StringBuilders.newStringBuilder().append(decodeString(992, 1039, -6079)).append(width).append('/');
            Log.e(CollectionUtils.finishWithInt(message, height));
            return null;
         }

         // The box is the bitmap's own size capped at 512 per side. 1024 × 768 gets a 512 × 512
         // box and a 512 × 384 output; 300 × 600 gets a 300 × 512 box and a 256 × 512 output.
         FeatureEntry size = fitSize(
                 null,
                 width,
                 height,
                 Math.min(width, 512),
                 Math.min(height, 512)
         );
         int outWidth = ConfigHelper.firstInt(size);
         int outHeight = ExifSupport.secondInt(size);
         Bitmap scaled = Bitmap.createScaledBitmap(sourceBitmap, outWidth, outHeight, false);
         NullChecks.checkNotNullExpression(scaled);

         WebPEncoder encoder = new WebPEncoder();
         encoder.prepare(outWidth, outHeight, parametersChecked);
         ByteBuffer rgbaBuffer = ByteBuffer.allocateDirect(scaled.getByteCount());
         scaled.copyPixelsToBuffer(rgbaBuffer);
         // One frame with duration 0 at a fixed quality of 80. No size search follows, so a result
         // over the limit is rejected by isInvalidSticker instead of being re-encoded.
         encoder.addFrame(rgbaBuffer, 0, 80, 0, 0);

         boolean written;
         try {
            // writeEncodedFile rethrows I/O errors without declaring them
            if (false) {
               throw new IOException();
            }

            writeEncodedFile(encoder, outputFile);
            written = true;
         } catch (IOException ex) {
            StringBuilder message = StringBuilders.newStringBuilder();
            // The write failure is logged with the output file's path, and the method returns null
            // just below.
            String msg = StringBuilders.toStringWithFile(outputFile, decodeString(945, 992, -61), message);
            Log.e(msg, (Throwable)ex);
            written = false;
         }

         if (!written) {
            return null;
         }

         // A rejected file is removed so that no invalid sticker is left at outputFile.
         if (isInvalidSticker(outputFile)) {
            outputFile.delete();
            return null;
         }

         return outputFile;
      } catch (Throwable error) {
         // Unexpected errors are wrapped as a failure value, logged, and mapped to a null return.
         Object failure = CollectionUtils3.createFailure(error);
         Throwable throwable = ResultErrors.exceptionOrNull(failure);
         if (throwable != null) {
            Log.e(decodeString(1039, 1076, -6425), throwable);
         }

         return (File)(!(failure instanceof ErrorResult) ? failure : null);
      }
   }

   /**
    * Throws any Throwable without declaring it: the cast to T is unchecked and erased at run time,
    * so checked exceptions pass through. The RuntimeException return type is never actually
    * produced; it only lets callers write throw sneakyThrow(e) so the compiler sees that path end.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
