package app.media;

/**
 * A screen that hosts a crop flow, with the flow's settings.
 */
public interface CropFlowHost {
    CropSettings getSettings();
}
