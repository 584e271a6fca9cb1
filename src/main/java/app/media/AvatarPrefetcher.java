/*
 * Starts avatar prefetching when a config flag allows it. On each enabled call, the controller's
 * change stream is wired once into a flow pipeline and launched, and then a remote query is sent
 * for the current account. The controller comes from a supplier, and its own monitor guards the
 * build, so the first caller that sees initialized false builds and launches the pipeline. The
 * query body is a JSON object made from two string pairs nested under two wrapper keys. It is sent
 * through the runner held in contextHolder, along with a weak reference to the owner and its
 * lifecycle state. If the account has no own JID or raw string, the call throws instead of
 * sending.
 */
package app.media;

import com.gbwhatsapp.avatar.prefetch.AvatarPrefetchController;
import com.gbwhatsapp.avatar.prefetch.AvatarPrefetchController$initialize$2;
import com.gbwhatsapp.avatar.prefetch.AvatarPrefetchController$initialize$3;
import com.gbwhatsapp.avatar.prefetch.AvatarPrefetchController$initialize$4;
import com.gbwhatsapp.avatar.prefetch.AvatarPrefetchController$initialize$5;
import com.whatsapp.jid.Jid;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AvatarPrefetcher {
    // Decodes enc[start..end) by XOR with key.
    private static final String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (enc[i + start] ^ key);
        }
        return new String(chars);
    }

    private static final short[] enc = {-5088, -5085, -5077, -5077, -5083, -5086, -5077, -5101, -5057, -5063, -5058, -5078,
            -5075, -5073, -5079, -1459, -1446, -1459, -1448, -1459, -1442, -1421, -1468, -1469, -1471, -1463, -767,
            -746, -767, -748, -767, -750, -705, -749, -747, -750, -762, -767, -765, -763, -2147, -2149, -2148, -2168,
            -2161, -2163, -2165, -2127, -2150, -2153, -2146, -2165, -9858, -9880, -9857, -9861, -9880, -9857, -9902,
            -9859, -9876, -9857, -9876, -9888, -9858, -9010, -8993, -9012, -8993, -9005, -9011, -1193, -1189, -1191,
            -1254, -1194, -1192, -1189, -1185, -1209, -1254, -1213, -1213, -1213, -1254, -1195, -1214, -1195, -1216,
            -1195, -1210, -1254, -1199, -1200, -1187, -1216, -1189, -1210, -1254, -1193, -1200, -1209, -1254, -1192,
            -1187, -1214, -1199, -1199, -1200, -1187, -1216, -1189, -1210, -1254, -1189, -1190, -1173, -1212, -1210,
            -1199, -1212, -1195, -1210, -1199, -1173, -1193, -1189, -1192, -1200, -1173, -1209, -1216, -1195, -1210,
            -1216, -1254, -1212, -1210, -1199, -1198, -1199, -1216, -1193, -1188, -1254, -1195, -1209, -1203, -1190,
            -1193};
    /**
     * Holds the caller's runner supplier; it is unwrapped to a RemoteQueryRunner only when a query
     * is sent, not at construction.
     */
    public final ObjectSupplier contextHolder;
    public final ObjectSupplier controllerSupplier;
    public final ObjectSupplier jidSupplier;
    public final ObjectSupplier configSupplier;

    /**
     * The runner supplier is the only injected dependency; the controller and account suppliers
     * come from SubjectFactory by numeric id, and the config supplier comes from its config
     * provider.
     */
    public AvatarPrefetcher(ObjectSupplier runnerSupplier) {
        SharedChecks.checkParameter(runnerSupplier, 1);
        this.contextHolder = runnerSupplier;
        this.controllerSupplier = SubjectFactory.provider(98324);
        this.jidSupplier = SubjectFactory.provider(66625);
        this.configSupplier = SubjectFactory.configProvider();
    }

    public final void prefetch(ScreenOwner owner) {
        ConfigReader config = (ConfigReader) this.configSupplier.get();
        // When the flag is off the method does nothing at all: no pipeline is built and no query
        // is sent.
        if (ConfigReader.isEnabled(ConfigKeys.DEFAULT_KEYS, config, 9118)) {
            AvatarPrefetchController prefetchController = (AvatarPrefetchController) this.controllerSupplier.get();
            // Locking the controller keeps the read of initialized and its set atomic, so two
            // concurrent calls cannot both build and launch the pipeline.
            synchronized(prefetchController) {
                if (!prefetchController.initialized) {
                    // prepare runs before initialized is set; if it throws, the flag stays false
                    // and the next call tries again.
                    prefetchController.prepare();
                    prefetchController.initialized = true;
                    // Each stage wraps the one before it, so values from repository.changes pass
                    // through the first transform, steps 2 and 3, the operator with step 4 and the
                    // final transform with step 5, in that order.
                    DataFlow source = FlowAdapters.fromSource(prefetchController.repository.changes);
                    FlowTransform firstTransform = new FlowTransform(prefetchController, source, 2);
                    AvatarPrefetchController$initialize$2 step2 = new AvatarPrefetchController$initialize$2(prefetchController,
                            null);
                    FlowStep firstStep = new FlowStep(firstTransform, step2, 13);
                    AvatarPrefetchController$initialize$3 step3 = new AvatarPrefetchController$initialize$3(prefetchController,
                            null);
                    FlowStep secondStep = new FlowStep(firstStep, step3, 13);
                    AvatarPrefetchController$initialize$4 step4 = new AvatarPrefetchController$initialize$4(null);
                    FlowOperator operator = new FlowOperator(secondStep, step4, 7);
                    AvatarPrefetchController$initialize$5 step5 = new AvatarPrefetchController$initialize$5(null);
                    FlowTransform lastTransform = new FlowTransform(operator, step5, 5);
                    // The dispatcher applies to the whole chain, which is then launched in the
                    // controller's scope; the returned job is kept on the controller.
                    DataFlow flow = FlowContexts.withContext(prefetchController.dispatcher, lastTransform);
                    prefetchController.job = FlowLaunchers.launch(prefetchController.scope, flow);
                }
            }

            // A new request is built on every enabled call, whether or not the pipeline already
            // existed.
            PrefetchRequest request = new PrefetchRequest(0);
            Pair4[] pairs = new Pair4[2];
            // The two-slot array is filled at index 0 here and by storeSecond afterward, before
            // linkedMapOf turns it into the variables map.
            Pair4.store(AvatarPrefetcher.decode(0, 15, -5044), AvatarPrefetcher.decode(15, 26, -1492), pairs, 0);
            String value = AvatarPrefetcher.decode(26, 40, -672);
            JsonWriterBase.storeSecond(AvatarPrefetcher.decode(40, 52, -2066), value, pairs);
            LinkedHashMap variables = MapBuilders.linkedMapOf(pairs);
            SharedChecks.checkParameter(variables, 0);
            // Two wraps give a two-level object: the outer key holds a map whose single key holds
            // the variables.
            Map wrapped = CamelCaseHelper.wrapIn(AvatarPrefetcher.decode(52, 65, -9971), variables);
            Map payload = CamelCaseHelper.wrapIn(AvatarPrefetcher.decode(65, 71, -9026), wrapped);
            String json = SharedChecks.asString(new JSONObject(payload));
            RemoteQueryRunner runner = (RemoteQueryRunner) SharedChecks.unwrap(this.contextHolder);
            WeakReference ownerRef = ArrayFactory.weakRef(owner);
            boolean active = LifecycleChecks.isActive(owner);
            AccountStore account = (AccountStore) this.jidSupplier.get();
            // ensureLoaded must run before ownJid is read, so that the field reflects the loaded
            // account.
            account.ensureLoaded();
            Jid jid = account.ownJid;
            if (jid != null) {
                String rawString = jid.getRawString();
                if (rawString != null) {
                    // The owner is passed only as a weak reference, together with whether it was
                    // active at send time.
                    runner.run(request, QueryKinds.DEFAULT, AvatarPrefetcher.decode(71, 150, -1228), rawString, json, ownerRef, active, true);
                    return;
                }
            }
            // Reached when either the JID or its raw string is null.
            throw ErrorFactory.illegalState();
        }

    }

}
