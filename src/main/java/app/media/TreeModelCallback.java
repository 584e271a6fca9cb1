package app.media;

/**
 * Takes the tree model that a tree response was parsed into (TreeResponseHandler); its failures
 * go to the TreeErrorCallback that it also is.
 */
public interface TreeModelCallback {
    void onSuccess(TreeModel model);
}
