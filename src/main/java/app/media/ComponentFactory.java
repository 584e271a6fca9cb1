package app.media;

import android.content.Context;

/**
 * Resolves component handles by node type and wires up the shared FileLocator and configuration.
 */
public class ComponentFactory extends ComponentBase implements ComponentResolver, ComponentLifecycle {
  private static short[] ENCODED = {1866, 1881, 1862, 1868, 1883, 1862, 1856, 1857, 1793, 1881, 1821, 1261, 1278, 1257,
      1256, 1266, 1268, 1269, 4812, 4800, 4825, 4862, 4818, 4808, 4827, 4804, 3944, 3951, 3962, 3959, 3966, 3908,
      3945, 3966, 3958, 3956, 3949, 3962, 3959};

  public ComponentConfig config;

  // Decodes an XOR-masked string from ENCODED.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (ENCODED[start + i] ^ key);
    }
    return new String(chars);
  }

  /**
   * Fields stay unset until init runs.
   */
  public ComponentFactory() {}

  public void init(Context context) {
    Object instance;
    // Lazily creates the shared FileLocator.
    synchronized (FileLocator.class) {
      FileLocator fileLocator = FileLocator.instance;
      if (fileLocator == null) {
        fileLocator = new FileLocator(context);
        FileLocator.instance = fileLocator;
      }
      instance = fileLocator;
    }
    this.fileLocator = (FileLocator)instance;
    this.resolver = this;
    // The config points back at this object as its resolver.
    ComponentConfig componentConfig = new ComponentConfig(0);
    componentConfig.resolver = this;
    ContextHolder contextHolder = new ContextHolder(context);
    componentConfig.contextHolder = contextHolder;
    ConfigCallback callback = new ConfigCallback(componentConfig, 9);
    componentConfig.callback = callback;
    this.config = componentConfig;
  }

  @Override
  public ComponentHandle resolveComponent(JsonNode node) {
    // Only ComponentModule instances resolve anything; all others return null.
    if (this instanceof ComponentModule) {
      ComponentModule ecp = (ComponentModule) this;
      SharedChecks.checkNotNull(node, 0);
      String type = node.getType();
      // Different strings can share a hash, so each case confirms the match with equals. Unknown
      // types fall through to null.
      switch(type.hashCode()) {
        case 101264299:
          if (type.equals(decode(0, 11, 1839))) {
            return (ServiceHandle) ecp.handles.services.getValue();
          }
          break;
        case 351608024:
          if (type.equals(decode(11, 18, 1179))) {
            return (ProviderHandle) ecp.handles.providers.getValue();
          }
          break;
        case 408072700:
          if (type.equals(decode(18, 26, 4769))) {
            return (ReceiverHandle) ecp.handles.receivers.getValue();
          }
          break;
        case 1738660166:
          if (type.equals(decode(26, 39, 3867))) {
            return (ActivityHandle) ecp.handles.activities.getValue();
          }
          break;
      }
    }
    return null;
  }

  public ComponentFactory(int i) {}
}
