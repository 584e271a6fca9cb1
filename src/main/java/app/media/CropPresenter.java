package app.media;

import java.io.Serializable;

/**
 * What a crop flow shows and crops; it travels with the flow's launch config.
 */
public interface CropPresenter extends Serializable {
}
