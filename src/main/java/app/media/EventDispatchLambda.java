/*
 * Turns a failure reported for a channel into user-facing and logged effects. A CancelFailure only
 * publishes a StopEvent. Each of four descriptor kinds logs a warning with its cause and picks a
 * code string. The code then chooses the notification text and status, and is wrapped in an
 * EventPayload. The payload is logged with the state's details, published as a StatusEvent, and
 * passed with a Request to the state's handler. Any other failure type returns with no effect. All
 * of these effects go through the one ChannelState held by the owner.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class EventDispatchLambda extends Lambda implements ErrorCallback2 {
    private static short[] encoded = {20612, 20610, 20615, 20685, 20670, 20627, 20635, 20626, 20644, 20611, 20630, 20611,
            20626, 20659, 20626, 20635, 20626, 20624, 20630, 20611, 20626, 16854, 16836, 16841, 16833, 16840, 16848,
            16823, 16813, 16862, 16889, 16876, 16895, 16889, 16813, 16862, 16889, 16895, 16872, 16876, 16864, 16813,
            16846, 16876, 16865, 16865, 16879, 16876, 16878, 16870, 16823, 16813, 16836, 16867, 16889, 16872, 16895,
            16867, 16876, 16865, 16840, 16895, 16895, 16866, 16895, 24434, 24439, 24424, 24443, 24417, 24429, 24426,
            24428, 24443, 24447, 24435, 24417, 24429, 24426, 24447, 24428, 24426, 24417, 24439, 24432, 24426, 24443,
            24428, 24432, 24447, 24434, 24417, 24443, 24428, 24428, 24433, 24428, 16898, 16901, 16909, 16904, 16913,
            16918, 16897, 16955, 16918, 16897, 16901, 16919, 16907, 16906, 21029, 21042, 21030, 21026, 21042, 21028,
            21027, 21000, 21050, 21042, 21043, 21054, 21046, 21000, 21028, 21027, 21029, 21042, 21046, 21050, 21000,
            21028, 21027, 21046, 21029, 21027, 21000, 21026, 21049, 21052, 21049, 21048, 21024, 21049, 21000, 21041,
            21046, 21054, 21051, 21026, 21029, 21042, 24022, 24049, 24055, 24032, 24036, 24040, 23973, 24022, 24049,
            24036, 24055, 24049, 23973, 24003, 24036, 24044, 24041, 24048, 24055, 24032, 23973, 23976, 23973, 24000,
            24055, 24055, 24042, 24055, 23999, 23973, 17959, 17962, 17962, 17959, 17987, 18002, 17994, 18007, 17959,
            18004, 18003, 17990, 18003, 17986, 17981, 17933, 17934, 17012, 17010, 17015, 16957, 16970, 16994, 16995,
            17006, 16998, 16980, 17011, 17013, 16994, 16998, 17002, 16980, 17011, 16998, 17011, 16994, 20454, 20451,
            20476, 20463, 20469, 20473, 20478, 20472, 20463, 20459, 20455, 20469, 20473, 20478, 20459, 20472, 20478,
            20469, 20462, 20453, 20460, 20460, 20469, 20463, 20472, 20472, 20453, 20472, 23910, 23908, 23915, 23910,
            23904, 23913, 23898, 23927, 23904, 23908, 23926, 23914, 23915, 25712, 25703, 25715, 25719, 25703, 25713,
            25718, 25693, 25711, 25703, 25702, 25707, 25699, 25693, 25713, 25718, 25712, 25703, 25699, 25711, 25693,
            25702, 25703, 25716, 25707, 25697, 25703, 25693, 25702, 25709, 25700, 25700, 16387, 16390, 16409, 16394,
            16400, 16412, 16411, 16413, 16394, 16398, 16386, 16400, 16412, 16411, 16398, 16413, 16411, 16400, 16410,
            16385, 16412, 16410, 16415, 16415, 16384, 16413, 16411, 16394, 16395, 16400, 16415, 16398, 16413, 16398,
            16386, 17931, 17948, 17928, 17932, 17948, 17930, 17933, 17958, 17940, 17948, 17949, 17936, 17944, 17958,
            17930, 17933, 17931, 17948, 17944, 17940, 17958, 17930, 17933, 17944, 17931, 17933, 17958, 17932, 17943,
            17930, 17932, 17929, 17929, 17942, 17931, 17933, 17948, 17949, 17958, 17929, 17944, 17931, 17944, 17940,
            17948, 17933, 17948, 17931, 17958, 17951, 17944, 17936, 17941, 17932, 17931, 17948, 19729, 19732, 19723,
            19736, 19714, 19726, 19721, 19727, 19736, 19740, 19728, 19714, 19726, 19721, 19740, 19727, 19721, 19714,
            19732, 19731, 19723, 19740, 19729, 19732, 19737, 19714, 19725, 19740, 19727, 19740, 19728, 19634, 19621,
            19633, 19637, 19621, 19635, 19636, 19615, 19629, 19621, 19620, 19625, 19617, 19615, 19635, 19636, 19634,
            19621, 19617, 19629, 19615, 19635, 19636, 19617, 19634, 19636, 19615, 19625, 19630, 19638, 19617, 19628,
            19625, 19620, 19615, 19632, 19617, 19634, 19617, 19629, 19621, 19636, 19621, 19634, 19615, 19622, 19617,
            19625, 19628, 19637, 19634, 19621, 20331, 20334, 20337, 20322, 20344, 20340, 20339, 20341, 20322, 20326,
            20330, 20344, 20340, 20339, 20326, 20341, 20339, 20344, 20334, 20329, 20339, 20322, 20341, 20329, 20326,
            20331, 20344, 20322, 20341, 20341, 20328, 20341, 20451, 20468, 20448, 20452, 20468, 20450, 20453, 20430,
            20476, 20468, 20469, 20472, 20464, 20430, 20450, 20453, 20451, 20468, 20464, 20476, 20430, 20450, 20453,
            20464, 20451, 20453, 20430, 20472, 20479, 20453, 20468, 20451, 20479, 20464, 20477, 20430, 20471, 20464,
            20472, 20477, 20452, 20451, 20468, 22991, 22985, 22988, 22918, 23029, 23000, 22992, 23001, 23023, 22984,
            23005, 22984, 23001, 23032, 23001, 22992, 23001, 23003, 23005, 22984, 23001, 20848, 20834, 20847, 20839,
            20846, 20854, 20753, 20747, 20856, 20831, 20810, 20825, 20831, 20747, 20856, 20831, 20825, 20814, 20810,
            20806, 20747, 20840, 20810, 20807, 20807, 20809, 20810, 20808, 20800, 20753, 20747, 20834, 20805, 20829,
            20810, 20807, 20802, 20815, 20859, 20810, 20825, 20810, 20806, 20814, 20831, 20814, 20825, 20846, 20825,
            20825, 20804, 20825, 16688, 16693, 16682, 16697, 16675, 16687, 16680, 16686, 16697, 16701, 16689, 16675,
            16687, 16680, 16701, 16686, 16680, 16675, 16693, 16690, 16682, 16701, 16688, 16693, 16696, 16675, 16684,
            16701, 16686, 16701, 16689, 17673, 17679, 17674, 17728, 17715, 17694, 17686, 17695, 17705, 17678, 17691,
            17678, 17695, 17726, 17695, 17686, 17695, 17693, 17691, 17678, 17695, 20774, 20788, 20793, 20785, 20792,
            20768, 20807, 20829, 20782, 20745, 20764, 20751, 20745, 20829, 20782, 20745, 20751, 20760, 20764, 20752,
            20829, 20798, 20764, 20753, 20753, 20767, 20764, 20766, 20758, 20807, 20829, 20776, 20755, 20750, 20744,
            20749, 20749, 20754, 20751, 20745, 20760, 20761, 20781, 20764, 20751, 20764, 20752, 20760, 20745, 20760,
            20751, 20792, 20751, 20751, 20754, 20751, 18927, 18922, 18933, 18918, 18940, 18928, 18935, 18929, 18918,
            18914, 18926, 18940, 18928, 18935, 18914, 18929, 18935, 18940, 18934, 18925, 18928, 18934, 18931, 18931,
            18924, 18929, 18935, 18918, 18919, 18940, 18931, 18914, 18929, 18914, 18926, 21703, 21697, 21700, 21646,
            21757, 21712, 21720, 21713, 21735, 21696, 21717, 21696, 21713, 21744, 21713, 21720, 21713, 21715, 21717,
            21696, 21713, 18768, 18754, 18767, 18759, 18766, 18774, 18737, 18731, 18776, 18815, 18794, 18809, 18815,
            18731, 18776, 18815, 18809, 18798, 18794, 18790, 18731, 18760, 18794, 18791, 18791, 18793, 18794, 18792,
            18784, 18737, 18731, 18767, 18798, 18813, 18786, 18792, 18798, 18767, 18788, 18797, 18797, 18725, 18731,
            18767, 18798, 18813, 18786, 18792, 18798, 18731, 18792, 18794, 18789, 18789, 18788, 18815, 18731, 18808,
            18815, 18794, 18809, 18815, 18731, 18808, 18815, 18809, 18798, 18794, 18790, 18730, 16969, 16972, 16979,
            16960, 16986, 16982, 16977, 16983, 16960, 16964, 16968, 16986, 16982, 16977, 16964, 16983, 16977, 16986,
            16961, 16970, 16963, 16963, 16986, 16960, 16983, 16983, 16970, 16983};
    /**
     * Its state field is the target of every publish, notification and handler call made by
     * invoke.
     */
    public final ChannelHolder owner;

    // Decodes a string kept as XOR-masked characters in the table above.
    private static String decode(int start, int end, int key) {
        // The end index is exclusive, so decode(0, 21, key) yields the 21 characters at entries 0
        // to 20.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public EventDispatchLambda(ChannelHolder channelHolder) {
        super(1);
        this.owner = channelHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseFailure failure = (BaseFailure) obj;
        // A null failure is rejected here, so the instanceof tests below only ever see a real
        // object.
        SharedChecks.checkParameterIsNotNull(failure, 0);
        boolean cancelled = failure instanceof CancelFailure;
        ChannelHolder channelHolder = this.owner;
        // Cancellation skips logging, notification and the handler entirely.
        if (cancelled) {
            channelHolder.state.publish(StopEvent.INSTANCE);
        } else {
            AppLogger logger;
            Throwable cause;
            String code;
            // The branches are tested in order, so an object matching more than one descriptor
            // type takes the first matching branch. Each branch sets logger, cause and code, which
            // the shared code after the chain relies on.
            if (failure instanceof ExceptionDescriptor) {
                logger = LogRegistry.logger;
                String tag = decode(0, 21, 20727);
                cause = ((ExceptionDescriptor) failure).cause;
                logger.logWarn(tag, decode(21, 65, 16781), cause);
                code = decode(65, 97, 24382);
            } else if (failure instanceof FailureDescriptor) {
                logger = LogRegistry.logger;
                String tag = decode(542, 563, 22972);
                cause = ((FailureDescriptor) failure).cause;
                logger.logWarn(tag, decode(563, 615, 20779), cause);
                code = decode(615, 646, 16764);
            } else if (failure instanceof ErrorDescriptor) {
                logger = LogRegistry.logger;
                String tag = decode(646, 667, 17786);
                cause = ((ErrorDescriptor) failure).cause;
                logger.logWarn(tag, decode(667, 723, 20861), cause);
                code = decode(723, 758, 18851);
            } else if (failure instanceof ThrowableDescriptor) {
                logger = LogRegistry.logger;
                String tag = decode(758, 779, 21684);
                cause = ((ThrowableDescriptor) failure).cause;
                logger.logWarn(tag, decode(779, 849, 18699), cause);
                code = decode(849, 877, 16901);
            } else {
                // Unknown failure kinds leave before any state is touched. Because of this,
                // logger, cause and code are assigned on every path that reaches the code below.
                return kotlin.Unit.INSTANCE;
            }
            ChannelState state = channelHolder.state;
            // When no notifier is set, only the notification step is skipped; the payload is still
            // logged, published and handed to the handler.
            NotificationController notifier = state.notifier;
            // Codes without a text of their own fall back to a default one
            if (notifier != null) {
                // The hash is computed once and compared first as a cheap filter. The equals call
                // then confirms the match, because different strings can share a hash code.
                int hashCode = code.hashCode();
                // This one code gets its own title and text and sets status 4. Every other code
                // uses the shared title decoded just below and sets status 3.
                if (hashCode == -646453283 && code.equals(decode(220, 248, 20394))) {
                    notifier.show(decode(248, 261, 23813), decode(261, 293, 25602));
                    notifier.setStatus(4);
                } else {
                    String title = decode(97, 111, 16996);
                    String text;
                    if (hashCode == -195374854 && code.equals(decode(293, 328, 16463))) {
                        text = decode(328, 384, 18041);
                    } else if (hashCode == 39350972 && code.equals(decode(384, 415, 19805))) {
                        text = decode(415, 467, 19648);
                    } else if (hashCode == 554408463 && code.equals(decode(467, 499, 20263))) {
                        text = decode(499, 542, 20369);
                    } else {
                        text = decode(111, 153, 21079);
                    }
                    // The title and text are shown first and the status is set after that, in both
                    // branches.
                    notifier.show(title, text);
                    notifier.setStatus(3);
                }
            }
            // This same payload object is logged, published and given to the handler, so all three
            // carry the same code.
            EventPayload payload = new EventPayload(code);
            StringBuilder builder = SharedHelpers.newBuilder().append(decode(153, 183, 23941)).append(payload.code);
            // The prefixed builder is copied before the state adds its own details, and the
            // details are added to the copy.
            StringBuilder detailsBuilder = ExceptionFactory2.copyBuilder(SharedHelpers.appendPrefixed(decode(183, 200, 17927), builder));
            // This must run before toString below, or the state's details would be missing from
            // the logged text.
            state.appendDetails(detailsBuilder);
            String details = detailsBuilder.toString();
            // The throwable argument is null here; the cause has already been logged with the
            // warning in the matching branch.
            logger.logException(decode(200, 220, 16903), details, null);
            // Listeners receive the StatusEvent before the handler runs with the payload and a
            // Request built from the state and the cause.
            state.publish(new StatusEvent(payload));
            state.handler.invoke(payload, Request.create(state, cause));
        }
        return kotlin.Unit.INSTANCE;
    }
}
