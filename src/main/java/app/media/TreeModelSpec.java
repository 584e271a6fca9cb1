package app.media;

/**
 * A request for a tree model: the model class its response is parsed into and the name of the
 * call.
 */
public interface TreeModelSpec {
    Class getTreeModelType();

    String getCallName();

    /** Whether the request carries an access token. */
    boolean hasAcsToken();

    /** Whether the request carries its OHAI configuration. */
    boolean hasOhaiConfig();
}
