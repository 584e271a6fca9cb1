/*
 * A zero-argument Kotlin function whose index, fixed at construction, picks the value invoke
 * returns. The choices include fresh state, settings and list objects, argument bundles built by
 * ArgsFactory.of, a pixel size, a registered GPU session, a default rectangle and a service for
 * GetUserApiService. Text values come from decode, which XORs slices of the shared ENCODED table.
 */
package garteto.actions;

import com.beautify.studio.impl.common.brushFragment.BeautifyBrushFragment;
import com.clevertap.impl.CleverTapEventLoggingImpl;
import com.picsart.editor.ui.nux.NuxGlobalNavigationToolbar;
import com.picsart.picore.x.RXGPUSession;
import com.picsart.picore.x.RXMemoryManager;
import com.picsart.profile.service.GetUserApiService;
import com.picsart.studio.apiv3.model.ChallengeTypeMapperKt;
import com.picsart.studio.picsart.profile.util.UserSocialActionsKt;
import com.socialin.android.photo.textart.utils.TextArtUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import garteto.parameters.ArgsFactory;
import garteto.config.AppConfig;
import garteto.dimens.DimenUtils;
import garteto.geometry.BoundsRect;
import garteto.geometry.BoundsPoint;
import garteto.geometry.BoundsSize;
import garteto.nux.SettingsModel;
import garteto.state.StateHolder;

public final class IndexedSupplier implements Function0 {
    /**
     * Character codes read only through decode: case 5 uses entries 0 to 41 and case 3 uses
     * entries 42 to 69, each with its own key.
     */
    private static short[] ENCODED = {24515, 24575, 24573, 24565, 24548, 24568, 24569, 24574, 24567, 24496, 24551, 24565, 24574, 24548, 24496, 24551, 24546, 24575, 24574, 24567, 24496, 24551, 24568, 24565, 24574, 24496, 24546, 24565, 24561, 24564, 24569, 24574, 24567, 24496, 24547, 24565, 24548, 24548, 24569, 24574, 24567, 24547, 25241, 25243, 25243, 25239, 25229, 25238, 25228, 25227, 25302, 25232, 25233, 25227, 25228, 25239, 25226, 25217, 25302, 25224, 25226, 25245, 25246, 25245, 25226, 25245, 25238, 25243, 25245, 25227};
    /**
     * Read on every invoke, so cases that construct objects return a new instance per call.
     */
    public final int index;

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            // Only the low 16 bits of the XOR survive the char cast; end beyond 70 throws
            // ArrayIndexOutOfBoundsException, and end below start fails on the negative array
            // size.
            chars[i] = (char) (ENCODED[i + start] ^ key);
        }
        return new String(chars);
    }

    public IndexedSupplier(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                int mode = BeautifyBrushFragment.DEFAULT_MODE;
                return Unit.INSTANCE;
            case 1:
                return new StateHolder();
            case 2:
                return new ArrayList();
            case 3:
                return ArgsFactory.of(new Object[]{decode(42, 70, 25336)});
            case 4:
                int toolbarState = NuxGlobalNavigationToolbar.DEFAULT_STATE;
                return new SettingsModel();
            case 5:
                return decode(0, 42, 24464);
            case 6:
                // 4.0f is passed to DimenUtils.toPx, and the returned number is boxed as the
                // result.
                return DimenUtils.toPx(4.0f);
            case 7:
                // The session is registered with a new RXMemoryManager before it is returned, so
                // callers always receive a registered session.
                RXGPUSession session = new RXGPUSession(2);
                new RXMemoryManager(session).register();
                return session;
            case 8:
                return ArgsFactory.of(new Object[]{okhttp3.c.o});
            case 9:
                Long l = 10L;
                // The same boxed 10L fills both argument slots.
                return ArgsFactory.of(new Object[]{l, l});
            case 10:
                return Unit.INSTANCE;
            case 11:
                // A unit rectangle: origin (0, 0), width and height 1.
                return new BoundsRect(new BoundsPoint(0.0d, 0.0d), new BoundsSize(1.0d, 1.0d));
            case 12:
                return ChallengeTypeMapperKt.challengeTypes();
            case 13:
                return ArgsFactory.of(new Object[]{AppConfig.current()});
            case 14:
                return ArgsFactory.of(new Object[]{CleverTapEventLoggingImpl.g});
            case 15:
                TextArtUtils textArtUtils = TextArtUtils.INSTANCE;
                // Returns a boxed Integer 0.
                return 0;
            case 16:
                return UserSocialActionsKt.createService(GetUserApiService.class);
            // Every index outside 0 to 16, including negatives, yields a one-element bundle
            // holding Boolean.FALSE.
            default:
                return ArgsFactory.of(new Object[]{Boolean.FALSE});
        }
    }
}
