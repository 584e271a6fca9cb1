package app.media;

import java.util.List;
import java.util.Map;

/** What EGL contexts that share objects hold in common: their resources by key and the hash codes of their owners. */
public class SharedState {
    public Map resourceMap;
    public List owners;
}
