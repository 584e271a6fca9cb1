package app.media;

import java.util.Map;
import java.util.UUID;

/**
 * A link that a scan found: the device's uuid, its label (the name that it shows), the endpoint
 * to connect to, its category and its detail, metadata and attributes as the scan reported them.
 */
public final class LinkInfo {
    public final UUID uuid;
    public final String label;
    public final String endpoint;
    public final String category;
    public final String detail;
    public final String metadata;
    public final Map<String, String> attributes;

    public LinkInfo(UUID uuid, String label, String endpoint, String category, String detail, String metadata,
            Map<String, String> attributes) {
        this.uuid = uuid;
        this.label = label;
        this.endpoint = endpoint;
        this.category = category;
        this.detail = detail;
        this.metadata = metadata;
        this.attributes = attributes;
    }
}
