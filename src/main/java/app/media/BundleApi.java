package app.media;

/**
 * A ResultBundle read by its typed values: the component it belongs to, values by key, its fixed
 * numbers and flags, its name, subject, tag and attachment (ExtraBundle.java).
 */
public interface BundleApi extends ResultBundle {
    ComponentContext getInfo();

    Object getValue(String key);

    Object getDefaultValue();

    float getFloatValue();

    float getFloatAlt();

    boolean getBooleanValue();

    int getIntValue();

    boolean getBooleanAlt();

    void skip();

    boolean isReusable();

    String getName();

    Subject getSubject();

    String getTag();

    Attachment getAttachment();
}
