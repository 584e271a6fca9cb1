package app.media;

import com.facebook.stash.core.FileStash;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A FileStash that hands every call to the stash it wraps; subclasses override the calls they
 * guard.
 */
public abstract class StashDelegate implements FileStash {
    public final FileStash stash;

    public StashDelegate(FileStash stash) {
        this.stash = stash;
    }

    @Override
    public File getFile(String key) {
        return stash.getFile(key);
    }

    @Override
    public File getFilePath(String key) {
        return stash.getFilePath(key);
    }

    @Override
    public boolean hasKey(String key) {
        return stash.hasKey(key);
    }

    @Override
    public File insertFile(String key) {
        return stash.insertFile(key);
    }

    @Override
    public boolean remove(String key) {
        return stash.remove(key);
    }

    @Override
    public boolean remove(String key, int method) {
        return stash.remove(key, method);
    }

    @Override
    public OutputStream write(String key) throws IOException {
        return stash.write(key);
    }

    @Override
    public void write(String key, byte[] bytes) throws IOException {
        stash.write(key, bytes);
    }
}
