package app.media;

/** The display options' default listener: it takes the value it is told and does nothing with it. */
public final class DefaultErrorCallback extends AbstractTask implements ErrorCallback2 {
    public static final DefaultErrorCallback INSTANCE = new DefaultErrorCallback();

    public DefaultErrorCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return Unit2.INSTANCE;
    }
}
