package app.media;

/** What a resolution lookup finds: the dialog that resolves it (ResolutionResult.java, through BaseResult). */
public interface ResolutionInfo {
}
