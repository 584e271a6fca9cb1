package app.media;

/**
 * Tells, for a feature, the file the app keeps for it (the session's object registered under its
 * id with SubjectFactory).
 */
public interface FileInfoProvider {
    FileInfo lookup(FeatureType featureType);
}
