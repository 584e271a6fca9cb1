/*
 * A producer task with two behaviors, chosen by kind, which each constructor fixes: kind 0 for the
 * thumbnail constructor and kind 1 for the WorkHolder one. The generic Object fields hold
 * different types per kind and are cast back in the callbacks, so each constructor must store
 * exactly what its branch later casts. Kind 0 reports outcomes to a second event listener and tags
 * a second request context; kind 1 reports completion and forwards the result through the
 * WorkHolder's callback.
 */
package app.media;

public class ProducerCallbackTask extends ProducerTask {
    public final Object source;
    public final Object callback;
    public final Object listener;
    public final Object request;
    public final int kind;

    @Override
    public void onFailure(Exception exc) {
        // For kind 0 the base failure handling runs first; then the sync message is published with
        // false and an origin extra is set on the second request context. Kind 1 only delegates to
        // the base class.
        switch (this.kind) {
            case 0:
                super.onFailure(exc);
                ProducerEventListener eventListener = (ProducerEventListener) this.callback;
                RequestContext requestContext = (RequestContext) this.listener;
                eventListener.publishSyncMessage(requestContext, decodeString(53, 75, -1665), false);
                requestContext.setOriginExtra(decodeString(75, 80, -888), decodeString(80, 85, -6727));
                return;
            default:
                super.onFailure(exc);
                return;
        }
    }

    @Override
    public void onSuccess(Object up) {
        switch (this.kind) {
            case 0:
                super.onSuccess(up);
                ProducerEventListener eventListener = (ProducerEventListener) this.callback;
                RequestContext requestContext = (RequestContext) this.listener;
                // The success flag passed on is whether the result is a valid reference, unlike
                // the fixed false used on failure.
                boolean z = ValueUtils.isValidReference(up);
                eventListener.publishSyncMessage(requestContext, decodeString(116, 138, -7775), z);
                requestContext.setOriginExtra(decodeString(138, 143, -5573), decodeString(143, 148, -6505));
                return;
            default:
                ProducerEventListener eventListener2 = (ProducerEventListener) this.callback;
                RequestContext requestContext2 = (RequestContext) this.request;
                // Kind 1 reports the producer as finished with no extra map, then passes the
                // consumer and request context it was built with to the WorkHolder's callback.
                eventListener2.onProducerFinished(requestContext2, decodeString(85, 116, -5780), null);
                ((WorkHolder) this.listener).callback.publishSuccess((ResultConsumer) this.source, requestContext2);
                return;
        }
    }

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] encodedChars = {9251, 9244, 9233, 9232, 9242, 9249, 9245, 9216, 9240, 9239, 9243, 9236, 9244, 9241, 9253, 9223, 9242, 9233, 9216, 9238, 9232, 9223, 3070, 3037, 3039, 3031, 3035, 3022, 3027, 3017, 3026, 3032, 3048, 3028, 3022, 3033, 3037, 3032, 3060, 3037, 3026, 3032, 3027, 3034, 3034, 3052, 3022, 3027, 3032, 3017, 3039, 3033, 3022, -1751, -1770, -1765, -1766, -1776, -1749, -1769, -1782, -1774, -1763, -1775, -1762, -1770, -1773, -1745, -1779, -1776, -1765, -1782, -1764, -1766, -1779, -796, -793, -789, -791, -796, -6705, -6704, -6691, -6692, -6698, -5842, -5875, -5873, -5881, -5877, -5858, -5885, -5863, -5886, -5880, -5832, -5884, -5858, -5879, -5875, -5880, -5852, -5875, -5886, -5880, -5885, -5878, -5878, -5828, -5858, -5885, -5880, -5863, -5873, -5879, -5858, -7689, -7736, -7739, -7740, -7730, -7691, -7735, -7724, -7732, -7741, -7729, -7744, -7736, -7731, -7695, -7725, -7730, -7739, -7724, -7742, -7740, -7725, -5545, -5548, -5544, -5542, -5545, -6431, -6402, -6413, -6414, -6408};
    public ProducerCallbackTask(ResultConsumer consumer, ThumbnailSource thumbnailSource, RequestContext requestContext, RequestContext requestContext2, ProducerEventListener eventListener, ProducerEventListener eventListener2, ThumbnailRequest thumbnailRequest) {
        // Kind 0 keeps the second listener and the second request context for its own callbacks,
        // separate from those given to the base class.
        super(consumer, requestContext, eventListener, decodeString(0, 22, 9333));
        this.kind = 0;
        this.source = thumbnailSource;
        this.callback = eventListener2;
        this.listener = requestContext2;
        this.request = thumbnailRequest;
    }

    public ProducerCallbackTask(ResultConsumer consumer, RequestContext requestContext, ProducerEventListener eventListener, WorkHolder workHolder) {
        // Kind 1 passes the same consumer, listener and request context to the base class and also
        // keeps them in source, callback and request for onSuccess.
        super(consumer, requestContext, eventListener, decodeString(22, 53, 3004));
        this.kind = 1;
        this.source = consumer;
        this.callback = eventListener;
        this.request = requestContext;
        this.listener = workHolder;
    }
}
