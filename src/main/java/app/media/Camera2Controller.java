/*
 * Controls one Camera2 device: it opens the camera, picks preview, picture and video sizes, builds
 * the repeating preview session, and hands the shared device, capabilities and settings to the
 * zoom, face detection, still capture and recording helpers. Most interface methods wrap their
 * work in a task for dispatcher.execute, while the static helpers run on the camera thread and
 * assert that with checkThread. State lives in public fields, many of them volatile because caller
 * threads read them. openCamera fills capabilities, settings, sensor orientation and the active
 * array. startPreviewSession also needs sizeSpec, transformer, optionValue, features and
 * previewSize. closeSession and closeCamera clear this state again.
 */
package app.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraExtensionCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;

import java.io.File;
import java.io.FileDescriptor;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Implements CameraService on top of android.hardware.camera2. One shared instance is kept through
 * getInstance, but the constructor is public, so other instances can still be created.
 */
public class Camera2Controller implements CameraService {

  public static volatile Camera2Controller alternateInstance;

  /**
   * Written only inside the synchronized block of getInstance. It is volatile so that the
   * unsynchronized first null check sees a fully constructed controller.
   */
  public static volatile Camera2Controller instance;

  /**
   * Table read only through decodeString. Each call site pairs a start, an end and a key to
   * produce text for getSystemService, checkThread, exception messages, log lines and task labels.
   * Changing any value or shifting any slice changes every string built from the affected range.
   */
  private static short[] encodedStrings = {7367, 7365, 7369, 7361, 7382, 7365, -149, -183, -186, -248, -185,
      -186, -188, -175, -248, -183, -168, -168, -188, -175, -248, -174, -185, -185, -187, -248, -185,
      -186, -248, -164, -192, -179, -248, -153, -168, -164, -191, -181, -248, -164, -192, -166, -179,
      -183, -180, -5355, -5321, -5320, -5258, -5319, -5320, -5318, -5329, -5258, -5323, -5314, -5325,
      -5323, -5315, -5258, -5313, -5328, -5258, -5342, -5314, -5325, -5258, -5338, -5340, -5325, -5338,
      -5321, -5340, -5325, -5326, -5258, -5319, -5320, -5258, -5342, -5314, -5325, -5258, -5351, -5338,
      -5342, -5313, -5323, -5258, -5342, -5314, -5340, -5325, -5321, -5326, -897, -937, -954, -934, -931,
      -938, -1006, -943, -930, -931, -959, -937, -911, -941, -929, -937, -960, -941, -998, -997, -1006,
      -929, -953, -959, -954, -1006, -960, -953, -932, -1006, -931, -932, -1006, -954, -934, -937, -1006,
      -899, -958, -954, -933, -943, -1006, -912, -941, -943, -935, -939, -960, -931, -953, -932, -938,
      -1006, -922, -934, -960, -937, -941, -938, -996, -3290, -3327, -3319, -3316, -3323, -3324, -3264,
      -3308, -3313, -3264, -3310, -3323, -3316, -3323, -3327, -3309, -3323, -3264, -3280, -3310, -3323,
      -3306, -3319, -3323, -3305, -3293, -3313, -3314, -3308, -3310, -3313, -3316, -3316, -3323, -3310,
      -3250, -460, -493, -485, -482, -489, -490, -430, -506, -483, -430, -512, -489, -482, -489, -493,
      -511, -489, -430, -476, -485, -490, -489, -483, -463, -493, -510, -506, -505, -512, -489, -463,
      -483, -484, -506, -512, -483, -482, -482, -489, -512, -420, -4918, -4888, -4889, -4951, -4890,
      -4889, -4891, -4880, -4951, -4871, -4869, -4884, -4871, -4888, -4869, -4884, -4951, -4867, -4895,
      -4884, -4951, -4913, -4890, -4886, -4868, -4870, -4918, -4890, -4889, -4867, -4869, -4890, -4891,
      -4891, -4884, -4869, -4951, -4890, -4889, -4951, -4867, -4895, -4884, -4951, -4922, -4871, -4867,
      -4896, -4886, -4951, -4867, -4895, -4869, -4884, -4888, -4883, -4953, -2584, -2609, -2617, -2622,
      -2613, -2614, -2674, -2598, -2623, -2674, -2594, -2596, -2613, -2594, -2609, -2596, -2613, -2674,
      -2584, -2623, -2611, -2597, -2595, -2579, -2623, -2624, -2598, -2596, -2623, -2622, -2622, -2613,
      -2596, -2688, -8145, -8179, -8190, -8116, -8164, -8162, -8183, -8164, -8179, -8162, -8183, -8116,
      -8189, -8190, -8192, -8171, -8116, -8189, -8190, -8116, -8168, -8188, -8183, -8116, -8157, -8164,
      -8168, -8187, -8177, -8116, -8168, -8188, -8162, -8183, -8179, -8184, -5769, -5808, -5800, -5795,
      -5804, -5803, -5871, -5819, -5794, -5871, -5823, -5821, -5804, -5823, -5808, -5821, -5804, -5871,
      -5785, -5800, -5803, -5804, -5794, -5774, -5808, -5823, -5819, -5820, -5821, -5804, -5774, -5794,
      -5793, -5819, -5821, -5794, -5795, -5795, -5804, -5821, -5857, -6610, -6650, -6633, -6645, -6644,
      -6649, -6589, -6656, -6644, -6643, -6651, -6646, -6652, -6634, -6639, -6650, -6622, -6643, -6649,
      -6608, -6633, -6654, -6639, -6633, -6624, -6654, -6642, -6650, -6639, -6654, -6605, -6639, -6650,
      -6635, -6646, -6650, -6636, -6581, -6582, -6589, -6642, -6634, -6640, -6633, -6589, -6639, -6634,
      -6643, -6589, -6644, -6643, -6589, -6633, -6645, -6650, -6589, -6612, -6637, -6633, -6646, -6656,
      -6589, -6623, -6654, -6656, -6648, -6652, -6639, -6644, -6634, -6643, -6649, -6589, -6601, -6645,
      -6639, -6650, -6654, -6649, -6579, -4670, -4640, -4628, -4636, -4621, -4640, -4703, -4623, -4640,
      -4621, -4640, -4628, -4622, -4703, -4625, -4636, -4636, -4635, -4703, -4619, -4626, -4703, -4637,
      -4636, -4703, -4638, -4626, -4625, -4633, -4632, -4634, -4620, -4621, -4636, -4635, -4703, -4637,
      -4636, -4633, -4626, -4621, -4636, -4703, -4632, -4625, -4617, -4626, -4630, -4632, -4625, -4634,
      -4703, -4638, -4626, -4625, -4633, -4632, -4634, -4620, -4621, -4636, -4672, -4625, -4635, -4654,
      -4619, -4640, -4621, -4619, -4670, -4640, -4628, -4636, -4621, -4640, -4655, -4621, -4636, -4617,
      -4632, -4636, -4618, -4695, -4696, -779, -809, -808, -874, -807, -808, -806, -817, -874, -826,
      -828, -813, -826, -809, -828, -813, -874, -807, -808, -874, -830, -802, -813, -874, -775, -826,
      -830, -801, -811, -874, -830, -802, -828, -813, -809, -814, -2910, -2939, -2931, -2936, -2943,
      -2944, -2876, -2928, -2933, -2876, -2924, -2922, -2943, -2924, -2939, -2922, -2943, -2876, -2892,
      -2922, -2943, -2926, -2931, -2943, -2925, -2905, -2933, -2934, -2928, -2922, -2933, -2936, -2936,
      -2943, -2922, -2870, -9002, -9007, -9020, -9001, -9007, -8986, -9020, -9016, -9024, -9001, -9020,
      -8971, -9001, -9024, -9005, -9012, -9024, -9006, -9083, -7875, -7905, -7920, -7920, -7919, -7926,
      -7842, -7911, -7909, -7926, -7842, -7910, -7909, -7912, -7905, -7925, -7918, -7926, -7842, -7873,
      -7880, -7842, -7924, -7909, -7911, -7913, -7919, -7920, -7923, -7856, -5960, -5990, -5995, -5995,
      -5996, -6001, -5925, -5988, -5986, -6001, -5925, -5985, -5986, -5987, -5990, -6002, -5993, -6001,
      -5925, -5958, -5954, -5925, -6007, -5986, -5988, -5998, -5996, -5995, -6008, -5931, -8317, -8287,
      -8274, -8274, -8273, -8268, -8224, -8281, -8283, -8268, -8224, -8272, -8270, -8283, -8266, -8279,
      -8283, -8265, -8224, -8270, -8283, -8271, -8267, -8283, -8269, -8268, -8224, -8286, -8267, -8279,
      -8276, -8284, -8283, -8270, -8210, -4235, -4265, -4264, -4264, -4263, -4286, -4330, -4271, -4269,
      -4286, -4330, -4267, -4265, -4261, -4269, -4284, -4265, -4330, -4263, -4282, -4269, -4284, -4265,
      -4286, -4257, -4263, -4264, -4283, -4330, -4267, -4265, -4262, -4262, -4268, -4265, -4267, -4259,
      -4328, -7743, -7705, -7700, -7684, -7685, -7694, -7755, -7711, -7686, -7755, -7694, -7696, -7711,
      -7755, -7688, -7739, -7705, -7696, -7709, -7684, -7696, -7710, -7737, -7696, -7708, -7712, -7696,
      -7706, -7711, -7721, -7712, -7684, -7687, -7695, -7696, -7705, -7755, -7689, -7696, -7693, -7686,
      -7705, -7696, -7755, -7690, -7686, -7685, -7693, -7684, -7694, -7712, -7705, -7684, -7685, -7694,
      -7755, -7707, -7705, -7696, -7709, -7684, -7696, -7710, -7749, -5000, -5026, -5031, -5043, -5046,
      -5048, -5042, -4997, -5054, -5029, -5042, -5016, -5052, -5052, -5031, -5041, -5054, -5051, -5046,
      -5025, -5052, -5031, -5109, -5026, -5051, -5046, -5047, -5049, -5042, -5109, -5025, -5052, -5109,
      -5029, -5031, -5052, -5027, -5054, -5041, -5042, -5109, -5032, -5026, -5031, -5043, -5046, -5048,
      -5042, -5109, -5025, -5042, -5037, -5025, -5026, -5031, -5042, -5109, -5046, -5051, -5041, -5109,
      -5032, -5026, -5031, -5043, -5046, -5048, -5042, -5115, -4060, -4093, -4074, -4091, -4093, -4094,
      -4089, -4060, -4078, -4093, -4093, -4066, -4071, -4080, -4092, -4009, -4070, -4094, -4092, -4093,
      -4009, -4075, -4078, -4009, -4089, -4091, -4072, -4095, -4066, -4077, -4078, -4077, -4009, -4093,
      -4072, -4009, -4076, -4072, -4071, -4079, -4066, -4080, -4094, -4091, -4078, -4009, -4089, -4091,
      -4078, -4095, -4066, -4078, -4096, -4007, -5054, -5024, -5001, -5020, -4997, -5001, -5019, -5055,
      -5001, -5018, -5017, -5022, -5034, -5001, -4994, -5001, -5003, -5005, -5018, -5001, -5070, -4993,
      -5017, -5023, -5018, -5070, -5008, -5001, -5070, -5022, -5024, -4995, -5020, -4997, -5002, -5001,
      -5002, -5070, -5018, -4995, -5070, -5007, -4995, -4996, -5004, -4997, -5003, -5017, -5024, -5001,
      -5070, -5022, -5024, -5001, -5020, -4997, -5001, -5019, -5060, -7411, -7381, -7380, -7368, -7361,
      -7363, -7365, -7410, -7369, -7378, -7365, -7395, -7375, -7375, -7380, -7366, -7369, -7376, -7361,
      -7382, -7375, -7380, -7298, -7373, -7381, -7379, -7382, -7298, -7364, -7365, -7298, -7378, -7380,
      -7375, -7384, -7369, -7366, -7365, -7366, -7298, -7382, -7375, -7298, -7363, -7375, -7376, -7368,
      -7369, -7367, -7381, -7380, -7365, -7298, -7378, -7380, -7365, -7384, -7369, -7365, -7383, -7312,
      -370, -340, -352, -344, -321, -340, -275, -352, -328, -322, -327, -275, -337, -344, -275, -350,
      -323, -344, -349, -344, -343, -275, -327, -350, -275, -338, -350, -349, -341, -348, -342, -328,
      -321, -344, -275, -323, -321, -344, -325, -348, -344, -326, -285, -4854, -4830, -4813, -4817,
      -4824, -4829, -4761, -4824, -4809, -4830, -4823, -4860, -4826, -4822, -4830, -4811, -4826, -4753,
      -4754, -4761, -4822, -4814, -4812, -4813, -4761, -4811, -4814, -4823, -4761, -4824, -4823, -4761,
      -4813, -4817, -4830, -4761, -4856, -4809, -4813, -4818, -4828, -4761, -4859, -4826, -4828, -4820,
      -4832, -4811, -4824, -4814, -4823, -4829, -4761, -4845, -4817, -4811, -4830, -4826, -4829, -4759,
      -1898, -1911, -1892, -1897, -1882, -1894, -1896, -1900, -1892, -1909, -1896, -1882, -1898, -1897,
      -1882, -1894, -1896, -1900, -1892, -1909, -1896, -1882, -1903, -1896, -1897, -1891, -1899, -1892,
      -1909, -1882, -1907, -1903, -1909, -1892, -1896, -1891, -10047, -10013, -10001, -10009, -10000,
      -10013, -10037, -10004, -9996, -10009, -10004, -9994, -10003, -10000, -9989, -1739, -1774, -1766,
      -1761, -1770, -1769, -1709, -1785, -1764, -1709, -1761, -1764, -1774, -1769, -1709, -1744,
      -1774, -1762, -1770, -1791, -1774, -1734, -1763, -1771, -1764, -1709, -1785, -1764, -1709,
      -1764, -1775, -1785, -1774, -1766, -1763, -1709, -1776, -1774, -1762, -1770, -1791, -1774,
      -1709, -1766, -1769, -4932, -4989, -4970, -4963, -4909, -4944, -4974, -4962, -4970, -4991,
      -4974, -4909, -4964, -4989, -4970, -4991, -4974, -4985, -4966, -4964, -4963, -4909, -4965,
      -4974, -4992, -4963, -4908, -4985, -4909, -4976, -4964, -4962, -4989, -4961, -4970, -4985,
      -4970, -4969, -4909, -4982, -4970, -4985, -4899, -6396, -6341, -6354, -6363, -6293, -6392,
      -6358, -6362, -6354, -6343, -6358, -6293, -6279, -6293, -6355, -6358, -6366, -6361, -6354,
      -6353, -6287, -6293, -6395, -6364, -6293, -6360, -6358, -6362, -6354, -6343, -6358, -6293,
      -6341, -6354, -6343, -6362, -6366, -6344, -6344, -6366, -6364, -6363, -6344, -6294, -9504,
      -9528, -9511, -9531, -9534, -9527, -9587, -9506, -9511, -9534, -9507, -9490, -9524, -9536,
      -9528, -9505, -9524, -9475, -9505, -9528, -9509, -9532, -9528, -9510, -9595, -9596, -9587,
      -9536, -9512, -9506, -9511, -9587, -9505, -9512, -9533, -9587, -9534, -9533, -9587, -9511,
      -9531, -9528, -9587, -9502, -9507, -9511, -9532, -9522, -9587, -9489, -9524, -9522, -9530,
      -9526, -9505, -9534, -9512, -9533, -9527, -9587, -9479, -9531, -9505, -9528, -9524, -9527,
      -9597, -3802, -3839, -3831, -3828, -3835, -3836, -3776, -3820, -3825, -3776, -3822, -3835,
      -3828, -3835, -3839, -3821, -3835, -3776, -3792, -3822, -3835, -3818, -3831, -3835, -3817,
      -3805, -3825, -3826, -3820, -3822, -3825, -3828, -3828, -3835, -3822, -3762, -2906, -2930,
      -2913, -2941, -2940, -2929, -2869, -2936, -2937, -2940, -2920, -2930, -2904, -2934, -2938,
      -2930, -2919, -2934, -2888, -2930, -2920, -2920, -2942, -2940, -2939, -2869, -2938, -2914,
      -2920, -2913, -2869, -2935, -2930, -2869, -2936, -2934, -2937, -2937, -2930, -2929, -2869,
      -2940, -2939, -2869, -2908, -2917, -2913, -2942, -2936, -2869, -2881, -2941, -2919, -2930,
      -2934, -2929, -2875, -4952, -4950, -4954, -4946, -4935, -4950, -4972, -4936, -4946, -4936,
      -4936, -4958, -4956, -4955, -4972, -4952, -4953, -4956, -4936, -4946, -4972, -4956, -4955,
      -4972, -4952, -4950, -4954, -4946, -4935, -4950, -4972, -4957, -4950, -4955, -4945, -4953,
      -4946, -4935, -4972, -4929, -4957, -4935, -4946, -4950, -4945, -2541, -2543, -2531, -2539,
      -2558, -2543, -2513, -2557, -2539, -2557, -2557, -2535, -2529, -2530, -2513, -2543, -2542,
      -2529, -2558, -2556, -2513, -2541, -2543, -2560, -2556, -2555, -2558, -2539, -2513, -2529,
      -2530, -2513, -2541, -2543, -2531, -2539, -2558, -2543, -2513, -2536, -2543, -2530, -2540,
      -2532, -2539, -2558, -2513, -2556, -2536, -2558, -2539, -2543, -2540, -8653, -8684, -8692,
      -8677, -8682, -8685, -8674, -8614, -8674, -8685, -8695, -8694, -8682, -8677, -8701, -8614,
      -8696, -8683, -8690, -8677, -8690, -8685, -8683, -8684, -8614, -8692, -8677, -8682, -8689,
      -8673, -8640, -8614, -3165, -3189, -3174, -3194, -3199, -3190, -3122, -3173, -3170, -3190,
      -3185, -3174, -3189, -3158, -3172, -3193, -3176, -3189, -3172, -3142, -3199, -3138, -3172,
      -3189, -3176, -3193, -3189, -3175, -3165, -3185, -3174, -3172, -3193, -3178, -3130, -3129,
      -3122, -3193, -3200, -3176, -3199, -3195, -3189, -3190, -3122, -3175, -3193, -3174, -3194,
      -3199, -3173, -3174, -3122, -3170, -3172, -3199, -3170, -3189, -3172, -3122, -3193, -3200,
      -3193, -3174, -3193, -3185, -3198, -3193, -3171, -3185, -3174, -3193, -3199, -3200, -3136,
      -2238, -2208, -2196, -2204, -2189, -2208, -2253, -2235, -2204, -2185, -2200, -2206, -2204,
      -3826, -3816, -3831, -3832, -3827, -3778, -3812, -3824, -3816, -3825, -3812, -3795, -3812,
      -3825, -3812, -3824, -3826, -3759, -3747, -3827, -3825, -3816, -3829, -3820, -3816, -3830,
      -3755, -3830, -3776, -780, -836, -791, -499, -508, -430, -435, -448, -447, -437, -500, -429,
      -487, -10159, -10166, -10157, -10157, -9177, -9216, -9192, -9201, -9214, -9209, -9206,
      -9138, -9186, -9209, -9203, -9190, -9189, -9188, -9205, -9138, -9187, -9209, -9196, -9205,
      -9132, -9138, -9143, -9216, -9189, -9214, -9214, -9143, -5585, -5624, -5616, -5625, -5622,
      -5617, -5630, -5562, -5610, -5612, -5629, -5616, -5617, -5629, -5615, -5562, -5611, -5617,
      -5604, -5629, -5540, -5562, -5567, -5624, -5613, -5622, -5622, -5567, -6487, -6513, -6524,
      -6508, -6509, -6502, -6435, -6519, -6510, -6435, -6514, -6504, -6519, -6520, -6515, -6435,
      -6498, -6500, -6512, -6504, -6513, -6500, -6435, -6515, -6500, -6513, -6500, -6512, -6514,
      -6435, -6518, -6508, -6519, -6507, -6510, -6520, -6519, -6435, -6508, -6509, -6514, -6519,
      -6500, -6509, -6519, -6508, -6500, -6519, -6508, -6509, -6502, -6435, -6483, -6513, -6504,
      -6517, -6508, -6504, -6518, -6482, -6504, -6519, -6520, -6515, -6471, -6504, -6511, -6504,
      -6502, -6500, -6519, -6504, -6445, -7278, -7244, -7233, -7249, -7256, -7263, -7194, -7246,
      -7255, -7194, -7243, -7261, -7246, -7245, -7242, -7194, -7259, -7257, -7253, -7261, -7244,
      -7257, -7194, -7242, -7257, -7244, -7257, -7253, -7243, -7194, -7247, -7249, -7246, -7250,
      -7255, -7245, -7246, -7194, -7249, -7256, -7243, -7246, -7257, -7256, -7246, -7249, -7257,
      -7246, -7249, -7256, -7263, -7194, -7291, -7257, -7253, -7261, -7244, -7257, -7275, -7261,
      -7246, -7246, -7249, -7256, -7263, -7243, -7192, -1886, -1916, -1905, -1889, -1896, -1903,
      -1834, -1918, -1895, -1834, -1915, -1901, -1918, -1917, -1914, -1834, -1899, -1897, -1893,
      -1901, -1916, -1897, -1834, -1914, -1897, -1916, -1897, -1893, -1915, -1834, -1919, -1889,
      -1918, -1890, -1895, -1917, -1918, -1834, -1897, -1834, -1867, -1897, -1914, -1897, -1900,
      -1889, -1894, -1889, -1918, -1889, -1901, -1915, -1832, -5329, -5367, -5374, -5358, -5355,
      -5348, -5285, -5361, -5356, -5285, -5368, -5346, -5361, -5362, -5365, -5285, -5352, -5350,
      -5354, -5346, -5367, -5350, -5285, -5365, -5350, -5367, -5350, -5354, -5368, -5285, -5364,
      -5358, -5361, -5357, -5356, -5362, -5361, -5285, -5350, -5285, -5336, -5361, -5350, -5367,
      -5361, -5362, -5365, -5336, -5346, -5361, -5361, -5358, -5355, -5348, -5368, -5291, -7085,
      -7051, -7042, -7058, -7063, -7072, -7129, -7053, -7064, -7129, -7052, -7070, -7053, -7054,
      -7049, -7129, -7068, -7066, -7062, -7070, -7051, -7066, -7129, -7049, -7066, -7051, -7066,
      -7062, -7052, -7129, -7056, -7058, -7053, -7057, -7064, -7054, -7053, -7129, -7066, -7129,
      -7100, -7066, -7062, -7070, -7051, -7066, -7101, -7070, -7055, -7058, -7068, -7070, -7100,
      -7064, -7063, -7071, -7058, -7072, -7127, -9378, -9348, -9360, -9352, -9361, -9348, -9411,
      -9388, -9383, -9411, -9360, -9368, -9362, -9367, -9411, -9345, -9352, -9411, -9363, -9361,
      -9358, -9365, -9356, -9351, -9352, -9351, -9411, -9367, -9358, -9411, -9362, -9352, -9367,
      -9368, -9363, -9411, -9346, -9348, -9360, -9352, -9361, -9348, -9411, -9363, -9348, -9361,
      -9348, -9360, -9362, -9421, -1080, -1057, -1079, -1074, -1061, -1080, -1074, -1051, -1078,
      -1080, -1057, -1076, -1069, -1057, -1075, -1051, -1074, -1067, -1051, -1080, -1057, -1079,
      -1073, -1065, -1057, -1051, -1063, -1078, -1073, -1051, -1060, -1080, -1061, -1065, -1057,
      -1079, -287, -317, -308, -308, -307, -298, -382, -317, -314, -314, -382, -308, -297, -306,
      -306, -382, -275, -308, -270, -304, -313, -300, -309, -313, -299, -284, -304, -317, -305,
      -313, -274, -309, -303, -298, -313, -308, -313, -304, -372, -6117, -6087, -6090, -6090,
      -6089, -6100, -6024, -6087, -6084, -6084, -6024, -6090, -6099, -6092, -6092, -6024, -6121,
      -6090, -6136, -6102, -6083, -6098, -6095, -6083, -6097, -6133, -6100, -6087, -6102, -6100,
      -6083, -6084, -6124, -6095, -6101, -6100, -6083, -6090, -6083, -6102, -6026, -6219, -6249,
      -6248, -6248, -6247, -6270, -6186, -6249, -6254, -6254, -6186, -6248, -6269, -6246, -6246,
      -6186, -6215, -6248, -6234, -6268, -6253, -6272, -6241, -6253, -6271, -6235, -6270, -6247,
      -6266, -6266, -6253, -6254, -6214, -6241, -6267, -6270, -6253, -6248, -6253, -6268, -6184,
      3104, 3116, 3117, 3117, 3110, 3104, 3127, 3279, 3266, 3288, 3272, 3268, 3269, 3269, 3278,
      3272, 3295, 1168, 1181, 1159, 1175, 1179, 1178, 1178, 1169, 1175, 1152, 1195, 1171, 1153,
      1173, 1158, 1168, 9927, 9934, 9922, 9940, 9938, 122, 88, 87, 87, 86, 77, 25, 94, 92, 77, 25,
      90, 88, 84, 92, 75, 88, 25, 90, 88, 73, 88, 91, 80, 85, 80, 77, 80, 92, 74, 9114, 9144, 9143,
      9143, 9142, 9133, 9209, 9150, 9148, 9133, 9209, 9146, 9144, 9140, 9148, 9131, 9144, 9209,
      9130, 9148, 9133, 9133, 9136, 9143, 9150, 9130, 4389, 4382, 4358, 4361, 4366, 4377, 4427,
      4356, 4365, 4427, 4360, 4362, 4358, 4366, 4377, 4362, 4376, 4427, 4358, 4382, 4376, 4383,
      4427, 4361, 4366, 4427, 4359, 4356, 4362, 4367, 4366, 4367, 4427, 4356, 4357, 4427, 4361,
      4362, 4360, 4352, 4364, 4377, 4356, 4382, 4357, 4367, 4427, 4383, 4355, 4377, 4366, 4362,
      4367, 4421, 3442, 3440, 3451, 3446, 3449, 3430, 3392, 3436, 3450, 3435, 3435, 3446, 3441, 3448,
      3436, 3392, 3440, 3441, 3392, 3453, 3454, 3452, 3444, 3448, 3437, 3440, 3434, 3441, 3451, 3392,
      3435, 3447, 3437, 3450, 3454, 3451, 8324, 8347, 8334, 8325, 8372, 8328, 8324, 8325, 8328, 8350,
      8345, 8345, 8334, 8325, 8351, 8372, 8328, 8330, 8326, 8334, 8345, 8330, 8372, 8158, 8157, 8159,
      8151, 1432, 1420, 1425, 1424, 1418, 8291, 8308, 8290, 8293, 8304, 8291, 8293, 8270, 8289, 8291,
      8308, 8295, 8312, 8308, 8294, 8270, 8312, 8311, 8270, 8293, 8318, 8270, 8290, 8293, 8318, 8289,
      8270, 8306, 8289, 8292, 8270, 8311, 8291, 8304, 8316, 8308, 8290, 8295, 8305, 8288, 8267, 8294,
      8315, 8288, 8309, 8288, 8317, 8315, 8314, 94, 72, 89, 114, 87, 66, 66, 64, 114, 65, 72, 91, 72,
      65, 635, 601, 597, 605, 586, 601, 536, 584, 601, 586, 601, 597, 587, 536, 598, 605, 605, 604,
      536, 588, 599, 536, 602, 605, 536, 603, 599, 598, 606, 593, 607, 589, 586, 605, 604, 536, 602,
      605, 606, 599, 586, 605, 536, 593, 598, 590, 599, 595, 593, 598, 607, 536, 587, 605, 588, 589,
      584, 622, 593, 605, 591, 620, 586, 601, 598, 587, 606, 599, 586, 597, 629, 601, 588, 586, 593,
      576, 528, 529, 9101, 9107, 9105, 9105, 9098, 9110, 9121, 9092, 9105, 9105, 9107, 9121, 9098,
      9105, 3057, 3058, 3053, 3062, 3037, 3055, 3047, 3062, 3047, 3056, 3765, 3735, 3736, 3736, 3737,
      3714, 3798, 3717, 3714, 3735, 3716, 3714, 3798, 3716, 3731, 3733, 3737, 3716, 3730, 3743, 3736,
      3729, 3798, 3712, 3743, 3730, 3731, 3737, 3802, 3798, 3732, 3737, 3714, 3742, 3798, 3728, 3743,
      3738, 3731, 3750, 3735, 3714, 3742, 3798, 3735, 3736, 3730, 3798, 3728, 3743, 3738, 3731, 3762,
      3731, 3717, 3733, 3716, 3743, 3718, 3714, 3737, 3716, 3798, 3733, 3735, 3736, 3736, 3737, 3714,
      3798, 3732, 3731, 3798, 3736, 3715, 3738, 3738, 3802, 3798, 3737, 3736, 3731, 3798, 3739, 3715,
      3717, 3714, 3798, 3733, 3737, 3736, 3714, 3735, 3743, 3736, 3798, 3735, 3798, 3712, 3735, 3738,
      3743, 3730, 3798, 3712, 3735, 3738, 3715, 3731, 9673, 9704, 9715, 9639, 9717, 9698, 9700, 9704,
      9717, 9699, 9710, 9705, 9696, 9639, 9713, 9710, 9699, 9698, 9704, 9641, 7553, 7558, 7581, 7554,
      7597, 7556, 7579, 7574, 7575, 7581, 7597, 7569, 7571, 7554, 7558, 7559, 7552, 7575, 587, 591,
      593, 588, 603, 592, 615, 603, 601, 597, 605, 586, 601, -1536, -1477, -1501, -1492, -1493, -1476,
      -1426, -1503, -1496, -1426, -1491, -1489, -1501, -1493, -1476, -1489, -1475, -1426, -1501,
      -1477, -1475, -1478, -1426, -1492, -1493, -1426, -1502, -1503, -1489, -1494, -1493, -1494,
      -1426, -1503, -1504, -1426, -1492, -1489, -1491, -1499, -1495, -1476, -1503, -1477, -1504,
      -1494, -1426, -1478, -1498, -1476, -1493, -1489, -1494, -1440};

  // Display rotation constant to degrees.
  public static final Map orientationMap = CollectionFactory.newHashMap();

  /**
   * Set in openCamera from cameraIdManager.getFacing. The value 1 selects the mirrored branches in
   * computePreviewTransform and computeMatrix and the subtracting JPEG rotation formula in
   * capturePicture. Any value other than 0 enables the DISABLE_EXTENSION_ON_FRONT check.
   */
  public int cameraFacing;

  public int flashMode;

  /**
   * Rotation constant written by setDisplayRotation. getJpegOrientation turns it into degrees
   * through orientationMap and throws for any key that is missing, so only the four keys added in
   * the static block are valid there.
   */
  public int displayRotation;

  /**
   * Degrees read from CameraCharacteristics.SENSOR_ORIENTATION in openCamera. computeTransform
   * compares it with 0 and 180 to decide whether the buffer width and height are swapped.
   */
  public int sensorOrientation;

  /**
   * Rebuilt from scratch on each computePreviewTransform call as rotate, then scale, then
   * translate.
   */
  public Matrix previewMatrix;

  /**
   * Built by computeMatrix and read by mapPoints. While it is null, mapPoints leaves the points
   * unchanged and returns false.
   */
  public Matrix displayMatrix;

  /**
   * Sensor active array read in openCamera. configureSession requires it whenever meteringHolder
   * is set, and computeMatrix falls back to reloading characteristics while it is null.
   */
  public Rect activeArraySize;

  /**
   * Copied from the session's request builder near the end of startPreviewSession and reset to
   * null by closeSession. Recording and still capture receive whatever value it holds when they
   * are called.
   */
  public CaptureRequest.Builder previewRequestBuilder;

  /**
   * Optional zoom and metering state. When it is null, configureSession skips the zoom setup,
   * startPreviewSession skips restoring zoom, updateZoomAndMetering does nothing and getZoomLevel
   * returns -1.
   */
  public SessionHandler meteringHolder;

  /**
   * Created together with cameraSettingsWriter on each openCamera, so values written for a
   * previous camera do not carry over.
   */
  public CameraCaptureSettings cameraSettings;

  public SettingsWriter cameraSettingsWriter;

  public CameraSessionFeatures cameraFeatures;

  /**
   * Replaced by startPreviewSession on every preview start, which moves the old clock's listeners
   * onto the new one. releaseSession detaches it and clears its listeners.
   */
  public FrameClock frameClock;

  public OptionValue optionValue;

  public CapabilitiesBase capabilitiesBase;

  public CameraSize previewSize;

  public SizeSpec sizeSpec;

  /**
   * Tracker session id held only while hasRecorderListener is true. startPreview or switchCamera
   * sets it, and releaseSession ends it and resets it to null.
   */
  public UUID requestId;

  /**
   * Pending cancelTask run scheduled by removeFrameListener. Reads and writes happen under
   * stateLock, and closeSession cancels it when the session is torn down.
   */
  public FutureTask autoFocusTask;

  /**
   * Gates all sessionTracker start and end calls in startPreview, switchCamera and releaseSession.
   */
  public boolean hasRecorderListener;

  public boolean disabled;

  /**
   * Set by switchCamera after it starts a tracker session, so the next startPreview does not start
   * a second one. startPreview clears it again once it has checked it.
   */
  public boolean lastListenerSet;

  /**
   * Set by startPreviewSession from sizeSpec and cleared by closeSession. computePreviewTransform
   * throws while it is null.
   */
  public CameraSize pictureSize;

  /**
   * While true, setDisplayOrientation ignores new values and displayOrientation stays at the 0
   * written by setOrientationLocked.
   */
  public boolean orientationLocked;

  /**
   * Orientation in degrees. capturePicture rounds it to the nearest multiple of 90 before using
   * it.
   */
  public volatile int displayOrientation;

  /**
   * The open device. isConnected, startPreviewSession and closeCamera all treat null as "no camera
   * open".
   */
  public volatile CameraDevice cameraDevice;

  /**
   * The session's ExposureController, copied in startPreviewSession. The focus and progress
   * listeners are attached to it there, and closeSession resets it to null.
   */
  public volatile ExposureController captureRequestWrapper;

  public volatile ListenerSet listenerSet;

  public volatile TransformerAccess transformer;

  /**
   * When true, selectSizes caps size lists and turns stabilization off, and configureSession may
   * disable zoom depending on a feature flag.
   */
  public volatile boolean fastMode;

  /**
   * Written into the PAUSED setting by selectSizes and reset to false by releaseSession.
   */
  public volatile boolean paused;

  /**
   * One of the three conditions that must all hold before selectSizes enables video stabilization.
   */
  public volatile boolean frameActive;

  /**
   * isConnected is true while either this or sessionActive is set and a device is open.
   * startPreviewSession sets this field to true and sessionActive to false.
   */
  public volatile boolean sessionReady;

  public volatile boolean sessionActive;

  /**
   * closeCamera stops an active recorder only when this is false, unless the recorder's forceStop
   * is set.
   */
  public volatile boolean recording;

  /**
   * Passed through to every startRecording call.
   */
  public boolean enabled = true;

  /**
   * Cleared by releaseSession together with pendingCallbacks.
   */
  public final ListenerList listeners = ListenerList.create();

  public final ListenerList pendingCallbacks = ListenerList.create();

  /**
   * reportError passes this list's items to ErrorReportTask, which is posted for the current
   * session.
   */
  public final ListenerList errorListeners = ListenerList.create();

  /**
   * Used by closeCamera, which stores the closing device id here, arms the holder, and then waits
   * on it after calling close().
   */
  public final CameraIdHolder cameraIdHolder = new CameraIdHolder(0);

  /**
   * Guards autoFocusTask. closeSession takes it while already holding
   * SessionCallbackDispatcher.LOCK, so any other code that needs both must take them in that
   * order.
   */
  public final Object stateLock = CollectionFactory.newLock();

  /**
   * Each callback object below is created once per controller and bound to it, so the same
   * instances are reused across every open and session.
   */
  public final CameraSessionListener sessionListener = new CameraSessionListener(this);

  public final SurfaceCallback surfaceCallback = new SurfaceCallback(this);

  public final FrameListenerAdapter frameListener = new FrameListenerAdapter(this);

  public final StateCallback stateListener = new StateCallback(this);

  public final FocusCallback focusCallback = new FocusCallback(this);

  public final CaptureResultCallback progressCallback = new CaptureResultCallback(this);

  public final RecorderCallbacks recorderCallbacks = new DefaultCallbacks(this, 1);

  /**
   * The callable that removeFrameListener schedules 200 ms after the last frame listener is
   * removed.
   */
  public final Callable cancelTask = new VoipCameraTask(this, 13);

  /**
   * Application context taken from the constructor argument. It supplies the camera permission
   * check and the context for DeviceCapabilities.
   */
  public final Context appContext;

  /**
   * Camera thread used by every helper. Static helpers call its checkThread first, and interface
   * methods hand tasks to execute or post.
   */
  public final CameraThread dispatcher;

  public final SessionTracker sessionTracker;

  public final CameraManager cameraManager;

  public final CameraIdManager cameraIdManager;

  /**
   * Not final because configureSession swaps in a new controller. The constructor installs a
   * CameraCaptureController as the starting value.
   */
  public CaptureController captureController;

  public final SessionState videoRecorder;

  /**
   * A 30 dp distance rounded to pixels. It is used as the half-width of focus rectangles, so at
   * density 2.0 it is 60 and focus(100, 100) builds Rect(40, 40, 160, 160).
   */
  public final int focusBorderSizeValue;

  public final FaceDetectionHandler stillCaptureController;

  public final SessionCallbackDispatcher videoSessionController;

  static {
    // Fills the rotation-to-degrees table used by getJpegOrientation. The zero key maps to itself
    // and the other three keys map to 90, 180 and 270.
    Integer zero = SharedHelpers.integerZero();
    ((AbstractMap) orientationMap).put(zero, zero);
    CollectionFactory.putInteger(CollectionFactory.integerOne(), (AbstractMap) orientationMap, 90);
    CollectionFactory.putInteger(CollectionFactory.integerTwo(), (AbstractMap) orientationMap, 180);
    CollectionFactory.putInteger(CollectionFactory.integerThree(), (AbstractMap) orientationMap, 270);
  }

  // XOR-decodes a slice of encodedStrings.
  private static String decodeString(int start, int end, int key) {
    // The end index is exclusive, so the result has end - start chars and equal bounds give an
    // empty string. Each short is widened to int, XORed with the key, and then cast to char, which
    // keeps only the low 16 bits. A slice outside the array throws ArrayIndexOutOfBoundsException.
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encodedStrings[start + i] ^ key);
    }
    return new String(chars);
  }

  /**
   * Builds the dispatcher first, because the tracker, id manager, capture controller, recorder,
   * face detection handler and session controller all take it.
   */
  public Camera2Controller(Context context) {
    appContext = context.getApplicationContext();
    dispatcher = new CameraThread();
    sessionTracker = new SessionTracker(dispatcher);
    // The camera service is fetched from the application context and cast to CameraManager. It is
    // shared with CameraIdManager and later with CharacteristicsLoader.
    cameraManager = (CameraManager) appContext.getSystemService(decodeString(0, 6, 7332));
    PackageManager packageManager = appContext.getPackageManager();
    cameraIdManager = new CameraIdManager(packageManager, cameraManager, sessionTracker, dispatcher);
    captureController = new CameraCaptureController(sessionTracker, dispatcher);
    videoRecorder = new SessionState(cameraIdManager, dispatcher);
    // Converts 30 dp with the display metrics of the passed context. round() then gives the
    // whole-pixel border, for example 78.75 px at density 2.625 becomes 79.
    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, DisplayUtils.getDisplayMetrics(context));
    focusBorderSizeValue = Math.round(px);
    stillCaptureController = new FaceDetectionHandler(dispatcher);
    videoSessionController = new SessionCallbackDispatcher(dispatcher);
  }

  /**
   * Double-checked locking. Only the first context passed in is used, and later calls return the
   * same controller whatever context they pass.
   */
  public static Camera2Controller getInstance(Context context) {
    if (instance == null) {
      synchronized (Camera2Controller.class) {
        if (instance == null) {
          instance = new Camera2Controller(context);
        }
      }
    }
    return instance;
  }

  /**
   * Snapshots the controller's orientation, facing and request state at call time and starts
   * recording with the warm flag set to false. Callers pass either a file descriptor or a path,
   * with the other one null.
   */
  public static void videoStartDiagnostic(ResultCallback callback, Camera2Controller controller, SessionState recorder, FileDescriptor fd, String path) {
    int cameraFacing = controller.cameraFacing;
    int sensorOrientation = controller.sensorOrientation;
    int displayOrientation = controller.displayOrientation;
    boolean enabled = controller.enabled;
    TransformerAccess transformer = controller.transformer;
    RecorderCallbacks recorderCallbacks = controller.recorderCallbacks;
    CaptureRequest.Builder previewRequestBuilder = controller.previewRequestBuilder;
    boolean frameClockActive = isFrameClockActive(controller);
    recorder.startRecording(previewRequestBuilder, callback, recorderCallbacks, controller.captureRequestWrapper, transformer, fd, path, cameraFacing, sensorOrientation, displayOrientation, enabled, false, frameClockActive);
  }

  /**
   * Does nothing without meteringHolder. Otherwise it reads the zoom ratio and converts the stored
   * AE and AF rectangles before checking the session, and it applies them to the request builder
   * only if the session is configured and has both a builder and capabilities.
   */
  public static void updateZoomAndMetering(Camera2Controller controller) {
    SessionHandler zoomHandler = controller.meteringHolder;
    if (zoomHandler != null) {
      SessionCallbackDispatcher session = controller.videoSessionController;
      float zoomRatio = zoomHandler.getZoomRatio();
      SessionHandler handler = controller.meteringHolder;
      Rect activeRect = handler.activeRect;
      MeteringRectangle[] aeRegions = SessionHandler.transformRegions(handler, handler.aeRectangles);
      SessionHandler handler2 = controller.meteringHolder;
      MeteringRectangle[] afRegions = SessionHandler.transformRegions(handler2, handler2.afRectangles);
      StateGuard guard = session.guard;
      // Both thread checks run before the configured check, so a call from the wrong thread fails
      // even when there is nothing to apply.
      guard.checkThread(decodeString(6, 45, -216));
      guard.checkThread(decodeString(45, 95, -5290));
      if (guard.configured) {
        CaptureRequest.Builder builder = session.requestBuilder;
        if (builder != null) {
          CapabilitiesBase capabilities = session.capabilities;
          if (capabilities != null) {
            SessionCallbackDispatcher.applyRegions(activeRect, builder, capabilities, aeRegions, afRegions, zoomRatio);
            // The regions are written into the builder either way, but the repeating request is
            // refreshed only for a started session. A session that has not started picks them up
            // when it starts.
            if (session.started) {
              session.updateRepeatingRequest();
            }
          }
        }
      }
    }
  }

  /**
   * Teardown order: the recorder, then the session, then the face detection and recorder helpers,
   * and the device last. The helpers are unconfigured and their references dropped before the
   * device closes.
   */
  public static void closeCamera(Camera2Controller controller) {
    controller.dispatcher.checkThread(decodeString(95, 156, -974));
    SessionState recorder = controller.videoRecorder;
    // An active recording is stopped here only if the controller is not flagged as recording, or
    // if the recorder demands it through forceStop.
    if (recorder.active && (!controller.recording || recorder.forceStop)) {
      recorder.stopRecording();
    }
    // Passing false skips the idle wait that closeSession can perform.
    closeSession(controller, false);
    FaceDetectionHandler faceDetection = controller.stillCaptureController;
    faceDetection.guard.setConfigured(false, decodeString(156, 192, -3232));
    faceDetection.frameTarget = null;
    faceDetection.cameraManager = null;
    faceDetection.cameraDevice = null;
    faceDetection.capabilities = null;
    faceDetection.settings = null;
    faceDetection.zoomHandler = null;
    faceDetection.session = null;
    faceDetection.callback = null;
    controller.captureController.release();
    recorder.guard.setConfigured(false, decodeString(192, 233, -398));
    recorder.cameraDevice = null;
    recorder.capabilities = null;
    recorder.settings = null;
    recorder.captureFeatures = null;
    recorder.session = null;
    recorder.faceDetection = null;
    if (controller.cameraDevice != null) {
      CameraIdHolder holder = controller.cameraIdHolder;
      // The device id is stored and the holder armed before close(). waitForClose then blocks the
      // camera thread until the holder is released.
      holder.cameraId = controller.cameraDevice.getId();
      holder.arm(0L);
      controller.cameraDevice.close();
      holder.waitForClose();
    }
    // Requests queued for the session controller are dropped, so they are not sent to a later
    // device.
    controller.videoSessionController.pendingRequests.clear();
  }

  /**
   * Hands the state from openCamera and selectSizes to the helpers. The zoom setup runs only with
   * a meteringHolder, and then it requires capabilitiesBase and activeArraySize to be non-null.
   * Face detection, the recorder and the capture controller are configured every time.
   */
  public static void configureSession(Camera2Controller controller) {
    SessionHandler params = controller.meteringHolder;
    if (params != null) {
      CapabilitiesBase baseline = controller.capabilitiesBase;
      Checks.notNull(baseline);
      CameraCaptureSettings settings = controller.cameraSettings;
      SettingsWriter settingsWriter = controller.cameraSettingsWriter;
      Rect activeArray = controller.activeArraySize;
      Checks.notNull(activeArray);
      boolean fastMode = controller.fastMode;
      params.capabilities = baseline;
      params.settings = settings;
      params.settingsWriter = settingsWriter;
      params.cropRect = activeArray;
      // activeRect is the active array moved to the origin. A sensor rect of (8, 8, 4008, 3008)
      // gives (0, 0, 4000, 3000).
      params.activeRect = new Rect(0, 0, activeArray.width(), activeArray.height());
      List zoomOutRatios;
      // In fast mode with the zoom-disabled flag, zoom is switched off, minIndex is fixed at 1 and
      // the zoom-out list is empty. Otherwise all three values come from the capabilities.
      if (fastMode && FeatureFlags.isEnabled(FeatureKeys.FAST_MODE_ZOOM_DISABLED)) {
        params.zoomEnabled = false;
        params.minIndex = 1;
        zoomOutRatios = Collections.emptyList();
      } else {
        params.zoomEnabled = ArrayFiller.supports(CapabilitiesBase.ZOOM_SUPPORTED, baseline);
        params.minIndex = ArrayFiller.getInt(CapabilitiesBase.MIN_ZOOM, baseline);
        zoomOutRatios = CapabilityLists.getList(CapabilitiesBase.ZOOM_OUT_RATIOS, baseline);
      }
      params.zoomOutRatios = zoomOutRatios;
      params.zoomRatios = CapabilityLists.getList(CapabilitiesBase.ZOOM_RATIOS, baseline);
      params.maxIndex = ArrayFiller.getInt(CapabilitiesBase.MAX_ZOOM, baseline);
      // Scale from pixels to a span of 2 across the shorter side of the active array. For
      // 4000x3000 this is 2 / 2999, about 0.000667.
      params.pixelScale = 2.0F / (Math.min(activeArray.width(), activeArray.height()) - 1.0F);
      // Position of zoom index 0 within [minIndex, maxIndex], rescaled to [-1, 1]. With minIndex
      // -2 and maxIndex 6, index 0 sits a quarter of the way along, which gives -0.5.
      params.zoomOffset = SessionHandler.interpolate(0.0F, params.minIndex, params.maxIndex, -1.0F, 1.0F);
      SettingsWriter zoomWriter = params.settingsWriter;
      if (zoomWriter != null) {
        // The current zoom index is normalized the same way and written as ZOOM_LEVEL. Without a
        // settings writer this step is skipped.
        float levelZoom = SessionHandler.interpolate(params.getCurrentZoomIndex(), params.minIndex, params.maxIndex, -1.0F, 1.0F);
        SettingsBuilder.setFloat(zoomWriter, CaptureSettings.ZOOM_LEVEL, levelZoom);
      }
    }
    FaceDetectionHandler faceDetection = controller.stillCaptureController;
    // A new JpegFrameTarget is built on every configure call and handed to face detection.
    JpegFrameTarget frameTarget = new JpegFrameTarget(controller);
    CameraManager manager = controller.cameraManager;
    CameraDevice device = controller.cameraDevice;
    CapabilitiesBase capabilities = controller.capabilitiesBase;
    CameraCaptureSettings settings = controller.cameraSettings;
    SessionHandler zoomHandler = controller.meteringHolder;
    SessionCallbackDispatcher session = controller.videoSessionController;
    StateGuard faceGuard = faceDetection.guard;
    faceGuard.checkThread(decodeString(233, 290, -4983));
    faceDetection.frameTarget = frameTarget;
    faceDetection.cameraManager = manager;
    faceDetection.cameraDevice = device;
    faceDetection.capabilities = capabilities;
    faceDetection.settings = settings;
    faceDetection.zoomHandler = zoomHandler;
    faceDetection.session = session;
    // Face detection starts as available but not running. setConfigured comes only after every
    // reference is assigned.
    faceDetection.running = false;
    faceDetection.available = true;
    faceGuard.setConfigured(true, decodeString(290, 324, -2642));
    SessionState recorder = controller.videoRecorder;
    CameraDevice recorderDevice = controller.cameraDevice;
    CapabilitiesBase recorderCapabilities = controller.capabilitiesBase;
    CameraCaptureSettings recorderSettings = controller.cameraSettings;
    CameraSessionFeatures recorderFeatures = controller.cameraFeatures;
    StateGuard recorderGuard = recorder.guard;
    recorderGuard.checkThread(decodeString(324, 360, -8084));
    recorder.cameraDevice = recorderDevice;
    recorder.capabilities = recorderCapabilities;
    recorder.settings = recorderSettings;
    recorder.captureFeatures = recorderFeatures;
    recorder.session = session;
    recorder.faceDetection = faceDetection;
    // The recorder is configured after face detection because it receives the configured
    // faceDetection handler.
    recorderGuard.setConfigured(true, decodeString(360, 401, -5839));
    SizeSpec spec = controller.sizeSpec;
    CaptureController captureController;
    // A sizeSpec that asks for non-default capture gets a SimpleCaptureController. A null spec, or
    // one with useDefaultCapture set, gets a fresh CameraCaptureController.
    if (spec != null && !spec.useDefaultCapture) {
      captureController = new SimpleCaptureController(0);
    } else {
      captureController = new CameraCaptureController(controller.sessionTracker, controller.dispatcher);
    }
    controller.captureController = captureController;
    CameraDevice captureDevice = controller.cameraDevice;
    CapabilitiesBase captureCapabilities = controller.capabilitiesBase;
    CameraCaptureSettings captureSettings = controller.cameraSettings;
    TransformerAccess transformer = controller.transformer;
    // The new controller receives the helpers configured above. startPreviewSession later asks it
    // for the analysis surface.
    captureController.configure(captureDevice, faceDetection, session, recorder, controller.meteringHolder, captureSettings, controller.cameraFeatures, captureCapabilities, transformer);
  }

  /**
   * Builds and starts the preview session. It validates the prerequisites, swaps the frame clock,
   * configures the session controller, creates the preview texture or a fallback surface and an
   * optional video surface, restores the zoom, and then starts the repeating request and attaches
   * the focus and progress listeners.
   */
  public static void startPreviewSession(Camera2Controller controller, Float zoomPercent, String cameraId) {
    CameraThread dispatcher = controller.dispatcher;
    dispatcher.checkThread(decodeString(401, 481, -6557));
    // Missing device, capabilities or sizeSpec and a missing transformer or optionValue raise
    // CameraErrorInfo. Missing features, settings or writer raise IllegalStateException.
    if (controller.cameraDevice == null || controller.capabilitiesBase == null || controller.sizeSpec == null) {
      String msg = decodeString(1096, 1139, -307);
      throw new CameraErrorInfo(msg);
    }
    if (controller.transformer == null) {
      String msg = decodeString(1035, 1096, -7330);
      throw new CameraErrorInfo(msg);
    }
    if (controller.optionValue == null) {
      String msg = decodeString(976, 1035, -5102);
      throw new CameraErrorInfo(msg);
    }
    if (controller.cameraFeatures == null) {
      throw SharedHelpers.newIllegalStateException(decodeString(922, 976, -3977));
    }
    // The same message is used again below if previewSize is still null.
    String settingsMessage = decodeString(481, 565, -4735);
    if (controller.cameraSettings == null || controller.cameraSettingsWriter == null) {
      throw SharedHelpers.newIllegalStateException(settingsMessage);
    }
    SessionCallbackDispatcher session = controller.videoSessionController;
    // A session that has already started is torn down first without waiting for idle, so this
    // method can restart a running preview.
    if (session.started) {
      closeSession(controller, false);
    }
    TransformerAccess transformer = controller.transformer;
    // Listeners on the previous clock are collected before it is cleared, so they can be attached
    // to whichever clock is chosen next.
    List pendingListeners = Collections.emptyList();
    FrameClock frameClock = controller.frameClock;
    if (frameClock != null) {
      pendingListeners = frameClock.getListeners();
      frameClock.clearListeners();
    }
    if (transformer != null) {
      // Prefers a clock offered by the transformer. If it offers none, a new FrameOutput is used.
      frameClock = (FrameClock) transformer.getCapability(FrameClock.FRAME_CLOCK);
    }
    if (frameClock == null) {
      frameClock = new FrameOutput();
    }
    // The chosen clock is cleared before the carried-over listeners are added.
    frameClock.clearListeners();
    frameClock.addAllListeners(pendingListeners);
    controller.frameClock = frameClock;
    CameraDevice cameraDevice = controller.cameraDevice;
    CameraCaptureSettings cameraSettings = controller.cameraSettings;
    SettingsWriter settingsWriter = controller.cameraSettingsWriter;
    CameraSessionFeatures featuresHandle = controller.cameraFeatures;
    CapabilitiesBase capabilitiesBase = controller.capabilitiesBase;
    // Characteristics are reloaded for the given cameraId and stored on the session.
    CameraCharacteristics characteristics = CharacteristicsLoader.load(controller.cameraManager, cameraId);
    OptionValue optionValue = controller.optionValue;
    // Comes from the capture controller chosen by configureSession, so configureSession must run
    // before this point.
    Surface analysisSurface = controller.captureController.obtainSurface();
    StateGuard guard = session.guard;
    guard.checkThread(decodeString(565, 601, -842));
    session.cameraDevice = cameraDevice;
    session.settings = cameraSettings;
    session.settingsWriter = settingsWriter;
    session.captureFeatures = featuresHandle;
    session.capabilities = capabilitiesBase;
    session.characteristics = characteristics;
    session.options = optionValue;
    session.frameClock = frameClock;
    session.analysisSurface = analysisSurface;
    session.exposureController = new ExposureController(session.dispatcher);
    // The session is marked configured only after all of its fields are set, and the exposure
    // controller is created fresh for each session.
    guard.setConfigured(true, decodeString(601, 637, -2844));
    // The facing returned here is discarded. The method keeps using the cameraFacing field set in
    // openCamera.
    controller.cameraIdManager.getFacing(cameraId);
    int cameraFacing = controller.cameraFacing;
    SizeSpec sizeSpec = controller.sizeSpec;
    controller.pictureSize = new CameraSize(sizeSpec.width, sizeSpec.height);
    CameraSize exposureBaseline = controller.previewSize;
    // The frame clock is configured with previewSize, or with 0x0 when none has been selected yet.
    CameraSize configuredSize = exposureBaseline == null ? new CameraSize(0, 0) : exposureBaseline;
    frameClock.configure(controller.cameraFeatures, controller.capabilitiesBase, controller.cameraSettings, configuredSize, dispatcher);
    // Throws unless previewSize, pictureSize and activeArraySize are all set, so previewSize must
    // be chosen before this method runs.
    controller.computePreviewTransform();
    CameraSize prewarm = controller.previewSize;
    if (prewarm == null) {
      throw SharedHelpers.newIllegalStateException(settingsMessage);
    }
    StringBuilder label = SharedHelpers.newStringBuilder();
    // The trace section label is a fixed prefix followed by the preview width and height. The
    // section is closed at the end of the method.
    label.append(decodeString(637, 656, -9051));
    ValueHelpers.appendDimension(label, prewarm.width);
    Trace.beginSection(CollectionFactory.appendIntAndBuild(label, prewarm.height));
    // A preview callback is requested when the features force one or when the frame clock already
    // has active listeners.
    boolean repeatingCallback = ArrayFiller.hasFlag(CameraSessionFeatures.FORCE_PREVIEW_CALLBACK, controller.cameraFeatures) || isFrameClockActive(controller);
    // Stabilization is never used in fast mode. Otherwise it follows the VIDEO_STABILIZATION
    // setting that selectSizes wrote.
    boolean stabilization = !controller.fastMode && SettingsLookup.getBoolean(CaptureSettings.VIDEO_STABILIZATION, controller.cameraSettings);
    TransformerAccess textureFactory = controller.transformer;
    CameraSize size = controller.previewSize;
    int width = size.width;
    int height = size.height;
    int previewMode = SettingsLookup.getInt(CaptureSettings.PREVIEW_MODE, controller.cameraSettings);
    int sensorOrientation = controller.sensorOrientation;
    int displayOrientation = controller.displayOrientation;
    int displayRotation = controller.displayRotation;
    int sensorDegrees;
    // Turns the rotation constant into degrees: 1 gives 90, 2 gives 180 and 3 gives 270. Unlike
    // getJpegOrientation, any other value quietly gives 0.
    if (displayRotation != 1) {
      if (displayRotation != 2) {
        if (displayRotation != 3) {
          sensorDegrees = 0;
        } else {
          sensorDegrees = 270;
        }
      } else {
        sensorDegrees = 180;
      }
    } else {
      sensorDegrees = 90;
    }
    // The final argument is 7 when stabilization is on and 0 otherwise. The same flag value is
    // passed to createSurface below.
    SurfaceTexture texture = textureFactory.createPreviewTexture(width, height, previewMode, sensorOrientation, displayOrientation, sensorDegrees, cameraFacing, stabilization ? 7 : 0);
    CaptureSettings sessionSettings = session.settings;
    boolean photoOnly;
    // CAPTURE_MODE 1 counts as photo only. A missing settings object or a missing mode counts as
    // not photo only.
    if (sessionSettings != null && sessionSettings.get(CaptureSettings.CAPTURE_MODE) != null) {
      photoOnly = SharedHelpers.toInt(session.settings.get(CaptureSettings.CAPTURE_MODE)) == 1;
    } else {
      photoOnly = false;
    }
    CaptureSettings sessionSettings2 = session.settings;
    boolean previewOnly = sessionSettings2 != null && Boolean.TRUE.equals(sessionSettings2.get(CaptureSettings.PREVIEW_ONLY));
    Surface videoSurface;
    // A video surface is made only when the session is neither photo only nor preview only. Its
    // size is the VIDEO_SIZE setting, or PREVIEW_SIZE when VIDEO_SIZE is unset.
    if (!photoOnly && !previewOnly) {
      SessionState recorder = controller.videoRecorder;
      Checks.notNull(recorder.settings);
      CameraKey videoKey = CaptureSettings.VIDEO_SIZE;
      Object recordSize = recorder.settings.get(videoKey);
      CameraSize outputSize = (CameraSize) ValueHelpers.getValue(recordSize == null ? CaptureSettings.PREVIEW_SIZE : videoKey, recorder.settings);
      videoSurface = controller.transformer.createSurface(outputSize.width, outputSize.height, controller.sensorOrientation, cameraFacing, stabilization ? 7 : 0);
    } else {
      videoSurface = null;
    }
    // From here isConnected reports true, provided a device is open.
    controller.sessionReady = true;
    controller.sessionActive = false;
    FaceDetectionHandler faceDetection = controller.stillCaptureController;
    faceDetection.suspended = false;
    // With a texture, the buffer size is set to previewSize and the texture is wrapped in a new
    // Surface, passing true. Without one, the transformer's fallback surface is used with false,
    // and a null fallback raises CameraErrorInfo.
    if (texture != null) {
      CameraSize bufferSize = controller.previewSize;
      texture.setDefaultBufferSize(bufferSize.width, bufferSize.height);
      Checks.notNull(controller.optionValue);
      session.startSession(new Surface(texture), videoSurface, controller.frameListener, true);
    } else {
      Surface fallbackSurface = controller.transformer.createFallbackSurface();
      if (fallbackSurface == null) {
        String msg = decodeString(853, 922, -5077);
        throw new CameraErrorInfo(msg);
      }
      session.startSession(fallbackSurface, videoSurface, controller.frameListener, false);
    }
    SessionHandler zoomHandler = controller.meteringHolder;
    if (zoomHandler != null) {
      guard.checkConfigured(decodeString(656, 686, -7810));
      MeteringRectangle[] aeRegions = session.aeRegions;
      guard.checkConfigured(decodeString(686, 716, -5893));
      MeteringRectangle[] afRegions = session.afRegions;
      // The zoom handler takes the session's AE and AF regions as its base rectangles, so later
      // zoom changes transform these regions.
      zoomHandler.aeRectangles = aeRegions;
      zoomHandler.afRectangles = afRegions;
      if (zoomPercent != null) {
        SessionHandler handler = controller.meteringHolder;
        // Converts zoomPercent into a bracket of neighbouring indices, then into a fractional
        // index, then into [-1, 1]. zoomRatios covers indices from 0 upward and zoomOutRatios
        // covers index -i at position i, both stored as percentages. Example: zoomRatios [100,
        // 200, 400], zoomOutRatios [100, 50], minIndex -1, maxIndex 2 and 150 percent give the
        // ratio 1.5.
        float ratio = zoomPercent.floatValue() / 100.0F;
        List zoomRatios = handler.zoomRatios;
        List zoomOutRatios;
        float zoomLevel;
        if (zoomRatios != null && (zoomOutRatios = handler.zoomOutRatios) != null) {
          int index = handler.minIndex;
          int maxIndex = handler.maxIndex;
          Pair range;
          findRange: {
            int bound;
            // Ratios at or below the smallest zoom-out value clamp to (minIndex, minIndex), and
            // ratios at or above zoomRatios[maxIndex] clamp to (maxIndex, maxIndex). With the
            // example lists, 1.5 is above 0.5 and below 4.0, so the search runs.
            if (ratio <= ArrayFiller.getFloat(zoomOutRatios, SharedHelpers.lastIndex(zoomOutRatios)) / 100.0F) {
              bound = handler.minIndex;
            } else {
              if (!(ratio >= ArrayFiller.getFloat(zoomRatios, maxIndex) / 100.0F)) {
                // Walks upward from minIndex and stops at the first index whose ratio exceeds the
                // request. Negative indices check only zoomOutRatios, index 0 checks both lists,
                // and positive indices check zoomRatios. In the example, index -1 (0.5) and index
                // 0 (1.0) do not exceed 1.5, and index 1 (2.0) stops the loop. If nothing stops
                // it, index ends at maxIndex.
                for (; index < maxIndex; index++) {
                  if (index <= 0) {
                    if (ratio < ArrayFiller.getFloat(zoomOutRatios, -index) / 100.0F) {
                      break;
                    }
                    if (index < 0) {
                      continue;
                    }
                  }
                  if (ratio < ArrayFiller.getFloat(zoomRatios, index) / 100.0F) {
                    break;
                  }
                }
                int minIndex = handler.minIndex;
                // The bracket is the previous index and the stopping index, except that the lower
                // end never goes below minIndex. The example gives (0, 1).
                range = PairFactory.ofInts(index > minIndex ? index - 1 : minIndex, index);
                break findRange;
              }
              bound = handler.maxIndex;
            }
            Integer boundValue = bound;
            range = new Pair<>(boundValue, boundValue);
          }
          int lower = PairHelper.firstInt(range);
          int upper = PairReader.secondInt(range);
          float upperRatio;
          Object lowerRatio;
          // The sign of the upper index selects which list supplies both ratios. In the example,
          // upper 1 reads 2.0 and 100 from zoomRatios.
          if (upper > 0) {
            upperRatio = ArrayFiller.getFloat(handler.zoomRatios, upper) / 100.0F;
            lowerRatio = handler.zoomRatios.get(lower);
          } else {
            upperRatio = ArrayFiller.getFloat(handler.zoomOutRatios, -upper) / 100.0F;
            lowerRatio = handler.zoomOutRatios.get(-lower);
          }
          // The inner call places 1.5 between 1.0 and 2.0, which gives the fractional index 0.5.
          // The outer call rescales that from [-1, 2] to [-1, 1], which gives 0.0.
          zoomLevel = SessionHandler.interpolate(SessionHandler.interpolate(ratio, SharedHelpers.toFloat(lowerRatio) / 100.0F, upperRatio, lower, upper), handler.minIndex, handler.maxIndex, -1.0F, 1.0F);
        } else {
          // Without both ratio lists, a requested zoom maps to level 0.
          zoomLevel = 0.0F;
        }
        // The session is updated only when applyZoom reports that it took effect.
        if (handler.applyZoom(zoomLevel, true)) {
          updateZoomAndMetering(controller);
        }
      }
    }
    guard.checkConfigured(decodeString(716, 751, -8256));
    CaptureRequest.Builder builder3 = session.requestBuilder;
    // Without a request builder the session cannot repeat, so the method stops here with
    // IllegalStateException.
    if (builder3 == null) {
      throw SharedHelpers.newIllegalStateException(decodeString(789, 853, -7787));
    }
    controller.previewRequestBuilder = builder3;
    guard.checkConfigured(decodeString(751, 789, -4298));
    controller.captureRequestWrapper = session.exposureController;
    // The repeating request starts only after the zoom and the regions have been applied to the
    // builder.
    session.startRepeating(session.previewCallback, repeatingCallback, true, stabilization);
    // Face detection is attached to the exposure controller when the FACE_DETECTION_ENABLED
    // setting is true.
    if (SettingsLookup.getBoolean(CaptureSettings.FACE_DETECTION_ENABLED, controller.cameraSettings)) {
      ExposureController exposure = controller.captureRequestWrapper;
      Checks.notNull(exposure);
      faceDetection.attach(exposure);
    }
    // The focus listener is attached under the same rule openCamera uses for capture extensions:
    // supported, enabled, and not excluded by DISABLE_EXTENSION_ON_FRONT when facing is not 0.
    // Otherwise it is cleared, so a listener from an earlier session does not linger.
    if (ArrayFiller.supports(CapabilitiesBase.CAPTURE_EXTENSION_SUPPORTED, controller.capabilitiesBase)
        && !(controller.cameraFacing != 0 && ArrayFiller.hasFlag(CameraSessionFeatures.DISABLE_EXTENSION_ON_FRONT, controller.cameraFeatures))
        && ArrayFiller.hasFlag(CameraSessionFeatures.CAPTURE_EXTENSION_ENABLED, controller.cameraFeatures)) {
      ExposureController exposure = controller.captureRequestWrapper;
      Checks.notNull(exposure);
      exposure.focusListener = controller.focusCallback;
    } else {
      ExposureController exposure = controller.captureRequestWrapper;
      Checks.notNull(exposure);
      exposure.focusListener = null;
    }
    // The progress listener is attached only when capture progress is both supported and enabled,
    // and it is cleared otherwise.
    if (ArrayFiller.supports(CapabilitiesBase.CAPTURE_PROGRESS_SUPPORTED, controller.capabilitiesBase)
        && ArrayFiller.hasFlag(CameraSessionFeatures.CAPTURE_PROGRESS_ENABLED, controller.cameraFeatures)) {
      ExposureController exposure = controller.captureRequestWrapper;
      Checks.notNull(exposure);
      exposure.progressListener = controller.progressCallback;
    } else {
      ExposureController exposure = controller.captureRequestWrapper;
      Checks.notNull(exposure);
      exposure.progressListener = null;
    }
    Trace.endSection();
  }

  /**
   * Must run on the camera thread and with camera permission, or it throws SecurityException.
   * Reopening the camera that is already open returns early and leaves capabilities and settings
   * untouched. A different open camera is closed first.
   */
  public static void openCamera(Camera2Controller controller, String cameraId) {
    CameraThread dispatcher = controller.dispatcher;
    dispatcher.checkThread(decodeString(1139, 1199, -4793));
    Context context = controller.appContext;
    if (!CameraPermissions.isGranted(context)) {
      String msg = decodeString(1338, 1382, -6325);
      throw new SecurityException(msg);
    }
    if (controller.cameraDevice != null) {
      if (controller.cameraDevice.getId().equals(cameraId)) {
        return;
      }
      closeCamera(controller);
    }
    controller.videoSessionController.pendingRequests.clear();
    CameraManager manager = controller.cameraManager;
    CameraCharacteristics characteristics = CharacteristicsLoader.load(manager, cameraId);
    CameraSessionFeatures features = controller.cameraFeatures;
    CameraExtensionCharacteristics extensionCharacteristics;
    // Extension characteristics are loaded only if features exist and enable a capture or preview
    // extension. Otherwise they stay null and no extension wrapping happens below.
    if (features != null
        && (ArrayFiller.hasFlag(CameraSessionFeatures.CAPTURE_EXTENSION_ENABLED, features)
            || ArrayFiller.hasFlag(CameraSessionFeatures.PREVIEW_EXTENSION_ENABLED, controller.cameraFeatures))) {
      extensionCharacteristics = ExtensionCharacteristicsLoader.load(manager, cameraId);
    } else {
      extensionCharacteristics = null;
    }
    CameraOpenCallback openCallback = new CameraOpenCallback(controller.sessionListener, controller.surfaceCallback);
    OpenCameraTask openTask = new OpenCameraTask(controller, openCallback, cameraId);
    String openTag = decodeString(1199, 1235, -1799);
    // The session id is read and the open task posted while holding the dispatcher's monitor, so
    // both use the same id. A null session id fails the notNull check.
    synchronized (dispatcher) {
      UUID sessionId = dispatcher.sessionId;
      Checks.notNull(sessionId);
      SessionRunnable runnable = new SessionRunnable(dispatcher, openTag, sessionId, openTask);
      dispatcher.cameraHandler.post(runnable);
    }
    // Capabilities, settings and orientation are computed while the open request is pending on the
    // camera handler. The wait comes only at openCallback.await().
    CameraIdManager idManager = controller.cameraIdManager;
    int facing = idManager.getFacing(cameraId);
    controller.cameraFacing = facing;
    int numericId;
    // A CameraAccessException is logged and the numeric id falls back to 0. A camera id that is
    // not numeric throws NumberFormatException from parseInt, which is not caught here.
    try {
      numericId = Integer.parseInt(CameraIdManager.getCameraInfo(idManager, facing).id);
    } catch (CameraAccessException e) {
      CameraLog.error(decodeString(1235, 1250, -10110), decodeString(1250, 1295, -1677));
      numericId = 0;
    }
    DeviceCapabilities deviceCapabilities = new DeviceCapabilities(context, characteristics, extensionCharacteristics, facing, numericId);
    controller.capabilitiesBase = deviceCapabilities;
    if (extensionCharacteristics != null) {
      boolean captureExtension = ArrayFiller.supports(CapabilitiesBase.CAPTURE_EXTENSION_SUPPORTED, deviceCapabilities)
          && controller.cameraFeatures != null
          && (controller.cameraFacing == 0 || !ArrayFiller.hasFlag(CameraSessionFeatures.DISABLE_EXTENSION_ON_FRONT, controller.cameraFeatures))
          && ArrayFiller.hasFlag(CameraSessionFeatures.CAPTURE_EXTENSION_ENABLED, controller.cameraFeatures);
      CapabilitiesBase capabilities = controller.capabilitiesBase;
      Checks.notNull(capabilities);
      boolean previewExtension = ArrayFiller.supports(CapabilitiesBase.PREVIEW_EXTENSION_SUPPORTED, capabilities)
          && controller.cameraFeatures != null
          && ArrayFiller.hasFlag(CameraSessionFeatures.PREVIEW_EXTENSION_ENABLED, controller.cameraFeatures);
      // Capabilities are wrapped in ExtensionCapabilities only when at least one extension is both
      // supported and enabled by the features.
      if (captureExtension || previewExtension) {
        controller.capabilitiesBase = new ExtensionCapabilities(extensionCharacteristics, controller.capabilitiesBase);
      }
    }
    // New settings and a new writer are created for each newly opened camera, starting from the
    // capabilities chosen above.
    CameraCaptureSettings settings = new CameraCaptureSettings(controller.capabilitiesBase);
    controller.cameraSettings = settings;
    controller.cameraSettingsWriter = new SettingsWriter(settings);
    Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
    controller.sensorOrientation = orientation.intValue();
    controller.activeArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
    // Blocks until the open callback resolves. A null result raises IllegalStateException, a
    // failure rethrows the callback's error, and a success stores the device.
    openCallback.await();
    Boolean succeeded = openCallback.succeeded;
    if (succeeded == null) {
      throw SharedHelpers.newIllegalStateException(decodeString(1295, 1338, -4877));
    }
    if (!succeeded) {
      throw openCallback.error;
    }
    CameraDevice device = openCallback.device;
    Checks.notNull(device);
    controller.cameraDevice = device;
    // Face listeners are told about the open on the main thread, together with the tracker's
    // current session name.
    ListenerSet listenerSet = controller.listenerSet;
    if (listenerSet != null) {
      String name = controller.sessionTracker.currentName();
      if (!listenerSet.listeners.isEmpty()) {
        ThreadUtils.runOnMainThread(new ListenerRunnable(4, name, listenerSet));
      }
    }
  }

  /**
   * Notifies the face listener set on the main thread, then posts the error to the registered
   * error callbacks under the current tracker session id.
   */
  public static void reportError(Camera2Controller controller, String message, int code) {
    List callbacks = controller.errorListeners.items;
    UUID sessionId = controller.sessionTracker.currentSessionId();
    CameraError error = new CameraError(code, message);
    ListenerSet listenerSet = controller.listenerSet;
    if (listenerSet != null && !listenerSet.listeners.isEmpty()) {
      ThreadUtils.runOnMainThread(new ErrorNotifyTask(listenerSet, error, 37));
    }
    controller.dispatcher.postForSession(new ErrorReportTask(error, controller, callbacks, sessionId), sessionId);
  }

  /**
   * Tears down the session controller while holding SessionCallbackDispatcher.LOCK. With
   * waitForIdle, it drives the session state machine through one or two runAndWait calls, and any
   * exception they raise is swallowed so teardown continues. Listener notifications are sent only
   * after the lock is released.
   */
  public static void closeSession(Camera2Controller controller, boolean waitForIdle) {
    CameraThread dispatcher = controller.dispatcher;
    dispatcher.checkThread(decodeString(1382, 1449, -9555));
    SessionCallbackDispatcher session;
    synchronized (SessionCallbackDispatcher.LOCK) {
      session = controller.videoSessionController;
      StateGuard guard = session.guard;
      // The session is marked unconfigured and not started before any resource is released, so
      // other calls see it as unusable during teardown.
      guard.setConfigured(false, decodeString(1449, 1485, -3744));
      session.started = false;
      FrameClock frameClock = session.frameClock;
      if (frameClock != null) {
        frameClock.release();
        session.frameClock = null;
      }
      ExposureController exposure = session.exposureController;
      if (exposure != null) {
        exposure.active = false;
        session.exposureController = null;
      }
      if (waitForIdle) {
        try {
          guard.checkThread(decodeString(1485, 1542, -2837));
          CaptureSessionHandle handle = session.captureSession;
          // When there is no capture session, or it cannot abort, the state machine is set to 3
          // and its latch armed before the first wait. The second step, with state 2, runs in
          // every case.
          if (handle == null || !handle.supportsAbort()) {
            SessionStateMachine stateMachine = session.stateMachine;
            stateMachine.state = 3;
            stateMachine.latch.arm(0L);
            session.dispatcher.runAndWait(decodeString(1587, 1640, -2448), new VoipCameraTask(session, 17));
          }
          SessionStateMachine idleMachine = session.stateMachine;
          idleMachine.state = 2;
          idleMachine.latch.arm(0L);
          session.dispatcher.runAndWait(decodeString(1542, 1587, -4917), new VoipCameraTask(session, 18));
        } catch (Exception e) {
        }
      }
      if (session.options != null) {
        session.options = null;
      }
      Surface outputSurface = session.outputSurface;
      if (outputSurface != null) {
        // The output surface is released only if the session owns it. The reference is dropped
        // either way.
        if (session.ownsSurface) {
          outputSurface.release();
        }
        session.outputSurface = null;
      }
      CaptureSessionHandle handle = session.captureSession;
      if (handle != null) {
        handle.close();
        session.captureSession = null;
      }
      session.captureCallback = null;
      session.requestBuilder = null;
      session.aeRegions = null;
      session.afRegions = null;
      session.cameraDevice = null;
      session.settings = null;
      session.settingsWriter = null;
      session.captureFeatures = null;
      session.capabilities = null;
      session.characteristics = null;
      // The pending delayed cancel is cancelled so it does not fire into a closed session. This
      // lock is taken inside LOCK.
      synchronized (controller.stateLock) {
        FutureTask task = controller.autoFocusTask;
        if (task != null) {
          dispatcher.cancel(task);
          controller.autoFocusTask = null;
        }
      }
      controller.captureRequestWrapper = null;
      controller.previewRequestBuilder = null;
      controller.pictureSize = null;
      // The capture controller is told only after the request builder and exposure references on
      // the controller are gone.
      controller.captureController.onSessionClosed();
    }
    // The face listener set and the stop listeners are notified after the lock is released, and
    // only when they are non-empty.
    ListenerSet listenerSet = session.listenerSet;
    if (listenerSet != null && !listenerSet.listeners.isEmpty()) {
      NotifyTask.dispatch(listenerSet, 9);
    }
    if (!session.stopListeners.items.isEmpty()) {
      NotifyTask.dispatch(session, 7);
    }
  }

  /**
   * False when there is no frame clock, so callers do not need to check for null.
   */
  public static boolean isFrameClockActive(Camera2Controller controller) {
    FrameClock frameClock = controller.frameClock;
    return frameClock != null && frameClock.isActive();
  }

  /**
   * Sensor orientation minus display rotation, kept in 0..359. For example, sensor 90 with
   * rotation constant 2 (180°) gives (90 - 180 + 360) % 360 = 270. An unknown rotation constant
   * throws IllegalStateException.
   */
  public int getJpegOrientation() {
    Number offset = (Number) CollectionFactory.getValue(orientationMap, displayRotation);
    if (offset == null) {
      throw ExceptionFactory.newIllegalStateException(SharedHelpers.newStringBuilder().append(decodeString(1640, 1672, -8582)).append(displayRotation));
    }
    return (sensorOrientation - offset.intValue() + 360) % 360;
  }

  /**
   * Builds previewMatrix, which maps active array coordinates onto previewSize after cropping the
   * preview to the picture's aspect ratio. Although they are named displayWidth and displayHeight,
   * those two values are the active array's size.
   */
  public void computePreviewTransform() {
    CameraSize previewSize = this.previewSize;
    if (previewSize != null && pictureSize != null) {
      Rect sensor = activeArraySize;
      if (sensor != null) {
        int cameraWidth = previewSize.width;
        int cameraHeight = previewSize.height;
        int displayWidth = sensor.width();
        int displayHeight = activeArraySize.height();
        int rotation = getJpegOrientation();
        CameraSize previewOrientation = this.previewSize;
        CameraSize pictureSize = this.pictureSize;
        int previewWidthSizeLandscape = previewOrientation.width;
        int previewHeightSizeLandscape = previewOrientation.height;
        int pictureWidthSizeLandscape = pictureSize.width;
        int pictureHeightSizeLandscape = pictureSize.height;
        // If exactly one of preview and picture is landscape, the product is negative and the
        // picture is swapped to match the preview. A square size gives 0 and is not swapped.
        if ((previewWidthSizeLandscape - previewHeightSizeLandscape) * (pictureWidthSizeLandscape - pictureHeightSizeLandscape) < 0) {
          pictureSize = new CameraSize(pictureHeightSizeLandscape, pictureWidthSizeLandscape);
        }
        float pictureWidth = pictureSize.width;
        float pictureHeight = pictureSize.height;
        // Fits the picture's aspect ratio inside the preview. For 1920x1080 with 4000x3000, 1920 *
        // 0.75 = 1440 exceeds 1080, so the crop becomes 1440x1080.
        int intWidth = (int) (previewWidthSizeLandscape * (pictureHeight / pictureWidth));
        CameraSize crop = intWidth <= previewHeightSizeLandscape
            ? new CameraSize(previewWidthSizeLandscape, intWidth)
            : new CameraSize((int) (previewHeightSizeLandscape * (pictureWidth / pictureHeight)), previewHeightSizeLandscape);
        // Centres the crop. For the example above, x0 = (1920 - 1440) / 2 = 240 and y0 = 0.
        int x0 = (cameraWidth - crop.width) / 2;
        int y0 = (cameraHeight - crop.height) / 2;
        float scaleX;
        float scaleY;
        float dx;
        float dy;
        // Facing 1 makes one scale factor negative to mirror the image. For each rotation, dx and
        // dy shift the result back into the positive range. For facing 0 with rotation 0, the
        // example gives scale 1920/W and 1080/H with dx = -240 and dy = 0.
        if (cameraFacing == 1) {
          if (rotation == 90 || rotation == 270) {
            scaleX = (float) -cameraHeight / displayHeight;
            scaleY = (float) cameraWidth / displayWidth;
            dx = rotation != 270 ? -y0 : cameraHeight - y0;
            if (rotation == 270) {
              dy = cameraWidth - x0;
            } else {
              dy = -x0;
            }
          } else {
            scaleX = (float) cameraWidth / displayWidth;
            scaleY = (float) -cameraHeight / displayHeight;
            dx = rotation != 180 ? -x0 : cameraWidth - x0;
            if (rotation == 180) {
              dy = -y0;
            } else {
              dy = cameraHeight - y0;
            }
          }
        } else if (rotation == 90 || rotation == 270) {
          scaleX = (float) cameraHeight / displayHeight;
          scaleY = (float) cameraWidth / displayWidth;
          dx = rotation != 90 ? -y0 : cameraHeight - y0;
          if (rotation == 90) {
            dy = -x0;
          } else {
            dy = cameraWidth - x0;
          }
        } else {
          scaleX = (float) cameraWidth / displayWidth;
          scaleY = (float) cameraHeight / displayHeight;
          dx = rotation != 180 ? -x0 : cameraWidth - x0;
          if (rotation != 180) {
            dy = -y0;
          } else {
            dy = cameraHeight - y0;
          }
        }
        (previewMatrix = MatrixFactory.newMatrix()).postRotate(rotation);
        previewMatrix.postScale(scaleX, scaleY);
        previewMatrix.postTranslate(dx, dy);
        return;
      }
    }
    // Reached when previewSize, pictureSize or activeArraySize is null.
    throw ErrorFactory.create(decodeString(1672, 1747, -3090));
  }

  /**
   * Gathers the JPEG quality, facing and rotations, then passes the capture to the capture
   * controller along with the current request builder and exposure controller.
   */
  public void capturePicture(CaptureListener consumer, PictureResultHandler callback) {
    CameraSessionFeatures features = cameraFeatures;
    int hardwareLevel;
    if (features != null) {
      // The JPEG_QUALITY feature value is passed on as the tag. A value of 0, or missing features,
      // passes null.
      hardwareLevel = SharedHelpers.toInt(features.get(CameraSessionFeatures.JPEG_QUALITY));
    } else {
      hardwareLevel = 0;
    }
    CaptureController captureController = this.captureController;
    CameraManager cameraManager = this.cameraManager;
    int cameraId = this.cameraFacing;
    // Rounds displayOrientation to the nearest multiple of 90. 100 gives 145 / 90 = 1, so 90, and
    // 350 gives 395 / 90 = 4, so 360 % 360 = 0.
    int arg = (displayOrientation + 45) / 90 * 90 % 360;
    int sensorRotation = cameraFacing;
    int sensorOrientation = this.sensorOrientation;
    // Facing 1 subtracts the rounded orientation and other facings add it. Sensor 270 with
    // orientation 90 gives 180 for facing 1 and 0 otherwise.
    int jpegRotation = (sensorRotation == 1 ? sensorOrientation - arg + 360 : sensorOrientation + arg) % 360;
    // Despite its name, this value is the getJpegOrientation result, and it throws for an unknown
    // rotation constant.
    int zoomLevel = getJpegOrientation();
    Integer tag = hardwareLevel != 0 ? Integer.valueOf(hardwareLevel) : null;
    CaptureRequest.Builder previewRequestBuilder = this.previewRequestBuilder;
    OptionValue optionValue = this.optionValue;
    boolean stillCaptureReady = isFrameClockActive(this);
    captureController.startCapture(cameraManager, previewRequestBuilder, captureRequestWrapper, optionValue, consumer, callback, tag, cameraId, jpegRotation, zoomLevel, stillCaptureReady);
  }

  /**
   * Checks each prerequisite with its own message, selects preview, picture and video sizes
   * through the features' SizeSelector, and writes them to settings together with format, pause,
   * detection, extras, stream use case and stabilization. apply() commits everything at the end.
   */
  public void selectSizes(String cameraId) {
    if (cameraId == null) {
      String msg = decodeString(2170, 2220, -9443);
      throw new CameraErrorInfo(msg);
    }
    if (sizeSpec == null) {
      throw SharedHelpers.newIllegalStateException(decodeString(2111, 2170, -7161));
    }
    if (cameraFeatures == null) {
      throw SharedHelpers.newIllegalStateException(decodeString(2055, 2111, -5253));
    }
    CapabilitiesBase capabilities = capabilitiesBase;
    if (capabilities == null) {
      throw SharedHelpers.newIllegalStateException(decodeString(2002, 2055, -1802));
    }
    if (cameraSettings == null || cameraSettingsWriter == null) {
      throw SharedHelpers.newIllegalStateException(decodeString(1935, 2002, -7226));
    }
    if (optionValue == null) {
      throw SharedHelpers.newIllegalStateException(decodeString(1862, 1935, -6403));
    }
    // Ultra HDR needs API 34 or newer, capability support and the feature flag. When all hold,
    // picture sizes come from the Ultra HDR list.
    boolean ultraHdr = Build.VERSION.SDK_INT >= 34
        && ArrayFiller.supports(CapabilitiesBase.ULTRA_HDR_SUPPORTED, capabilities)
        && ArrayFiller.hasFlag(CameraSessionFeatures.ULTRA_HDR_ENABLED, cameraFeatures);
    SizePreference previewPreference = (SizePreference) cameraFeatures.get(CameraSessionFeatures.PREVIEW_SIZE_PREFERENCE);
    SizePreference picturePreference = (SizePreference) cameraFeatures.get(CameraSessionFeatures.PICTURE_SIZE_PREFERENCE);
    List previewSizes = CapabilityLists.getList(CapabilitiesBase.SUPPORTED_PREVIEW_SIZES, capabilitiesBase);
    List pictureSizes = CapabilityLists.getList(ultraHdr ? CapabilitiesBase.SUPPORTED_ULTRA_HDR_SIZES : CapabilitiesBase.SUPPORTED_PICTURE_SIZES, capabilitiesBase);
    capabilitiesBase.get(CapabilitiesBase.SUPPORTED_THUMBNAIL_SIZES);
    List videoSizes = CapabilityLists.getList(CapabilitiesBase.SUPPORTED_VIDEO_SIZES, capabilitiesBase);
    // In fast mode, preview and video sizes are capped at MAX_PREVIEW_SIZE and picture sizes at
    // MAX_PICTURE_SIZE before selection.
    if (fastMode) {
      CameraSize maxPreviewSize = SizeFilter.MAX_PREVIEW_SIZE;
      previewSizes = SizeFilter.limit(maxPreviewSize, previewSizes);
      pictureSizes = SizeFilter.limit(SizeFilter.MAX_PICTURE_SIZE, pictureSizes);
      videoSizes = SizeFilter.limit(maxPreviewSize, videoSizes);
    }
    cameraFeatures.get(CameraSessionFeatures.VIDEO_SIZE_PREFERENCE);
    SizeSelector selector = (SizeSelector) cameraFeatures.get(CameraSessionFeatures.SIZE_SELECTOR);
    SizeSpec spec = sizeSpec;
    int targetWidth = spec.width;
    int targetHeight = spec.height;
    // The result is unused, but an unknown displayRotation still throws here before any setting is
    // written.
    getJpegOrientation();
    SizeSelection selection = selector.select(previewPreference, picturePreference, pictureSizes, videoSizes, previewSizes, targetWidth, targetHeight);
    CameraSize selectedPreview = selection.previewSize;
    // A missing preview or picture choice throws. A missing video choice falls back to the preview
    // size in VIDEO_SIZE, while the log line shows a fixed placeholder for it.
    if (selectedPreview == null) {
      throw ErrorFactory.create(decodeString(1834, 1862, -5530));
    }
    CameraSize selectedPicture = selection.pictureSize;
    if (selectedPicture == null) {
      throw ErrorFactory.create(decodeString(1806, 1834, -9106));
    }
    SettingsWriter writer = cameraSettingsWriter;
    SettingsBuilder.set(CaptureSettings.PREVIEW_SIZE, writer, selectedPreview);
    SettingsBuilder.set(CaptureSettings.PHOTO_SIZE, writer, selectedPicture);
    CameraSize selectedVideo = selection.videoSize;
    SettingsBuilder.set(CaptureSettings.VIDEO_SIZE, writer, selectedVideo == null ? selectedPreview : selectedVideo);
    // previewSize is stored only after both required sizes are known, so startPreviewSession's
    // check sees a complete selection.
    previewSize = selectedPreview;
    String logTag = decodeString(1747, 1760, -2303);
    StringBuilder message = SharedHelpers.newStringBuilder().append(decodeString(1760, 1789, -3715)).append(selectedPreview.width);
    String separator = decodeString(1789, 1792, -812);
    StringBuilder message1 = message.append(separator).append(selectedPreview.height).append(decodeString(1792, 1802, -476));
    Object none = decodeString(1802, 1806, -10177);
    CameraLog.debug(logTag,
        StringHelpers.build(message1.append(selectedVideo != null ? Integer.valueOf(selectedVideo.width) : none).append(separator)
            .append(selectedVideo != null ? Integer.valueOf(selectedVideo.height) : none)));
    SettingsWriter writer1 = cameraSettingsWriter;
    // 256 is ImageFormat.JPEG and 4101 is ImageFormat.JPEG_R, chosen by the Ultra HDR decision
    // above.
    SettingsBuilder.set(CaptureSettings.PHOTO_FORMAT, writer1, ultraHdr ? 4101 : 256);
    SettingsBuilder.set(CaptureSettings.PAUSED, writer1, paused);
    // The same flag value is written to both face detection and metadata.
    Boolean flag = BooleanHelper.flag();
    SettingsBuilder.set(CaptureSettings.FACE_DETECTION_ENABLED, writer1, flag);
    SettingsBuilder.set(CaptureSettings.METADATA_ENABLED, writer1, flag);
    HashMap extras = sizeSpec.extras;
    // A sizeSpec without extras stores an empty map, so EXTRA_PARAMETERS is never left unset.
    SettingsBuilder.set(CaptureSettings.EXTRA_PARAMETERS, writer1, extras == null ? CollectionFactory.newHashMap() : extras);
    List useCases = CapabilityLists.getList(CapabilitiesBase.AVAILABLE_STREAM_USE_CASES, capabilitiesBase);
    // 5 is the Camera2 video call stream use case. The Long type matters because contains uses
    // equals, and an Integer 5 would not match a Long in the list.
    Long videoCallUseCase = 5L;
    if (useCases.contains(videoCallUseCase)) {
      CameraSessionFeatures features = cameraFeatures;
      if (features != null && ArrayFiller.hasFlag(CameraSessionFeatures.VIDEO_CALL_USE_CASE, features)) {
        SettingsBuilder.set(CaptureSettings.STREAM_USE_CASE, cameraSettingsWriter, videoCallUseCase);
      }
    }
    SettingsWriter writer2 = cameraSettingsWriter;
    CapabilitiesBase stabilizationCapabilities = capabilitiesBase;
    // Stabilization is stored as true only with capability support, outside fast mode, and while
    // frameActive is set.
    SettingsBuilder.set(CaptureSettings.VIDEO_STABILIZATION, writer2,
        stabilizationCapabilities != null && ArrayFiller.supports(CapabilitiesBase.VIDEO_STABILIZATION_SUPPORTED, stabilizationCapabilities) && !fastMode && frameActive);
    cameraSettingsWriter.apply();
  }

  @Override
  public void addErrorListener(CameraErrorListener listener) {
    errorListeners.add(listener);
  }

  @Override
  public void addListener(FaceListener listener) {
    // The set is created on first use and shared with the session controller, so both see the same
    // listeners.
    if (listenerSet == null) {
      listenerSet = new ListenerSet();
      videoSessionController.listenerSet = listenerSet;
    }
    listenerSet.listeners.add(listener);
  }

  @Override
  public void addFrameListener(FrameListener listener) {
    // A null listener is rejected. Without a frame clock the listener is not stored anywhere.
    if (listener == null) {
      throw SharedHelpers.newIllegalArgumentException(decodeString(2256, 2295, -350));
    }
    FrameClock frameClock = this.frameClock;
    if (frameClock != null) {
      boolean wasInactive = !isFrameClockActive(this);
      boolean added = frameClock.addListener(listener);
      // When this listener turns an inactive, reusable clock active, a task is posted to the
      // camera thread. If the clock was already active, nothing is posted.
      if (wasInactive && added && frameClock.isReusable()) {
        dispatcher.post(decodeString(2220, 2256, -1094), new VoipCameraTask(this, 10));
      }
    }
  }

  @Override
  public void addCaptureListener(CaptureCallbackListener listener) {
    if (listener == null) {
      throw SharedHelpers.newIllegalArgumentException(decodeString(2295, 2336, -6056));
    }
    videoSessionController.captureListeners.add(listener);
  }

  @Override
  public void addStopListener(SessionStopListener listener) {
    if (listener == null) {
      throw SharedHelpers.newIllegalArgumentException(decodeString(2336, 2377, -6154));
    }
    videoSessionController.stopListeners.add(listener);
  }

  @Override
  public int computeOffset(int cameraId, int sensorOffset) {
    return cameraIdManager.remapOrientation(cameraId, sensorOrientation, sensorOffset);
  }

  @Override
  public void startPreview(ResultCallback callback, CameraSessionFeatures captureFeatures, PreviewOptions callbacks, SizeSpec sizeSpec, String analysisState, int stateFlags, int adjustments) {
    // The event code is recorded before the work is queued. A tracker session is started unless
    // switchCamera already started one, and in both cases the flag is reset afterward.
    CameraLog.lastEvent = 9;
    CameraLog.mark(null, 9, 0);
    if (hasRecorderListener) {
      if (!lastListenerSet) {
        requestId = sessionTracker.startSession(dispatcher.handler, analysisState);
      }
      lastListenerSet = false;
    }
    CameraThread dispatcher = this.dispatcher;
    // The size spec and features travel inside the task, and the task runs on the camera thread
    // with the caller's callback.
    QueryTask task = new QueryTask(this, captureFeatures, sizeSpec, stateFlags, adjustments, 1);
    dispatcher.execute(callback, decodeString(2377, 2384, 3139), task);
    CameraLog.mark(null, 10, 0);
  }

  @Override
  public boolean releaseSession(ResultCallback callback) {
    // Listener clearing and frame clock detachment happen at once on the caller's thread. The
    // teardown task, which captures the tracker session id read before this, and a flush task are
    // then queued. The method always returns true.
    CameraLog.mark(null, 23, 0);
    SessionTracker sessionTracker = this.sessionTracker;
    UUID requestId = sessionTracker.currentSessionId();
    SessionCallbackDispatcher session = videoSessionController;
    session.captureListeners.clear();
    session.stopListeners.clear();
    FrameClock frameClock = this.frameClock;
    this.frameClock = null;
    if (frameClock != null) {
      frameClock.clearListeners();
    }
    listeners.clear();
    pendingCallbacks.clear();
    SessionHandler zoomHandler = meteringHolder;
    if (zoomHandler != null) {
      zoomHandler.zoomListeners.clear();
    }
    paused = false;
    // Ends the tracker session started by startPreview or switchCamera and forgets its id.
    if (hasRecorderListener) {
      lastListenerSet = false;
      sessionTracker.endSession(this.requestId);
      this.requestId = null;
    }
    CameraThread dispatcher = this.dispatcher;
    ConnectedReadTask task = new ConnectedReadTask(requestId, this, 11);
    dispatcher.execute(callback, decodeString(2384, 2394, 3243), task);
    FlushTask task2 = new FlushTask(1);
    dispatcher.post(decodeString(2394, 2410, 1268), task2);
    return true;
  }

  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void focusAt(int x, int y) {
    // Focuses on a square of side 2 * focusBorderSizeValue centred on the point. The result goes
    // to an internal TaskDispatcher instead of a caller callback.
    Rect rect = new Rect(x, y, x, y);
    int inset = -focusBorderSizeValue;
    rect.inset(inset, inset);
    ConnectedReadTask task = new ConnectedReadTask(rect, this, 10);
    dispatcher.execute(new TaskDispatcher(this, 13), decodeString(2410, 2415, 9889), task);
  }

  @Override
  public CapabilitiesBase getCapabilities() {
    // Throws CameraNotConnectedException unless a device is open, a session flag is set and
    // capabilities exist.
    if (isConnected()) {
      CapabilitiesBase capabilitiesBase = this.capabilitiesBase;
      if (capabilitiesBase != null) {
        return capabilitiesBase;
      }
    }
    String message = decodeString(2415, 2445, 57);
    throw new CameraNotConnectedException(message);
  }

  @Override
  public int getSensorOrientation() {
    return sensorOrientation;
  }

  @Override
  public CaptureSettings getCameraSettings() {
    // Uses the same connection rule as getCapabilities and also requires the settings object to
    // exist.
    if (isConnected()) {
      CameraCaptureSettings cameraSettings = this.cameraSettings;
      if (cameraSettings != null) {
        return cameraSettings;
      }
    }
    String message = decodeString(2445, 2471, 9177);
    throw new CameraNotConnectedException(message);
  }

  @Override
  public boolean hasCameraId(int cameraId) {
    // Any exception from the id lookup counts as "no such camera".
    boolean valid = false;
    try {
      if (cameraIdManager.getCameraId(cameraId) != null) {
        valid = true;
      }
    } catch (Exception e) {
    }
    return valid;
  }

  @Override
  public void computeMatrix(Matrix rotation, int width, int height, int cameraIndex) {
    // Maps view coordinates onto the sensor active array. The view rect is passed through the
    // given matrix, fitted centred into the active array (width and height swapped for 90 and
    // 270), mirrored for facing 1, and then turned back in quarter steps.
    RectF source = new RectF(0.0F, 0.0F, width, height);
    rotation.mapRect(source);
    Rect crop = activeArraySize;
    // Without an open camera, the active array is read from characteristics for the camera at
    // cameraIndex.
    if (crop == null) {
      String cameraId = cameraIdManager.getCameraId(cameraIndex);
      crop = CharacteristicsLoader.load(cameraManager, cameraId).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
    }
    RectF target = new RectF(crop);
    int offset = getJpegOrientation();
    if (offset == 90 || offset == 270) {
      Checks.notNull(crop);
      // Passing bottom and right as the new right and bottom swaps the size for an array at origin
      // 0,0. For example, 4000x3000 becomes 3000x4000.
      target.set(crop.left, crop.top, crop.bottom, crop.right);
    }
    Matrix displayToSensor = MatrixFactory.newMatrix();
    displayToSensor.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
    // Facing 1 mirrors horizontally about half the target width.
    displayToSensor.postScale(cameraFacing == 1 ? -1.0F : 1.0F, 1.0F, target.width() / 2.0F, 0.0F);
    // One -90° step is added for each 90° of offset, so 270 gives three steps and 0 gives none.
    int numRotations = Math.abs(offset / 90);
    Matrix sensorOffset = MatrixFactory.newMatrix();
    for (int r = 0; r < numRotations; ++r) {
      Matrix sensorRotation = MatrixFactory.newMatrix();
      float centerXY = target.width() / 2.0F;
      // Rotating a w×h rect by -90° about (w/2, w/2) gives an h×w rect whose corner stays at the
      // origin. Each step also updates target, so the next step pivots on the new width.
      sensorRotation.setRotate(-90.0F, centerXY, centerXY);
      sensorRotation.mapRect(target);
      sensorOffset.postConcat(sensorRotation);
    }
    displayToSensor.postConcat(sensorOffset);
    displayMatrix = displayToSensor;
  }

  @Override
  public boolean isPreviewStopped() {
    // A session that was never started also counts as stopped.
    return !videoSessionController.started;
  }

  @Override
  public boolean isRecording() {
    return videoRecorder.active;
  }

  @Override
  public boolean hasMultipleCameras() {
    boolean result = false;
    try {
      CameraIdManager idManager = cameraIdManager;
      int cameras;
      // The count comes from a fixed value when one exists, otherwise from camera infos that are
      // loaded on first use after a camera thread check. Any exception gives false.
      if (CameraIdManager.hasFixedCameraCount(idManager)) {
        cameras = CameraIdManager.fixedCameraCount;
      } else {
        CameraInfo[] infos;
        if (idManager.cameraInfos != null) {
          infos = idManager.cameraInfos;
        } else {
          idManager.dispatcher.checkThread(decodeString(2471, 2525, 4459));
          CameraIdManager.loadCameraInfos(idManager);
          infos = idManager.cameraInfos;
          Checks.notNull(infos);
        }
        cameras = infos.length;
      }
      if (cameras > 1) {
        result = true;
      }
    } catch (Exception e) {
    }
    return result;
  }

  @Override
  public boolean mapPoints(float[] points) {
    // Transforms the array in place with the latest computeMatrix result.
    Matrix matrix = displayMatrix;
    if (matrix == null) {
      return false;
    }
    matrix.mapPoints(points);
    return true;
  }

  @Override
  public void configureSessionWith(ResultCallback callback, ConfigSnapshot configs) {
    CameraThread dispatcher = this.dispatcher;
    ConnectedReadTask task = new ConnectedReadTask(configs, this, 12);
    // The configuration snapshot is applied on the camera thread, and the outcome goes to
    // callback.
    dispatcher.execute(callback, decodeString(2525, 2561, 3359), task);
  }

  @Override
  public void onReady() {
  }

  @Override
  public void setDisplayOrientation(int orientation) {
    // While orientation is locked, new values are ignored and the transformer is not told.
    if (!orientationLocked) {
      displayOrientation = orientation;
      TransformerAccess transformer = this.transformer;
      if (transformer != null) {
        transformer.updateOrientation(displayOrientation);
      }
    }
  }

  @Override
  public void switchCamera(ResultCallback consumer, String sessionName, int facing) {
    // Starts a tracker session and sets the flag, so the startPreview that follows does not start
    // another one.
    if (hasRecorderListener && !lastListenerSet) {
      requestId = sessionTracker.startSession(dispatcher.handler, sessionName);
      lastListenerSet = true;
    }
    CameraThread dispatcher = this.dispatcher;
    ControllerIntTask task = new ControllerIntTask(this, facing, 5);
    StringBuilder tag = SharedHelpers.newStringBuilder().append(decodeString(2561, 2584, 8427));
    // The task label is a fixed prefix followed by one of two suffixes, chosen by whether facing
    // is 0.
    dispatcher.execute(consumer, SharedHelpers.appendAndBuild(facing == 0 ? decodeString(2584, 2588, 8124) : decodeString(2588, 2593, 1534), tag), task);
  }

  @Override
  public void showFocus(View indicator, String position) {
    if (listenerSet != null) {
      ListenerSet listenerSet = this.listenerSet;
      // Needs both a non-null indicator and at least one face listener. The task then runs on the
      // main thread.
      if (indicator != null && !listenerSet.listeners.isEmpty()) {
        ThreadUtils.runOnMainThread(new ShowFocusTask(listenerSet, indicator, position, 5));
      }
    }
  }

  @Override
  public void removeErrorListener(CameraErrorListener listener) {
    errorListeners.remove(listener);
  }

  @Override
  public void removeListener(FaceListener listener) {
    if (listenerSet != null) {
      listenerSet.listeners.remove(listener);
      // When the last listener is removed, the set is dropped from both the controller and the
      // session controller.
      if (!CollectionChecks.hasItems(listenerSet.listeners)) {
        listenerSet = null;
        videoSessionController.listenerSet = null;
      }
    }
  }

  @Override
  public void removeFrameListener(FrameListener listener) {
    FrameClock frameClock = this.frameClock;
    // Only a removal that leaves a reusable clock inactive schedules work. Any earlier pending run
    // is cancelled and cancelTask is scheduled 200 ms later, so quick remove and add sequences
    // leave at most one pending run.
    if (listener != null && frameClock != null && frameClock.removeListener(listener) && !isFrameClockActive(this) && frameClock.isReusable()) {
      synchronized (stateLock) {
        FutureTask myTask = autoFocusTask;
        if (myTask != null) {
          dispatcher.cancel(myTask);
        }
        CameraThread dispatcher = this.dispatcher;
        Callable task = cancelTask;
        autoFocusTask = dispatcher.scheduleCallable(decodeString(2593, 2630, 8209), task, 200L);
      }
    }
  }

  @Override
  public void removeCaptureListener(CaptureCallbackListener listener) {
    if (listener != null) {
      videoSessionController.captureListeners.remove(listener);
    }
  }

  @Override
  public void setHandler(Handler handler) {
    dispatcher.handler = handler;
  }

  @Override
  public void setCallback(DetectionCallback callback) {
    // Sets the detection callback on the face detection handler. closeCamera does not clear it.
    stillCaptureController.callback = callback;
  }

  @Override
  public void setOrientationLocked(boolean locked) {
    // Locking pins displayOrientation to 0 and tells the transformer. Unlocking leaves it at 0
    // until the next setDisplayOrientation.
    orientationLocked = locked;
    if (locked) {
      displayOrientation = 0;
      TransformerAccess transformer = this.transformer;
      if (transformer != null) {
        transformer.updateOrientation(displayOrientation);
      }
    }
  }

  @Override
  public void setSessionListener(SessionEventListener listener) {
    sessionTracker.setListener(listener);
  }

  @Override
  public void setDisplayRotation(ResultCallback callback, int displayRotation) {
    // The field changes immediately on the caller's thread. The follow-up task runs later on the
    // camera thread.
    this.displayRotation = displayRotation;
    VoipCameraTask task = new VoipCameraTask(this, 9);
    dispatcher.execute(callback, decodeString(2630, 2642, 8212), task);
  }

  @Override
  public void setFlashMode(ResultCallback callback, int flashMode) {
    CameraThread dispatcher = this.dispatcher;
    // The flash value travels only inside the task. The flashMode field is not written here.
    ControllerIntTask task = new ControllerIntTask(this, flashMode, 4);
    String handle = decodeString(2642, 2656, 45);
    dispatcher.execute(callback, handle, task);
  }

  /**
   * Builds a matrix that maps the view onto a buffer of width x height. The buffer is swapped for
   * sensor orientations other than 0 and 180, scaled to fill (crop true) or fit (crop false), and
   * counter-rotated for the display. It always returns true, and it throws IllegalStateException
   * before any preview size is chosen.
   */
  @Override
  public boolean computeTransform(Matrix transform, int viewWidth, int viewHeight, int width, int height, boolean crop) {
    if (previewSize == null) {
      throw SharedHelpers.newIllegalStateException(decodeString(2656, 2734, 568));
    }
    transform.reset();
    RectF source = new RectF(0.0F, 0.0F, viewWidth, viewHeight);
    RectF target;
    if (sensorOrientation != 0 && sensorOrientation != 180) {
      target = new RectF(0.0F, 0.0F, height, width);
    } else {
      target = new RectF(0.0F, 0.0F, width, height);
    }
    float centerX = source.centerX();
    float centerY = source.centerY();
    // When the rects match, no scaling is needed. View 1080x1920 with buffer 1920x1080 and sensor
    // 90 gives two equal rects.
    if (!source.equals(target)) {
      target.offset(centerX - target.centerX(), centerY - target.centerY());
      transform.setRectToRect(source, target, Matrix.ScaleToFit.FILL);
      // View 1080x2340 with buffer 1920x1080 gives scale 2340 / 1920 = 1.21875 and minScale 1080 /
      // 1080 = 1.0. Crop uses the larger value and fit uses the smaller one.
      float scale = (float) Math.max(viewWidth, viewHeight) / Math.max(width, height);
      float minScale = (float) Math.min(viewWidth, viewHeight) / Math.min(width, height);
      float scale1 = crop ? Math.max(scale, minScale) : Math.min(scale, minScale);
      transform.postScale(scale1, scale1, centerX, centerY);
    }
    int displayRotation = this.displayRotation;
    float rotationDegrees;
    // Rotation constants 1 and 3 give (r - 2) * 90, which is -90 or 90. Constant 2 gives 180. Any
    // other value returns with no rotation.
    if (displayRotation != 1 && displayRotation != 3) {
      if (displayRotation != 2) {
        return true;
      }
      rotationDegrees = 180.0F;
    } else {
      rotationDegrees = (displayRotation - 2) * 90;
    }
    transform.postRotate(rotationDegrees, centerX, centerY);
    return true;
  }

  @Override
  public void setZoom(float ratio) {
    CameraThread dispatcher = this.dispatcher;
    ZoomTask task = new ZoomTask(this, ratio);
    String handle = decodeString(2734, 2748, 9214);
    // There is no callback, so the caller learns nothing about the zoom task's outcome.
    dispatcher.execute(null, handle, task);
  }

  @Override
  public void focus(ResultCallback callback, int x, int y) {
    // Builds the same focus square as focusAt, but the result goes to the caller's callback and a
    // different task mode is used.
    Rect rect = new Rect(x, y, x, y);
    int inset = -focusBorderSizeValue;
    rect.inset(inset, inset);
    ConnectedReadTask task = new ConnectedReadTask(rect, this, 9);
    dispatcher.execute(callback, decodeString(2748, 2758, 2946), task);
  }

  @Override
  public void startRecording(ResultCallback callback, String path) {
    videoStartDiagnostic(callback, this, videoRecorder, null, path);
  }

  @Override
  public void startRecordingTo(ResultCallback consumer, FileSource source) {
    File file = (File) source.valueFor(FileSource.FILE_KIND);
    String path = (String) source.valueFor(FileSource.STRING_KIND);
    FileDescriptor fd = (FileDescriptor) source.valueFor(FileSource.FD_KIND);
    // Only an explicit Boolean.TRUE under OTHER_KIND turns the warm flag on.
    boolean warmFlag = Boolean.TRUE.equals(source.valueFor(FileSource.OTHER_KIND));
    // A File takes priority and replaces any path with its absolute path, and in that case the
    // descriptor is ignored. The descriptor is used only when neither a file nor a path is given.
    // All three missing throws IllegalArgumentException.
    if (file == null && path == null) {
      if (fd == null) {
        throw SharedHelpers.newIllegalArgumentException(decodeString(2758, 2867, 3830));
      }
      path = null;
    } else {
      if (file != null) {
        path = file.getAbsolutePath();
      }
      fd = null;
    }
    SessionState videoRecorder = this.videoRecorder;
    int cameraFacing = this.cameraFacing;
    int sensorOrientation = this.sensorOrientation;
    int displayOrientation = this.displayOrientation;
    boolean enabled = this.enabled;
    TransformerAccess transformer = this.transformer;
    RecorderCallbacks recorderCallbacks = this.recorderCallbacks;
    CaptureRequest.Builder previewRequestBuilder = this.previewRequestBuilder;
    boolean stillCaptureReady = isFrameClockActive(this);
    ExposureController captureState = captureRequestWrapper;
    videoRecorder.startRecording(previewRequestBuilder, consumer, recorderCallbacks, captureState, transformer, fd, path, cameraFacing, sensorOrientation, displayOrientation, enabled, warmFlag, stillCaptureReady);
  }

  @Override
  public void startRecordingFile(ResultCallback callback, File file) {
    videoStartDiagnostic(callback, this, videoRecorder, null, file.getAbsolutePath());
  }

  @Override
  public void startRecordingDescriptor(ResultCallback callback, FileDescriptor fd) {
    videoStartDiagnostic(callback, this, videoRecorder, fd, null);
  }

  @Override
  public void captureFrame(ResultCallback consumer, boolean captureNext) {
    SessionState videoRecorder = this.videoRecorder;
    CaptureRequest.Builder previewRequestBuilder = this.previewRequestBuilder;
    boolean stillCaptureReady = isFrameClockActive(this);
    ExposureController captureState = captureRequestWrapper;
    // An inactive recorder gets an immediate error through the consumer and nothing is queued.
    if (!videoRecorder.active) {
      consumer.onError(SharedHelpers.newIllegalStateException(decodeString(2867, 2887, 9607)));
      return;
    }
    // The timestamp is taken on the caller's thread before scheduling, so it records the request
    // time and not the execution time.
    long capturedAt = SystemClock.elapsedRealtime();
    CameraThread dispatcher = videoRecorder.dispatcher;
    CaptureSubmitTask task = new CaptureSubmitTask(previewRequestBuilder, videoRecorder, captureState, capturedAt, captureNext, stillCaptureReady);
    dispatcher.execute(consumer, decodeString(2887, 2905, 7666), task);
  }

  @Override
  public void stopRecording(ResultCallback consumer) {
    int facing = cameraFacing;
    // The stop event is logged with the facing before the stop task is queued.
    CameraLog.lastEvent = 14;
    CameraLog.mark(null, 14, facing);
    CameraThread dispatcher = this.dispatcher;
    VoipCameraTask task = new VoipCameraTask(this, 12);
    String handle = decodeString(2905, 2918, 568);
    dispatcher.execute(consumer, handle, task);
  }

  @Override
  public void takePicture(CaptureListener consumer, PictureResultHandler callback) {
    CaptureSettings settings = cameraSettings;
    if (settings != null) {
      CameraKey key = CaptureSettings.CAPTURE_MODE;
      Number mode = (Number) settings.get(key);
      // Capture mode 2 is switched to mode 1 first, and PictureCallback receives the result of
      // that reconfiguration. Any other mode, or no settings, captures directly.
      if (mode != null && mode.intValue() == 2) {
        SettingsBuilder output = new SettingsBuilder();
        output.put(key, CollectionFactory.integerOne());
        ConfigSnapshot snapshot = output.build();
        configureSessionWith(new PictureCallback(consumer, callback, this, 1), snapshot);
        return;
      }
    }
    capturePicture(consumer, callback);
  }

  @Override
  public int getCameraFacing() {
    return cameraFacing;
  }

  @Override
  public int getNumberOfCameras() {
    // Same counting rule as hasMultipleCameras, except that any exception returns -1.
    try {
      CameraIdManager idManager = cameraIdManager;
      if (CameraIdManager.hasFixedCameraCount(idManager)) {
        return CameraIdManager.fixedCameraCount;
      }
      CameraInfo[] infos;
      if (idManager.cameraInfos != null) {
        infos = idManager.cameraInfos;
      } else {
        idManager.dispatcher.checkThread(decodeString(2918, 2972, -1458));
        CameraIdManager.loadCameraInfos(idManager);
        infos = idManager.cameraInfos;
        Checks.notNull(infos);
      }
      return infos.length;
    } catch (Exception e) {
      return -1;
    }
  }

  @Override
  public int getZoomLevel() {
    SessionHandler holder = meteringHolder;
    if (holder == null) {
      return -1;
    }
    return holder.getCurrentZoomIndex();
  }

  @Override
  public boolean isConnected() {
    // Needs an open device and at least one session flag set by startPreviewSession.
    return cameraDevice != null && (sessionReady || sessionActive);
  }
}
