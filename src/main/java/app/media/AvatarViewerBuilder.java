/*
 * Builds a fresh ViewerWidget for an avatar model each time it is invoked, using the context,
 * session, info and options held by the ViewerHost it was given. It wraps the model in a
 * ViewerModelAdapter, makes a frame config through ViewerFactory, and attaches the first plugins.
 * It then hands the adapter, session and a resolved token to ViewerFactory.install, and registers
 * the remaining plugins under their keys. It returns the widget, and nothing is stored between
 * calls apart from the three constructor references.
 */
package app.media;

import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AvatarViewerBuilder extends Lambda implements Function0 {
    /**
     * Only the $ helper below reads this table; each string the class needs is one slice of it,
     * decoded with its own key.
     */
    private static short[] $ = {19325, 19298, 19307, 19326, 19321, 19307, 19322, 19322, 19285, 19307, 19324, 19307,
            19326, 19307, 19320, 20402, 20361, 20355, 20360, 20397, 20357, 20356, 20361, 20353};
    public final ExperimentUtilFactory $experimentUtilFactory;
    public final AvatarViewerModel $avatarRichMediaViewerModel;
    public final ViewerHost this$0;

    /**
     * Copies entries i (inclusive) through i1 (exclusive), XORing each with i2, so (0, 15, k)
     * yields 15 chars; i1 below i gives a negative array size and throws.
     */
    private static String $(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

public AvatarViewerBuilder(AvatarViewerModel viewerModel, ExperimentUtilFactory experimentUtilFactory, ViewerHost viewerHost) {
        super(0);
        this.$experimentUtilFactory = experimentUtilFactory;
        this.$avatarRichMediaViewerModel = viewerModel;
        this.this$0 = viewerHost;
    }

    @Override
public Object invoke() {
        AvatarViewerModel viewerModel = this.$avatarRichMediaViewerModel;
        ViewerModelAdapter modelAdapter = new ViewerModelAdapter(viewerModel);
        Context context = this.this$0.context;
        // The token is resolved once here and is used only by ViewerFactory.install further down.
        int token = TokenResolver.resolve(ViewerTokens.DEFAULT_TOKEN);
        ViewerHost viewerHost = this.this$0;
        ViewerSession session = viewerHost.session;
        ViewerInfo info = viewerHost.info;
        ViewerOptions options = viewerHost.options;
        String frameName = $(0, 15, 19210);
        MainThreadHelpers.configure(session, 2, info);
        FrameConfig frameConfig = ViewerFactory.create(options, $(15, 24, 20448), frameName, false);
        ViewerWidget viewerWidget = new ViewerWidget(context, frameConfig);
        viewerWidget.attach(new WidgetAttachment(viewerWidget));
        // The deleter's widget field is set before the plugin is attached, so it already points at
        // this widget when attach receives it.
        BoundPlugin boundPlugin = new AvatarDeleter(0);
        boundPlugin.widget = viewerWidget;
        viewerWidget.attach(boundPlugin);
        viewerWidget.attach(PluginFactory.create(null, viewerWidget));
        PluginOptions pluginOptions = new PluginOptions(0);
        PluginKey optionsKey = OptionsPluginKey.KEY;
        viewerWidget.register(new OptionsPlugin(viewerWidget, pluginOptions), optionsKey);
        ViewerFactory.install(info, viewerWidget, modelAdapter, session, token);
        PluginKey processKey = ProcessHandlingKey.KEY;
        viewerWidget.register(new ProcessHandlingInitializer(viewerWidget), processKey);
        PluginKey deviceKey = DeviceCreatorKey.KEY;
        viewerWidget.register(new DeviceCreator(viewerWidget), deviceKey);
        PluginKey flagsKey = FlagsPluginKey.KEY;
        viewerWidget.register(new FlagsPlugin(viewerWidget, false, true, false), flagsKey);
        ControllerPlugin controllerPlugin = new ControllerPlugin(viewerWidget);
        // The controller is initialized before the overlay plugin and the controller plugin itself
        // are registered.
        controllerPlugin.controller.initialize();
        PluginKey overlayKey = OverlayPluginKey.KEY;
        viewerWidget.register(new OverlayPlugin(viewerWidget), overlayKey);
        viewerWidget.register(controllerPlugin, ControllerPluginKey.KEY);
        PluginKey footerKey = FooterKeys.MAIN;
        viewerWidget.register(new FooterPlugin(viewerWidget), footerKey);
        return viewerWidget;
    }
}
