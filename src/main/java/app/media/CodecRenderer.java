/*
 * Runs one decoded media track through a decoder and a processing pipe, keeping a playback
 * position that can be rescaled in time. configure builds the decoder and pipe from the factories,
 * initializes the pipe from the decoder's output format with bounded retries, and prepares a time
 * tracker and sample cursor. start hands a playback task to the executor, and drainOutput,
 * advanceTo and startRendering then poll the pipe from the caller's thread. setPositionUs seeks,
 * stopCodecLoop ends the task, and release frees decoder and pipe. Calls must follow that order,
 * because the configured and playbackStarted flags are checked before most work. Volatile flags
 * are shared between the caller and the task's future.
 */
package app.media;

import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Holds all of its state in public fields, many of them volatile. They are written by one calling
 * thread and read while a submitted task is running. Nearly every method reaches the decoder or
 * pipe and hands the fail path to SharedChecks.fail when either is still null, so configure has to
 * succeed before anything else is used.
 */
public final class CodecRenderer implements MediaDecoderApi {
    // XOR-encoded string table, read through decode(int, int, int).
    private static short[] ENCODED = {-1821, -1836, -1856, -1852, -1836, -1854, -1851, -1836, -1835, -1903, -1819, -1853,
            -1840, -1838, -1830, -1903, -1832, -1854, -1903, -1825, -1826, -1851, -1903, -1840, -1849, -1840, -1832,
            -1827, -1840, -1837, -1827, -1836, -913, -915, -926, -913, -919, -928, -951, -908, -904, -898, -915, -913,
            -904, -923, -925, -926, -950, -903, -904, -903, -898, -919, -3573, -3575, -3578, -3573, -3571, -3580, -3539,
            -3568, -3556, -3558, -3575, -3573, -3556, -3583, -3577, -3578, -3538, -3555, -3556, -3555, -3558, -3571,
            -3512, -3524, -3584, -3558, -3577, -3553, -3575, -3574, -3580, -3571, -3499, -3507, -3557, -2525, -2527,
            -2514, -2525, -2523, -2516, -2555, -2504, -2508, -2510, -2527, -2525, -2508, -2519, -2513, -2514, -2554,
            -2507, -2508, -2507, -2510, -2523, -2464, -2515, -2555, -2504, -2508, -2510, -2527, -2525, -2508, -2554,
            -2507, -2508, -2507, -2510, -2523, -2516, -2513, -2525, -2517, -2450, -2519, -2509, -2555, -2514, -2527,
            -2526, -2516, -2523, -2524, -3312, -3310, -3299, -3312, -3306, -3297, -3274, -3317, -3321, -3327, -3310,
            -3312, -3321, -3302, -3300, -3299, -3275, -3322, -3321, -3322, -3327, -3306, -3245, -3298, -3274, -3317,
            -3321, -3327, -3310, -3312, -3321, -3275, -3322, -3321, -3322, -3327, -3306, -3297, -3300, -3312, -3304,
            -3235, -3300, -3325, -3306, -3299, -6652, -6650, -6647, -6652, -6654, -6645, -6622, -6625, -6637, -6635,
            -6650, -6652, -6637, -6642, -6648, -6647, -6623, -6638, -6637, -6638, -6635, -6654, -6563, -6585, -6646,
            -6622, -6625, -6637, -6635, -6650, -6652, -6637, -6623, -6638, -6637, -6638, -6635, -6654, -6583, -6652,
            -6650, -6647, -6652, -6654, -6645, -9994, -9996, -9989, -9994, -10000, -9991, -10032, -10003, -10015,
            -10009, -9996, -9994, -10015, -9988, -9990, -9989, -10029, -10016, -10015, -10016, -10009, -10000, -10059,
            -9992, -10032, -10003, -10015, -10009, -9996, -9994, -10015, -10029, -10016, -10015, -10016, -10009, -10000,
            -9991, -9990, -9994, -9986, -10059, -9999, -9990, -9989, -10000, -7724, -7736, -7726, -7729, -7721, -7703,
            -7738, -7698, -7729, -7724, -7693, -7724, -7743, -7726, -7724, -7739, -7740, -7698, -7729, -7730, -7694,
            -7739, -7743, -7732, -7724, -7735, -7731, -7739, -7782, -7808, -7690, -7735, -7740, -7739, -7729, -7708,
            -7739, -7731, -7723, -7720, -7708, -7739, -7741, -7729, -7740, -7739, -7689, -7726, -7743, -7728, -7728,
            -7739, -7726, -7808, -7730, -7729, -7724, -7808, -7741, -7729, -7730, -7738, -7735, -7737, -7723, -7726,
            -7739, -7740, -4526, -4499, -4512, -4511, -4501, -4544, -4511, -4503, -4495, -4484, -4544, -4511, -4505,
            -4501, -4512, -4511, -4525, -4490, -4507, -4492, -4492, -4511, -4490, -4572, -4502, -4501, -4496, -4572,
            -4505, -4501, -4502, -4510, -4499, -4509, -4495, -4490, -4511, -4512, -4572, -4510, -4501, -4490, -4572,
            -4496, -4490, -4507, -4505, -4497, -4531, -4502, -4512, -4511, -4484, -4546, -4572, -2196, -2192, -2198,
            -2185, -2193, -2223, -2178, -2218, -2185, -2196, -2229, -2196, -2183, -2198, -2196, -2179, -2180, -2218,
            -2185, -2186, -2230, -2179, -2183, -2188, -2196, -2191, -2187, -2179, -2270, -2248, -2226, -2191, -2180,
            -2179, -2185, -2212, -2179, -2187, -2195, -2208, -2212, -2179, -2181, -2185, -2180, -2179, -2225, -2198,
            -2183, -2200, -2200, -2179, -2198, -2248, -2186, -2185, -2196, -2248, -2197, -2196, -2183, -2198, -2196,
            -2179, -2180, -5301, -5260, -5255, -5256, -5262, -5287, -5256, -5264, -5272, -5275, -5287, -5256, -5250,
            -5262, -5255, -5256, -5302, -5265, -5252, -5267, -5267, -5256, -5265, -5315, -5261, -5262, -5271, -5315,
            -5266, -5271, -5252, -5265, -5271, -5256, -5255, -4789, -4780, -4775, -4776, -4782, -4743, -4776, -4784,
            -4792, -4795, -4776, -4785, -5342, -5315, -5328, -5327, -5317, -5360, -5327, -5321, -5317, -5328, -5327,
            -5338, -5260, -5317, -5338, -5260, -5319, -5327, -5328, -5315, -5323, -5358, -5317, -5338, -5319, -5323,
            -5344, -5260, -5315, -5337, -5260, -5318, -5343, -5320, -5320, -20, -37, -49, -53, -41, -52, -37, -38, -98,
            -56, -33, -46, -53, -37, -98, -55, -33, -51, -98, -48, -53, -46, -46, -112, -5677, -5684, -5695, -5696,
            -5686, -5663, -5696, -5690, -5686, -5695, -5696, -5673, -1211, -1207, -1214, -1213, -1211, -1274, -1208,
            -1209, -1205, -1213, -1252, -5357, -5359, -5370, -5349, -5372, -5349, -5370, -5365, -7302, -7327, -7304,
            -7304, -7372, -7305, -7307, -7302, -7302, -7301, -7328, -7372, -7306, -7311, -7372, -7305, -7307, -7321,
            -7328, -7372, -7328, -7301, -7372, -7302, -7301, -7302, -7367, -7302, -7327, -7304, -7304, -7372, -7328,
            -7315, -7324, -7311, -7372, -7307, -7302, -7312, -7322, -7301, -7299, -7312, -7366, -7307, -7324, -7324,
            -7366, -7339, -7305, -7328, -7299, -7326, -7299, -7328, -7315, -7335, -7307, -7302, -7307, -7309, -7311,
            -7322, -1059, -1082, -1057, -1057, -4751, -4749, -4764, -4751, -4768, -4749, -4764, -4795, -4764, -4766,
            -4754, -4763, -4764, -4749, -4778, -4760, -4747, -4759, -4781, -4764, -4747, -4749, -4744, -4805, -4831,
            -4756, -4764, -4763, -4760, -4768, -4831, -4761, -4754, -4749, -4756, -4768, -4747, -4804, -4828, -4750,
            -4819, -4831, -4753, -4748, -4756, -4765, -4764, -4749, -4831, -4754, -4761, -4831, -4749, -4764, -4747,
            -4749, -4760, -4764, -4750, -4804, -4828, -4750, -4819, -4831, -4765, -4755, -4768, -4766, -4758, -4755,
            -4760, -4750, -4747, -4764, -4763, -4831, -4763, -4764, -4766, -4754, -4763, -4764, -4749, -4750, -4804,
            -4828, -4750, -4819, -4831, -4768, -4745, -4768, -4760, -4755, -4788, -4764, -4756, -4804, -4828, -4750,
            -4819, -4831, -4750, -4748, -4766, -4766, -4764, -4750, -4750, -4798, -4749, -4764, -4768, -4747, -4764,
            -4798, -4754, -4763, -4764, -4766, -4750, -4804, -4828, -4763, -4819, -4831, -4749, -4764, -4752, -4748,
            -4764, -4750, -4747, -4781, -4764, -4755, -4764, -4768, -4750, -4764, -4798, -4754, -4763, -4764, -4766,
            -4750, -4804, -4828, -4763, -4819, -4831, -4750, -4748, -4766, -4766, -4764, -4750, -4750, -4781, -4764,
            -4755, -4764, -4768, -4750, -4764, -4798, -4754, -4763, -4764, -4766, -4750, -4804, -4828, -4763, -4819,
            -4831, -4761, -4768, -4760, -4755, -4764, -4763, -4781, -4764, -4755, -4764, -4768, -4750, -4764, -4798,
            -4754, -4763, -4764, -4766, -4750, -4804, -4828, -4763, -4819, -4831, -4765, -4768, -4763, -4779, -4759,
            -4749, -4764, -4768, -4763, -4750, -4804, -4828, -4750, -4819, -4831, -4756, -4764, -4763, -4760, -4768,
            -4798, -4754, -4763, -4764, -4766, -4796, -4743, -4766, -4764, -4751, -4747, -4760, -4754, -4753, -4804,
            -4828, -4750, -4819, -4831, -4796, -4743, -4766, -4764, -4751, -4747, -4760, -4754, -4753, -4804, -4828,
            -4750, -3975, -3983, -3984, -3971, -3979, -4044, -3982, -3973, -3994, -3975, -3979, -4000, -4050, -4881,
            -4893, -4947, -4938, -4946, -4959, -4954, -4943, -4893, -4948, -4955, -4893, -4943, -4954, -4937, -4943,
            -4950, -4954, -4944, -4871, -9513, -9509, -9574, -9587, -9574, -9582, -9577, -9509, -9578, -9570, -9578,
            -9535, -7403, -7399, -7350, -7348, -7334, -7334, -7332, -7350, -7350, -7302, -7349, -7332, -7336, -7347,
            -7332, -7302, -7338, -7331, -7332, -7334, -7350, -7421, -10221, -10209, -10163, -10150, -10162, -10166,
            -10150, -10164, -10165, -10131, -10150, -10157, -10150, -10146, -10164, -10150, -10116, -10160, -10149,
            -10150, -10148, -10164, -10235, -10030, -10018, -10099, -10101, -10083, -10083, -10085, -10099, -10099,
            -10068, -10085, -10094, -10085, -10081, -10099, -10085, -10051, -10095, -10086, -10085, -10083, -10099,
            -10044, -6928, -6916, -6982, -6979, -6987, -6992, -6983, -6984, -7026, -6983, -6992, -6983, -6979, -6993,
            -6983, -7009, -6989, -6984, -6983, -6977, -6993, -6938, -5735, -5739, -5673, -5676, -5679, -5663, -5667,
            -5689, -5680, -5676, -5679, -5690, -5745, -5722, -5718, -5656, -5658, -5653, -5655, -5663, -5658, -5661,
            -5639, -5634, -5649, -5650, -5718, -5650, -5649, -5655, -5659, -5650, -5649, -5640, -5639, -5712, -207,
            -132, -140, -139, -136, -144, -174, -130, -139, -140, -142, -172, -151, -142, -140, -159, -155, -136, -130,
            -129, -213, -207, -4938, -4983, -4988, -4987, -4977, -4956, -4987, -4979, -4971, -4968, -4956, -4987, -4989,
            -4977, -4988, -4987, -4937, -4974, -4991, -4976, -4976, -4987, -4974, -4940, -4991, -4985, 1374, 1361, 1368,
            1372, 1359, 1396, 1363, 1353, 1368, 1359, 1359, 1352, 1357, 1353, 1390, 1368, 1368, 1366, 1951, 1939, 1938,
            1946, 1941, 1947, 1929, 1934, 1945, 430, 433, 444, 445, 439, 412, 445, 437, 429, 416, 445, 426, 1794, 1845,
            1825, 1829, 1849, 1826, 1845, 1844, 1904, 1830, 1841, 1852, 1829, 1845, 1904, 1831, 1841, 1827, 1904, 1854,
            1829, 1852, 1852, 1918, 3034, 3022, 3037, 3025, 3033, 2961, 3022, 3037, 3016, 3033, 7314, 7309, 7296, 7297,
            7307, 7328, 7297, 7303, 7307, 7296, 7297, 7318, 3385, 3381, 3390, 3391, 3385, 3450, 3380, 3387, 3383, 3391,
            3424, 1607, 1605, 1620, 1641, 1614, 1616, 1621, 1620, 1638, 1618, 1601, 1613, 1605, 1650, 1601, 1620, 1605,
            493, 466, 479, 478, 468, 511, 478, 470, 462, 451, 511, 478, 472, 468, 479, 478, 492, 457, 474, 459, 459,
            478, 457, 495, 474, 476, 5715, 5708, 5697, 5696, 5706, 5729, 5696, 5702, 5706, 5697, 5696, 5719, 7743, 7731,
            7730, 7738, 7733, 7739, 7721, 7726, 7737, 7782, 7804, 7729, 7701, 7727, 7711, 7731, 7730, 7738, 7733, 7739,
            7721, 7726, 7737, 7736, 7804, 7736, 7731, 7730, 7737, 7358, 7356, 7339, 7358, 7343, 7356, 7339, 7306, 7339,
            7341, 7329, 7338, 7339, 7356, 7321, 7335, 7354, 7334, 7324, 7339, 7354, 7356, 7351, 7412, 7406, 7331, 7339,
            7338, 7335, 7343, 7406, 7336, 7329, 7356, 7331, 7343, 7354, 7411, 7403, 7357, 7394, 7406, 7328, 7355, 7331,
            7340, 7339, 7356, 7406, 7329, 7336, 7406, 7356, 7339, 7354, 7356, 7335, 7339, 7357, 7411, 7403, 7357, 7394,
            7406, 7340, 7330, 7343, 7341, 7333, 7330, 7335, 7357, 7354, 7339, 7338, 7406, 7338, 7339, 7341, 7329, 7338,
            7339, 7356, 7357, 7411, 7403, 7357, 7394, 7406, 7331, 7339, 7338, 7335, 7343, 7309, 7329, 7338, 7339, 7341,
            7307, 7350, 7341, 7339, 7358, 7354, 7335, 7329, 7328, 7411, 7403, 7357, 7394, 7406, 7307, 7350, 7341, 7339,
            7358, 7354, 7335, 7329, 7328, 7411, 7403, 7357, 8427, 8419, 8418, 8431, 8423, 8358, 8416, 8425, 8436, 8427,
            8423, 8434, 8380, 1878, 1882, 1812, 1807, 1815, 1816, 1823, 1800, 1882, 1813, 1820, 1882, 1800, 1823, 1806,
            1800, 1811, 1823, 1801, 1856, 439, 443, 505, 503, 506, 504, 496, 503, 498, 488, 495, 510, 511, 443, 511,
            510, 504, 500, 511, 510, 489, 488, 417, 5879, 5818, 5810, 5811, 5822, 5814, 5780, 5816, 5811, 5810, 5812,
            5778, 5807, 5812, 5810, 5799, 5795, 5822, 5816, 5817, 5869, 5879, 2784, 2811, 2786, 2786, 924, 931, 942,
            943, 933, 910, 943, 935, 959, 946, 910, 943, 937, 933, 942, 943, 925, 952, 939, 954, 954, 943, 952, 996,
            942, 943, 937, 933, 942, 943, 908, 952, 939, 935, 943, 907, 932, 942, 907, 942, 956, 939, 932, 937, 943,
            901, 922, 919, 918, 924, 951, 918, 912, 924, 919, 918, 897, 8684, 8659, 8670, 8671, 8661, 8702, 8671, 8663,
            8655, 8642, 8702, 8671, 8665, 8661, 8670, 8671, 8685, 8648, 8667, 8650, 8650, 8671, 8648, 8596, 8670, 8671,
            8665, 8661, 8670, 8671, 8700, 8648, 8667, 8663, 8671, 8699, 8660, 8670, 8699, 8670, 8652, 8667, 8660, 8665,
            8671, 8694, 8661, 8661, 8650, 7513, 7512, 7518, 7506, 7513, 7512, 7547, 7503, 7516, 7504, 7512, 7548, 7507,
            7513, 7548, 7513, 7499, 7516, 7507, 7518, 7512, 7453, 7504, 7544, 7507, 7516, 7519, 7505, 7512, 7550, 7516,
            7507, 7518, 7512, 7505, 7545, 7512, 7518, 7506, 7513, 7512, 7503, 7544, 7493, 7497, 7503, 7516, 7518, 7497,
            7547, 7496, 7497, 7496, 7503, 7512, 9622, 9652, 9635, 9648, 9647, 9641, 9651, 9653, 9702, 9603, 9640, 9655,
            9651, 9635, 9651, 9635, 9702, 9604, 9651, 9632, 9632, 9635, 9652, 9724, 9702, 8471, 8522, 8540, 8540, 8530,
            8557, 8528, 8532, 8540, 8573, 8540, 8538, 8534, 8541, 8540, 8523, 8570, 8534, 8523, 8523, 8540, 8538, 8525,
            8528, 8534, 8535, 8556, 8522, 662, 663, 657, 669, 662, 663, 692, 640, 659, 671, 663, 691, 668, 662, 691,
            662, 644, 659, 668, 657, 663, 712, 722, 662, 663, 657, 669, 662, 663, 640, 674, 646, 641, 679, 641, 719,
            2886, 2834, 2823, 2836, 2817, 2819, 2834, 2870, 2834, 2837, 2867, 2837, 2907, 251, 246, 236, 254, 253, 243,
            250, 214, 241, 235, 250, 237, 237, 234, 239, 235, 246, 240, 241, 236, 7625, 7618, 7629, 7630, 7616, 7625,
            7653, 7618, 7640, 7625, 7646, 7646, 7641, 7644, 7640, 7621, 7619, 7618, 7647, 7059, 7052, 7041, 7040, 7050,
            7073, 7040, 7048, 7056, 7069, 7040, 7063, 6404, 6427, 6422, 6423, 6429, 6454, 6423, 6417, 6429, 6422, 6423,
            6400, 4642, 4611, 4684, 4632, 4638, 4621, 4623, 4615, 4684, 4613, 4639, 4684, 4639, 4617, 4608, 4617, 4623,
            4632, 4617, 4616, -3736, -3721, -3718, -3717, -3727, -3750, -3717, -3715, -3727, -3718, -3717, -3732, 2313,
            2335, 2335, 2321, 2350, 2325, 2368, 2394, 2314, 2318, 2313, 2351, 2313, 2375, 2399, 2313, 7282, 7278, 7284,
            7273, 7281, 7247, 7264, 7240, 7273, 7282, 7253, 7282, 7271, 7284, 7282, 7267, 7266, 7240, 7273, 7272, 7252,
            7267, 7271, 7274, 7282, 7279, 7275, 7267, 7228, 7206, 7248, 7279, 7266, 7267, 7273, 7234, 7267, 7275, 7283,
            7294, 7234, 7267, 7269, 7273, 7266, 7267, 7249, 7284, 7271, 7286, 7286, 7267, 7284, 7206, 7278, 7271, 7285,
            7206, 7271, 7274, 7284, 7267, 7271, 7266, 7295, 7206, 7285, 7282, 7271, 7284, 7282, 7267, 7266, 2023, 2008,
            2005, 2004, 2014, 2037, 2004, 2012, 1988, 1993, 2037, 2004, 2002, 2014, 2005, 2004, 2022, 1987, 2000, 1985,
            1985, 2004, 1987, 1937, 2009, 2000, 1986, 1937, 2000, 2013, 1987, 2004, 2000, 2005, 1992, 1937, 1986, 1989,
            2000, 1987, 1989, 2004, 2005, 3312, 3281, 3230, 3274, 3276, 3295, 3293, 3285, 3230, 3287, 3277, 3230, 3277,
            3291, 3282, 3291, 3293, 3274, 3291, 3290, 7622, 7641, 7636, 7637, 7647, 7668, 7637, 7645, 7621, 7624, 7637,
            7618, 6244, 6258, 6258, 6268, 6211, 6264, 6199, 6266, 6238, 6244, 6213, 6258, 6262, 6267, 6243, 6270, 6266,
            6258, 7518, 7489, 7500, 7501, 7495, 7532, 7501, 7499, 7495, 7500, 7501, 7514, 5294, 5291, 5311, 5306, 5295,
            5310, 5263, 5289, 5298, 5302, 3285, 3274, 3271, 3270, 3276, 3303, 3270, 3278, 3286, 3291, 3270, 3281, 10056,
            10103, 10106, 10107, 10097, 10074, 10107, 10099, 10091, 10086, 10074, 10107, 10109, 10097, 10106, 10107,
            10057, 10092, 10111, 10094, 10094, 10107, 10092, 10032, 10089, 10111, 10092, 10099, 10091, 10094, 5786,
            5765, 5768, 5769, 5763, 5800, 5769, 5775, 5763, 5768, 5769, 5790, 3592, 3607, 3610, 3611, 3601, 3642, 3611,
            3613, 3601, 3610, 3611, 3596, 6701, 6706, 6719, 6718, 6708, 6687, 6718, 6712, 6708, 6719, 6718, 6697, 14508,
            14510, 14497, 14508, 14506, 14499, 16194, 16213, 16220, 16213, 16209, 16195, 16213, 11048, 11063, 11066,
            11067, 11057, 11034, 11067, 11059, 11051, 11046, 11067, 11052, 8680, 8695, 8698, 8699, 8689, 8666, 8699,
            8701, 8689, 8698, 8699, 8684, -11746, -11751, -11764, -11745, -11751};
    /**
     * Set in configure from encoderFactory.createPipe(). Its advance and getOffsetUs results, plus
     * timeOffsetUs, drive every position this class reports.
     */
    public volatile CodecStage decoderPipe;
    /**
     * Passed to createDecoder and, negated, used as the realtime flag of every TimeScaler built
     * here.
     */
    public final boolean decoderFallback;
    public final EncoderFactory2 encoderFactory;
    /**
     * True only when the encoder settings are an EncoderSettings or a DecoderSource. When set,
     * release calls cancel before freeing the codec objects.
     */
    public boolean fallbackToSw;
    public final ExecutorService futureExecutor;
    public final MediaClock listener;
    public MediaData mediaData;
    public final MediaTrackInfo mediaStats;
    /**
     * Created by the decoder factory in configure. It supplies the output format, seeking,
     * timestamps, metrics and media dimensions.
     */
    public volatile AudioCodecInfo decoder;
    /**
     * Cleared by start and set by stopCodecLoop just before it waits on the playback future.
     */
    public volatile boolean playbackStopRequested;
    /**
     * Built in the constructor. Its isEnabled flag selects which stop strategy stopCodecLoop uses.
     */
    public FrameLock playbackLock;
    /**
     * Non-null only when source settings exist. While its payload list is non-empty, getPositionUs
     * skips time scaling and setPositionUs rebuilds it instead of rescaling the target.
     */
    public SampleCursor sampleCursor;
    public final DecoderFactory decoderFactory;
    /**
     * Marks that startRendering has completed, so repeated calls do nothing. drainOutput and
     * setOutput clear it so the next startRendering runs its wait loop again.
     */
    public volatile boolean running;
    /**
     * Set by start. ensureReady requires it unless lowLatencyMode is on, and setPositionUs refuses
     * to seek once it is set outside low-latency mode.
     */
    public volatile boolean playbackStarted;
    /**
     * Becomes true once drainOutput has observed the playback future completing and called get on
     * it. This keeps a finished task from being joined twice.
     */
    public volatile boolean playbackFinished;
    public final ExportOptions settings;
    public boolean stopOnEnd;
    /**
     * Null when no source settings exist, and scaleTime then returns its input unchanged.
     * configure replaces it with a fresh tracker, and so does a low-latency seek, so scaled time
     * starts again from the tracker's initial state.
     */
    public TimeTracker timeScaler;
    /**
     * Result of the executor submission in start. drainOutput and stopCodecLoop use it to join,
     * cancel or rethrow the task's failure.
     */
    public volatile Future playbackFuture;
    public final DataSourceInfo dataSource;
    /**
     * Per-call timeout in microseconds passed to the pipe's advance. It is 10 ms = 10000 µs in
     * low-latency mode, otherwise 250 ms = 250000 µs.
     */
    public final int pollTimeoutUs;
    /**
     * How long stopCodecLoop waits on the future. A negative value (-1) means wait without a
     * limit.
     */
    public long stopTimeoutMs;
    /**
     * Track chosen by configure. It is reused for sample cursors, time scalers and error messages.
     */
    public int trackIndex;
    /**
     * Set by cancel. Every polling loop here checks it so that it stops waiting on the pipe.
     */
    public volatile boolean playbackCancelled;
    /**
     * Added to the pipe's offset to form positions. A low-latency seek sets it to the decoder's
     * timestamp clamped at zero.
     */
    public volatile long timeOffsetUs;
    /**
     * Set only as the last step of a successful configure. ensureStarted checks it before start or
     * a seek.
     */
    public volatile boolean configured;
    public final boolean lowLatencyMode;
    public final Context context;

    /**
     * Rebuilds a string from ENCODED: takes elements start (inclusive) to end (exclusive) and XORs
     * each with key before casting to char. The result has end - start characters. start greater
     * than end throws NegativeArraySizeException, and an end past the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Stores the collaborators unchanged. The settings type then decides the stop behaviour once,
     * and that decision is not revisited later.
     */
    public CodecRenderer(Context context, DataSourceInfo metadata, MediaTrackInfo stats, DecoderFactory aas, MediaClock listener, ExportOptions settings, EncoderFactory2 encoderFactory, ExecutorService futureExecutor, boolean lowLatencyMode, boolean decoderFallback) {
        this.context = context;
        this.futureExecutor = futureExecutor;
        this.settings = settings;
        this.decoderFactory = aas;
        this.dataSource = metadata;
        this.listener = listener;
        this.mediaStats = stats;
        this.encoderFactory = encoderFactory;
        this.lowLatencyMode = lowLatencyMode;
        this.decoderFallback = decoderFallback;
        // Converts the millisecond poll interval to microseconds, for example 250 ms becomes
        // 250000.
        this.pollTimeoutUs = (int) TimeUnit.MILLISECONDS.toMicros(lowLatencyMode ? 10L : 250L);
        EncoderConfig encoderSettings = settings.encoderSettings;
        boolean isEncoderSettings = encoderSettings instanceof EncoderSettings;
        // The next four values all come from the same type test. With EncoderSettings or
        // DecoderSource you get fallbackToSw true, stopOnEnd true, a 1000 ms stop timeout and an
        // enabled frame lock. With any other settings type they are false, false, -1 (wait
        // forever) and disabled.
        this.fallbackToSw = isEncoderSettings || encoderSettings instanceof DecoderSource;
        this.stopOnEnd = isEncoderSettings || encoderSettings instanceof DecoderSource;
        this.stopTimeoutMs = !isEncoderSettings && !(encoderSettings instanceof DecoderSource) ? -1L : 1000L;
        boolean lockEnabled = isEncoderSettings || encoderSettings instanceof DecoderSource;
        FrameLock frameLock = new FrameLock();
        frameLock.isEnabled = lockEnabled;
        this.playbackLock = frameLock;
    }

    /**
     * Maps a raw microsecond time onto scaled time and updates the tracker as a side effect. The
     * first non-negative call sets the rate from the scaler. Each call adds (j - lastTimeUs) /
     * rate to scaledTimeUs, then samples a new rate at j, so each segment uses the rate taken at
     * its start. Example with both stored times at 0 and rate 2.0: j = 1000000 gives 500000. A
     * following j = 1400000 at rate 2.0 adds 200000, giving 700000.
     */
    private final long scaleTime(long j) {
        TimeTracker timeTracker = this.timeScaler;
        // Negative times and a missing tracker pass through unscaled and leave the tracker
        // untouched.
        if (timeTracker != null && j >= 0L) {
            if (!timeTracker.initialized) {
                timeTracker.rate = timeTracker.scaler.scale(TimeUnit.MICROSECONDS, j);
                timeTracker.initialized = true;
            }
            // The cast truncates the fractional result toward zero after the division.
            timeTracker.scaledTimeUs = (long) (timeTracker.scaledTimeUs + (j - timeTracker.lastTimeUs) / timeTracker.rate);
            timeTracker.rate = timeTracker.scaler.scale(TimeUnit.MICROSECONDS, j);
            timeTracker.lastTimeUs = j;
            j = timeTracker.scaledTimeUs;
        }
        return j;
    }

    @Override // X.MediaDecoderApi
    public long drainOutput() {
        try {
            Trace.beginSection(decode(1527, 1572, 970));
            ensureReady();
            // Cleared on every drain so that a later startRendering runs its position wait loop
            // again.
            this.running = false;
            long j = this.timeOffsetUs;
            IllegalStateException failure;
            // IllegalStateException thrown by the first advance jumps past this block and is
            // wrapped in a new IllegalStateException whose message includes this object.
            // Exceptions from the advances inside the loop below are not wrapped.
            pipeFailure: {
                CodecStage pipe;
                try {
                    pipe = this.decoderPipe;
                } catch (IllegalStateException e) {
                    failure = e;
                    break pipeFailure;
                }
                String pipeName = decode(1572, 1584, 1011);
                long timeoutUs;
                long stats;
                try {
                    if (pipe == null) {
                        SharedChecks.fail(pipeName);
                        throw null;
                    }
                    timeoutUs = this.pollTimeoutUs;
                    // advance returns the pipe's position after waiting up to pollTimeoutUs.
                    // Adding timeOffsetUs places it on the seek-adjusted timeline, for example
                    // 40000 + 100000 = 140000.
                    stats = pipe.advance(timeoutUs) + j;
                } catch (IllegalStateException e) {
                    failure = e;
                    break pipeFailure;
                }
                syncToTime(stats);
                while (true) {
                    // Leaves the loop once a non-negative position arrives, or the stream has
                    // ended, or playback was cancelled. In the last two cases stats may still be
                    // negative, and scaleTime then returns it unchanged.
                    if (stats >= 0L || isEnded() || this.playbackCancelled) {
                        Future future = this.playbackFuture;
                        if (future == null) {
                            // A null future means start was never called, which ensureReady only
                            // allows in low-latency mode.
                            throw Errors.newIllegalStateException();
                        }
                        // get on a completed future returns at once or throws ExecutionException
                        // carrying the task's failure. playbackFinished keeps this from repeating
                        // on later drains.
                        if (future.isDone() && !this.playbackFinished) {
                            future.get();
                            this.playbackFinished = true;
                        }
                        CodecStage endPipe = this.decoderPipe;
                        if (endPipe != null) {
                            // At end of stream the task is either stopped actively (when stopOnEnd
                            // is set) or joined with a blocking get until it completes on its own.
                            if (endPipe.isEndOfStream() && !this.playbackFinished) {
                                if (this.stopOnEnd) {
                                    log(decode(1633, 1688, 7485));
                                    stopCodecLoop();
                                } else {
                                    future.get();
                                }
                            }
                            Trace.endSection();
                            return scaleTime(stats);
                        }
                        // Reached only if the pipe became null meanwhile, which leads to the fail
                        // call after the loop.
                        break;
                    }
                    // Opens a trace section for each extra poll and closes it after that poll. The
                    // outer section is closed only on the normal return.
                    Trace.beginSection(decode(1584, 1633, 8634));
                    CodecStage waitPipe = this.decoderPipe;
                    if (waitPipe == null) {
                        break;
                    }
                    stats = waitPipe.advance(timeoutUs) + j;
                    syncToTime(stats);
                    Trace.endSection();
                }
                // If SharedChecks.fail returns instead of throwing, throw null raises a
                // NullPointerException, so this path never completes normally.
                SharedChecks.fail(pipeName);
                throw null;
            }
            StringBuilder builder = StringBuilders.newStringBuilder().append(decode(1688, 1713, 9670)).append(this);
            String message = StringBuilders.finishWith(decode(1713, 1741, 8505), builder);
            throw new IllegalStateException(message, failure);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private final void ensureReady() {
        try {
            // Outside low-latency mode, drainOutput, advanceTo and startRendering need start to
            // have run first. Otherwise it logs and throws CodecException.
            if (!this.lowLatencyMode && !this.playbackStarted) {
                Object[] args = Args.empty();
                log(decode(400, 465, -2280), args);
                String str = decode(465, 500, -5347);
                throw new CodecException(str);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private final void ensureStarted() {
        try {
            // configure sets this flag last, so a configure that threw part-way still fails this
            // check. The message ends with the track index.
            if (!this.configured) {
                Object[] args = Args.empty();
                log(decode(277, 345, -7776), args);
                String sb = CollectionHelpers.appendIntAndFinish(StringBuilders.newStringBuilder().append(decode(345, 400, -4604)), this.trackIndex);
                throw new CodecException(sb);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Advances the time tracker only for a valid, still-running position. The scaled value is
     * discarded, because only the tracker update is needed here.
     */
    private final void syncToTime(long j) {
        if (j > -1L && !isEnded() && !this.playbackCancelled) {
            scaleTime(j);
        }
    }

    /**
     * Does nothing unless a playback future exists and is not yet done. With the frame lock
     * disabled it cancels with interruption. With the lock enabled it requests a stop and waits up
     * to stopTimeoutMs, then takes and closes the lock. Any failure while waiting, including
     * timeout, cancellation or the task's own exception, is logged and swallowed, so callers
     * always continue.
     */
    private final void stopCodecLoop() {
        Object[] objArr = new Object[0];
        log(decode(32, 54, -1012), objArr);
        Future future = this.playbackFuture;
        if (future != null && !future.isDone()) {
            FrameLock frameLock = this.playbackLock;
            boolean isEnabled = frameLock.isEnabled;
            String errorMessage = decode(54, 89, -3480);
            if (!isEnabled) {
                log(decode(186, 231, -6553));
                // Cancelling with interruption makes the following get throw
                // CancellationException, which the catch below logs before returning.
                future.cancel(true);
                try {
                    future.get();
                    return;
                } catch (Throwable th) {
                    log(errorMessage, th);
                    return;
                }
            }
            log(decode(89, 140, -2496));
            // The stop request is published before the wait, so it is already set while get
            // blocks.
            this.playbackStopRequested = true;
            try {
                long j = this.stopTimeoutMs;
                if (j >= 0L) {
                    // A TimeoutException after stopTimeoutMs (1000 ms with the typed settings)
                    // ends up in the catch below, and shutdown then continues without the task
                    // having finished.
                    future.get(j, TimeUnit.MILLISECONDS);
                } else {
                    future.get();
                }
            } catch (Throwable th) {
                log(errorMessage, th);
            }
            // The lock's enabled flag is checked again before locking. The lock is closed
            // afterwards on both paths: through closeFinally when the log call throws, or through
            // close otherwise.
            if (frameLock.isEnabled) {
                frameLock.lock();
            }
            try {
                log(decode(140, 186, -3213));
            } catch (Throwable th2) {
                try {
                    throw th2;
                } finally {
                    FrameLockKt.closeFinally(frameLock, th2);
                }
            }
            frameLock.close();
            log(decode(231, 277, -10091));
        }
    }

    public static final void log(String str, Object... objArr) {
        // Arrays.copyOf makes a shallow copy of the varargs array, so later changes to the
        // caller's array do not reach the logger. Calling log with only a message passes an empty
        // array, not null.
        Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
        DebugLog.log(decode(1114, 1140, -4896), str, copyOf);
    }

    private final SampleCursor createSampleCursor() {
        CacheConfig sourceSettings = this.settings.sourceSettings;
        // Returns null when there are no source settings. Otherwise it builds a cursor for the
        // primary track at the current trackIndex.
        if (sourceSettings != null) {
            SampleCursor cursor = new SampleCursor(sourceSettings);
            TrackType trackType = TrackType.PRIMARY;
            int trackIndex = this.trackIndex;
            cursor.trackType = trackType;
            SerializedPayload payload = cursor.config.getPayload(trackType, trackIndex);
            cursor.payload = payload;
            // A missing payload for the chosen track is an IllegalStateException, so configure or
            // a seek fails rather than leaving a half-built cursor.
            if (payload == null) {
                throw StringBuilders.newIllegalStateException(decode(0, 32, -1871));
            }
            Iterator iterator = ExceptionFactory.iteratorOf(payload.sortedAlpha);
            cursor.iterator = iterator;
            // Steps past the first element when there is one, leaving the cursor positioned after
            // it. An empty or null iterator is left as it is.
            if (iterator != null && iterator.hasNext()) {
                cursor.iterator.next();
            }
            return cursor;
        }
        return null;
    }

    /**
     * Renders every counter in DecodeStats.counters as its key name fitted to a 15-character
     * field, then the value text and a '|'. Two entries therefore give "<key1 in 15
     * chars><value1>|<key2 in 15 chars><value2>|". The result is used only in retryConfigure's
     * diagnostics.
     */
    public static final String formatDecodeStats() {
        StringBuilder newStringBuilder = StringBuilders.newStringBuilder();
        Iterator iterator = CollectionHelpers.entryIterator(DecodeStats.counters);
        while (iterator.hasNext()) {
            Map.Entry entry = CollectionHelpers.nextEntry(iterator);
            StringBuilder newStringBuilder2 = StringBuilders.newStringBuilder();
            ArgsUtil.appendString(newStringBuilder2, Padding.truncateOrPad(EntryKeys.keyName(entry), 15));
            StringBuilders.appendTo(newStringBuilder2.append(ArgListWrapper.valueText(entry)).append('|'), newStringBuilder);
        }
        return SharedChecks.finish(newStringBuilder);
    }

    @Override // X.MediaDecoderApi
    public void advanceTo(long j) {
        // Moves playback forward by draining until the position passes j, the stream ends, or
        // playback is cancelled. For example, with a target of 1000000 and a position of 900000 it
        // drains once and re-reads the position. When the position already exceeds j nothing is
        // drained.
        ensureReady();
        long positionUs = getPositionUs();
        StringBuilder builder = StringBuilders.newStringBuilder().append(decode(1741, 1777, 754)).append(positionUs);
        log(LongFormat.finishWithLong(decode(1777, 1790, 2918), builder, j), Args.empty());
        if (positionUs <= j) {
            isEnded();
        }
        // The position is re-read through getPositionUs after each drain, and that call also
        // advances the time tracker.
        for (; positionUs <= j && !isEnded() && !this.playbackCancelled; positionUs = getPositionUs()) {
            drainOutput();
        }
    }

    // Retries the pipe setup up to four times, refreshing the output format after each failure.
    private final void retryConfigure(int i, boolean z) {
        // Both the decoder and its output format must exist before the first attempt. A null
        // format is an IllegalArgumentException rather than a retry.
        AudioCodecInfo fy = this.decoder;
        String decoderName = decode(500, 512, -4803);
        Throwable th = null;
        if (fy == null) {
            SharedChecks.fail(decoderName);
            throw null;
        }
        MediaFormat outputFormat = fy.getOutputFormat();
        String nullFormatMessage = decode(512, 547, -5292);
        if (outputFormat == null) {
            throw StringBuilders.newIllegalArgumentException(nullFormatMessage);
        }
        ArrayList newArrayList = StringBuilders.newArrayList();
        // Counts failed attempts. The loop ends once four attempts have failed, or earlier when a
        // failure is not considered retryable.
        int i2 = 0;
        String nullMessage;
        while (true) {
            nullMessage = decode(547, 571, -66);
            if (i2 >= 4) {
                break;
            }
            try {
                CodecStage r2 = this.decoderPipe;
                if (r2 == null) {
                    SharedChecks.fail(decode(571, 583, -5723));
                    throw null;
                }
                // The last flag is passed through unchanged. configure calls this with false
                // first, and with true only on its fallback path.
                r2.initialize(outputFormat, this.settings.encoderSettings, newArrayList, i, z);
                return;
            } catch (Exception e) {
                th = e;
                // An IllegalStateException whose message matches the text checked through
                // TextMatch.contains is always retried. Its message, cut to 11 characters, is
                // added to the history list that appears in the final error.
                if (th instanceof IllegalStateException) {
                    String message = th.getMessage();
                    if (message != null && TextMatch.contains(decode(583, 594, -1242), message)) {
                        String message2 = th.getMessage();
                        if (message2 == null) {
                            throw StringBuilders.newNullPointerException(nullMessage);
                        }
                        newArrayList.add(MediaStrings.truncate(message2, 11));
                        i2++;
                        AudioCodecInfo fy2 = this.decoder;
                        if (fy2 == null) {
                            SharedChecks.fail(decoderName);
                            throw null;
                        }
                        outputFormat = fy2.getOutputFormat();
                        if (outputFormat == null) {
                            throw StringBuilders.newIllegalArgumentException(nullFormatMessage);
                        }
                        continue;
                    }
                    // Other IllegalStateExceptions are retried only with EncoderSettings, or with
                    // a DecoderSource whose expConfig enables flag 13895. Any other exception type
                    // reaches the break below and ends the loop after one failure.
                    EncoderConfig encoderSettings = this.settings.encoderSettings;
                    if (!(encoderSettings instanceof EncoderSettings)) {
                        if (!(encoderSettings instanceof DecoderSource)) {
                            break;
                        }
                        ExperimentConfig expConfig = ((DecoderSource) encoderSettings).expConfig;
                        if (expConfig == null || !ConfigEvaluator.evaluateFlag(ConfigScope.DEFAULT, expConfig, 13895)) {
                            break;
                        }
                    }
                    // Retries of this kind count toward the four-attempt limit but add nothing to
                    // the message history.
                    i2++;
                    AudioCodecInfo fy3 = this.decoder;
                    if (fy3 == null) {
                        SharedChecks.fail(decoderName);
                        throw null;
                    }
                    outputFormat = fy3.getOutputFormat();
                    if (outputFormat == null) {
                        throw StringBuilders.newIllegalArgumentException(nullFormatMessage);
                    }
                    continue;
                }
            }
            // After the loop th holds the last failure, because the loop can only end after at
            // least one caught exception.
            break;
        }
        String str;
        // A MediaCodec.CodecException gets a specific description. Any other failure gets a fixed
        // text.
        if (th instanceof MediaCodec.CodecException) {
            str = MediaChecks.describeCodecError((MediaCodec.CodecException) th);
        } else {
            str = decode(666, 670, -1101);
        }
        // Available device memory from ActivityManager goes into the diagnostics. A null service
        // fails the checkNotNull call.
        Object systemService = this.context.getSystemService(decode(594, 602, -5262));
        SharedChecks.checkNotNull(systemService, decode(602, 666, -7404));
        ActivityManager activityManager = (ActivityManager) systemService;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long availMem = memoryInfo.availMem;
        // Takes four DecodeStats counters in one pass, so the log and the exception report the
        // same numbers.
        long j = DecodeStats.createdCount.get();
        long j2 = DecodeStats.releasedCount.get();
        long j3 = DecodeStats.activeCount.get();
        long j4 = DecodeStats.totalCount.get();
        // The eleven log arguments are: format at slot 0, failure count at 1, message history at
        // 2, memory at 3, the four counters at 4 to 7, the stats text and error description placed
        // by putTail at 8 and 9, and the throwable at 10.
        Object[] args = new Object[11];
        ArgsFill.putObjectAndInt(outputFormat, args, 0, i2, 1);
        String format = Arrays.toString(newArrayList.toArray(new String[0]));
        SharedChecks.checkNotNullValue(format);
        args[2] = format;
        LongArgs.put(args, 3, availMem);
        LongArgs.put(args, 4, j);
        LongArgs.put(args, 5, j2);
        LongArgs.put(args, 6, j3);
        LongArgs.put(args, 7, j4);
        ArgListWrapper.putTail(formatDecodeStats(), str, args);
        if (th == null) {
            throw StringBuilders.newNullPointerException(nullMessage);
        }
        args[10] = th;
        log(decode(670, 921, -4863), args);
        // The thrown message repeats the logged data as readable text. It is built separately
        // because the log call takes positional arguments.
        StringBuilder append = StringBuilders.newStringBuilder().append(decode(921, 934, -4076)).append(outputFormat).append(decode(934, 954, -4925))
                .append(i2).append(decode(954, 966, -9477)).append(availMem).append(decode(966, 988, -7367)).append(j)
                .append(decode(988, 1011, -10177)).append(j2).append(decode(1011, 1034, -9986)).append(j3)
                .append(decode(1034, 1056, -6948)).append(j4).append(decode(1056, 1069, -5707)).append(formatDecodeStats())
                .append(decode(1069, 1092, -5750));
        String format2 = Arrays.toString(newArrayList.toArray(new String[0]));
        SharedChecks.checkNotNullValue(format2);
        StringBuilder append2 = append.append(format2);
        String errorMessage = StringBuilders.finishWithPair(decode(1092, 1114, -239), str, append2);
        // The original failure is kept as the cause, so its stack stays available to whoever
        // catches this.
        throw new IllegalStateException(errorMessage, th);
    }

    @Override // X.MediaDecoderApi
    public void onFlushStart() {
        Object[] objArr = Args.empty();
        // Only logs, so flushing adds no state change here.
        log(decode(1140, 1158, 1341), objArr);
    }

    @Override // X.MediaDecoderApi
    public void onPauseStart() {
        Object[] objArr = Args.empty();
        // Only logs. Pausing does not stop the playback task or change any flag.
        log(decode(1790, 1810, 159), objArr);
    }

    @Override // X.MediaDecoderApi
    public void onResumeStart() {
        Object[] objArr = Args.empty();
        // Only logs, the counterpart of onPauseStart.
        log(decode(1810, 1829, 7596), objArr);
    }

    @Override // X.MediaDecoderApi
    public Map getMetrics() {
        // Metrics come entirely from the decoder, so this needs configure to have run.
        AudioCodecInfo fy = this.decoder;
        if (fy == null) {
            SharedChecks.fail(decode(1829, 1841, 7141));
            throw null;
        }
        return fy.getMetrics();
    }

    @Override // X.MediaDecoderApi
    public long getPositionUs() {
        CodecStage r0 = this.decoderPipe;
        if (r0 == null) {
            SharedChecks.fail(decode(1841, 1853, 6514));
            throw null;
        }
        // The pipe offset plus the seek offset gives the raw position, for example 400000 + 100000
        // = 500000 µs.
        long offsetUs = r0.getOffsetUs() + this.timeOffsetUs;
        SampleCursor sampleCursor = this.sampleCursor;
        if (sampleCursor != null) {
            SerializedPayload payload = sampleCursor.payload;
            // While the sample cursor still holds payload entries, the raw position is returned
            // after a state check on the cursor's track type, and the time tracker is left
            // untouched.
            if (payload != null && !CollectionUtils3.orEmpty(payload.sortedAlpha).isEmpty()) {
                SampleCursor sampleCursor2 = this.sampleCursor;
                if (sampleCursor2 == null) {
                    throw Errors.newIllegalStateException();
                }
                MediaChecks.checkState(CollectionUtils.describeType(sampleCursor2.trackType), decode(1853, 1873, 4716));
                return offsetUs;
            }
        }
        // In every other case the position is scaled, and that also advances the shared time
        // tracker.
        return scaleTime(offsetUs);
    }

    @Override // X.MediaDecoderApi
    public boolean isPositionSupported() {
        // Always reports that positions are unsupported, whatever the pipe or decoder can do.
        return false;
    }

    @Override // X.MediaDecoderApi
    public boolean isEnded() {
        // End of stream is reported by the pipe alone. A null pipe goes to the fail path, so every
        // loop calling this needs a configured renderer.
        CodecStage r0 = this.decoderPipe;
        if (r0 == null) {
            SharedChecks.fail(decode(1873, 1885, -3810));
            throw null;
        }
        return r0.isEndOfStream();
    }

    @Override // X.MediaDecoderApi
    public long setPositionUs(long j) {
        try {
            Object[] copyOfPrimitive = CollectionUtils3.newArgs();
            int putResult = ArgsUtil.putLong(copyOfPrimitive, j) ? 1 : 0;
            log(decode(1885, 1901, 2426), copyOfPrimitive);
            ensureStarted();
            boolean lowLatency = this.lowLatencyMode;
            if (!lowLatency && this.playbackStarted) {
                Object[] emptyArgs = new Object[putResult];
                log(decode(1901, 1974, 7174), emptyArgs);
                String message = decode(1974, 2017, 1969);
                throw new CodecException(message);
            }
            SampleCursor sampleCursor = this.sampleCursor;
            SerializedPayload payload;
            // With a non-empty cursor payload, the cursor is rebuilt from the first element and j
            // stays as given. In every other case j is rescaled before seeking.
            if (sampleCursor != null && (payload = sampleCursor.payload) != null && !CollectionUtils3.orEmpty(payload.sortedAlpha).isEmpty()) {
                SampleCursor newCursor = createSampleCursor();
                this.sampleCursor = newCursor;
                if (newCursor == null) {
                    throw Errors.newIllegalStateException();
                }
                MediaChecks.checkState(CollectionUtils.describeType(newCursor.trackType), decode(2017, 2037, 3262));
            } else {
                // Without source settings the factor is 1.0, so j is unchanged. With a factor of
                // 0.5, j = 2000000 becomes 1000000.
                float position = j;
                CacheConfig sourceSettings = this.settings.sourceSettings;
                float seconds;
                if (sourceSettings != null) {
                    boolean realtime = !this.decoderFallback;
                    TimeScaler timeScaler = new TimeScaler(sourceSettings, realtime);
                    timeScaler.setTrackIndex(TrackType.PRIMARY, this.trackIndex);
                    seconds = timeScaler.scale(TimeUnit.MICROSECONDS, j);
                } else {
                    seconds = 1.0F;
                }
                j = (long) (position * seconds);
            }
            String decoderName = decode(2037, 2049, 7600);
            long timestampUs;
            if (lowLatency) {
                // A zero seek while rendering is already active returns 0 without touching the
                // codec.
                if (this.running && j == 0L) {
                    return 0L;
                }
                this.running = putResult != 0;
                log(decode(2049, 2067, 6167), new Object[putResult]);
                // The task must stop before the pipe is flushed and the decoder repositioned.
                // start, called further down, then submits a new one.
                stopCodecLoop();
                CodecStage r0 = this.decoderPipe;
                if (r0 == null) {
                    SharedChecks.fail(decode(2067, 2079, 7464));
                } else {
                    r0.flush();
                    AudioCodecInfo fy3 = this.decoder;
                    if (fy3 != null) {
                        fy3.seekTo(j);
                        AudioCodecInfo fy4 = this.decoder;
                        if (fy4 != null) {
                            timestampUs = fy4.getTimestampUs();
                            // The decoder's landing timestamp becomes the base for later
                            // positions. A negative timestamp is stored as 0.
                            this.timeOffsetUs = timestampUs > 0L ? timestampUs : 0L;
                            ExportOptions exportOptions = this.settings;
                            CacheConfig sourceSettings = exportOptions.sourceSettings;
                            TimeTracker timeTracker;
                            if (sourceSettings != null) {
                                boolean realtime = !this.decoderFallback;
                                TimeScaler timeScaler = new TimeScaler(sourceSettings, realtime);
                                timeScaler.setTrackIndex(TrackType.PRIMARY, this.trackIndex);
                                EncoderConfig encoderSettings = exportOptions.encoderSettings;
                                timeTracker = new TimeTracker(timeScaler, encoderSettings);
                            } else {
                                timeTracker = null;
                            }
                            // A fresh tracker discards the scaling built up before the seek, so
                            // scaled time is measured from the new position.
                            this.timeScaler = timeTracker;
                            // start runs ensureStarted again, resets the stop and finished flags,
                            // and submits a new playback task.
                            start();
                            return Math.max(timestampUs, 0L);
                        }
                    }
                    SharedChecks.fail(decoderName);
                }
            } else {
                // A negative target skips the seek, and the call then only reports the decoder's
                // current timestamp.
                if (j >= 0L) {
                    AudioCodecInfo fy = this.decoder;
                    if (fy == null) {
                        SharedChecks.fail(decoderName);
                        throw null;
                    }
                    fy.seekTo(j);
                }
                AudioCodecInfo fy2 = this.decoder;
                if (fy2 != null) {
                    timestampUs = fy2.getTimestampUs();
                    return Math.max(timestampUs, 0L);
                }
                SharedChecks.fail(decoderName);
            }
            throw null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override // X.MediaDecoderApi
    public void setOutput(MediaListener encoderSurfaceListener) {
        // The listener must be non-null; it is checked at parameter index 0.
        SharedChecks.checkParameter(encoderSurfaceListener, 0);
        Object[] objArr = new Object[0];
        log(decode(2079, 2089, 5339), objArr);
        // The running task is stopped before the listener changes, so it cannot deliver into the
        // old output.
        stopCodecLoop();
        AudioCodecInfo fy = this.decoder;
        if (fy == null) {
            SharedChecks.fail(decode(2089, 2101, 3235));
            throw null;
        }
        fy.setListener(encoderSurfaceListener);
        // Clearing running makes the next startRendering wait for a valid position again.
        this.running = false;
    }

    @Override // X.MediaDecoderApi
    public void startRendering() {
        // Synchronized, so two callers cannot run the wait loop at the same time. Once running is
        // set, later calls return immediately.
        synchronized (this) {
            if (!this.running) {
                Trace.beginSection(decode(2101, 2131, 10014));
                ensureReady();
                CodecStage r3 = this.decoderPipe;
                if (r3 != null) {
                    long offsetUs = r3.getOffsetUs();
                    long j = this.timeOffsetUs;
                    while (true) {
                        // timeOffsetUs is read only once before the loop, so a seek during this
                        // wait is not reflected in the sum.
                        long positionUs = offsetUs + j;
                        // Polls until the summed position is non-negative or playback can no
                        // longer progress. For example, an offset of -50000 triggers another
                        // advance. Once it is 0 or more the tracker syncs and running is set.
                        if (positionUs >= 0L || isEnded() || this.playbackCancelled) {
                            syncToTime(positionUs);
                            this.running = true;
                            Trace.endSection();
                            return;
                        }
                        CodecStage r1 = this.decoderPipe;
                        if (r1 == null) {
                            SharedChecks.fail(decode(2143, 2155, 3710));
                            break;
                        }
                        // The return value of advance is ignored here, and the position is re-read
                        // through getOffsetUs.
                        r1.advance(this.pollTimeoutUs);
                        CodecStage r12 = this.decoderPipe;
                        if (r12 == null) {
                            SharedChecks.fail(decode(2155, 2167, 6747));
                            break;
                        }
                        offsetUs = r12.getOffsetUs();
                    }
                } else {
                    SharedChecks.fail(decode(2131, 2143, 5868));
                }
                throw null;
            }
        }
    }

    @Override // X.MediaDecoderApi
    public void cancel() {
        Object[] objArr = Args.empty();
        log(decode(2167, 2173, 14543), objArr);
        // The flag is set before stopping, so the polling loops in drainOutput, advanceTo and
        // startRendering leave at their next check.
        this.playbackCancelled = true;
        stopCodecLoop();
    }

    @Override // X.MediaDecoderApi
    public void release() {
        try {
            Object[] objArr = Args.empty();
            log(decode(2173, 2180, 16176), objArr);
            // Only the typed settings that enable fallbackToSw cancel playback before the codec
            // objects are freed.
            if (this.fallbackToSw) {
                cancel();
            }
            // Collects failures so that a failed decoder release does not stop the pipe's release.
            ExceptionCollector ua = new ExceptionCollector(0);
            AudioCodecInfo fy = this.decoder;
            Throwable th;
            if (fy == null) {
                SharedChecks.fail(decode(2180, 2192, 11102));
                th = null;
            } else {
                SafeRelease.release(ua, fy, 4);
                CodecStage r1 = this.decoderPipe;
                if (r1 != null) {
                    SafeRelease.release(ua, r1, 5);
                    // The first collected failure is rethrown after both releases. With no
                    // failures the method returns normally.
                    th = ua.firstError;
                    if (th == null) {
                        return;
                    }
                } else {
                    SharedChecks.fail(decode(2192, 2204, 8606));
                    th = null;
                }
            }
            // th is null on the fail paths above, and throw null then raises a
            // NullPointerException.
            throw th;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override // X.MediaDecoderApi
    public void start() {
        ensureStarted();
        // Reads the calling thread's priority so the submitted task can be given the same
        // priority.
        int threadPriority = android.os.Process.getThreadPriority(android.os.Process.myTid());
        Object[] objArr = new Object[0];
        log(decode(2204, 2209, -11667), objArr);
        // The flags are reset before submitting, so a new task does not start with a stop request
        // or finished state left over from the previous run.
        this.playbackStopRequested = false;
        this.playbackFinished = false;
        this.playbackFuture = this.futureExecutor.submit(new MultiTaskCallable(this, threadPriority, 7));
        // Set after submission. From here on ensureReady passes, and seeking outside low-latency
        // mode is refused.
        this.playbackStarted = true;
    }

    @Override // X.MediaDecoderApi
    public void configure(int i) {
        Object[] objArr = new Object[0];
        log(decode(1158, 1167, 2044), objArr);
        // The track index is stored first, because createSampleCursor and the scalers built later
        // read it from this field.
        this.trackIndex = i;
        DecoderFactory factory = this.decoderFactory;
        DataSourceInfo metadata = this.dataSource;
        MediaClock clock = this.listener;
        ExportOptions exportOptions = this.settings;
        EncoderConfig encoderSettings = exportOptions.encoderSettings;
        boolean fallback;
        // The decoder and pipe are replaced on every configure. Earlier instances are not released
        // here.
        this.decoder = factory.createDecoder(metadata, clock, encoderSettings, fallback = this.decoderFallback);
        this.decoderPipe = this.encoderFactory.createPipe();
        AudioCodecInfo fy = this.decoder;
        String decoderName = decode(1167, 1179, 472);
        if (fy != null) {
            CodecConfigurator.configure(fy, exportOptions);
            AudioCodecInfo fy2 = this.decoder;
            if (fy2 != null) {
                TrackType trackType = TrackType.PRIMARY;
                fy2.configureTrack(trackType, i);
                // Unless the export options describe an empty stream, the decoder's media data is
                // copied into exportOptions.videoFormat. Its width, height and rotation are
                // overwritten. Both the media data and the video format must be non-null.
                if (!UriOpener.isEmptyStream(exportOptions)) {
                    AudioCodecInfo fy3 = this.decoder;
                    if (fy3 == null) {
                        SharedChecks.fail(decoderName);
                        throw null;
                    }
                    MediaData c92 = fy3.getMediaData();
                    this.mediaData = c92;
                    String str = decode(1179, 1203, 1872);
                    if (c92 == null) {
                        throw StringBuilders.newNullPointerException(str);
                    }
                    TrackFormat bg = exportOptions.videoFormat;
                    if (bg == null) {
                        throw StringBuilders.newNullPointerException(str);
                    }
                    bg.width = c92.width;
                    bg.height = c92.height;
                    bg.rotation = c92.rotation;
                }
                boolean isEncoderSettings = encoderSettings instanceof EncoderSettings;
                setup: {
                    // Settings other than EncoderSettings or DecoderSource use this inline retry
                    // loop. Those two types go through retryConfigure instead, with one more
                    // fallback attempt.
                    if (!isEncoderSettings && !(encoderSettings instanceof DecoderSource)) {
                        AudioCodecInfo fy4 = this.decoder;
                        if (fy4 == null) {
                            SharedChecks.fail(decoderName);
                            throw null;
                        }
                        MediaFormat outputFormat = fy4.getOutputFormat();
                        if (outputFormat != null) {
                            ArrayList newArrayList = StringBuilders.newArrayList();
                            int i2 = 0;
                            while (true) {
                                // attempt runs from 1 to 4 as i2 goes from 0 to 3, so at most four
                                // initialize calls are made.
                                int attempt = i2 + 1;
                                if (i2 >= 4) {
                                    break;
                                }
                                try {
                                    CodecStage r3 = this.decoderPipe;
                                    if (r3 == null) {
                                        SharedChecks.fail(decode(1213, 1225, 7396));
                                        throw null;
                                    }
                                    r3.initialize(outputFormat, encoderSettings, newArrayList, i, false);
                                } catch (Throwable th2) {
                                    retry: {
                                        // A retry needs an IllegalStateException and fewer than
                                        // four attempts so far. A failure on attempt 4 always ends
                                        // in the thrown error.
                                        if (th2 instanceof IllegalStateException && attempt < 4) {
                                            String message = th2.getMessage();
                                            AudioCodecInfo fy5;
                                            // Messages accepted by TextPrefix.startsWith have
                                            // their first 11 characters recorded in the history
                                            // before the format is re-read.
                                            if (message != null && TextPrefix.startsWith(decode(1225, 1236, 3418), 1, message)) {
                                                String message2 = th2.getMessage();
                                                if (message2 == null) {
                                                    throw Errors.newIllegalStateException();
                                                }
                                                newArrayList.add(MediaStrings.truncate(message2, 11));
                                                fy5 = this.decoder;
                                                if (fy5 == null) {
                                                    SharedChecks.fail(decoderName);
                                                    throw null;
                                                }
                                            } else {
                                                if (!isEncoderSettings) {
                                                    if (!(encoderSettings instanceof DecoderSource)) {
                                                        break retry;
                                                    }
                                                    ExperimentConfig expConfig = ((DecoderSource) encoderSettings).expConfig;
                                                    if (expConfig == null || !ConfigEvaluator.evaluateFlag(ConfigScope.DEFAULT, expConfig, 13895)) {
                                                        break retry;
                                                    }
                                                }
                                                fy5 = this.decoder;
                                                if (fy5 == null) {
                                                    SharedChecks.fail(decoderName);
                                                    throw null;
                                                }
                                            }
                                            // Each retry re-reads the decoder's output format,
                                            // since the format given to initialize may have
                                            // changed after the failure.
                                            outputFormat = fy5.getOutputFormat();
                                            if (outputFormat != null) {
                                                i2 = attempt;
                                                continue;
                                            }
                                            break;
                                        }
                                    }
                                    String str2;
                                    if (th2 instanceof MediaCodec.CodecException) {
                                        str2 = MediaChecks.describeCodecError((MediaCodec.CodecException) th2);
                                    } else {
                                        str2 = decode(1523, 1527, 2702);
                                    }
                                    // Five log arguments: the format, the attempt number, the
                                    // history, the error description and the throwable, in slots 0
                                    // to 4.
                                    Object[] logArgs = new Object[5];
                                    ArgsFill.putObjectAndInt(outputFormat, logArgs, 0, attempt, 1);
                                    String format = Arrays.toString(newArrayList.toArray(new String[0]));
                                    SharedChecks.checkNotNullValue(format);
                                    ArgsFill.putStrings(format, str2, logArgs);
                                    logArgs[4] = th2;
                                    log(decode(1320, 1445, 7374), logArgs);
                                    StringBuilder append = StringBuilders.newStringBuilder().append(decode(1445, 1458, 8326)).append(outputFormat)
                                            .append(decode(1458, 1478, 1914)).append(attempt).append(decode(1478, 1501, 411));
                                    String format2 = Arrays.toString(newArrayList.toArray(new String[0]));
                                    SharedChecks.checkNotNullValue(format2);
                                    StringBuilder append2 = append.append(format2);
                                    String failureMessage = StringBuilders.finishWithPair(decode(1501, 1523, 5847), str2, append2);
                                    // The cause is kept, and the message repeats the format, the
                                    // attempt count, the history and the codec description.
                                    throw new IllegalStateException(failureMessage, th2);
                                }
                                // Reached after a successful initialize, which ends the retry
                                // loop.
                                break;
                            }
                        }
                    } else {
                        try {
                            // The first attempt always passes false. Only the fallback below
                            // repeats it with true.
                            retryConfigure(i, false);
                        } catch (Throwable th) {
                            fallbackRetry: {
                                // The fallback needs media data, which exists only when the stream
                                // was not empty. Without it, or when any check fails, the original
                                // failure is rethrown.
                                if (isEncoderSettings || encoderSettings instanceof DecoderSource) {
                                    MediaData data = this.mediaData;
                                    if (data != null) {
                                        // Rotations whose remainder modulo 180 is not zero, such
                                        // as 90 or 270, count as rotated, and the dimensions are
                                        // then swapped for the limit check.
                                        boolean rotated = StringBuilders.isNonZero(data.rotation % 180);
                                        int width = data.width;
                                        int height = data.height;
                                        try {
                                            int sourceType = data.sourceType;
                                            // Source types 6 and 7 never get the fallback. An
                                            // exception while reading the type also rethrows the
                                            // original failure.
                                            if (sourceType == 6 || sourceType == 7) {
                                                break fallbackRetry;
                                            }
                                        } catch (Exception e1) {
                                            break fallbackRetry;
                                        }
                                        int formatValue = 0;
                                        readValue: {
                                            Exception readError;
                                            readFailed: {
                                                MediaFormat format;
                                                boolean typed;
                                                try {
                                                    formatValue = 0;
                                                    // MediaFormat.getValueTypeForKey exists only from
                                                    // API 29. On older devices the value stays 0, which
                                                    // blocks the fallback.
                                                    if (Build.VERSION.SDK_INT < 29) {
                                                        break readValue;
                                                    }
                                                    AudioCodecInfo fy6 = this.decoder;
                                                    IllegalStateException error;
                                                    if (fy6 == null) {
                                                        SharedChecks.fail(decoderName);
                                                        error = null;
                                                        throw error;
                                                    }
                                                    format = fy6.getOutputFormat();
                                                    if (format == null) {
                                                        error = Errors.newIllegalStateException();
                                                        throw error;
                                                    }
                                                    typed = isEncoderSettings || encoderSettings instanceof DecoderSource;
                                                } catch (Exception e2) {
                                                    readError = e2;
                                                    break readFailed;
                                                }
                                                String key = decode(1203, 1213, 3004);
                                                try {
                                                    float floatValue;
                                                    if (typed) {
                                                        int valueTypeForKey = format.getValueTypeForKey(key);
                                                        // MediaFormat type 1 (TYPE_INTEGER) is read as an
                                                        // int, and type 3 (TYPE_FLOAT) is read as a float
                                                        // and truncated. Any other type leaves the value at
                                                        // 0.
                                                        if (valueTypeForKey == 1) {
                                                            formatValue = format.getInteger(key, 0);
                                                            break readValue;
                                                        }
                                                        if (valueTypeForKey != 3) {
                                                            break readValue;
                                                        }
                                                        floatValue = format.getFloat(key, 0.0F);
                                                    } else {
                                                        floatValue = format.getFloat(key, 0.0F);
                                                    }
                                                    formatValue = (int) floatValue;
                                                    break readValue;
                                                } catch (Exception e2) {
                                                    readError = e2;
                                                }
                                            }
                                            // A failure while reading the format is only logged as
                                            // a warning, and the value stays 0.
                                            String warning = decode(1236, 1253, 1568);
                                            ErrorLog.warn(decode(1253, 1279, 443), warning, readError);
                                        }
                                        // The fallback needs non-negative dimensions and a
                                        // positive format value.
                                        if (height > -1 && width > -1 && formatValue > 0) {
                                            // For a rotated source the height is compared against
                                            // the width limit. For example, 1920x1080 at 90
                                            // degrees is checked as 1080.
                                            if (rotated) {
                                                width = height;
                                            }
                                            ExperimentConfig widthConfig;
                                            int widthKey;
                                            // The limits come from ConfigEvaluator using the
                                            // settings' expConfig. The keys are 12605 and 12607
                                            // for EncoderSettings, and 12604 and 12606 for a
                                            // DecoderSource, which must also have a non-null
                                            // config.
                                            if (isEncoderSettings) {
                                                widthConfig = ((EncoderSettings) encoderSettings).expConfig;
                                                widthKey = 12605;
                                            } else {
                                                if (!(encoderSettings instanceof DecoderSource)) {
                                                    break fallbackRetry;
                                                }
                                                widthConfig = ((DecoderSource) encoderSettings).expConfig;
                                                if (widthConfig == null) {
                                                    break fallbackRetry;
                                                }
                                                widthKey = 12604;
                                            }
                                            ConfigScope scope = ConfigScope.DEFAULT;
                                            if (width <= ConfigEvaluator.getInt(scope, widthConfig, widthKey)) {
                                                ExperimentConfig valueConfig;
                                                int valueKey;
                                                if (isEncoderSettings) {
                                                    valueConfig = ((EncoderSettings) encoderSettings).expConfig;
                                                    valueKey = 12607;
                                                } else {
                                                    if (!(encoderSettings instanceof DecoderSource)) {
                                                        break fallbackRetry;
                                                    }
                                                    valueConfig = ((DecoderSource) encoderSettings).expConfig;
                                                    if (valueConfig == null) {
                                                        break fallbackRetry;
                                                    }
                                                    valueKey = 12606;
                                                }
                                                // Both limits must hold to retry with true. For
                                                // example, a checked width of 1080 against a limit
                                                // of 1920, and a value of 30 against 60, qualifies.
                                                // If this retry throws, its exception replaces the
                                                // original.
                                                if (formatValue <= ConfigEvaluator.getInt(scope, valueConfig, valueKey) && (isEncoderSettings || encoderSettings instanceof DecoderSource)) {
                                                    retryConfigure(i, true);
                                                    break setup;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Every path that does not qualify for the fallback rethrows the first
                            // retryConfigure failure unchanged.
                            throw th;
                        }
                    }
                }
                // The tracker is built with the same realtime flag and track as the ones
                // setPositionUs creates, so seeks and playback scale time the same way.
                CacheConfig sourceSettings = exportOptions.sourceSettings;
                TimeTracker timeTracker = null;
                if (sourceSettings != null) {
                    TimeScaler scaler = new TimeScaler(sourceSettings, !fallback);
                    scaler.setTrackIndex(trackType, this.trackIndex);
                    timeTracker = new TimeTracker(scaler, encoderSettings);
                }
                this.timeScaler = timeTracker;
                // The cursor starts after its first payload element, as prepared by
                // createSampleCursor.
                this.sampleCursor = createSampleCursor();
                MediaTrackInfo stats = this.mediaStats;
                CodecStage r2 = this.decoderPipe;
                String pipeName = decode(1279, 1291, 5669);
                if (r2 != null) {
                    // Language and codec are taken from the pipe and stored in the shared track
                    // info.
                    stats.language = r2.getLanguage();
                    CodecStage r22 = this.decoderPipe;
                    if (r22 != null) {
                        stats.codec = r22.getCodec();
                        // configured becomes true only after every earlier step has succeeded,
                        // which keeps start and setPositionUs blocked after a partial setup.
                        this.configured = true;
                        log(decode(1291, 1320, 7772));
                        return;
                    }
                }
                SharedChecks.fail(pipeName);
            } else {
                SharedChecks.fail(decoderName);
            }
        } else {
            SharedChecks.fail(decoderName);
        }
        // Reached only after SharedChecks.fail. If that returns, throw null raises a
        // NullPointerException.
        throw null;
    }

    /**
     * Type erasure turns the cast to T into a no-op, so any Throwable, checked ones included, is
     * rethrown unchanged without a throws clause. The RuntimeException return type lets callers
     * write throw sneakyThrow(t) so the compiler sees a throw. The method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
