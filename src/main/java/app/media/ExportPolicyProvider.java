package app.media;

/**
 * The service of a component host that gives the export policy; found under KEY.
 */
public interface ExportPolicyProvider {
    ExportConfig KEY = new ExportConfig(0);
    /** The policy that a provider gives when it has no other. */
    ExportConfig DEFAULT_CONFIG = new ExportConfig(0);

    ExportConfig getPolicy();
}
