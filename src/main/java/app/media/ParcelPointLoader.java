/*
 * Sends one frame's bytes and metadata to a remote detector service over a Binder transaction and
 * returns the results as a SparseArray. An AutoReleaseGuard does this under its lock2 while
 * active, converts each DetectionParcel into a Detection with points and contours, and maps each
 * detection id to a stable key through its WaitList. A ReleaseAction returns the raw ResultParcel
 * objects keyed by the hash of their value. In both cases a missing service or a RemoteException
 * gives an empty result.
 */
package app.media;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.nio.ByteBuffer;
import java.util.HashSet;

public abstract class ParcelPointLoader {

    /**
     * A monitor used in this class only by sync().
     */
    public final Object lock = CollectionFactory.newLock();

    public SparseArray readPoints(DetectorFrame frame) {
        Detection[] detections;
        // Anything that is not an AutoReleaseGuard is cast to ReleaseAction.
        if (this instanceof AutoReleaseGuard) {
            AutoReleaseGuard autoReleaseGuard = (AutoReleaseGuard) this;
            ByteBuffer byteBuffer = frame.buffer;
            Object obj = autoReleaseGuard.lock2;
            // The remote call and the conversion run inside lock2, so calls on one guard are
            // handled one at a time. The id mapping below runs after that lock is released.
            synchronized (obj) {
                // A guard that is no longer active throws instead of returning empty results.
                if (!autoReleaseGuard.active) {
                    throw SharedHelpers.newError(decode(51, 86, -9870));
                }
                BaseServiceClient client = autoReleaseGuard.connector;
                Preconditions6.checkNotNull(byteBuffer);
                // The metadata fields are copied into a FrameMetadataParcel, which is what gets
                // written into the request.
                FrameMetadataParcel metadataParcel = new FrameMetadataParcel(0);
                DetectorFrameMetadata metadata = frame.metadata;
                metadataParcel.width = metadata.width;
                metadataParcel.height = metadata.height;
                metadataParcel.timestamp = metadata.timestamp;
                metadataParcel.id = metadata.id;
                metadataParcel.rotation = metadata.rotation;
                // No bound service yields zero detections rather than an error.
                boolean available = ValueUtil.isNotNull(client.getService());
                if (!available) {
                    detections = new Detection[0];
                } else {
                    try {
                        ByteArrayBinder byteArrayBinder = new ByteArrayBinder(byteBuffer);
                        Object service = client.getService();
                        Preconditions6.checkNotNull(service);
                        RemoteCall remoteCall = (RemoteCallProxy) ((DetectorService) service);
                        Parcel obtain = Parcel.obtain();
                        // The request holds the header with the ByteArrayBinder wrapping the frame
                        // buffer and the remote's descriptor, then the flag, then the metadata.
                        ParcelWriter.writeHeader(byteArrayBinder, obtain, remoteCall.descriptor);
                        // Request flag written ahead of the frame metadata.
                        ArrayBuilder.writeFlag(obtain);
                        metadataParcel.writeToParcel(obtain, 0);
                        Parcel reply = remoteCall.transact(obtain);
                        DetectionParcel[] results = reply.createTypedArray(DetectionParcel.CREATOR);
                        // The reply is read into a typed array and recycled before conversion, so
                        // the loop below never touches the parcel.
                        reply.recycle();
                        int length = results.length;
                        detections = new Detection[length];
                        for (int index = 0; index < length; index++) {
                            DetectionParcel result = results[index];
                            int id = result.id;
                            // Each result's x and y become the position, and width, height and id
                            // carry over unchanged.
                            PointF position = new PointF(result.x, result.y);
                            float width = result.width;
                            float height = result.height;
                            PointParcel[] pointParcels = result.points;
                            DetectedPoint[] points;
                            if (pointParcels == null) {
                                // A missing point array becomes an empty array.
                                points = new DetectedPoint[0];
                            } else {
                                int pointCount = pointParcels.length;
                                points = new DetectedPoint[pointCount];
                                for (int j = 0; j < pointCount; j++) {
                                    PointParcel pointParcel = pointParcels[j];
                                    PointF point = new PointF(pointParcel.x, pointParcel.y);
                                    points[j] = new DetectedPoint(point);
                                }
                            }
                            ContourParcel[] contourParcels = result.contours;
                            DetectedContour[] contours;
                            // A missing contour array also becomes empty, so on this path
                            // Detection never receives null for either array.
                            if (contourParcels == null) {
                                contours = new DetectedContour[0];
                            } else {
                                int contourCount = contourParcels.length;
                                contours = new DetectedContour[contourCount];
                                for (int j = 0; j < contourCount; j++) {
                                    contours[j] = new DetectedContour(contourParcels[j].points);
                                }
                            }
                            detections[index] = new Detection(position, contours, points, width, height, id);
                        }
                    } catch (RemoteException e) {
                        // A failed transaction is logged and treated as zero detections.
                        Log.e(decode(0, 16, -7937), decode(16, 51, -8262), e);
                        detections = new Detection[0];
                    }
                }
            }
            HashSet seenIds = CollectionFactory.newHashSet();
            int count = detections.length;
            SparseArray array = new SparseArray<>(count);
            int maxId = 0;
            // Worked example: for ids 5, 2, 5, maxId goes 5, 5, and the second 5 is already seen,
            // so it becomes 6. The keys passed on are 5, 2, 6.
            for (int index = 0; index < count; index++) {
                Detection detection = detections[index];
                int id = detection.id;
                // maxId is raised before the duplicate test, so a replacement id is above every id
                // seen so far, including this one.
                maxId = Math.max(maxId, id);
                // Duplicate ids get a fresh one above the highest seen so far.
                if (ExifSupport.containsInt(seenIds, id)) {
                    id = maxId + 1;
                    maxId = id;
                }
                CollectionFactory.addInt(seenIds, id);
                WaitList waitList = autoReleaseGuard.waiters;
                int mappedId;
                // WaitList.LOCK guards both the id tables and the static nextId counter that all
                // WaitLists share. An id mapped before keeps its earlier key, so it stays the same
                // across calls. A new id takes the next counter value and is recorded in both
                // directions.
                synchronized (WaitList.LOCK) {
                    SparseIntArray ids = waitList.ids;
                    mappedId = ids.get(id, -1);
                    if (mappedId == -1) {
                        mappedId = WaitList.nextId;
                        WaitList.nextId = mappedId + 1;
                        ids.append(id, mappedId);
                        waitList.reverseIds.append(mappedId, id);
                    }
                }
                array.append(mappedId, detection);
            }
            return array;
        } else {
            // Unlike the guard path, this path takes no lock and has no active check, and the
            // request writes the int 1 ahead of the metadata.
            ReleaseAction releaseAction = (ReleaseAction) this;
            FrameMetadataParcel metadataParcel2 = new FrameMetadataParcel(0);
            DetectorFrameMetadata metadata2 = frame.metadata;
            metadataParcel2.width = metadata2.width;
            metadataParcel2.height = metadata2.height;
            metadataParcel2.timestamp = metadata2.timestamp;
            metadataParcel2.id = metadata2.id;
            metadataParcel2.rotation = metadata2.rotation;
            ByteBuffer byteBuffer2 = frame.buffer;
            BaseServiceClient client2 = releaseAction.taskHandle;

            ResultParcel[] resultParcels;
            Preconditions6.checkNotNull(byteBuffer2);
            if (!ValueUtil.isNotNull(client2.getService())) {
                resultParcels = new ResultParcel[0];
            } else {
                try {
                    ByteArrayBinder byteArrayBinder2 = new ByteArrayBinder(byteBuffer2);
                    Object service2 = client2.getService();
                    Preconditions6.checkNotNull(service2);
                    RemoteCall remoteCall2 = (RemoteCall) ((ServiceCallback) service2);
                    Parcel obtain2 = Parcel.obtain();
                    ParcelWriter.writeHeader(byteArrayBinder2, obtain2, remoteCall2.descriptor);
                    obtain2.writeInt(1);
                    metadataParcel2.writeToParcel(obtain2, 0);
                    Parcel reply2 = remoteCall2.transact(obtain2);
                    resultParcels = reply2.createTypedArray(ResultParcel.CREATOR);
                    reply2.recycle();
                } catch (RemoteException e2) {
                    Log.e(decode(86, 105, -3749), decode(105, 142, -5384), e2);
                    resultParcels = new ResultParcel[0];
                }
            }
            int length6 = resultParcels.length;
            SparseArray array2 = new SparseArray<>(length6);
            for (ResultParcel resultParcel : resultParcels) {
                // Results are keyed by value.hashCode(). With SparseArray.append, a later result
                // whose key equals an existing one replaces it.
                array2.append(resultParcel.value.hashCode(), resultParcel);
            }
            return array2;
        }
    }

    /**
     * Takes and at once releases lock, so it returns only after any thread holding lock lets go.
     */
    public void sync() {
        synchronized (this.lock) {
        }
    }

    /**
     * True while the subclass's client reports a non-null service, which is the same test
     * readPoints makes before calling out.
     */
    public boolean isValid() {
        if (this instanceof AutoReleaseGuard) {
            return ValueUtil.isNotNull(((BaseServiceClient) ((AutoReleaseGuard) this).connector).getService());
        }
        return ValueUtil.isNotNull(((BaseServiceClient) ((ReleaseAction) this).taskHandle).getService());
    }

    /**
     * Builds end - start chars by XORing each table entry in the slice with mask.
     */
    private static String decode(int start, int end, int mask) {
        int length = end - start;
        char[] chars = new char[length];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ mask);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {
            -8007, -8034, -8036, -8038, -8015, -8034, -8053, -8042, -8055, -8038, -8009, -8034, -8047, -8037, -8045, -8038, -8199, -8235, -8241, -8234, -8226, -8294, -8236, -8235, -8242, -8294, -8231, -8229, -8234, -8234, -8294, -8236, -8229, -8242, -8237, -8244, -8225, -8294, -8228, -8229, -8231, -8225, -8294, -8226, -8225, -8242, -8225, -8231, -8242, -8235, -8248, -9935, -9965, -9956, -9956, -9955, -9978, -9902, -9977, -9983, -9961, -9902, -9962, -9961, -9978, -9961, -9967, -9978, -9955, -9984, -9902, -9965, -9964, -9978, -9961, -9984, -9902, -9984, -9961, -9954, -9961, -9965, -9983, -9961, -9894, -9893, -3815, -3782, -3799, -3784, -3788, -3777, -3778, -3819, -3782, -3793, -3790, -3795, -3778, -3821, -3782, -3787, -3777, -3785, -3778, -5443, -5494, -5494, -5481, -5494, -5416, -5477, -5479, -5484, -5484, -5487, -5482, -5473, -5416, -5482, -5479, -5492, -5487, -5490, -5475, -5416, -5478, -5479, -5494, -5477, -5481, -5476, -5475, -5416, -5476, -5475, -5492, -5475, -5477, -5492, -5481, -5494
    };
}
