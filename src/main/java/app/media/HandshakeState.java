/*
 * Runs the client side of a TLS 1.3-style handshake one message at a time. processMessage picks a
 * branch from the runtime subclass of this object, unwraps the framed payload and records results
 * in the shared KeyParams context: transcript digest, the named-secret map, certificates, session
 * PSKs, flags, and the installed record reader or writer. Key-schedule branches store derived
 * secrets in kp.secrets under decoded names, and later branches read them back by name, so the
 * branches depend on running in handshake order. Most failures become a HandshakeError carrying
 * the context, message, operation and option, and leave unchecked through sneakyThrow. All message
 * text, labels and map keys come from decode over the static table.
 */
package app.media;

import com.gbwhatsapp.net.tls13.WtCachedPsk;
import com.gbwhatsapp.watls13.WtPersistentSession;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

/**
 * Base type for the handshake steps. It declares no abstract methods, so a subclass only selects
 * which instanceof branch of processMessage runs; the static helpers are shared by all branches.
 */
public abstract class HandshakeState {

    /**
     * Encoded string table; each string is a slice XOR-ed with its own key.
     */
    private static short[] encodedChars = {-5608, -5597, -5592, -5579, -5571, -5592, -5586, -5575, -5592, -5591, -5523, -5592,
            -5573, -5592, -5597, -5575, -5523, -5575, -5580, -5571, -5592, -2732, -2741, -2713, -2711, -2699, -5336,
            -5361, -5369, -5374, -5365, -5366, -5298, -5350, -5375, -5298, -5349, -5346, -5366, -5361, -5350, -5365,
            -5298, -5350, -5348, -5361, -5376, -5347, -5363, -5348, -5369, -5346, -5350, -5347, -5312, -8143, -8185,
            -8176, -8172, -8185, -8176, -8126, -8150, -8185, -8178, -8178, -8179, -8126, -8174, -8189, -8176, -8175,
            -8185, -8126, -8185, -8176, -8176, -8179, -8176, -8116, -1691, -1698, -1707, -1720, -1728, -1707, -1709,
            -1724, -1707, -1708, -1776, -1707, -1722, -1707, -1698, -1724, -6141, -6123, -6142, -6138, -6123, -6142,
            -6097, -6122, -6119, -6114, -6119, -6141, -6120, -6123, -6124, -10068, -10101, -10109, -10106, -10097,
            -10098, -10038, -10082, -10107, -10038, -10084, -10097, -10088, -10109, -10100, -10093, -10038, -10087,
            -10097, -10088, -10084, -10097, -10088, -10038, -10100, -10109, -10108, -10044, -2445, -2476, -2468, -2471,
            -2480, -2479, -2539, -2495, -2470, -2539, -2491, -2489, -2470, -2474, -2480, -2490, -2490, -2539, -2477,
            -2468, -2469, -2468, -2490, -2467, -2480, -2479, -2539, -2472, -2480, -2490, -2490, -2476, -2478, -2480,
            -2533, -4415, -4358, -4367, -4372, -4380, -4367, -4361, -4384, -4367, -4368, -4428, -4367, -4382, -4367,
            -4358, -4384, -5181, -5244, -5236, -5225, -5181, -5744, -5715, -5723, -5712, -5706, -5727, -5712, -5711,
            -5643, -5722, -5700, -5710, -5701, -5708, -5727, -5728, -5721, -5712, -5643, -5722, -5706, -5699, -5712,
            -5704, -5712, -5643, -9246, -9222, -9243, -9322, -9337, -9320, -9339, -9318, -9322, -9275, -9261, -9276,
            -9280, -9261, -9276, -9322, -9227, -9261, -9276, -9278, -9249, -9264, -9249, -9259, -9257, -9278, -9261,
            -9248, -9261, -9276, -9249, -9264, -9265, -7549, -7550, -7536, -7429, -7442, -2269, -2219, -2226, -2229,
            -2238, -7882, -7915, -7920, -7852, -7913, -7919, -7930, -7936, -7907, -7918, -7907, -7913, -7915, -7936,
            -7919, -867, -890, -881, -772, -773, -776, -839, -857, -838, -858, -885, -883, -886, -867, -881, -4183,
            -4177, -10157, -10123, -10142, -10140, -10119, -10122, -10119, -10125, -10127, -10140, -10123, -10192,
            -10125, -10113, -10139, -10116, -10124, -10192, -10114, -10113, -10140, -10192, -10126, -10123, -10192,
            -10138, -10123, -10142, -10119, -10122, -10119, -10123, -10124, -2624, -2586, -2591, -2585, -2592, -2636,
            -2599, -2571, -2566, -2571, -2573, -2575, -2586, -2636, -2569, -2571, -2566, -2566, -2565, -2592, -2636,
            -2570, -2575, -2636, -2566, -2591, -2568, -2568, -2630, -3669, -3696, -3703, -3703, -3643, -3702, -3689,
            -3643, -3712, -3704, -3691, -3695, -3684, -3643, -3706, -3712, -3689, -3695, -3700, -3709, -3700, -3706,
            -3708, -3695, -3712, -3690, -3643, -3706, -3712, -3689, -3695, -3700, -3709, -3700, -3706, -3708, -3695,
            -3712, -3690, -5579, -5617, -5631, -5624, -5625, -5614, -5613, -5612, -5629, -5562, -5617, -5611, -5562,
            -5617, -5624, -5616, -5625, -5622, -5617, -5630, -9304, -9293, -9286, -9271, -9266, -9267, -9332, -9326,
            -9329, -9325, -9282, -9288, -9281, -9304, -9286, -9253, -9323, -9324, -9329, -9253, -9315, -9324, -9330,
            -9323, -9313, -9259, -9027, -9061, -9076, -9078, -9065, -9064, -9065, -9059, -9057, -9078, -9061, -8994,
            -9067, -9061, -9081, -8994, -9065, -9075, -8994, -9065, -9072, -9080, -9057, -9070, -9065, -9062, -9008,
            -7659, -7629, -7644, -7646, -7617, -7632, -7617, -7627, -7625, -7646, -7629, -7643, -7562, -7648, -7629,
            -7644, -7617, -7632, -7633, -7562, -7632, -7625, -7617, -7622, -7629, -7630, -7560, -6289, -6333, -6311,
            -6336, -6328, -6388, -6334, -6333, -6312, -6388, -6327, -6334, -6321, -6333, -6328, -6327, -6388, -6321,
            -6333, -6334, -6312, -6327, -6316, -6312, -6388, -6305, -6312, -6306, -6331, -6334, -6325, -6388, -6331,
            -6334, -6388, -6279, -6280, -6294, -6399, -6380, -1617, -1644, -1633, -1662, -1654, -1633, -1639, -1650,
            -1633, -1634, -1574, -1633, -1652, -1633, -1644, -1650, -320, -261, -272, -275, -283, -272, -266, -287,
            -272, -271, -331, -266, -272, -281, -287, -260, -269, -260, -266, -268, -287, -272, -331, -282, -260, -273,
            -272, -4745, -4788, -4793, -4774, -4782, -4793, -4799, -4778, -4793, -4794, -4862, -4753, -4793, -4783,
            -4783, -4797, -4795, -4793, -5342, -5371, -5363, -5368, -5375, -5376, -5308, -5360, -5365, -5308, -5356,
            -5371, -5354, -5353, -5375, -5308, -5369, -5375, -5354, -5360, -5363, -5374, -5363, -5369, -5371, -5360,
            -5375, -5302, -1154, -1191, -1199, -1196, -1187, -1188, -1256, -1204, -1193, -1256, -1208, -1206, -1193,
            -1189, -1187, -1205, -1205, -1256, -1189, -1187, -1206, -1204, -1199, -1186, -1199, -1189, -1191, -1204,
            -1187, -3106, -3099, -3090, -3085, -3077, -3090, -3096, -3073, -3090, -3089, -3157, -3090, -3075, -3090,
            -3099, -3073, -3354, -3363, -3370, -3381, -3389, -3370, -3376, -3385, -3370, -3369, -3437, -3370, -3387,
            -3370, -3363, -3385, -1661, -1644, -1662, -1660, -1636, -1663, -1659, -1640, -1634, -1633, -1618, -1636,
            -1648, -1662, -1659, -1644, -1661, -1618, -1662, -1644, -1646, -1661, -1644, -1659, -8615, -8626, -8616,
            -8610, -8634, -8613, -8609, -8638, -8636, -8635, -5547, -5506, -5517, -5505, -5531, -5506, -5532, -5515,
            -5534, -5515, -5516, -5584, -5547, -5528, -5517, -5515, -5536, -5532, -5511, -5505, -5506, -5584, -3348,
            -3385, -3371, -3454, -3375, -3385, -3375, -3375, -3381, -3379, -3380, -3454, -3370, -3381, -3391, -3383,
            -3385, -3370, -3454, -3382, -3389, -3375, -3454, -3385, -3366, -3391, -3385, -3375, -3375, -3454, -3392,
            -3365, -3370, -3385, -3375, -3454, -3370, -3382, -3389, -3380, -3454, -3385, -3366, -3374, -3385, -3391,
            -3370, -3385, -3386, -8545, -8524, -8538, -8463, -8542, -8524, -8542, -8542, -8520, -8514, -8513, -8463,
            -8539, -8520, -8526, -8518, -8524, -8539, -8463, -8519, -8528, -8542, -8463, -8516, -8514, -8541, -8524,
            -8463, -8525, -8536, -8539, -8524, -8542, -8463, -8539, -8519, -8528, -8513, -8463, -8524, -8535, -8543,
            -8524, -8526, -8539, -8524, -8523, -8449, -4692, -4725, -4733, -4730, -4721, -4722, -4662, -4706, -4731,
            -4662, -4710, -4712, -4731, -4727, -4721, -4711, -4711, -4662, -4732, -4721, -4707, -4662, -4711, -4721,
            -4711, -4711, -4733, -4731, -4732, -4662, -4706, -4733, -4727, -4735, -4721, -4706, -200, -253, -248, -235,
            -227, -248, -242, -231, -248, -247, -179, -248, -229, -248, -253, -231, -6434, -6413, -6406, -6406, -6407,
            -6474, -6428, -6413, -6430, -6428, -6417, -6474, -6426, -6409, -6428, -6427, -6413, -6474, -6413, -6428,
            -6428, -6407, -6428, -6472, -9973, -9936, -9925, -9946, -9938, -9925, -9923, -9942, -9925, -9926, -9858,
            -9925, -9944, -9925, -9936, -9942, -8014, -8013, -8031, -7990, -7969, -3062, -3012, -3029, -3025, -3012,
            -3029, -2951, -3031, -3029, -3018, -3027, -3018, -3014, -3018, -3019, -2951, -3024, -3030, -2951, -3017,
            -3018, -3027, -2951, -3012, -3017, -3014, -3018, -3011, -3012, -3011, -2951, -3028, -3030, -3024, -3017,
            -3010, -2951, -3060, -3059, -3041, -2956, -2975, -10184, -10237, -10232, -10219, -10211, -10232, -10226,
            -10215, -10232, -10231, -10163, -10232, -10219, -10215, -10232, -10237, -10210, -10236, -10238, -10237,
            -10163, -10211, -10209, -10238, -10213, -10236, -10231, -10232, -10231, -10163, -10225, -10220, -10163,
            -10215, -10235, -10232, -10163, -10210, -10232, -10209, -10213, -10232, -10209, -9310, -9335, -9340, -9323,
            -9314, -9321, -9325, -9342, -9341, -9273, -9342, -9313, -9325, -9342, -9335, -9324, -9330, -9336, -9335,
            -9324, -9273, -9329, -9338, -9324, -9273, -9342, -9313, -9340, -9342, -9324, -9324, -9273, -9339, -9314,
            -9325, -9342, -9324, -9273, -9325, -9329, -9338, -9335, -9273, -9342, -9313, -9321, -9342, -9340, -9325,
            -9342, -9341, -2939, -2898, -2909, -2894, -2887, -2896, -2892, -2907, -2908, -2848, -2907, -2888, -2892,
            -2907, -2898, -2893, -2903, -2897, -2898, -2893, -2848, -2904, -2911, -2893, -2848, -2899, -2897, -2894,
            -2907, -2848, -2910, -2887, -2892, -2907, -2893, -2848, -2892, -2904, -2911, -2898, -2848, -2907, -2888,
            -2896, -2907, -2909, -2892, -2907, -2908, -2834, -3335, -3378, -3384, -3378, -3390, -3363, -3378, -3377,
            -3445, -3368, -3378, -3367, -3363, -3378, -3367, -3445, -3378, -3382, -3367, -3385, -3374, -3445, -3377,
            -3382, -3361, -3382, -3445, -3390, -3387, -3377, -3390, -3384, -3382, -3361, -3390, -3388, -3387, -3445,
            -3364, -3390, -3361, -3389, -3388, -3362, -3361, -3445, -3368, -3378, -3387, -3377, -3390, -3387, -3380,
            -3445, -3378, -3382, -3367, -3385, -3374, -3445, -3377, -3382, -3361, -3382, -3451, -7143, -7134, -7131,
            -7105, -7130, -7122, -7062, -7132, -7131, -7106, -7062, -7134, -7125, -7108, -7121, -7062, -7112, -7121,
            -7127, -7121, -7133, -7108, -7121, -7122, -7062, -7121, -7125, -7112, -7130, -7117, -7062, -7122, -7125,
            -7106, -7125, -7062, -7133, -7132, -7122, -7133, -7127, -7125, -7106, -7133, -7131, -7132, -7062, -7107,
            -7133, -7106, -7134, -7131, -7105, -7106, -7062, -7111, -7121, -7132, -7122, -7133, -7132, -7123, -7062,
            -7121, -7125, -7112, -7130, -7117, -7062, -7122, -7125, -7106, -7125, -7068, -4155, -4109, -4124, -4128,
            -4109, -4124, -4170, -4123, -4109, -4104, -4126, -4170, -4125, -4104, -4123, -4125, -4122, -4122, -4103,
            -4124, -4126, -4109, -4110, -4170, -4122, -4124, -4103, -4126, -4103, -4107, -4103, -4102, -4170, -4128,
            -4109, -4124, -4123, -4097, -4103, -4104, -4168, -9655, -9601, -9624, -9620, -9601, -9624, -9670, -9623,
            -9601, -9610, -9601, -9607, -9618, -9601, -9602, -9670, -9619, -9624, -9611, -9612, -9603, -9670, -9623,
            -9617, -9622, -9622, -9611, -9624, -9618, -9601, -9602, -9670, -9620, -9601, -9624, -9623, -9613, -9611,
            -9612, -9670, -385, -454, -473, -465, -454, -452, -469, -454, -453, -411, -385, -7515, -7533, -7548, -7552,
            -7533, -7548, -7499, -7533, -7548, -7550, -7521, -7536, -7521, -7531, -7529, -7550, -7533, -7466, -7552,
            -7533, -7548, -7521, -7536, -7537, -7466, -7536, -7529, -7521, -7526, -7533, -7534, -7464, -4732, -4702,
            -4683, -4685, -4690, -4703, -4690, -4700, -4698, -4685, -4702, -4684, -4633, -4700, -4696, -4686, -4693,
            -4701, -4633, -4695, -4696, -4685, -4633, -4699, -4702, -4633, -4687, -4702, -4683, -4690, -4703, -4690,
            -4702, -4701, -4631, -5183, -5146, -5138, -5141, -5150, -5149, -5209, -5133, -5144, -5209, -5129, -5146,
            -5131, -5132, -5150, -5209, -5150, -5143, -5148, -5131, -5122, -5129, -5133, -5150, -5149, -5209, -5150,
            -5121, -5133, -5150, -5143, -5132, -5138, -5144, -5143, -5132, -1408, -1369, -1361, -1366, -1373, -1374,
            -1306, -1358, -1367, -1306, -1354, -1356, -1367, -1371, -1373, -1355, -1355, -1306, -1373, -1368, -1371,
            -1356, -1345, -1354, -1358, -1373, -1374, -1306, -1373, -1346, -1358, -1373, -1368, -1355, -1361, -1367,
            -1368, -1355, -660, -681, -676, -703, -695, -676, -678, -691, -676, -675, -743, -676, -689, -676, -681,
            -691, -1205, -1170, -1157, -1170, -1233, -1156, -1178, -1163, -1174, -1233, -1174, -1161, -1172, -1174,
            -1174, -1173, -1156, -1233, -1174, -1170, -1155, -1181, -1162, -1233, -1173, -1170, -1157, -1170, -6816,
            -6843, -6832, -6843, -6908, -6832, -6837, -6908, -6842, -6847, -6908, -6829, -6826, -6835, -6832, -6832,
            -6847, -6838, -6908, -6839, -6837, -6826, -6847, -6908, -6832, -6836, -6843, -6838, -6908, -6847, -6843,
            -6826, -6840, -6819, -6908, -6848, -6843, -6832, -6843, -6908, -6825, -6835, -6818, -6847, -4514, -4497,
            -4497, -4545, -4504, -4499, -4490, -4501, -4486, -4545, -4487, -4496, -4499, -4545, -4486, -4482, -4499,
            -4493, -4506, -4545, -4485, -4482, -4501, -4482, -4545, -4487, -4482, -4490, -4493, -4486, -4485, -4559,
            -257, -316, -305, -302, -294, -305, -311, -290, -305, -306, -374, -305, -292, -305, -316, -290, -2114,
            -2126, -2144, -2137, -2122, -2143, -2164, -2144, -2122, -2128, -2143, -2122, -2137, -9946, -9935, -9945,
            -9868, -9927, -9931, -9945, -9952, -9935, -9946, -4426, -4447, -4425, -4431, -4439, -4428, -4432, -4435,
            -4437, -4438, -4453, -4439, -4443, -4425, -4432, -4447, -4426, -4453, -4425, -4447, -4441, -4426, -4447,
            -4432, -4925, -4916, -4919, -4923, -4914, -4908, -4865, -4927, -4912, -4912, -4865, -4917, -4923, -4903,
            -2307, -2318, -2313, -2309, -2320, -2326, -2367, -2305, -2322, -2322, -2367, -2313, -2328, -9245, -9256,
            -9261, -9266, -9274, -9261, -9259, -9278, -9261, -9262, -9322, -9221, -9261, -9275, -9275, -9257, -9263,
            -9261, -9275, -9332, -9322, -9232, -9255, -9277, -9256, -9262, -9322, -9274, -9261, -9256, -9262, -9249,
            -9256, -9263, -9322, -9250, -9257, -9256, -9262, -9275, -9250, -9257, -9251, -9261, -9322, -9253, -9261,
            -9275, -9275, -9257, -9263, -9261, -9275, -5541, -5518, -5528, -5517, -5511, -5571, -5528, -5517, -5523,
            -5521, -5518, -5506, -5512, -5522, -5522, -5512, -5511, -5571, -5520, -5512, -5522, -5522, -5508, -5510,
            -5512, -5522, -5571, -5516, -5517, -5571, -5515, -5508, -5517, -5511, -5522, -5515, -5508, -5514, -5512,
            -5571, -5505, -5528, -5509, -5509, -5512, -5521, -5581, -5893, -5929, -5947, -5950, -5933, -5948, -5994,
            -5915, -5933, -5931, -5948, -5933, -5950, -5994, -5921, -5947, -5994, -5928, -5949, -5926, -5926, -3907,
            -3925, -3908, -3912, -3925, -3908, -3951, -3921, -3906, -3906, -3951, -3931, -3925, -3913, -379, -365, -380,
            -384, -365, -380, -343, -361, -378, -378, -343, -353, -384, -5565, -5532, -5524, -5527, -5536, -5535, -5595,
            -5519, -5526, -5595, -5535, -5536, -5513, -5524, -5517, -5536, -5595, -5513, -5536, -5514, -5520, -5528,
            -5515, -5519, -5524, -5526, -5525, -5595, -5522, -5536, -5508, -5514, -8587, -8582, -8579, -8582, -8608,
            -8581, -8586, -8585, -5965, -5966, -5979, -5954, -5983, -5966, -5965, -6008, -5980, -5966, -5964, -5979,
            -5966, -5981, -3713, -3714, -3735, -3726, -3731, -3714, -3713, -2638, -2634, -2651, -2629, -2642, -2680,
            -2652, -2638, -2636, -2651, -2638, -2653, -3979, -3972, -3981, -3975, -3986, -3979, -3972, -3978, -3976,
            -4030, -3986, -3976, -3970, -3985, -3976, -3991, -4322, -4259, -4331, -4338, -4259, -4343, -4337, -4324,
            -4325, -4325, -4332, -4322, -3342, -3331, -3336, -3340, -3329, -3355, -3378, -3335, -3358, -3378, -3355,
            -3357, -3344, -3337, -3337, -3336, -3342, -3378, -3358, -3340, -3342, -3357, -3340, -3355, -7419, -7338,
            -7394, -7419, -7338, -7422, -7420, -7401, -7408, -7408, -7393, -7403, -4916, -4902, -4915, -4919, -4902,
            -4915, -4896, -4905, -4916, -4896, -4917, -4915, -4898, -4903, -4903, -4906, -4900, -4896, -4916, -4902,
            -4900, -4915, -4902, -4917, -7415, -7418, -7421, -7409, -7420, -7394, -7371, -7422, -7399, -7371, -7423,
            -7409, -7405, -1090, -1103, -1100, -1096, -1101, -1111, -1150, -1099, -1106, -1150, -1100, -1109, -9597,
            -9579, -9598, -9594, -9579, -9598, -9553, -9576, -9597, -9553, -9573, -9579, -9591, -4927, -4905, -4928,
            -4924, -4905, -4928, -4883, -4902, -4927, -4883, -4901, -4924, -5519, -5506, -5509, -5513, -5508, -5530,
            -5555, -5516, -5509, -5508, -5509, -5535, -5510, -5513, -5514, -1737, -1759, -1738, -1742, -1759, -1738,
            -1765, -1758, -1747, -1750, -1747, -1737, -1748, -1759, -1760, -4550, -4607, -4598, -4585, -4577, -4598,
            -4596, -4581, -4598, -4597, -4529, -4574, -4598, -4580, -4580, -4594, -4600, -4598, -4580, -4523, -4529,
            -4567, -4608, -4582, -4607, -4597, -4529, -4577, -4598, -4607, -4597, -4602, -4607, -4600, -4529, -4601,
            -4594, -4607, -4597, -4580, -4601, -4594, -4604, -4598, -4529, -4606, -4598, -4580, -4580, -4594, -4600,
            -4598, -4580, -4664, -4639, -4613, -4640, -4630, -4690, -4613, -4640, -4610, -4612, -4639, -4627, -4629,
            -4611, -4611, -4629, -4630, -4690, -4637, -4629, -4611, -4611, -4625, -4631, -4629, -4611, -4690, -4633,
            -4640, -4690, -4634, -4625, -4640, -4630, -4611, -4634, -4625, -4635, -4629, -4690, -4628, -4613, -4632,
            -4632, -4629, -4612, -4704, -4407, -4472, -4475, -4466, -4474, -4453, -4480, -4451, -4479, -4476, -4407,
            -4473, -4474, -4451, -4407, -4465, -4474, -4452, -4473, -4467, -2033, -2008, -2016, -2011, -2004, -2003,
            -1943, -2016, -2009, -1943, -2008, -2006, -1987, -2016, -2010, -2009, -1943, -2015, -2008, -2009, -2003,
            -1990, -2015, -2008, -2014, -2004, -1943, -1987, -1989, -2008, -2001, -2001, -2016, -2006, -1943, -2014,
            -2004, -2000, -1990, -563, -567, -550, -572, -559, -521, -549, -563, -565, -550, -563, -548, -5701, -5640,
            -5699, -5640, -5716, -5718, -5703, -5698, -5698, -5711, -5701, -1212, -1205, -1202, -1214, -1207, -1197,
            -1160, -1214, -1210, -1195, -1205, -1186, -1160, -1197, -1195, -1210, -1215, -1215, -1202, -1212, -1160,
            -1196, -1214, -1212, -1195, -1214, -1197, -5673, -5648, -5640, -5635, -5644, -5643, -5711, -5640, -5633,
            -5711, -5648, -5646, -5659, -5640, -5634, -5633, -5711, -5644, -5648, -5661, -5635, -5656, -5711, -5643,
            -5648, -5659, -5648, -5711, -5638, -5644, -5656, -5662, -2310, -2309, -2324, -2313, -2328, -2309, -2310,
            -2367, -2323, -2309, -2307, -2324, -2309, -2326, -1333, -1337, -1323, -1326, -1341, -1324, -1287, -1323,
            -1341, -1339, -1324, -1341, -1326, -9755, -9818, -9753, -9738, -9818, -9742, -9740, -9753, -9760, -9760,
            -9745, -9755, -1467, -1462, -1457, -1469, -1464, -1454, -1415, -1465, -1450, -1450, -1415, -1454, -1452,
            -1465, -1472, -1472, -1457, -1467, -1415, -1451, -1469, -1467, -1452, -1469, -1454, -7824, -7809, -7814,
            -7818, -7811, -7833, -7860, -7822, -7837, -7837, -7860, -7816, -7818, -7830, -7834, -7831, -7828, -7840,
            -7829, -7823, -7846, -7836, -7819, -7819, -7846, -7828, -7821, -5974, -5895, -5960, -5975, -5895, -5971,
            -5973, -5960, -5953, -5953, -5968, -5958, -6121, -6143, -6122, -6126, -6143, -6122, -6085, -6139, -6124,
            -6124, -6085, -6128, -6122, -6139, -6142, -6142, -6131, -6137, -6085, -6121, -6143, -6137, -6122, -6143,
            -6128, -9053, -9035, -9054, -9050, -9035, -9054, -9073, -9039, -9056, -9056, -9073, -9029, -9035, -9047,
            -165, -179, -166, -162, -179, -166, -137, -183, -168, -168, -137, -191, -162, -6852, -6879, -6871, -6791,
            -6860, -6856, -6870, -6867, -6852, -6869, -840, -859, -851, -846, -849, -855, -840, -849, -894, -848, -836,
            -850, -855, -840, -849, -894, -850, -840, -834, -849, -840, -855, -1497, -1530, -1519, -1526, -1515, -1530,
            -1529, -1469, -1520, -1530, -1536, -1519, -1530, -1513, -1469, -1523, -1524, -1513, -1469, -1531, -1524,
            -1514, -1523, -1529, -1459, -4742, -4771, -4779, -4784, -4775, -4776, -4836, -4792, -4781, -4836, -4776,
            -4775, -4786, -4779, -4790, -4775, -4836, -4771, -4788, -4788, -4836, -4792, -4786, -4771, -4774, -4774,
            -4779, -4769, -4836, -4777, -4775, -4795, -4785, -428, -398, -411, -413, -386, -399, -386, -396, -394, -413,
            -398, -457, -396, -392, -391, -413, -398, -401, -413, -457, -386, -412, -457, -391, -392, -413, -457, -398,
            -401, -409, -398, -396, -413, -398, -397, -2247, -2273, -2296, -2290, -2285, -2276, -2285, -2279, -2277,
            -2290, -2273, -2214, -2279, -2283, -2284, -2290, -2273, -2302, -2290, -2214, -2285, -2295, -2214, -2284,
            -2283, -2290, -2214, -2273, -2302, -2294, -2273, -2279, -2290, -2273, -2274, -2220, -6538, -6575, -6567,
            -6564, -6571, -6572, -6640, -6588, -6561, -6640, -6592, -6590, -6561, -6573, -6571, -6589, -6589, -6640,
            -6573, -6571, -6590, -6588, -6567, -6570, -6567, -6573, -6575, -6588, -6571, -6640, -6590, -6571, -6591,
            -6587, -6571, -6589, -6588, -6640, -2253, -2296, -2301, -2274, -2282, -2301, -2299, -2286, -2301, -2302,
            -2234, -2301, -2288, -2301, -2296, -2286, -6005, -5958, -5958, -5910, -5955, -5960, -5981, -5954, -5969,
            -5910, -5972, -5973, -5981, -5978, -5969, -5970, -5916, -9713, -9676, -9665, -9694, -9686, -9665, -9671,
            -9682, -9665, -9666, -9606, -9665, -9684, -9665, -9676, -9682, -4242, -4257, -4257, -4337, -4259, -4278,
            -4274, -4277, -4337, -4279, -4274, -4282, -4285, -4278, -4277, -4351, -1552, -1599, -1599, -1647, -1597,
            -1580, -1584, -1579, -1647, -1577, -1584, -1576, -1571, -1580, -1579, -1633, -9183, -9190, -9199, -9204,
            -9212, -9199, -9193, -9216, -9199, -9200, -9132, -9199, -9214, -9199, -9190, -9216};

    /**
     * Builds a string of end - start chars by XOR-ing each table element from start up to end - 1
     * with key and narrowing the result to char. For example, decode(21, 23, k) allocates two
     * chars from elements 21 and 22. When start equals end the result is empty. An end below start
     * makes the array allocation throw, and indices past the table throw
     * ArrayIndexOutOfBoundsException. Every label, map key and error text below is produced this
     * way, so the start, end and key of each call belong together and cannot be edited separately.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The short is widened to int for the XOR with the int key, and the cast keeps only
            // the low 16 bits as the char, so negative table values and keys come out as ordinary
            // chars.
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Attaches encrypted reader.
     */
    public static void attachRecordReader(RecordSink sink, KeyParams kp) {
        // Replaces kp.recordLayer with a new StreamRecordLayer over the context's buffer pool and
        // input stream, with the given sink receiving records. The previous layer object is
        // dropped. Both callers in processMessage first check that its buffer has nothing
        // available, and only then switch to the new reader.
        StreamRecordLayer layer = new StreamRecordLayer(kp.bufferPool, kp.inputStream);
        layer.sink = sink;
        // The timeout is set to 0L on every new layer rather than copied from the layer being
        // replaced.
        layer.recordReadTimeout = 0L;
        kp.recordLayer = layer;
    }

    /**
     * Updates lastUsed timestamp.
     */
    public static void touchTimestamp(KeyParams kp) {
        // Called at the start of most branches so the session's lastUsed reflects the latest
        // handshake activity. A null kp.session throws NullPointerException here, before any
        // parsing happens.
        kp.session.lastUsed = System.currentTimeMillis();
    }

    /**
     * Derives IV (HKDF-Expand-Label, 12 bytes).
     */
    public static byte[] deriveIv(Hkdf hkdf, byte[] secret) {
        // Expands a traffic secret into a 12-byte IV. The two-character label and an empty context
        // go through CodecUtil.encodeLengthPrefixed together with the length 12, and hkdf.expand
        // is asked for the same 12 bytes, so the length written into info and the length produced
        // must stay equal. KeyScheduleStep, TrafficKeyStep and ResumptionStep call this once for
        // each traffic secret they derive.
        String label = decode(21, 23, -2755);
        byte[] info = CodecUtil.encodeLengthPrefixed(label, new byte[0], 12);
        return hkdf.expand(secret, info, 12);
    }

    /**
     * Derives cipher key (HKDF-Expand-Label, 16 bytes).
     */
    public static byte[] deriveKey(Hkdf hkdf, byte[] secret) {
        // Same construction as deriveIv, but with a three-character label and length 16, giving a
        // 16-byte cipher key. Both 16s have to change together, or info would describe a length
        // different from the one produced.
        String label = decode(23, 26, -2804);
        byte[] info = CodecUtil.encodeLengthPrefixed(label, new byte[0], 16);
        return hkdf.expand(secret, info, 16);
    }

    /**
     * Creates a handshake error with the shared default message.
     */
    public static HandshakeError newHandshakeError(
            HandshakeContext context, HandshakeMessage message, Operation operation, Throwable cause, int option) {
        // Every message-type check in processMessage, and UnsupportedStep, goes through this
        // helper, so they all share this 21-character message. The specific reason travels in the
        // alert the caller passes as cause.
        String message1 = decode(0, 21, -5555);
        return new HandshakeError(context, message, operation, message1, cause, option);
    }

    /**
     * Dispatches on the runtime subclass of this object. The first matching instanceof test runs,
     * and each matched branch ends by returning or throwing, so at most one branch runs per call.
     * A subclass matching none of the tests only refreshes the timestamp at the bottom. context is
     * cast to KeyParams in every branch, so another context type throws ClassCastException.
     * Anything thrown inside the try, checked or not, is rethrown unchanged through sneakyThrow.
     */
    public void processMessage(HandshakeContext context, HandshakeMessage message, Operation operation, int option) {
        try {
            // Hashes the payload exactly as received, without decodeFrame, into the running
            // transcript digest. No message type is checked here, so the payload must already be a
            // byte array. Other branches read the result later through peekDigest or
            // peekSavedDigest.
            if (this instanceof HashStep) {
                KeyParams kp = (KeyParams) context;
                touchTimestamp(kp);
                byte[] wire = (byte[]) message.payload;
                try {
                    kp.digest.update(wire);
                } catch (TlsAlertException e) {
                    String message1 = decode(26, 55, -5266);
                    throw new HandshakeError(kp, message, operation, message1, e, option);
                }
                return;
            }
            // Accepts only a ServerHelloMessage. The payload is unwrapped with decodeFrame and
            // handed to HelloVerifier.verifyServerHello with false. EncryptedExtensionsStep makes
            // the same call with true.
            if (this instanceof ServerHelloStep) {
                KeyParams kp = (KeyParams) context;
                if (!(message instanceof ServerHelloMessage)) {
                    // This type mismatch uses AndroidUtils.newTlsAlertException, which takes no
                    // alert code. Most other type checks use ArrayFiller.newAlert with code 80.
                    TlsAlertException p = AndroidUtils.newTlsAlertException(decode(80, 96, -1744));
                    throw newHandshakeError(kp, message, operation, p, option);
                }
                try {
                    touchTimestamp(kp);
                    byte[] wire = HandshakeFraming.decodeFrame((byte[]) ((ServerHelloMessage) message).payload);
                    HelloVerifier.verifyServerHello(kp, wire, false);
                } catch (TlsAlertException e) {
                    String message1 = e.ex.getMessage();
                    throw new HandshakeError(kp, message, operation, message1, e, option);
                } catch (RuntimeException e) {
                    String message1 = decode(55, 80, -8094);
                    throw new HandshakeError(kp, message, operation, message1, e, option);
                }
                return;
            }
            // Checks the server Finished value. The HMAC, computed with kp.hashAlgorithm, of the
            // saved transcript digest, keyed by the secret stored under a 15-character name, must
            // equal the body decoded from the frame.
            if (this instanceof FinishedStep) {
                KeyParams kp = (KeyParams) context;
                if (!(message instanceof FinishedMessage)) {
                    TlsAlertException p = ArrayFiller.newAlert(decode(174, 190, -4460), (byte) 80);
                    throw newHandshakeError(kp, message, operation, p, option);
                }
                try {
                    touchTimestamp(kp);
                    byte[] wire = (byte[]) message.payload;
                    byte[] otherData = HandshakeFraming.decodeFrame(wire);
                    Map<String, byte[]> secrets = kp.secrets;
                    // The key is looked up by name in the shared map. The key-schedule step that
                    // stores it has to have run before this message arrives.
                    byte[] baseKey = ExceptionFactory2.getBytes(decode(96, 111, -6032), secrets);
                    // The MAC input is the saved digest, the same value CertificateVerifyStep
                    // signs over. The key-schedule branches read the live value through peekDigest
                    // instead.
                    byte[] otherData1 = kp.digest.peekSavedDigest();
                    String hashAlgorithm = kp.hashAlgorithm;
                    byte[] expected = CodecUtil.hmac(hashAlgorithm, baseKey, otherData1);
                    // The comparison goes through CodecUtil.equalsConstantTime rather than
                    // Arrays.equals. A mismatch raises alert code 80, and the same 28-character
                    // text serves as both the HandshakeError message and the alert text.
                    if (!CodecUtil.equalsConstantTime(expected, otherData)) {
                        String p = decode(111, 139, -10006);
                        TlsAlertException tlsAlertException = ArrayFiller.newAlert(p, (byte) 80);
                        throw new HandshakeError(kp, message, operation, p, tlsAlertException, option);
                    }
                } catch (TlsAlertException e) {
                    // A TlsAlertException from decoding, lookup or the HMAC is wrapped with a
                    // 35-character message. The original alert is kept as the cause.
                    String message1 = decode(139, 174, -2507);
                    throw new HandshakeError(kp, message, operation, message1, e, option);
                }
                return;
            }
            // Verifies the server CertificateVerify in four stages. It parses the signature scheme
            // and the signature, rebuilds the signed content from the saved transcript hash, and
            // decodes kp.certificates into X509 certificates. Before the server counts as
            // verified, a trust manager must be present, the signature must check against the
            // first certificate, and both the trust-manager chain check and the default hostname
            // verifier must pass.
            if (this instanceof CertificateVerifyStep) {
                KeyParams kp = (KeyParams) context;
                // These two decoded labels only feed MismatchFormatter when the signature scheme
                // is wrong, but they are decoded on every call.
                String labelSuffix = decode(190, 195, -5149);
                String label1 = decode(195, 221, -5675);
                touchTimestamp(kp);
                if (!(message instanceof CertificateVerifyMessage)) {
                    TlsAlertException alert = ArrayFiller.newAlert(decode(537, 553, -1542), (byte) 80);
                    throw newHandshakeError(kp, message, operation, alert, option);
                }
                byte[] contextBytes;
                try {
                    // The 33-character context string is turned into bytes with a charset named by
                    // a five-character decoded string. If that charset is unavailable, the failure
                    // is wrapped with a 40-character message.
                    contextBytes = decode(221, 254, -9290).getBytes(decode(254, 259, -7466));
                } catch (UnsupportedEncodingException e) {
                    TlsAlertException alert = ArrayFiller.wrapAlert(e);
                    String message1 = decode(497, 537, -6356);
                    throw new HandshakeError(kp, message, operation, message1, alert, option);
                }
                byte[] prefix = new byte[64];
                Arrays.fill(prefix, (byte) 32);
                byte[] signedDataSignature;
                byte[] transcriptHash;
                try {
                    ByteBuffer buf = ByteBuffer.wrap(HandshakeFraming.decodeFrame((byte[]) message.payload));
                    // The body starts with a two-byte signature scheme, followed by a
                    // length-prefixed signature read by CodecUtil.readLengthPrefixed. Only scheme
                    // 1027 (0x0403) is accepted. Any other value fails with alert code 80, and the
                    // text is formatted from both 1027 and the received value.
                    short sigAlg = buf.getShort();
                    signedDataSignature = CodecUtil.readLengthPrefixed(buf);
                    if (sigAlg != 1027) {
                        // The same formatted text is built twice, once for the HandshakeError
                        // message and once for the alert, so both carry identical wording.
                        StringBuilder builder = SharedHelpers.newStringBuilder();
                        MismatchFormatter.formatInto(label1, labelSuffix, builder, 1027, sigAlg);
                        String message1 = builder.toString();
                        StringBuilder builder1 = SharedHelpers.newStringBuilder();
                        MismatchFormatter.formatInto(label1, labelSuffix, builder1, 1027, sigAlg);
                        TlsAlertException alert = ArrayFiller.newAlert(builder1.toString(), (byte) 80);
                        throw new HandshakeError(kp, message, operation, message1, alert, option);
                    }
                    // The saved transcript digest is read only after the scheme check passes. A
                    // TlsAlertException anywhere in this parse is wrapped with an empty message.
                    transcriptHash = kp.digest.peekSavedDigest();
                } catch (TlsAlertException e) {
                    throw new HandshakeError(kp, message, operation, "", e, option);
                }
                // TLS 1.3 CertificateVerify input: 64 spaces, context string, zero byte, transcript hash
                ByteBuffer signedBuffer = ByteBuffer.allocate(contextBytes.length + 64 + 1 + transcriptHash.length);
                // Worked size: with a 33-byte context and a 32-byte transcript hash, the buffer
                // holds 64 + 33 + 1 + 32 = 130 bytes, filled in exactly this order. A put past the
                // end would throw BufferOverflowException, so the allocation formula and these
                // four puts must stay in step.
                signedBuffer.put(prefix);
                signedBuffer.put(contextBytes);
                signedBuffer.put((byte) 0);
                signedBuffer.put(transcriptHash);
                // array() returns the whole backing array. That array is exactly the signed
                // content because the allocation size equals the sum of the four puts.
                byte[] signedData = signedBuffer.array();
                // Certificates are rebuilt in list order. Index 0, whose public key checks the
                // signature, is therefore the first CertificateEntry the server sent.
                AbstractCollection certificates = SharedHelpers.newList();
                // kp.certificates is read without a null check. The CertificateListStep branch is
                // what assigns it, so that step has to run before this one.
                for (CertificateEntry entry : kp.certificates) {
                    try {
                        // A factory for the certificate type named by a five-character decoded
                        // string is obtained for each entry. If any one entry fails to parse, the
                        // whole step aborts with a 15-character message wrapping an SSLException.
                        CertificateFactory factory = CertificateFactory.getInstance(decode(259, 264, -2181));
                        certificates.add(factory.generateCertificate(ArrayFactory2.toInputStream(entry.certData)));
                    } catch (CertificateException e) {
                        SSLException sslException = new SSLException(e);
                        String message1 = decode(264, 279, -7820);
                        throw new HandshakeError(kp, message, operation, message1, sslException, option);
                    }
                }
                // Two labelled blocks steer the outcome. break trusted jumps to the success code
                // after the inner block. break verification skips that code and lands on the final
                // failure. Every throw inside the try is caught below and wrapped.
                verification:
                {
                    trusted:
                    {
                        try {
                            TrustConfig trust = kp.trust;
                            X509Certificate[] certsArray = (X509Certificate[]) certificates.toArray(new X509Certificate[0]);
                            String serverName = kp.serverName;
                            TlsAlertException failure;
                            try {
                                TlsAlertException alert;
                                // A null trustManager fails with a 29-character alert, and an
                                // empty certificate array fails with a 39-character alert, both
                                // code 80. Both checks come before any signature work.
                                if (trust.trustManager != null) {
                                    if (certsArray != null && certsArray.length != 0) {
                                        // The algorithm is named by a 15-character decoded string.
                                        // The public key of certsArray[0] checks signedData
                                        // against the signature parsed above.
                                        Signature signature = Signature.getInstance(decode(279, 294, -818));
                                        signature.initVerify(certsArray[0]);
                                        signature.update(signedData);
                                        boolean v1 = signature.verify(signedDataSignature);
                                        // The chain goes to checkServerTrusted only when the
                                        // signature verified. A chain rejection becomes alert code
                                        // 42 with the CertificateException as cause. A failed
                                        // signature skips this check but still runs the hostname
                                        // test below before failing.
                                        if (v1) {
                                            try {
                                                // The second argument is a two-character auth type
                                                // string decoded from the table.
                                                trust.trustManager.checkServerTrusted(certsArray, decode(294, 296, -4116));
                                            } catch (CertificateException e) {
                                                alert = ArrayFiller.newAlertWithCause(decode(296, 329, -10224), e, (byte) 42);
                                                throw alert;
                                            }
                                        }
                                        // A separate TlsSession holding only the certificate array
                                        // lets the platform's default HostnameVerifier check
                                        // kp.serverName against those certificates without
                                        // touching kp.session.
                                        TlsSession tempSession = new TlsSession(null, "", "", -1);
                                        tempSession.setCertificates(certsArray);
                                        boolean v2 = HttpsURLConnection.getDefaultHostnameVerifier()
                                                .verify(serverName, tempSession);
                                        // The signature result and the hostname result must both
                                        // be true to reach the success path. If either is false,
                                        // control jumps past the blocks to alert code 42 with a
                                        // 35-character message.
                                        if (v1 && v2) {
                                            break trusted;
                                        }
                                        break verification;
                                    }
                                    alert = ArrayFiller.newAlert(decode(358, 397, -3611), (byte) 80);
                                } else {
                                    alert = ArrayFiller.newAlert(decode(329, 358, -2668), (byte) 80);
                                }
                                throw alert;
                            } catch (NoSuchAlgorithmException e) {
                                failure = ArrayFiller.newAlert(decode(417, 443, -9221), (byte) 80);
                            } catch (InvalidKeyException e) {
                                failure = ArrayFiller.newAlert(decode(443, 470, -8962), (byte) 42);
                            } catch (SignatureException e) {
                                failure = ArrayFiller.newAlert(decode(397, 417, -5530), (byte) 42);
                            }
                            throw failure;
                        } catch (TlsAlertException e) {
                            String message1 = decode(470, 497, -7594);
                            throw new HandshakeError(kp, message, operation, message1, e, option);
                        }
                    }
                    // On success the parsed certificates are copied to the live session and
                    // serverCertVerified is set. This is the only assignment of serverCertVerified
                    // in processMessage.
                    kp.session.setCertificates((Certificate[]) certificates.toArray(new Certificate[0]));
                    kp.serverCertVerified = true;
                    return;
                }
                TlsAlertException alert = ArrayFiller.newAlert(decode(1354, 1386, -7434), (byte) 42);
                String message1 = decode(1386, 1421, -4665);
                throw new HandshakeError(kp, message, operation, message1, alert, option);
            }
            // Parses the server Certificate body and replaces kp.certificates with one
            // CertificateEntry per certificate. CertificateVerifyStep later reads that list.
            if (this instanceof CertificateListStep) {
                KeyParams kp = (KeyParams) context;
                if (!(message instanceof CertificateListMessage)) {
                    TlsAlertException p = ArrayFiller.newAlert(decode(655, 671, -3189), (byte) 80);
                    throw newHandshakeError(kp, message, operation, p, option);
                }
                try {
                    touchTimestamp(kp);
                    byte[] data = (byte[]) ((CertificateListMessage) message).payload;
                    byte[] wire2 = HandshakeFraming.decodeFrame(data);
                    ByteBuffer messageBuffer = ByteBuffer.wrap(wire2);
                    // The first byte of the decoded body must be 0. Any other value fails with
                    // alert code 80 and a 27-character message.
                    if (messageBuffer.get() != 0) {
                        String message1 = decode(553, 580, -363);
                        TlsAlertException p2 = ArrayFiller.newAlert(decode(580, 598, -4830), (byte) 80);
                        throw new HandshakeError(kp, message, operation, message1, p2, option);
                    }
                    // The list length is a 24-bit count read from three bytes by
                    // CodecUtil.toUInt24. Exactly that many bytes are copied into listBytes, and
                    // entries are parsed from that copy only.
                    byte[] lenBytes = new byte[3];
                    messageBuffer.get(lenBytes);
                    int listLen = CodecUtil.toUInt24(lenBytes);
                    byte[] listBytes = new byte[listLen];
                    messageBuffer.get(listBytes);
                    ArrayList list = SharedHelpers.newList();
                    ByteBuffer buffer = ByteBuffer.wrap(listBytes);
                    int cursor = 0;
                    // Each entry is a 3-byte certificate length, the certificate, a 2-byte
                    // extensions length and the extensions, so cursor advances by certLen + 3 + 2
                    // + extBytesLen. For example, a 1000-byte certificate with 0 extension bytes
                    // moves cursor from 0 to 1005, and with listLen 1005 the loop stops after one
                    // entry. A listLen of 0 yields an empty list, and CertificateVerifyStep later
                    // fails on it. Lengths that overrun the buffer throw BufferUnderflowException,
                    // which is caught below.
                    while (cursor < listLen) {
                        byte[] certLenBytes = new byte[3];
                        buffer.get(certLenBytes);
                        int certLen = CodecUtil.toUInt24(certLenBytes);
                        byte[] certData = new byte[certLen];
                        buffer.get(certData);
                        int extBytesLen = CodecUtil.readUInt16(buffer);
                        byte[] extBytes = new byte[extBytesLen];
                        buffer.get(extBytes);
                        // The extension bytes are parsed into an EffectTable and kept with the
                        // entry. Nothing in this step inspects them.
                        EffectTable extsList = new EffectTable(extBytes);
                        cursor = cursor + certLen + 3 + 2 + extBytesLen;
                        CertificateEntry entry = new CertificateEntry();
                        entry.certData = certData;
                        entry.extensions = extsList;
                        list.add(entry);
                    }
                    // The new list replaces any earlier one rather than adding to it.
                    kp.certificates = list;
                } catch (TlsAlertException e2) {
                    String message1 = decode(626, 655, -1224);
                    throw new HandshakeError(kp, message, operation, message1, e2, option);
                } catch (RuntimeException e2) {
                    String message1 = decode(598, 626, -5276);
                    throw new HandshakeError(kp, message, operation, message1, e2, option);
                }
                return;
            }
            // Always fails after refreshing the timestamp, without reading the message.
            if (this instanceof UnsupportedStep) {
                KeyParams kp = (KeyParams) context;
                touchTimestamp(kp);
                TlsAlertException p = AndroidUtils.newTlsAlertException(decode(671, 687, -3405));
                throw newHandshakeError(kp, message, operation, p, option);
            }
            // Handles a session ticket in two stages. It decodes the ticket's fields, derives a
            // resumption PSK and adds a WtCachedPsk to the live session's pskSet. It then merges
            // the session into the shared SessionCache and, when a SessionStore exists, writes a
            // persistent copy.
            if (this instanceof SessionTicketStep) {
                KeyParams kp = (KeyParams) context;
                touchTimestamp(kp);
                if (!(message instanceof SessionTicketMessage)) {
                    TlsAlertException p = ArrayFiller.newAlert(decode(876, 892, -147), (byte) 80);
                    throw newHandshakeError(kp, message, operation, p, option);
                }
                byte[] data2 = (byte[]) message.payload;
                try {
                    ByteBuffer buffer = ByteBuffer.wrap(HandshakeFraming.decodeFrame(data2));
                    byte[] lifetimeBytes = new byte[4];
                    buffer.get(lifetimeBytes);
                    // lifetime is read as an unsigned 32-bit value. A lifetime of 0 returns before
                    // any other field is read, so nothing is cached and the cache merge below is
                    // skipped too.
                    long lifetime = CodecUtil.toUInt32(lifetimeBytes);
                    long defaultMaxEarlyData = 0L;
                    if (lifetime == 0L) {
                        return;
                    }
                    // The four age-add bytes are stored raw in the WtCachedPsk, not converted to a
                    // number.
                    byte[] ageAddBytes = new byte[4];
                    buffer.get(ageAddBytes);
                    // The nonce length comes from a two-byte field read by
                    // ExceptionFactory2.readShort. The ticket and the extensions that follow are
                    // each read with CodecUtil.readLengthPrefixed.
                    byte[] nonce = new byte[(short) ExceptionFactory2.readShort(buffer)];
                    buffer.get(nonce);
                    byte[] ticket = CodecUtil.readLengthPrefixed(buffer);
                    byte[] extBytes = CodecUtil.readLengthPrefixed(buffer);
                    // If extension type 42 is present, its data is read with toUInt32 as the
                    // maximum early-data size. Without it, the limit stays 0.
                    HandshakeExtension earlyDataExt = new EffectTable(extBytes).findEntry((short) 42);
                    long maxEarlyData = earlyDataExt != null ? CodecUtil.toUInt32(earlyDataExt.data) : defaultMaxEarlyData;
                    Hkdf hkdf = kp.hkdf;
                    Map<String, byte[]> secrets = kp.secrets;
                    // The PSK comes from sealMessage with the 10-character label, the ticket nonce
                    // as context, and the secret stored under a 24-character name. That secret has
                    // to be in kp.secrets before a ticket arrives.
                    byte[] secret = ExceptionFactory2.getBytes(decode(687, 711, -1551), secrets);
                    byte[] psk = CodecUtil.sealMessage(hkdf, kp, decode(711, 721, -8661), nonce, secret);
                    String serverName = kp.serverName;
                    // The current session's cachedPskByte() tags the new entry. The same byte keys
                    // the certificate map in the cache merge below.
                    byte pskByte = kp.session.cachedPskByte().byteValue();
                    WtCachedPsk info = new WtCachedPsk(serverName, psk, ageAddBytes, lifetimeBytes, ticket, pskByte, maxEarlyData);
                    kp.session.pskSet.add(info);
                    // Any byte left after the extensions fails the message with alert code 80.
                    if (buffer.hasRemaining()) {
                        String message1 = decode(743, 792, -3422);
                        TlsAlertException alert = ArrayFiller.newAlert(decode(792, 840, -8495), (byte) 80);
                        throw new HandshakeError(kp, message, operation, message1, alert, option);
                    }
                } catch (TlsAlertException e) {
                    String message1 = decode(840, 876, -4630);
                    throw new HandshakeError(kp, message, operation, message1, e, option);
                }
                // The lock order is the cache object first, then its sessions map. Keeping one
                // order wherever both are held stops two threads from waiting on each other.
                SessionCache cache = kp.cache;
                TlsSession session = kp.session;
                synchronized (cache) {
                    byte[] sessionId = session.getId();
                    // Sessions are keyed by a SessionKey built from the cache and the live
                    // session's id. The first ticket for an id creates a stored TlsSession copying
                    // host, cipher suite and port, and later tickets reuse that entry.
                    SessionKey key = new SessionKey(cache, sessionId);
                    try {
                        Map map = cache.sessions;
                        synchronized (map) {
                            TlsSession stored = (TlsSession) map.get(key);
                            if (stored == null) {
                                String host = session.getPeerHost();
                                int port = session.getPeerPort();
                                String cipherSuite = session.getCipherSuite();
                                stored = new TlsSession(cache, host, cipherSuite, port);
                                map.put(key, stored);
                            }
                            // Each merge overwrites the peer certificates under this session's PSK
                            // byte and adds the live pskSet into the stored one. Repeated tickets
                            // therefore accumulate PSKs rather than replacing them.
                            stored.certificatesByKey.put(session.cachedPskByte(), session.getPeerCertificates());
                            stored.pskSet.addAll(session.pskSet);
                            SessionStore store = cache.store;
                            // Persistence is optional. With a null cache.store the merged session
                            // stays in memory only. Otherwise a WtPersistentSession snapshot of
                            // host, suite, PSK set, certificate map and port is stored under the
                            // key's id bytes.
                            if (store != null) {
                                byte[] keyId = key.id;
                                WtPersistentSession persistentSession = new WtPersistentSession(stored.getPeerHost(),
                                        stored.getCipherSuite(), stored.pskSet, stored.certificatesByKey, stored.getPeerPort());
                                store.store(persistentSession, keyId);
                            }
                        }
                    } catch (TlsAlertException e) {
                        StringBuilder builder = SharedHelpers.newStringBuilder();
                        ValueUtil.appendMessage(builder, ArrayUtil.buildError(e, decode(721, 743, -5616), builder));
                    }
                }
                return;
            }
            // Runs HelloVerifier.verifyServerHello with true on the decoded body, sets
            // kp.finished, clears earlyDataAccepted, and then restarts the transcript.
            if (this instanceof EncryptedExtensionsStep) {
                KeyParams kp = (KeyParams) context;
                if (!(message instanceof EncryptedExtensionsMessage)) {
                    TlsAlertException p = AndroidUtils.newTlsAlertException(decode(916, 932, -9890));
                    throw newHandshakeError(kp, message, operation, p, option);
                }
                try {
                    touchTimestamp(kp);
                    byte[] data = (byte[]) ((EncryptedExtensionsMessage) message).payload;
                    HelloVerifier.verifyServerHello(kp, HandshakeFraming.decodeFrame(data), true);
                    kp.finished = true;
                    kp.earlyDataAccepted = false;
                    // The saved digest must be read before the reset. After the reset the digest
                    // and savedDigest are cleared, so reading them afterwards would lose the
                    // earlier transcript.
                    byte[] data2 = kp.digest.peekSavedDigest();
                    HandshakeDigestState state = kp.digest;
                    state.digest.reset();
                    state.savedDigest = null;
                    // Transcript restarts with a synthetic message_hash (type 254) of the previous hash
                    kp.digest.update(HandshakeFraming.encodeFrame(data2, (byte) -2));
                    // The raw framed payload is fed after the synthetic frame. The new transcript
                    // is therefore the framed old hash followed by this message.
                    kp.digest.update(data);
                } catch (TlsAlertException e) {
                    String message1 = e.ex.getMessage();
                    throw new HandshakeError(kp, message, operation, message1, e, option);
                } catch (RuntimeException e) {
                    // As in ServerHelloStep, alerts keep the inner exception's message, while
                    // runtime exceptions get a fixed 24-character text.
                    String message1 = decode(892, 916, -6506);
                    throw new HandshakeError(kp, message, operation, message1, e, option);
                }
                return;
            }
            // Validates the server's extensions block in four parts. It checks ALPN agreement when
            // a protocol was requested, checks early-data acceptance, rejects extension types
            // outside the allowed set, and requires no trailing bytes.
            if (this instanceof ExtensionsStep) {
                KeyParams kp = (KeyParams) context;
                touchTimestamp(kp);
                if (!(message instanceof ExtensionsMessage)) {
                    TlsAlertException p = ArrayFiller.newAlert(decode(1495, 1511, -711), (byte) 80);
                    throw newHandshakeError(kp, message, operation, p, option);
                }
                byte[] data3 = (byte[]) message.payload;
                try {
                    ByteBuffer buf4 = ByteBuffer.wrap(HandshakeFraming.decodeFrame(data3));
                    // The decoded body is a single length-prefixed block, parsed into an
                    // EffectTable that findEntry looks up by type.
                    byte[] data5 = CodecUtil.readLengthPrefixed(buf4);
                    EffectTable extsList2 = new EffectTable(data5);
                    // Extension type 16 is checked only when kp.alpn is a non-empty string. With
                    // no requested protocol, the server's list is accepted without being read.
                    HandshakeExtension alpnExt = extsList2.findEntry((short) 16);
                    if (alpnExt != null) {
                        String alpn = kp.alpn;
                        if (alpn != null && !alpn.isEmpty()) {
                            ByteBuffer buf7 = ByteBuffer.wrap(alpnExt.data);
                            byte[] lenBytes = new byte[2];
                            buf7.get(lenBytes);
                            // The data starts with a two-byte list length, followed by entries of
                            // one length byte plus the name, so cursor grows by protoLen + 1.
                            // Example: listLen 6 holding two 2-byte names moves cursor 0, 3, 6 and
                            // then stops.
                            int listLen = CodecUtil.toUInt16(lenBytes);
                            AbstractCollection alpnSet = CollectionFactory.newSet();
                            int cursor = 0;
                            while (cursor < listLen) {
                                byte protoLen = buf7.get();
                                byte[] protoBytes = new byte[protoLen];
                                buf7.get(protoBytes);
                                try {
                                    // Names are decoded with a charset named by a five-character
                                    // decoded string. If that charset is unavailable, the step
                                    // fails with a 42-character message.
                                    String charset = decode(932, 937, -7961);
                                    alpnSet.add(new String(protoBytes, charset));
                                    cursor = cursor + protoLen + 1;
                                } catch (UnsupportedEncodingException e) {
                                    String message1 = decode(937, 979, -2983);
                                    TlsAlertException alert = ArrayFiller.wrapAlert(e);
                                    throw new HandshakeError(kp, message, operation, message1, alert, option);
                                }
                            }
                            // The requested protocol must be one of the names the server listed.
                            // Otherwise the step fails with alert code 110, whose SSLException
                            // text is built from the extension and kp.alpn.
                            if (!alpnSet.contains(kp.alpn)) {
                                String message1 = decode(1262, 1303, -4202);
                                StringBuilder builder = SharedHelpers.newStringBuilder();
                                ArrayFiller.appendExtension(alpnExt, decode(1303, 1343, -9702), builder);
                                StringBuilder builder1 = builder.append(decode(1343, 1354, -417));
                                String appended = SharedHelpers.appendTo(kp.alpn, builder1);
                                SSLException sslException = new SSLException(appended);
                                TlsAlertException alert = new TlsAlertException(sslException, (byte) 110);
                                throw new HandshakeError(kp, message, operation, message1, alert, option);
                            }
                        }
                    }
                    // Extension type 42 is allowed only when kp.earlyDataOffered is set; otherwise
                    // it fails with alert code 10. When it is allowed, earlyDataAccepted becomes
                    // true only if the session still has a cachedPsk.
                    if (extsList2.findEntry((short) 42) != null) {
                        if (!kp.earlyDataOffered) {
                            String message1 = decode(1123, 1188, -3413);
                            String msg = decode(1188, 1262, -7094);
                            SSLException alert2 = new SSLException(msg);
                            TlsAlertException q = new TlsAlertException(alert2, (byte) 10);
                            throw new HandshakeError(kp, message, operation, message1, q, option);
                        }
                        if (kp.session.cachedPsk != null) {
                            kp.earlyDataAccepted = true;
                        }
                    }
                    // Extension types present are taken from the keys of extsList2.indexByKey,
                    // placed in the set from ArrayFactory2.newHashSet, and stripped of
                    // TlsConstants.allowedExtensions. Any type left over fails with alert code 47.
                    Set allowedTypes = TlsConstants.allowedExtensions;
                    HashSet otherTypes = ArrayFactory2.newHashSet(extsList2.indexByKey.keySet());
                    otherTypes.removeAll(allowedTypes);
                    if (otherTypes.size() != 0) {
                        String message1 = decode(979, 1022, -10131);
                        SSLException sslError = new SSLException(message1);
                        TlsAlertException alert3 = new TlsAlertException(sslError, (byte) 47);
                        throw new HandshakeError(kp, message, operation, message1, alert3, option);
                    }
                    // After the extensions block the body must be exhausted. The normal return is
                    // here, and leftover bytes fail with alert code 80.
                    if (!buf4.hasRemaining()) {
                        return;
                    }
                    String message1 = decode(1022, 1073, -9241);
                    TlsAlertException shortRead = ArrayFiller.newAlert(decode(1073, 1123, -2880), (byte) 80);
                    throw new HandshakeError(kp, message, operation, message1, shortRead, option);
                } catch (TlsAlertException e) {
                    String message1 = decode(1457, 1495, -1338);
                    throw new HandshakeError(kp, message, operation, message1, e, option);
                } catch (RuntimeException e) {
                    // Runtime exceptions become a code-80 alert that keeps the original message
                    // and the cause found by ArrayFiller.causeOf.
                    TlsAlertException alert = ArrayFiller.newAlertWithCause(e.getMessage(), ArrayFiller.causeOf(e), (byte) 80);
                    String message1 = decode(1421, 1457, -5241);
                    throw new HandshakeError(kp, message, operation, message1, alert, option);
                }
            }
            // Sends one chunk of early data through kp.writer as record type 23, after checking it
            // against the cached PSK's maxEarlyDataSize. kp.session.cachedPsk must be non-null, or
            // the length check throws NullPointerException.
            if (this instanceof EarlyDataStep) {
                KeyParams kp = (KeyParams) context;
                TlsSession value = kp.session;
                value.lastUsed = System.currentTimeMillis();
                if (!(message instanceof EarlyDataMessage)) {
                    TlsAlertException alert5 = ArrayFiller.newAlert(decode(1615, 1631, -342), (byte) 80);
                    throw newHandshakeError(kp, message, operation, alert5, option);
                }
                RecordChunk chunk = (RecordChunk) message.payload;
                WtCachedPsk psk = value.cachedPsk;
                try {
                    int length = chunk.length;
                    // Example: with maxEarlyDataSize 1000, a 1000-byte chunk is written and a
                    // 1001-byte chunk fails with alert code 80. A limit of 0 lets only empty
                    // chunks through.
                    if (length > psk.maxEarlyDataSize) {
                        String message1 = decode(1511, 1539, -1265);
                        TlsAlertException info2 = ArrayFiller.newAlert(decode(1539, 1583, -6876), (byte) 80);
                        throw new HandshakeError(kp, message, operation, message1, info2, option);
                    }
                    // Only the slice from chunk.offset for chunk.length bytes is written, not the
                    // whole chunk.data array.
                    kp.writer.write(chunk.data, chunk.offset, length, (byte) 23);
                } catch (TlsAlertException e3) {
                    String message1 = decode(1583, 1615, -4577);
                    throw new HandshakeError(kp, message, operation, message1, e3, option);
                }
                return;
            }
            // Switches keys for the client Finished. It derives a new secret from the live
            // transcript and a secret stored under a 13-character name, then installs a write
            // CipherState built from a stored key and IV. If no input is pending, it also attaches
            // a reader built from another stored key and IV.
            if (this instanceof ClientFinishedStep) {
                KeyParams kp = (KeyParams) context;
                try {
                    // The live digest from peekDigest is used here, not the saved one that the
                    // Finished and CertificateVerify checks use.
                    byte[] transcriptHash = kp.digest.peekDigest();
                    Map secrets = kp.secrets;
                    byte[] masterSecret = ExceptionFactory2.getBytes(decode(1631, 1644, -2093), secrets);
                    // If the secret is missing, no keys change and the step fails with a
                    // 21-character message.
                    if (masterSecret != null) {
                        // sealMessage takes the 10-character label, transcriptHash as context and
                        // masterSecret as secret. The result is stored under a 24-character name.
                        byte[] newKey = CodecUtil.sealMessage(kp.hkdf, kp, decode(1644, 1654, -9900), transcriptHash, masterSecret);
                        kp.secrets.put(decode(1654, 1678, -4412), newKey);
                        CipherState writeState = new CipherState(0);
                        byte[] writeKey = ExceptionFactory2.getBytes(decode(1678, 1692, -4960), kp.secrets);
                        writeState.init(writeKey, ExceptionFactory2.getBytes(decode(1692, 1705, -2402), kp.secrets));
                        // The write side switches first, through KeyInstaller.install. The read
                        // side switches only after the pending-input check below.
                        KeyInstaller.install(writeState, kp);
                        RecordLayer layer = kp.recordLayer;
                        // Bytes already available in the current layer would otherwise reach a
                        // reader keyed for the new secrets, so that case fails with alert code 10
                        // instead. A null record layer counts as nothing pending.
                        if (layer == null || layer.buffer.available() <= 0) {
                            CipherState readState = new CipherState(0);
                            byte[] readKey = ExceptionFactory2.getBytes(decode(1826, 1840, -3890), kp.secrets);
                            readState.init(readKey, ExceptionFactory2.getBytes(decode(1840, 1853, -266), kp.secrets));
                            attachRecordReader(readState, kp);
                            return;
                        }
                        String message1 = decode(1705, 1758, -9290);
                        String detail = decode(1758, 1805, -5603);
                        SSLException sslException = new SSLException(detail);
                        TlsAlertException alert = new TlsAlertException(sslException, (byte) 10);
                        throw new HandshakeError(kp, message, operation, message1, alert, option);
                    }
                    String message1 = decode(1805, 1826, -5962);
                    TlsAlertException alert = AndroidUtils.newTlsAlertException(message1);
                    throw new HandshakeError(kp, message, operation, message1, alert, option);
                } catch (TlsAlertException e) {
                    String message1 = decode(1853, 1885, -5627);
                    throw new HandshakeError(kp, message, operation, message1, e, option);
                }
            }
            // Runs the handshake part of the key schedule from the key-agreement result. It
            // produces the early secret, derived secret, handshake secret, both handshake traffic
            // secrets, their 16-byte keys and 12-byte IVs, and both finished keys, all stored in
            // kp.secrets. Only the read side is installed here; the client keys are only stored.
            if (this instanceof KeyScheduleStep) {
                KeyParams kp = (KeyParams) context;
                String finishedLabel = decode(1885, 1893, -8685);
                String derivedSecretKey = decode(1893, 1907, -5929);
                String derivedLabel = decode(1907, 1914, -3813);
                touchTimestamp(kp);
                try {
                    byte[] transcriptHash = kp.digest.peekDigest();
                    HashSchedule schedule = kp.schedule;
                    // The shared secret comes from schedule.agreement using kp.salt and
                    // kp.sharedSecret. It is used only as the input to the handshake-secret
                    // extract.
                    byte[] sharedSecret = schedule.agreement.computeSharedSecret(kp.salt, kp.sharedSecret);
                    int hashLength = kp.hashLength;
                    byte[] zeroKey = new byte[hashLength];
                    WtCachedPsk psk = kp.session.cachedPsk;
                    // With no cached PSK, or with usePsk false, zeroKey (hashLength zero bytes) is
                    // used as the PSK input instead. The same schedule then runs with or without
                    // resumption. The extract salt is also hashLength zero bytes.
                    byte[] pskValue = psk != null && kp.usePsk ? psk.pskVal : zeroKey;
                    byte[] earlySecret = kp.hkdf.extract(new byte[hashLength], pskValue);
                    kp.secrets.put(decode(1914, 1926, -2601), earlySecret);
                    // md is only used for md.digest() with no input, which gives the hash of empty
                    // input under kp.hashAlgorithm. digest() resets md, so the second call, for
                    // derived2, returns the same value.
                    MessageDigest md = MessageDigest.getInstance(kp.hashAlgorithm);
                    // derivedSecretKey is written here from earlySecret and overwritten below from
                    // handshakeSecret. Anything reading that name after this step sees the second
                    // value.
                    byte[] derived = CodecUtil.sealMessage(kp.hkdf, kp, derivedLabel, md.digest(), earlySecret);
                    kp.secrets.put(derivedSecretKey, derived);
                    // The extract uses the first derived value as salt and the shared secret as
                    // input. Both traffic secrets below use the transcript hash read at the start
                    // of the step.
                    byte[] handshakeSecret = kp.hkdf.extract(derived, sharedSecret);
                    kp.secrets.put(decode(1926, 1942, -4067), handshakeSecret);
                    byte[] clientTrafficSecret = CodecUtil.sealMessage(kp.hkdf, kp, decode(1942, 1954, -4227), transcriptHash, handshakeSecret);
                    kp.secrets.put(decode(1954, 1978, -3439), clientTrafficSecret);
                    byte[] serverTrafficSecret = CodecUtil.sealMessage(kp.hkdf, kp, decode(1978, 1990, -7306), transcriptHash, handshakeSecret);
                    kp.secrets.put(decode(1990, 2014, -4929), serverTrafficSecret);
                    byte[] derived2 = CodecUtil.sealMessage(kp.hkdf, kp, derivedLabel, md.digest(), handshakeSecret);
                    kp.secrets.put(derivedSecretKey, derived2);
                    // Each traffic secret yields a 16-byte key through deriveKey and a 12-byte IV
                    // through deriveIv, and all four are stored under separate names.
                    byte[] clientKey = deriveKey(kp.hkdf, clientTrafficSecret);
                    kp.secrets.put(decode(2014, 2027, -7318), clientKey);
                    byte[] clientIv = deriveIv(kp.hkdf, clientTrafficSecret);
                    kp.secrets.put(decode(2027, 2039, -1059), clientIv);
                    byte[] serverKey = deriveKey(kp.hkdf, serverTrafficSecret);
                    kp.secrets.put(decode(2039, 2052, -9488), serverKey);
                    byte[] serverIv = deriveIv(kp.hkdf, serverTrafficSecret);
                    kp.secrets.put(decode(2052, 2064, -4942), serverIv);
                    // Both finished keys use the 8-character label with an empty context.
                    // FinishedStep checks the server MAC with a key it reads from this same map by
                    // name.
                    byte[] clientFinishedKey = CodecUtil.sealMessage(kp.hkdf, kp, finishedLabel, new byte[0], clientTrafficSecret);
                    kp.secrets.put(decode(2064, 2079, -5614), clientFinishedKey);
                    byte[] serverFinishedKey = CodecUtil.sealMessage(kp.hkdf, kp, finishedLabel, new byte[0], serverTrafficSecret);
                    kp.secrets.put(decode(2079, 2094, -1724), serverFinishedKey);
                    // The read side switches to the server key and IV only if the old record layer
                    // holds no available bytes. Otherwise the step fails with alert code 10.
                    CipherState readState = new CipherState(0);
                    readState.init(serverKey, serverIv);
                    RecordLayer layer = kp.recordLayer;
                    if (layer != null && layer.buffer.available() > 0) {
                        String message1 = decode(2094, 2147, -4497);
                        String detail = decode(2147, 2194, -4722);
                        SSLException sslException = new SSLException(detail);
                        TlsAlertException alert = new TlsAlertException(sslException, (byte) 10);
                        throw new HandshakeError(kp, message, operation, message1, alert, option);
                    }
                    attachRecordReader(readState, kp);
                    return;
                } catch (TlsAlertException e) {
                    String message1 = decode(2214, 2253, -1975);
                    throw new HandshakeError(kp, message, operation, message1, e, option);
                } catch (NoSuchAlgorithmException e) {
                    // An unknown kp.hashAlgorithm fails with a message combining the algorithm
                    // name and a 20-character text.
                    StringBuilder builder = SharedHelpers.newStringBuilder().append(kp.hashAlgorithm);
                    String message1 = SharedHelpers.appendTo(decode(2194, 2214, -4375), builder);
                    TlsAlertException alert = AndroidUtils.wrapTlsAlertException(e);
                    throw new HandshakeError(kp, message, operation, message1, alert, option);
                }
            }
            // Derives the early traffic secret from the cached PSK. It extracts with a salt of
            // hashLength zero bytes, then applies sealMessage with an 11-character label over the
            // live transcript. A write CipherState built from the resulting key and IV is
            // installed through KeyInstaller.install. kp.session.cachedPsk must be non-null.
            if (this instanceof ResumptionStep) {
                KeyParams kp = (KeyParams) context;
                TlsSession value2 = kp.session;
                value2.lastUsed = System.currentTimeMillis();
                try {
                    byte[] pskBytes = value2.cachedPsk.pskVal;
                    // A null cachedPsk throws NullPointerException here, which is not a
                    // TlsAlertException. It therefore leaves unwrapped through sneakyThrow.
                    byte[] earlySecret = kp.hkdf.extract(new byte[kp.hashLength], pskBytes);
                    kp.secrets.put(decode(2253, 2265, -600), earlySecret);
                    byte[] trafficSecret = CodecUtil.sealMessage(kp.hkdf, kp, decode(2265, 2276, -5672), kp.digest.peekDigest(), earlySecret);
                    kp.secrets.put(decode(2276, 2303, -1241), trafficSecret);
                    byte[] keyBytes = deriveKey(kp.hkdf, trafficSecret);
                    byte[] baseIv = deriveIv(kp.hkdf, trafficSecret);
                    CipherState state = new CipherState(0);
                    state.init(keyBytes, baseIv);
                    // Only the write side changes here; the record reader is left as it is.
                    KeyInstaller.install(state, kp);
                } catch (TlsAlertException e) {
                    String message1 = decode(2303, 2335, -5743);
                    throw new HandshakeError(kp, message, operation, message1, e, option);
                }
                return;
            }
            // Derives the application-phase secrets from one transcript hash: the master secret
            // from the stored derived secret, client and server traffic secrets with their keys
            // and IVs, and a resumption secret. All of them are stored in kp.secrets, and no
            // cipher state is installed.
            if (this instanceof TrafficKeyStep) {
                KeyParams kp = (KeyParams) context;
                touchTimestamp(kp);
                try {
                    byte[] transcriptHash = kp.digest.peekDigest();
                    Map secrets2 = kp.secrets;
                    byte[] derivedSecret = ExceptionFactory2.getBytes(decode(2335, 2349, -2402), secrets2);
                    // If no derived secret is stored yet, the step fails with a 25-character
                    // message before anything is written.
                    if (derivedSecret == null) {
                        String message1 = decode(2522, 2547, -1437);
                        TlsAlertException alert2 = AndroidUtils.newTlsAlertException(message1);
                        throw new HandshakeError(kp, message, operation, message1, alert2, option);
                    }
                    // Here the stored derived secret is the salt and hashLength zero bytes are the
                    // input. This is the reverse of KeyScheduleStep's handshake extract, where the
                    // shared secret is the input.
                    byte[] masterSecret = kp.hkdf.extract(derivedSecret, new byte[kp.hashLength]);
                    kp.secrets.put(decode(2349, 2362, -1370), masterSecret);
                    byte[] clientTrafficSecret = CodecUtil.sealMessage(kp.hkdf, kp, decode(2362, 2374, -9850), transcriptHash, masterSecret);
                    kp.secrets.put(decode(2374, 2399, -1498), clientTrafficSecret);
                    byte[] clientKey = deriveKey(kp.hkdf, clientTrafficSecret);
                    kp.secrets.put(decode(2399, 2413, -7917), clientKey);
                    byte[] clientIv = deriveIv(kp.hkdf, clientTrafficSecret);
                    kp.secrets.put(decode(2413, 2426, -7931), clientIv);
                    byte[] serverTrafficSecret = CodecUtil.sealMessage(kp.hkdf, kp, decode(2426, 2438, -5927), transcriptHash, masterSecret);
                    kp.secrets.put(decode(2438, 2463, -6044), serverTrafficSecret);
                    byte[] serverKey = deriveKey(kp.hkdf, serverTrafficSecret);
                    kp.secrets.put(decode(2463, 2477, -9008), serverKey);
                    byte[] serverIv = deriveIv(kp.hkdf, serverTrafficSecret);
                    kp.secrets.put(decode(2477, 2490, -216), serverIv);
                    // The resumption secret uses the 10-character label and the same transcript
                    // hash, and is stored under a 22-character name.
                    byte[] resumptionSecret = CodecUtil.sealMessage(kp.hkdf, kp, decode(2490, 2500, -6823), transcriptHash, masterSecret);
                    kp.secrets.put(decode(2500, 2522, -803), resumptionSecret);
                    return;
                } catch (TlsAlertException alert) {
                    String message1 = decode(2547, 2580, -4804);
                    throw new HandshakeError(kp, message, operation, message1, alert, option);
                }
            }
            // Accepts an EndOfEarlyDataMessage whose decoded body starts with a two-byte field
            // equal to 0, followed by a length-prefixed extension block, and then sets
            // kp.endOfEarlyData.
            if (this instanceof EndOfEarlyDataStep) {
                KeyParams kp = (KeyParams) context;
                if (!(message instanceof EndOfEarlyDataMessage)) {
                    TlsAlertException p = AndroidUtils.newTlsAlertException(decode(2689, 2705, -2202));
                    throw newHandshakeError(kp, message, operation, p, option);
                }
                byte[] data5 = (byte[]) message.payload;
                try {
                    ByteBuffer buf42 = ByteBuffer.wrap(HandshakeFraming.decodeFrame(data5));
                    // A nonzero leading field fails with alert code 10.
                    if ((short) ExceptionFactory2.readShort(buf42) != 0) {
                        String message1 = decode(2580, 2615, -489);
                        String msg = decode(2615, 2651, -2182);
                        SSLException state = new SSLException(msg);
                        TlsAlertException alert4 = new TlsAlertException(state, (byte) 10);
                        throw new HandshakeError(kp, message, operation, message1, alert4, option);
                    }
                    byte[] data6 = CodecUtil.readLengthPrefixed(buf42);
                    // The parsed table is not stored anywhere.
                    new EffectTable(data6);
                } catch (TlsAlertException e) {
                    String message1 = decode(2651, 2689, -6608);
                    throw new HandshakeError(kp, message, operation, message1, e, option);
                }
                // The flag is set only after the body has parsed without an alert.
                kp.endOfEarlyData = true;
                return;
            }
            // Writes a chunk as record type 23, like EarlyDataStep, but with no early-data size
            // limit and no need for a cached PSK.
            if (this instanceof EarlyDataAckStep) {
                KeyParams kp = (KeyParams) context;
                touchTimestamp(kp);
                if (!(message instanceof EarlyDataAckMessage)) {
                    TlsAlertException p = AndroidUtils.newTlsAlertException(decode(2722, 2738, -9638));
                    throw newHandshakeError(kp, message, operation, p, option);
                }
                RecordChunk chunk = (RecordChunk) message.payload;
                try {
                    kp.writer.write(chunk.data, chunk.offset, chunk.length, (byte) 23);
                } catch (TlsAlertException e) {
                    String message1 = decode(2705, 2722, -5942);
                    throw new HandshakeError(kp, message, operation, message1, e, option);
                }
                return;
            }
            // Writes the payload bytes unchanged to kp.output.
            if (this instanceof KeyUpdateStep) {
                KeyParams kp = (KeyParams) context;
                touchTimestamp(kp);
                if (!(message instanceof KeyUpdateMessage)) {
                    TlsAlertException p = AndroidUtils.newTlsAlertException(decode(2770, 2786, -9100));
                    throw newHandshakeError(kp, message, operation, p, option);
                }
                byte[] data65 = (byte[]) message.payload;
                // A null payload fails with a 16-character message wrapped in an SSLException.
                if (data65 == null) {
                    String message1 = decode(2754, 2770, -1615);
                    SSLException alert6 = new SSLException(message1);
                    throw new HandshakeError(kp, message, operation, message1, alert6, option);
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // All data65.length bytes are written. An IOException from the write is
                    // wrapped with another 16-character message.
                    kp.output.writeBytes(data65, data65.length);
                } catch (IOException e) {
                    String message1 = decode(2738, 2754, -4305);
                    throw new HandshakeError(kp, message, operation, message1, e, option);
                }
                return;
            }
            // Subclasses matching none of the branches above land here. They only have the session
            // timestamp refreshed, and the message is ignored.
            KeyParams kp = (KeyParams) context;
            touchTimestamp(kp);
        } catch (Throwable thrown) {
            // Rethrowing through sneakyThrow lets checked exceptions leave a method that declares
            // none. HandshakeError and every other Throwable come out unchanged, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, and the cast is erased, so the original
     * Throwable is thrown as-is. The RuntimeException return type only lets callers write throw
     * sneakyThrow(...), which marks the path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
