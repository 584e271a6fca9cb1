/*
 * Saves captured JPEG bytes to a file under a byte limit and, when a save session exists, hands
 * the result to the hosting activity. onPictureTaken reads an EXIF value, rotates the bytes
 * through rotateJpeg for values 6 and 8, decodes them, writes a quality-90 JPEG to the request
 * path, and rescales it until the file fits maxBytes. Any exception on that path, like a call to
 * onError, sets the session's flow status to FAILED. On success the code continues capture if the
 * request has a result target. Otherwise it finishes the activity with an Intent, or defers the
 * result while the flow is paused or stopped.
 */
package app.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.facebook.smartcapture.view.SelfiePhotoCaptureActivity;
import com.google.common.collect.ImmutableList;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class PhotoSaveCallback implements CaptureCallback {
    /**
     * The request supplies the target path, the byte limit and the optional session that receives
     * the outcome.
     */
    public final PhotoSaveRequest request;

    public PhotoSaveCallback(PhotoSaveRequest photoSaveRequest) {
        this.request = photoSaveRequest;
    }

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int salt) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedStrings[start + i] ^ salt);
        }
        return new String(result);
    }

    private static short[] encodedStrings = new short[] {
            1449, 1470, 1448, 1454, 1463, 1455, 1412, 1451, 1459, 1460, 1455, 1460, 1412, 1451,
            1466, 1455, 1459, 1667, 1684, 1666, 1668, 1693, 1669, 1710, 1671, 1688, 1685, 1684,
            1694, 1710, 1665, 1680, 1669, 1689, 1975, 1964, 1955, 1952, 1966, 1959, 2018,
            1974, 1965, 2018, 1958, 1959, 1953, 1965, 1958, 1959, 2018, 1960, 1970, 1959,
            1957
    };

    @Override // X.CaptureCallback
    public void onCaptureStopped() {
    }

    @Override // X.CaptureCallback
    public void onError(Exception exc) {
        // A null exception fails here, before the status is touched. Without a session the error
        // is dropped.
        SharedChecks.checkParameterNotNull(exc, 0);
        SaveSession saveSession = this.request.session;
        if (saveSession != null) {
            CaptureFlowState flowState = saveSession.state;
            flowState.status = CaptureStatus.FAILED;
            flowState.hostRef.get();
        }
    }

    @Override // X.CaptureCallback
    public void onPictureTaken(byte[] bArr) {
        SharedChecks.checkParameterNotNull(bArr, 0);
        // Every Exception below, whether from I/O, a failed decode, scaling or the activity cast,
        // ends in the catch block that sets FAILED. Errors that are not Exceptions propagate.
        try {
            InputStream openStream = ArrayFactory2.openStream(bArr);
            ExifReader exifReader;
            try {
                exifReader = new ExifReader(openStream);
            } catch (Throwable th) {
                // The stream is closed here only when ExifReader construction throws; on success
                // the close call below closes it.
                StreamCloser.closeFinally(openStream, th);
                throw th;
            }
            openStream.close();
            int i = exifReader.getInt(1);
            // Value 6 rotates by 90 degrees and value 8 by 270. Any other value leaves bArr
            // unchanged.
            if (i == 6) {
                bArr = rotateJpeg(bArr, 90.0f);
            } else if (i == 8) {
                bArr = rotateJpeg(bArr, 270.0f);
            }
            // The possibly rotated bytes are decoded. A null result becomes a thrown error, which
            // the outer catch turns into FAILED.
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
            if (decodeByteArray == null) {
                throw SharedHelpers.createError(decodeString(34, 55, 1986));
            }
            final PhotoSaveRequest photoSaveRequest = this.request;
            String str = photoSaveRequest.path;
            long j = photoSaveRequest.maxBytes;
            SharedChecks.checkParameterNotNull(str, 0);
            // The file at path is overwritten with the first quality-90 encoding, and its size is
            // measured next.
            FileOutputStream fileOutputStream = new FileOutputStream(str);
            try {
                decodeByteArray.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            } catch (Throwable th) {
                StreamCloser.closeFinally(fileOutputStream, th);
                throw th;
            }
            fileOutputStream.close();
            int width = decodeByteArray.getWidth();
            int height = decodeByteArray.getHeight();
            long fileSize = ArrayBuilder.fileSize(str);
            // Shrink the image by 5% per step until the file fits the size limit.
            while (j > 0 && fileSize > j) {
                // Each pass deletes the file and scales the original decoded bitmap, not the
                // previous result, to 95% of the last size, truncating to int. For example,
                // 4000x3000 becomes 3800x2850, then 3610x2707. If maxBytes is zero or less, no
                // pass runs. If a size reaches 0, createScaledBitmap throws, ending in FAILED.
                InstanceFactory.fileAt(str).delete();
                width = (int) (((float) width) * 0.95f);
                height = (int) (((float) height) * 0.95f);
                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeByteArray, width, height, true);
                SharedChecks.checkNotNull(createScaledBitmap);
                FileOutputStream fileOutputStream2 = new FileOutputStream(str);
                try {
                    createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream2);
                } catch (Throwable th) {
                    StreamCloser.closeFinally(fileOutputStream2, th);
                    throw th;
                }
                fileOutputStream2.close();
                // Only the scaled copy is recycled, because decodeByteArray is still needed as the
                // source for the next pass.
                createScaledBitmap.recycle();
                fileSize = ArrayBuilder.fileSize(str);
            }
            SaveSession saveSession = photoSaveRequest.session;
            if (saveSession != null) {
                PhotoSaveRequest sessionRequest = saveSession.request;
                // With a result target set, the controller continues capture and no Intent result
                // is built.
                if (sessionRequest.resultTarget != null) {
                    sessionRequest.host.getCaptureController().continueCapture();
                    return;
                }
                String savedPath = sessionRequest.path;
                ImmutableList savedPaths = sessionRequest.photoPaths;
                CaptureResultBuilder resultBuilder = new CaptureResultBuilder(0);
                resultBuilder.photoPath = savedPath;
                resultBuilder.photoPaths = savedPaths;
                CaptureResult captureResult = new CaptureResult(resultBuilder);
                // The result is stored on the request before any delivery, so a deferred delivery
                // can still find it.
                sessionRequest.result = captureResult;
                SaveSession currentSession = sessionRequest.session;
                if (currentSession != null) {
                    CaptureFlowState flowState = currentSession.state;
                    Integer status = flowState.status;
                    // While the flow is paused or stopped, delivery is handed to onResultDeferred.
                    // If the host reference has been cleared, nothing is delivered.
                    if (status != CaptureStatus.PAUSED && status != CaptureStatus.STOPPED) {
                        CaptureHost captureHost = (CaptureHost) flowState.hostRef.get();
                        if (captureHost != null) {
                            // This cast requires the host to be a SelfiePhotoCaptureActivity; any
                            // other host throws, which ends in FAILED.
                            Activity activity = (SelfiePhotoCaptureActivity) captureHost;
                            Intent intent = new Intent();
                            String photoPath = captureResult.photoPath;
                            String pathExtra = decodeString(0, 17, 1499);
                            // dataSet records whether the Intent data was already set, so
                            // extraPath supplies the data only as a last fallback. For example,
                            // with a null photoPath and photoPaths [a, b], both the data and the
                            // extra come from a.
                            boolean dataSet = true;
                            if (photoPath != null) {
                                intent.setData(Uri.fromFile(InstanceFactory.fileAt(photoPath)));
                                SharedChecks.checkExpressionNotNull(intent.putExtra(pathExtra, photoPath));
                            } else {
                                ImmutableList photoPaths = captureResult.photoPaths;
                                if (photoPaths != null) {
                                    String firstPath = (String) ListHelpers.firstOrNull(photoPaths);
                                    if (firstPath != null) {
                                        intent.setData(Uri.fromFile(InstanceFactory.fileAt(firstPath)));
                                        intent.putExtra(pathExtra, firstPath);
                                    } else {
                                        dataSet = false;
                                    }
                                } else {
                                    dataSet = false;
                                }
                            }
                            String extraPath = captureResult.extraPath;
                            if (extraPath != null) {
                                if (!dataSet) {
                                    intent.setData(Uri.fromFile(InstanceFactory.fileAt(extraPath)));
                                }
                                // extraPath is added whenever it is non-null, even when the data
                                // URI came from another path.
                                intent.putExtra(decodeString(17, 34, 1777), extraPath);
                            }
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                        return;
                    }
                    currentSession.request.onResultDeferred();
                }
            }
        } catch (Exception e) {
            // This block repeats onError's handling, so a failed save reports the same FAILED
            // status as a capture error.
            SaveSession saveSession3 = this.request.session;
            if (saveSession3 != null) {
                CaptureFlowState flowState = saveSession3.state;
                flowState.status = CaptureStatus.FAILED;
                flowState.hostRef.get();
            }
        }
    }

    @Override // X.CaptureCallback
    public void onShutterFired() {
    }

    /**
     * Decodes the bytes, rotates them around the origin with a filtered matrix, and re-encodes
     * them at quality 90, so a 4000x3000 image rotated by 90 becomes 3000x4000. Re-encoding from a
     * Bitmap drops the original EXIF data, so the rotation is not applied twice later. Bytes that
     * fail to decode cause an exception, which callers catch.
     */
    public static final byte[] rotateJpeg(byte[] bArr, float f) {
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
        Matrix createMatrix = InstanceFactory.createMatrix();
        createMatrix.postRotate(f);
        Bitmap createBitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), createMatrix, true);
        SharedChecks.checkNotNull(createBitmap);
        ByteArrayOutputStream createStream = ArrayFactory2.createStream();
        createBitmap.compress(Bitmap.CompressFormat.JPEG, 90, createStream);
        byte[] byteArray = createStream.toByteArray();
        SharedChecks.checkNotNull(byteArray);
        return byteArray;
    }
}
