package app.media;

import java.util.Map;
import java.util.UUID;

/**
 * A link that a scan found: the device's uuid, its label (the name that it shows), the endpoint
 * to connect to, its category and its detail, metadata and attributes as the scan reported them;
 * or the details that a linked device gave of itself (LinkInfoCallback.java).
 */
public final class LinkInfo {
    public final UUID uuid;
    public final String label;
    public final String endpoint;
    public final String category;
    /** The category, under the name that a discovery reads it by. */
    public final String type;
    /** The label (the device's name), under the name that a discovery reads it by. */
    public final String name;
    public final String detail;
    public final String metadata;
    public final Map<String, String> attributes;
    public final PeerSessionState session;
    public final String primaryAddress;
    public final String firmwareVersion;
    public final String serial;
    public final String secondaryAddress;
    public final String imageAssetUri;
    public final String deviceModel;
    public final String buildFlavor;
    public final String hardwareType;
    public final String macAddress;

    public LinkInfo(UUID uuid, String label, String endpoint, String category, String detail, String metadata,
            Map<String, String> attributes) {
        this.uuid = uuid;
        this.label = label;
        this.endpoint = endpoint;
        this.category = category;
        this.type = category;
        this.name = label;
        this.detail = detail;
        this.metadata = metadata;
        this.attributes = attributes;
        this.session = null;
        this.primaryAddress = null;
        this.firmwareVersion = null;
        this.serial = null;
        this.secondaryAddress = null;
        this.imageAssetUri = null;
        this.deviceModel = null;
        this.buildFlavor = null;
        this.hardwareType = null;
        this.macAddress = null;
    }

    /** A linked device's details; its name is the label. */
    public LinkInfo(PeerSessionState session, String primaryAddress, String firmwareVersion, String serial,
            String secondaryAddress, String imageAssetUri, String deviceModel, String buildFlavor, String deviceName,
            String hardwareType, String macAddress, UUID uuid) {
        this.uuid = uuid;
        this.label = deviceName;
        this.endpoint = null;
        this.category = null;
        this.type = null;
        this.name = deviceName;
        this.detail = null;
        this.metadata = null;
        this.attributes = null;
        this.session = session;
        this.primaryAddress = primaryAddress;
        this.firmwareVersion = firmwareVersion;
        this.serial = serial;
        this.secondaryAddress = secondaryAddress;
        this.imageAssetUri = imageAssetUri;
        this.deviceModel = deviceModel;
        this.buildFlavor = buildFlavor;
        this.hardwareType = hardwareType;
        this.macAddress = macAddress;
    }
}
