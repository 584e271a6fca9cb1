/*
 * Draws one GPU frame's texture onto an attached render surface with OpenGL ES 2.0, as one stage
 * of a larger pipeline. attach records the surface and, unless the config's debug flag is set,
 * builds a ProgramCache of shader drawers. draw runs under the draw target's lock and checks
 * surface, cache, texture, visibility, pending error and both sizes, reporting each problem
 * through the ErrorKindLogger instead of throwing. When every check passes it fills a reused
 * DrawParams, sets blend, viewport and clear state, fetches or builds a shader drawer keyed by
 * texture kind, draw mode and variant, binds four matrices and the texture, and queues the drawer.
 * releaseResources frees every cached drawer and forgets the surface, so attach has to run again
 * before the stage owns a cache.
 */
package app.media;

import android.opengl.GLES20;
import android.opengl.GLES11Ext;
import android.os.Trace;

import java.util.Iterator;
import java.util.Map;

/**
 * State carried from frame to frame: the attached surface, the shader cache this stage owns, and
 * one DrawParams object that every draw call overwrites instead of allocating a new one.
 */
public class TextureDrawStage implements Stage {
    /**
     * Rebuilds a text by XOR-ing each short in encodedStrings from start (inclusive) to end
     * (exclusive) with key and narrowing the result to a char. The returned string therefore has
     * end - start characters: the slice 0 to 28 gives a 28-character string. Every caller passes
     * its own key, and the caller slices sit back to back in the table (0-28, 28-56, 56-77 and so
     * on), so moving one boundary changes two texts.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        // The loop runs end - start times, so equal bounds give an empty string, and end below
        // start fails when the array is allocated with a negative size.
        for (int i = 0; i < end - start; ++i)
            chars[i] = (char)(encodedStrings[start + i] ^ key);
        return new String(chars);
    }
    /**
     * Packed character table read only through decodeString; a slice gives its intended text only
     * with the key its caller passes.
     */
    private static short[] encodedStrings = {-4932, -4969, -4936, -4972, -4981, -4990, -4951, -4962, -4971, -4961, -4962, -4983,
            -4962, -4983, -4907, -4983, -4962, -4971, -4961, -4962, -4983, -4931, -4983, -4966, -4970, -4962, -4909,
            -4910, -3801, -3828, -3805, -3825, -3824, -3815, -3790, -3835, -3826, -3836, -3835, -3822, -3835, -3822,
            -3762, -3827, -3839, -3829, -3835, -3805, -3819, -3822, -3822, -3835, -3826, -3820, -3768, -3767, -1498,
            -1523, -1502, -1522, -1519, -1512, -1485, -1532, -1521, -1531, -1532, -1517, -1532, -1517, -1457, -1531,
            -1517, -1536, -1514, -1463, -1464, -7725, -7701, -7737, -7714, -7707, -7735, -7736, -7726, -7741, -7736,
            -7726, -7702, -7725, -7733, -7729, -7736, -7737, -7736, -7739, -7741, -9881, -9908, -9885, -9905, -9902,
            -9915, -9885, -9905, -9904, -9895, -9870, -9915, -9906, -9916, -9915, -9902, -9915, -9902, -9958, -9958,
            -9902, -9915, -9906, -9916, -9915, -9902, -9882, -9902, -9919, -9907, -9915, -9958, -9915, -9902, -9902,
            -9967, -9984, -9887, -9908, -9902, -9915, -9919, -9916, -9895, -9984, -9911, -9906, -9984, -9915, -9902,
            -9902, -9905, -9902, -9984, -9901, -9900, -9919, -9900, -9915, -9984, -9915, -9906, -9900, -9915, -9902,
            -9911, -9906, -9913, -9984, -9902, -9915, -9906, -9916, -9915, -9902, -9887, -9914, -9900, -9915, -9902,
            -9886, -9911, -9906, -9916, -909, -936, -905, -933, -954, -943, -905, -933, -956, -947, -922, -943, -934,
            -944, -943, -954, -943, -954, -1010, -1010, -954, -943, -934, -944, -943, -954, -910, -954, -939, -935,
            -943, -1010, -943, -954, -954, -1024, -1783, -1758, -1779, -1759, -1732, -1749, -1779, -1759, -1730, -1737,
            -1764, -1749, -1760, -1750, -1749, -1732, -1749, -1732, -1676, -1676, -1732, -1749, -1760, -1750, -1749,
            -1732, -1784, -1732, -1745, -1757, -1749, -1676, -1749, -1732, -1732, -1670, -1748, -1682, -1751, -1758,
            -1768, -1753, -1749, -1735, -1730, -1759, -1732, -1734, -4808, -4845, -4804, -4848, -4851, -4838, -4804,
            -4848, -4849, -4858, -4819, -4838, -4847, -4837, -4838, -4851, -4838, -4851, -4795, -4795, -4851, -4838,
            -4847, -4837, -4838, -4851, -4807, -4851, -4834, -4846, -4838, -4795, -4838, -4851, -4851, -4790, -4834,
            -4769, -4840, -4845, -4804, -4845, -4838, -4834, -4851, -4804, -4848, -4845, -4848, -4851, -387, -426, -391,
            -427, -440, -417, -391, -427, -438, -445, -408, -417, -428, -418, -417, -440, -417, -440, -512, -512, -440,
            -417, -428, -418, -417, -440, -388, -440, -421, -425, -417, -512, -417, -440, -440, -497, -424, -486, -419,
            -426, -391, -426, -417, -421, -440, -1910, -1913, -1893, -1917, -1910, -4471, -4388, -4401, -4392, -4391,
            -4413, -4411, -4412, -4470, -4455, -4454, -4454, -4470, -4401, -4391, -4448, -4390, -4392, -4401, -4407,
            -4413, -4391, -4413, -4411, -4412, -4470, -4409, -4401, -4402, -4413, -4385, -4409, -4390, -4470, -4404,
            -4410, -4411, -4405, -4386, -4463, -4448, -4385, -4412, -4413, -4404, -4411, -4392, -4409, -4470, -4409,
            -4405, -4386, -4450, -4470, -4385, -4354, -4401, -4398, -4386, -4385, -4392, -4401, -4354, -4392, -4405,
            -4412, -4391, -4404, -4411, -4392, -4409, -4377, -4405, -4386, -4392, -4413, -4398, -4463, -4448, -4385,
            -4412, -4413, -4404, -4411, -4392, -4409, -4470, -4409, -4405, -4386, -4450, -4470, -4385, -4375, -4392,
            -4411, -4390, -4354, -4392, -4405, -4412, -4391, -4404, -4411, -4392, -4409, -4377, -4405, -4386, -4392,
            -4413, -4398, -4463, -4448, -4385, -4412, -4413, -4404, -4411, -4392, -4409, -4470, -4409, -4405, -4386,
            -4450, -4470, -4385, -4381, -4412, -4375, -4411, -4412, -4386, -4401, -4412, -4386, -4354, -4392, -4405,
            -4412, -4391, -4404, -4411, -4392, -4409, -4377, -4405, -4386, -4392, -4413, -4398, -4463, -4448, -4385,
            -4412, -4413, -4404, -4411, -4392, -4409, -4470, -4409, -4405, -4386, -4450, -4470, -4385, -4375, -4411,
            -4412, -4386, -4401, -4412, -4386, -4354, -4392, -4405, -4412, -4391, -4404, -4411, -4392, -4409, -4377,
            -4405, -4386, -4392, -4413, -4398, -4463, -4448, -4448, -4413, -4412, -4470, -4388, -4401, -4407, -4450,
            -4470, -4405, -4358, -4411, -4391, -4413, -4386, -4413, -4411, -4412, -4463, -4448, -4413, -4412, -4470,
            -4388, -4401, -4407, -4450, -4470, -4405, -4354, -4401, -4398, -4386, -4385, -4392, -4401, -4375, -4411,
            -4411, -4392, -4402, -4463, -4448, -4448, -4411, -4385, -4386, -4470, -4388, -4401, -4407, -4456, -4470,
            -4388, -4354, -4401, -4398, -4386, -4385, -4392, -4401, -4375, -4411, -4411, -4392, -4402, -4463, -4448,
            -4448, -4388, -4411, -4413, -4402, -4470, -4409, -4405, -4413, -4412, -4478, -4477, -4470, -4399, -4448,
            -4470, -4470, -4403, -4410, -4363, -4358, -4411, -4391, -4413, -4386, -4413, -4411, -4412, -4470, -4457,
            -4470, -4385, -4375, -4411, -4412, -4386, -4401, -4412, -4386, -4354, -4392, -4405, -4412, -4391, -4404,
            -4411, -4392, -4409, -4377, -4405, -4386, -4392, -4413, -4398, -4470, -4480, -4470, -4385, -4381, -4412,
            -4375, -4411, -4412, -4386, -4401, -4412, -4386, -4354, -4392, -4405, -4412, -4391, -4404, -4411, -4392,
            -4409, -4377, -4405, -4386, -4392, -4413, -4398, -4470, -4480, -4470, -4405, -4358, -4411, -4391, -4413,
            -4386, -4413, -4411, -4412, -4463, -4448, -4470, -4470, -4388, -4354, -4401, -4398, -4386, -4385, -4392,
            -4401, -4375, -4411, -4411, -4392, -4402, -4470, -4457, -4470, -4478, -4385, -4354, -4401, -4398, -4386,
            -4385, -4392, -4401, -4354, -4392, -4405, -4412, -4391, -4404, -4411, -4392, -4409, -4377, -4405, -4386,
            -4392, -4413, -4398, -4470, -4480, -4470, -4385, -4375, -4392, -4411, -4390, -4354, -4392, -4405, -4412,
            -4391, -4404, -4411, -4392, -4409, -4377, -4405, -4386, -4392, -4413, -4398, -4470, -4480, -4470, -4405,
            -4354, -4401, -4398, -4386, -4385, -4392, -4401, -4375, -4411, -4411, -4392, -4402, -4477, -4476, -4398,
            -4397, -4463, -4448, -4393, -4097, -4182, -4167, -4178, -4177, -4171, -4173, -4174, -4100, -4113, -4116,
            -4116, -4100, -4167, -4177, -4138, -4138, -4097, -4167, -4188, -4184, -4167, -4174, -4177, -4171, -4173,
            -4174, -4100, -4197, -4208, -4221, -4205, -4199, -4209, -4221, -4199, -4197, -4208, -4221, -4171, -4175,
            -4163, -4165, -4167, -4221, -4167, -4188, -4184, -4167, -4178, -4174, -4163, -4176, -4100, -4122, -4100,
            -4178, -4167, -4179, -4183, -4171, -4178, -4167, -4138, -4180, -4178, -4167, -4161, -4171, -4177, -4171,
            -4173, -4174, -4100, -4175, -4167, -4168, -4171, -4183, -4175, -4180, -4100, -4166, -4176, -4173, -4163,
            -4184, -4121, -4100, -4109, -4109, -4100, -4172, -4171, -4165, -4172, -4180, -4100, -4172, -4167, -4178,
            -4167, -4100, -4168, -4173, -4167, -4177, -4174, -4101, -4184, -4100, -4177, -4167, -4167, -4175, -4100,
            -4184, -4173, -4100, -4175, -4163, -4184, -4184, -4167, -4178, -4138, -4138, -4183, -4174, -4171, -4166,
            -4173, -4178, -4175, -4100, -4177, -4163, -4175, -4180, -4176, -4167, -4178, -4199, -4188, -4184, -4167,
            -4178, -4174, -4163, -4176, -4205, -4199, -4209, -4100, -4177, -4216, -4167, -4188, -4184, -4183, -4178,
            -4167, -4121, -4138, -4138, -4171, -4174, -4100, -4182, -4167, -4161, -4114, -4100, -4182, -4216, -4167,
            -4188, -4184, -4183, -4178, -4167, -4193, -4173, -4173, -4178, -4168, -4121, -4138, -4173, -4183, -4184,
            -4100, -4182, -4167, -4161, -4120, -4100, -4173, -4183, -4184, -4193, -4173, -4176, -4173, -4178, -4121,
            -4138, -4138, -4109, -4109, -4100, -4193, -4173, -4176, -4183, -4175, -4174, -4111, -4175, -4163, -4170,
            -4173, -4178, -4100, -4175, -4163, -4184, -4178, -4171, -4188, -4100, -4168, -4167, -4161, -4176, -4163,
            -4178, -4163, -4184, -4171, -4173, -4174, -4177, -4121, -4100, -4180, -4178, -4167, -4111, -4175, -4183,
            -4176, -4184, -4171, -4180, -4176, -4187, -4100, -4162, -4187, -4100, -4171, -4174, -4180, -4183, -4184,
            -4100, -4182, -4167, -4161, -4184, -4173, -4178, -4177, -4138, -4161, -4173, -4174, -4177, -4184, -4100,
            -4175, -4163, -4184, -4113, -4100, -4212, -4113, -4221, -4194, -4216, -4117, -4116, -4123, -4100, -4127,
            -4100, -4175, -4163, -4184, -4113, -4108, -4115, -4110, -4114, -4114, -4120, -4117, -4118, -4112, -4100,
            -4111, -4116, -4110, -4116, -4120, -4114, -4116, -4118, -4113, -4113, -4112, -4100, -4111, -4116, -4110,
            -4116, -4115, -4123, -4118, -4120, -4113, -4124, -4112, -4100, -4111, -4116, -4110, -4114, -4114, -4120,
            -4124, -4118, -4118, -4112, -4100, -4115, -4110, -4116, -4120, -4114, -4116, -4118, -4112, -4100, -4111,
            -4116, -4110, -4116, -4116, -4117, -4124, -4118, -4120, -4120, -4117, -4112, -4100, -4116, -4112, -4100,
            -4116, -4112, -4100, -4115, -4110, -4116, -4123, -4124, -4119, -4120, -4107, -4121, -4138, -4138, -4172,
            -4171, -4165, -4172, -4180, -4100, -4182, -4167, -4161, -4113, -4100, -4177, -4210, -4197, -4194, -4221,
            -4199, -4205, -4216, -4198, -4221, -4203, -4174, -4182, -4108, -4172, -4171, -4165, -4172, -4180, -4100,
            -4182, -4167, -4161, -4113, -4100, -4188, -4107, -4100, -4185, -4138, -4100, -4100, -4100, -4100, -4172,
            -4171, -4165, -4172, -4180, -4100, -4182, -4167, -4161, -4113, -4100, -4195, -4100, -4127, -4100, -4115,
            -4114, -4110, -4123, -4114, -4100, -4106, -4100, -4188, -4121, -4138, -4100, -4100, -4100, -4100, -4172,
            -4171, -4165, -4172, -4180, -4100, -4182, -4167, -4161, -4113, -4100, -4194, -4100, -4127, -4100, -4115,
            -4110, -4116, -4119, -4119, -4100, -4106, -4100, -4180, -4173, -4181, -4108, -4188, -4112, -4100, -4182,
            -4167, -4161, -4113, -4108, -4115, -4110, -4116, -4100, -4109, -4100, -4114, -4110, -4120, -4107, -4107,
            -4100, -4111, -4100, -4116, -4110, -4116, -4119, -4119, -4121, -4138, -4100, -4100, -4100, -4100, -4178,
            -4167, -4184, -4183, -4178, -4174, -4100, -4175, -4171, -4188, -4108, -4195, -4112, -4100, -4194, -4112,
            -4100, -4177, -4184, -4167, -4180, -4108, -4116, -4110, -4116, -4116, -4113, -4115, -4113, -4116, -4124,
            -4112, -4100, -4188, -4107, -4107, -4121, -4138, -4191, -4138, -4138, -4172, -4171, -4165, -4172, -4180,
            -4100, -4182, -4167, -4161, -4113, -4100, -4177, -4210, -4197, -4194, -4221, -4199, -4205, -4216, -4198,
            -4108, -4172, -4171, -4165, -4172, -4180, -4100, -4182, -4167, -4161, -4113, -4100, -4188, -4107, -4100,
            -4185, -4138, -4100, -4100, -4100, -4100, -4172, -4171, -4165, -4172, -4180, -4100, -4182, -4167, -4161,
            -4113, -4100, -4195, -4100, -4127, -4100, -4188, -4100, -4109, -4100, -4115, -4114, -4110, -4123, -4114,
            -4121, -4138, -4100, -4100, -4100, -4100, -4172, -4171, -4165, -4172, -4180, -4100, -4182, -4167, -4161,
            -4113, -4100, -4194, -4100, -4127, -4100, -4180, -4173, -4181, -4108, -4108, -4188, -4100, -4105, -4100,
            -4116, -4110, -4116, -4119, -4119, -4107, -4100, -4109, -4100, -4115, -4110, -4116, -4119, -4119, -4112,
            -4100, -4182, -4167, -4161, -4113, -4108, -4114, -4110, -4120, -4107, -4107, -4121, -4138, -4100, -4100,
            -4100, -4100, -4178, -4167, -4184, -4183, -4178, -4174, -4100, -4175, -4171, -4188, -4108, -4195, -4112,
            -4100, -4194, -4112, -4100, -4177, -4184, -4167, -4180, -4108, -4116, -4110, -4116, -4120, -4116, -4120,
            -4119, -4112, -4100, -4188, -4107, -4107, -4121, -4138, -4191, -4138, -4138, -4182, -4173, -4171, -4168,
            -4100, -4175, -4163, -4171, -4174, -4108, -4107, -4100, -4185, -4138, -4100, -4100, -4172, -4171, -4165,
            -4172, -4180, -4100, -4182, -4167, -4161, -4113, -4100, -4177, -4178, -4161, -4210, -4197, -4194, -4100,
            -4127, -4100, -4184, -4167, -4188, -4184, -4183, -4178, -4167, -4108, -4177, -4216, -4167, -4188, -4184,
            -4183, -4178, -4167, -4112, -4100, -4182, -4216, -4167, -4188, -4184, -4183, -4178, -4167, -4193, -4173,
            -4173, -4178, -4168, -4107, -4110, -4188, -4187, -4186, -4121, -4138, -4138, -4100, -4100, -4109, -4109,
            -4100, -4200, -4171, -4177, -4180, -4176, -4163, -4187, -4100, -4212, -4113, -4100, -4210, -4197, -4194,
            -4100, -4174, -4173, -4174, -4111, -4176, -4171, -4174, -4167, -4163, -4178, -4100, -4184, -4173, -4100,
            -4200, -4171, -4177, -4180, -4176, -4163, -4187, -4100, -4212, -4113, -4100, -4210, -4197, -4194, -4100,
            -4168, -4171, -4177, -4180, -4176, -4163, -4187, -4100, -4176, -4171, -4174, -4167, -4163, -4178, -4138,
            -4100, -4100, -4172, -4171, -4165, -4172, -4180, -4100, -4182, -4167, -4161, -4113, -4100, -4178, -4165,
            -4162, -4221, -4212, -4113, -4221, -4168, -4171, -4177, -4180, -4176, -4163, -4187, -4208, -4171, -4174,
            -4167, -4163, -4178, -4100, -4127, -4100, -4177, -4210, -4197, -4194, -4221, -4199, -4205, -4216, -4198,
            -4108, -4177, -4178, -4161, -4210, -4197, -4194, -4107, -4121, -4138, -4138, -4100, -4100, -4109, -4109,
            -4100, -4200, -4171, -4177, -4180, -4176, -4163, -4187, -4100, -4212, -4113, -4100, -4210, -4197, -4194,
            -4100, -4168, -4171, -4177, -4180, -4176, -4163, -4187, -4100, -4176, -4171, -4174, -4167, -4163, -4178,
            -4100, -4111, -4126, -4100, -4194, -4216, -4110, -4117, -4116, -4123, -4100, -4168, -4171, -4177, -4180,
            -4176, -4163, -4187, -4100, -4176, -4171, -4174, -4167, -4163, -4178, -4138, -4100, -4100, -4172, -4171,
            -4165, -4172, -4180, -4100, -4182, -4167, -4161, -4113, -4100, -4178, -4165, -4162, -4221, -4194, -4216,
            -4117, -4116, -4123, -4221, -4168, -4171, -4177, -4180, -4176, -4163, -4187, -4208, -4171, -4174, -4167,
            -4163, -4178, -4100, -4127, -4100, -4212, -4113, -4221, -4194, -4216, -4117, -4116, -4123, -4100, -4106,
            -4100, -4178, -4165, -4162, -4221, -4212, -4113, -4221, -4168, -4171, -4177, -4180, -4176, -4163, -4187,
            -4208, -4171, -4174, -4167, -4163, -4178, -4121, -4138, -4138, -4100, -4100, -4109, -4109, -4100, -4193,
            -4173, -4176, -4173, -4178, -4100, -4165, -4163, -4175, -4183, -4184, -4100, -4161, -4173, -4175, -4180,
            -4178, -4167, -4177, -4177, -4171, -4173, -4174, -4138, -4100, -4100, -4178, -4165, -4162, -4221, -4194,
            -4216, -4117, -4116, -4123, -4221, -4168, -4171, -4177, -4180, -4176, -4163, -4187, -4208, -4171, -4174,
            -4167, -4163, -4178, -4100, -4127, -4100, -4161, -4176, -4163, -4175, -4180, -4108, -4178, -4165, -4162,
            -4221, -4194, -4216, -4117, -4116, -4123, -4221, -4168, -4171, -4177, -4180, -4176, -4163, -4187, -4208,
            -4171, -4174, -4167, -4163, -4178, -4112, -4100, -4116, -4110, -4112, -4100, -4115, -4110, -4107, -4121,
            -4138, -4138, -4100, -4100, -4109, -4109, -4100, -4194, -4216, -4110, -4117, -4116, -4123, -4100, -4168,
            -4171, -4177, -4180, -4176, -4163, -4187, -4100, -4176, -4171, -4174, -4167, -4163, -4178, -4100, -4111,
            -4126, -4100, -4194, -4216, -4110, -4117, -4116, -4123, -4100, -4174, -4173, -4174, -4111, -4176, -4171,
            -4174, -4167, -4163, -4178, -4138, -4100, -4100, -4172, -4171, -4165, -4172, -4180, -4100, -4182, -4167,
            -4161, -4113, -4100, -4178, -4165, -4162, -4221, -4194, -4216, -4117, -4116, -4123, -4221, -4177, -4210,
            -4197, -4194, -4100, -4127, -4100, -4177, -4210, -4197, -4194, -4221, -4199, -4205, -4216, -4198, -4221,
            -4203, -4174, -4182, -4108, -4178, -4165, -4162, -4221, -4194, -4216, -4117, -4116, -4123, -4221, -4168,
            -4171, -4177, -4180, -4176, -4163, -4187, -4208, -4171, -4174, -4167, -4163, -4178, -4107, -4121, -4138,
            -4138, -4100, -4100, -4173, -4183, -4184, -4193, -4173, -4176, -4173, -4178, -4100, -4127, -4100, -4182,
            -4167, -4161, -4120, -4108, -4178, -4165, -4162, -4221, -4194, -4216, -4117, -4116, -4123, -4221, -4177,
            -4210, -4197, -4194, -4112, -4100, -4115, -4110, -4116, -4107, -4121, -4138, -4191, -4138, -5525, -5568,
            -5521, -5565, -5538, -5559, -5521, -5565, -5540, -5547, -5506, -5559, -5566, -5560, -5559, -5538, -5559,
            -5538, -5610, -5610, -5538, -5559, -5566, -5560, -5559, -5538, -5526, -5538, -5555, -5567, -5559, -5610,
            -5559, -5538, -5538, -5606, -5277, -5304, -5273, -5301, -5290, -5311, -5273, -5301, -5292, -5283, -5258,
            -5311, -5302, -5312, -5311, -5290, -5311, -5290, -2637, -2636, -2646, -2641, -2642, -2585, -2561, -2626,
            -2654, -2561, -2626, -2566, -2635, -2641, -2642, -2646, -2641, -2642, -2585, -2561, -2626, -2654, -2561,
            -2626, -2592, -2623, -2576, -2579, -2591, -2592, -2585, -2576, -2623, -2585, -2572, -2565, -2586, -2573,
            -2566, -2585, -2568, -2600, -2572, -2591, -2585, -2564, -2579, -6929, -6951, -6936, -6923, -6934, -6962,
            -6936, -6917, -6924, -6935, -6916, -6923, -6936, -6921, -6953, -6917, -6930, -6936, -6925, -6942, -9293,
            -9329, -9304, -9339, -9303, -9304, -9294, -9309, -9304, -9294, -9326, -9292, -9305, -9304, -9291, -9312,
            -9303, -9292, -9301, -9333, -9305, -9294, -9292, -9297, -9282, -5788, -5806, -5762, -5761, -5787, -5772,
            -5761, -5787, -5819, -5789, -5776, -5761, -5790, -5769, -5762, -5789, -5764, -5796, -5776, -5787, -5789,
            -5768, -5783, -5468, -5501, -5454, -5457, -5469, -5470, -5467, -5454, -3912, -3949, -3908, -3952, -3955,
            -3942, -3908, -3952, -3953, -3962, -3923, -3942, -3951, -3941, -3942, -3955, -3942, -3955, -2362, -2323,
            -2366, -2322, -2317, -2332, -2366, -2322, -2319, -2312, -2349, -2332, -2321, -2331, -2332, -2317, -2332,
            -2317, -2373, -2373, -2317, -2332, -2321, -2331, -2332, -2317, -2361, -2317, -2336, -2324, -2332, -2373,
            -2399, -2315, -2332, -2311, -2315, -2316, -2317, -2332, -2347, -2336, -2317, -2330, -2332, -2315, -2373,
            -2399, -2396, -2318, -2399, -2315, -2332, -2311, -2315, -2316, -2317, -2332, -2359, -2336, -2321, -2331,
            -2323, -2332, -2373, -2399, -2396, -2318, -9153, -9196, -9157, -9193, -9208, -9215, -9174, -9187, -9194,
            -9188, -9187, -9206, -9187, -9206, -9130, -9205, -9201, -9191, -9208, -9158, -9203, -9186, -9186, -9187,
            -9206, -9205, -9136, -9135};
    /**
     * Receives every problem draw and attach detect; those paths log and return instead of
     * throwing.
     */
    public final ErrorKindLogger errorReporter;
    /**
     * Set by attach and cleared by releaseResources; draw only compares against it and still
     * renders when a different surface arrives.
     */
    public RenderSurface currentSurface;
    /**
     * Shader drawers owned by this stage, created in attach only while the debug flag is off, and
     * emptied and nulled in releaseResources.
     */
    public ProgramCache programCache;
    /**
     * Allocated on the first successful draw and then overwritten field by field on each later
     * draw, so its contents always describe the most recent frame.
     */
    public DrawParams drawState;

    /**
     * Only the logger is set here; surface, cache and draw parameters stay null until attach and
     * draw run.
     */
    public TextureDrawStage(final ErrorKindLogger errorReporter) {
        this.errorReporter = errorReporter;
    }

    @Override
    public void attach(final RenderSurface surface) {
        // Attaching a second, different surface is reported but still goes ahead: the new surface
        // replaces the old one, and the existing cache is kept.
        RenderSurface previousSurface = currentSurface;
        if (previousSurface != null && previousSurface != surface) {
            errorReporter.log(ErrorKind.SURFACE_ALREADY_ATTACHED);
        }
        currentSurface = surface;
        // Attach reads its flags from the surface's frame state config, the same source draw reads
        // on every frame.
        final FrameState frameState = surface.getFrameState();
        final ConfigData config = frameState.config;
        // When a key is absent from config.values, the Defaults value is converted by
        // Util.toBoolean instead, and draw reads the debug flag the same way.
        Object defaultFlag = Defaults.defaultValue();
        Map values = config.values;
        Object debugFlag = values.get(ConfigData.KEY_DEBUG);
        // A cache is built only when the debug flag reads false and none exists yet, so repeated
        // attach calls keep the programs already built. With the flag on, draw ignores this field
        // and uses the frame state's fallback cache.
        if (!Util.toBoolean(debugFlag != null ? debugFlag : defaultFlag) && programCache == null) {
            ProgramCache cache = new ProgramCache(config);
            Object defaultCheck = Defaults.defaultValue();
            Object checkFlag = values.get(ConfigData.KEY_CHECK_ERRORS);
            // allowAlpha comes from the KEY_CHECK_ERRORS entry. draw uses it only for external
            // textures in draw modes other than -1, 6 and 7, where a true value selects the pair
            // loaded with the flag forced to true.
            cache.allowAlpha = Util.toBoolean(checkFlag != null ? checkFlag : defaultCheck);
            programCache = cache;
        }
    }

    @Override
    public void releaseResources() {
        // Reading the field into a local lets one null check cover the whole teardown; with no
        // cache, only the surface reference is cleared.
        ProgramCache cache = programCache;
        if (cache != null) {
            final Map programs = cache.programs;
            // Each cached drawer is released before the map is cleared, so no drawer is dropped
            // without its release call.
            Iterator iterator = CollectionFactory.valuesIterator(programs);
            while (iterator.hasNext()) {
                ((ShaderDrawer) iterator.next()).release();
            }
            programs.clear();
            // Nulling the field means a later attach with the debug flag off builds a fresh cache
            // instead of reusing the emptied one.
            programCache = null;
        }
        // Clearing the surface lets the next attach run without logging SURFACE_ALREADY_ATTACHED.
        currentSurface = null;
    }

    /**
     * Does nothing in this stage; cached drawers are freed only by releaseResources.
     */
    @Override
    public void release() {
    }

    /**
     * Does nothing in this stage; the GL calls in draw run on whatever context is current when
     * draw is called.
     */
    @Override
    public void setGlContext(final GlContext context) {
    }

    /**
     * Renders frame onto surface for listener. Each failed check logs an ErrorKind and returns
     * without GL work. Once past the texture and visibility checks, any Throwable makes the method
     * call surface.abort(), close the outer trace section and rethrow, and a normal return also
     * calls surface.abort().
     */
    public void draw(final RenderSurface surface, GpuFrame frame, FrameDrawTarget listener) {
        // The outer trace section opened here is closed exactly once on each exit: in the
        // missing-surface branch, the missing-cache branch, the catch block, or the final
        // endSection.
        Trace.beginSection(decodeString(0, 28, -4869));
        // Everything below, including the reuse of drawState, happens while holding the lock
        // object the draw target hands out.
        synchronized(listener.getLock()) {
            // A null surface ends the call at once; the section is closed here because this branch
            // never reaches the closing endSection at the end.
            if(surface == null) {
                Trace.endSection();
                this.errorReporter.log(ErrorKind.MISSING_SURFACE);
            } else {
                // A surface other than the attached one is only logged, and drawing goes ahead
                // with the surface passed in.
                if(surface != this.currentSurface) {
                    this.errorReporter.log(ErrorKind.SURFACE_CHANGED);
                }

                // The stage's own cache is the default choice, but a true debug flag swaps in the
                // frame state's fallback cache, matching attach, which builds no own cache in that
                // mode.
                ProgramCache activeCache = this.programCache;
                FrameState frameState = surface.getFrameState();
                ConfigData config = frameState.config;
                Object defaultFlag = Defaults.defaultValue();
                Object debugFlag = config.values.get(ConfigData.KEY_DEBUG);
                if(Util.toBoolean(debugFlag != null ? debugFlag : defaultFlag)) {
                    activeCache = frameState.fallback;
                }

                // No cache means no shaders can be looked up, so the method logs NO_PROGRAM_CACHE
                // and leaves after closing the section itself.
                if(activeCache == null) {
                    Trace.endSection();
                    this.errorReporter.log(ErrorKind.NO_PROGRAM_CACHE);
                } else {
                    GlTexture texture = frame.getTexture();
                    // Visibility is queried once and reused by both error branches, so the
                    // listener is asked only once per frame.
                    boolean isNotVisible = !listener.isVisible(frame);
                    // A missing texture logs NO_TEXTURE and, if the frame is also hidden,
                    // NOT_VISIBLE as well; a present but hidden texture logs only NOT_VISIBLE.
                    // Neither case draws, and neither reaches surface.abort().
                    if(texture == null) {
                        this.errorReporter.log(ErrorKind.NO_TEXTURE);
                        if(isNotVisible) {
                            this.errorReporter.log(ErrorKind.NOT_VISIBLE);
                        }
                    } else if(isNotVisible) {
                        this.errorReporter.log(ErrorKind.NOT_VISIBLE);
                    } else {
                        // From here on, a normal return and a thrown exception both end with
                        // surface.abort(), the first after the try and the second inside the
                        // catch.
                        try {
                            // The pending-error lookup gets its own nested trace section, closed
                            // right after the call returns.
                            Trace.beginSection(decodeString(28, 56, -3744));
                            Exception frameError = listener.getError();
                            Trace.endSection();

                            // A pending error from the listener skips drawing without logging
                            // anything, and control goes straight to surface.abort().
                            if(frameError == null) {
                                RenderSize targetSize = listener.sizeOf(frame);
                                RenderSize frameSize = frame.getSize();
                                // Invalid is flagged only for a size that exists, so a null size
                                // and an invalid size are logged under different ErrorKinds.
                                boolean frameSizeInvalid = frameSize != null && !frameSize.isValid();
                                boolean targetSizeInvalid = targetSize != null && !targetSize.isValid();

                                // Drawing needs both sizes present and valid; any other
                                // combination goes to the logging branch below.
                                if(frameSize != null && targetSize != null && !frameSizeInvalid && !targetSizeInvalid) {
                                    // This nested section covers parameter setup, GL state, shader
                                    // selection and binding, and closes just before finish() is
                                    // called.
                                    Trace.beginSection(decodeString(56, 77, -1439));
                                    int frameMode = frame.getMode();
                                    RegionData regionData = frame.getRegion();
                                    DrawParams params;
                                    // Both branches assign every DrawParams field (mode, variant,
                                    // useTexture, blend, width, height, the four matrices and
                                    // region), so nothing from an earlier frame survives the
                                    // reuse.
                                    if(this.drawState == null) {
                                        int variant = listener.getVariant();
                                        boolean blend = listener.isBlendEnabled();
                                        // Width and height come from the listener's target size,
                                        // not from the frame, so the viewport matches the output
                                        // target.
                                        int targetWidth = targetSize.width;
                                        int targetHeight = targetSize.height;
                                        float[] frameTransform = frameSize.transform;
                                        float[] targetTransform = targetSize.transform;
                                        float[] frameTexCoords = frameSize.texCoords;
                                        float[] targetTexCoords = targetSize.texCoords;
                                        params = new DrawParams();
                                        params.mode = frameMode;
                                        params.variant = variant;
                                        params.useTexture = true;
                                        params.blend = blend;
                                        params.width = targetWidth;
                                        params.height = targetHeight;
                                        params.frameTransform = frameTransform;
                                        params.targetTransform = targetTransform;
                                        params.frameTexCoords = frameTexCoords;
                                        params.targetTexCoords = targetTexCoords;
                                        params.region = regionData;
                                        this.drawState = params;
                                    } else {
                                        // Later frames overwrite the shared object in place;
                                        // anything that kept a reference to drawState sees the new
                                        // values.
                                        this.drawState.mode = frameMode;
                                        this.drawState.variant = listener.getVariant();
                                        params = this.drawState;
                                        params.useTexture = true;
                                        params.blend = listener.isBlendEnabled();
                                        params.width = targetSize.width;
                                        params.height = targetSize.height;
                                        params.frameTransform = frameSize.transform;
                                        params.targetTransform = targetSize.transform;
                                        params.frameTexCoords = frameSize.texCoords;
                                        params.targetTexCoords = targetSize.texCoords;
                                        params.region = regionData;
                                    }

                                    // The surface's resource reader supplies shader sources for
                                    // any drawer that still has to be built.
                                    RawResourceReader resources = surface.getResources();
                                    int drawMode = params.mode;
                                    int variant = params.variant;
                                    boolean hasTexture = params.useTexture;
                                    boolean blendEnabled = params.blend;
                                    int viewportWidth = params.width;
                                    int viewportHeight = params.height;
                                    // A null transform or texture-coordinate array is replaced by
                                    // ProgramCache.IDENTITY, so all four matrix uniforms always
                                    // receive a non-null array.
                                    float[] matrix1 = params.frameTransform;
                                    if(matrix1 == null) {
                                        matrix1 = ProgramCache.IDENTITY;
                                    }

                                    float[] matrix2 = params.targetTransform;
                                    if(matrix2 == null) {
                                        matrix2 = ProgramCache.IDENTITY;
                                    }

                                    float[] matrix3 = params.frameTexCoords;
                                    if(matrix3 == null) {
                                        matrix3 = ProgramCache.IDENTITY;
                                    }

                                    float[] matrix4 = params.targetTexCoords;
                                    if(matrix4 == null) {
                                        matrix4 = ProgramCache.IDENTITY;
                                    }

                                    // Name of an optional uniform, resolved now and written only
                                    // if the chosen program actually declares it.
                                    String resolvedUniform = decodeString(77, 97, -7770);
                                    Object[] formatArgs = new Object[0];
                                    // Checks for a GL error left by earlier work before this stage
                                    // changes any GL state; no format arguments are passed.
                                    GlErrors.checkGlError(decodeString(97, 181, -9952), formatArgs);
                                    // With blending on, the result is src + dst * (1 - srcAlpha)
                                    // using addition, the usual setting for source colors already
                                    // multiplied by their alpha; with blending off, the source
                                    // replaces the destination.
                                    if(!blendEnabled) {
                                        GLES20.glDisable(GLES20.GL_BLEND);
                                    } else {
                                        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                                        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
                                        GLES20.glEnable(GLES20.GL_BLEND);
                                    }

                                    // Depth testing and face culling are turned off so that
                                    // neither one discards fragments of the drawn geometry.
                                    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
                                    GLES20.glDisable(GLES20.GL_CULL_FACE);
                                    // Each GL state change below is followed by its own assertion,
                                    // so a failure names the step that caused it.
                                    GlErrors.assertNoGlError(decodeString(181, 217, -972));
                                    // The viewport starts at the origin and spans the full target
                                    // size, for example 1920 by 1080 when the target reports those
                                    // values.
                                    GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
                                    GlErrors.assertNoGlError(decodeString(217, 265, -1714));
                                    // The target is cleared to opaque black (alpha 1.0), and its
                                    // color and depth buffers are both reset before drawing.
                                    GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
                                    GlErrors.assertNoGlError(decodeString(265, 315, -4737));
                                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                                    GlErrors.assertNoGlError(decodeString(315, 360, -454));
                                    // Shader lookup, uniform binding and queueing all happen
                                    // inside this block, using the drawer cached for the current
                                    // key.
                                    if(hasTexture) {
                                        // External textures bound to GL_TEXTURE_EXTERNAL_OES need
                                        // a different sampler type in the shader, so this flag
                                        // goes into both the cache key and every loader call.
                                        boolean isExternal = Util.equalsInt(texture.target, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);

                                        Map programMap = activeCache.programs;
                                        // programs are cached per texture kind, draw mode and variant
                                        Integer cacheKey = (isExternal ? 1 : 0) + drawMode * 2 + variant * 100;
                                        // For example, an external texture with draw mode 7 and
                                        // variant 3 gives the key 1 + 14 + 300 = 315. For draw
                                        // modes from -1 to 48, each combination of texture kind,
                                        // mode and variant gets its own key.
                                        ShaderDrawer existingShader = (ShaderDrawer) programMap.get(cacheKey);
                                        // A drawer is built only on a cache miss. Later frames
                                        // with the same key reuse it, so any uniform set during
                                        // construction, like the 1.0 value in mode 7 variant 3, is
                                        // written only once.
                                        if(existingShader == null) {
                                            ShaderDrawer newShader;
                                            // Each branch that loads a drawer leaves the labeled
                                            // block with break. A branch whose loader throws falls
                                            // out of its try and reaches the shared default pair
                                            // after the branches.
                                            selectShader:
                                            {
                                                // Draw mode -1 builds its drawer from two decoded
                                                // source texts parsed with the external flag, not
                                                // from numbered resources.
                                                if (drawMode == -1) {
                                                    try {
                                                        newShader = resources.parseResourceText(decodeString(365, 809, -4438), decodeString(809, 2123, -4132), isExternal);
                                                        break selectShader;
                                                    } catch (Exception ex) {
                                                        // falls back to the default shader pair below
                                                    }
                                                } else if (drawMode != 6) {
                                                    // Draw modes other than -1, 6 and 7 use one of two
                                                    // resource pairs.
                                                    if (drawMode != 7) {
                                                        try {
                                                            // An external texture uses the pair loaded with the
                                                            // flag forced true when allowAlpha is set or the
                                                            // variant is 9; every other case here loads the same
                                                            // pair as the fallback below.
                                                            if (isExternal && (activeCache.allowAlpha || variant == 9)) {
                                                                newShader = resources.loadResourcePairFlagged(2132017221, 2132017158, true);
                                                            } else {
                                                                newShader = resources.loadResourcePairFlagged(2132017223, 2132017222, isExternal);
                                                            }
                                                            break selectShader;
                                                        } catch (Exception ex) {
                                                            // falls back to the default shader pair below
                                                        }
                                                    } else {
                                                        // In draw mode 7, variant 3 selects a pair that
                                                        // depends on whether the texture is external and
                                                        // then sets the uniform named here to 1.0; other
                                                        // variants use fixed pairs.
                                                        String intUniform = decodeString(360, 365, -1813);
                                                        try {
                                                            if (isExternal) {
                                                                // Within mode 7, external textures always load with
                                                                // the flag true, and non-external ones always load
                                                                // with false.
                                                                if (variant == 3) {
                                                                    newShader = resources.loadResourcePairFlagged(2132017221, 2132017268, true);
                                                                    float val = 1.0F;
                                                                    GLES20.glUniform1f(UniformBinder.getUniformLocation(newShader.binder(), intUniform), val);
                                                                } else {
                                                                    newShader = resources.loadResourcePairFlagged(2132017177, 2132017176, true);
                                                                }
                                                            } else if (variant == 3) {
                                                                newShader = resources.loadResourcePairFlagged(2132017221, 2132017157, false);
                                                                float val = 1.0F;
                                                                GLES20.glUniform1f(UniformBinder.getUniformLocation(newShader.binder(), intUniform), val);
                                                            } else {
                                                                newShader = resources.loadResourcePairFlagged(2132017223, 2132017222, false);
                                                            }
                                                            break selectShader;
                                                        } catch (Exception ex) {
                                                            // falls back to the default shader pair below
                                                        }
                                                    }
                                                } else {
                                                    // Draw mode 6 picks its pair from the variant: 3 and
                                                    // 7 share a first resource but differ in the second,
                                                    // and any other variant uses the same pair as mode
                                                    // 7's external non-3 case, loaded with the real
                                                    // external flag.
                                                    try {
                                                        if (variant == 3) {
                                                            newShader = resources.loadResourcePairFlagged(2132017271, 2132017269, isExternal);
                                                        } else if (variant == 7) {
                                                            newShader = resources.loadResourcePairFlagged(2132017271, 2132017270, isExternal);
                                                        } else {
                                                            newShader = resources.loadResourcePairFlagged(2132017177, 2132017176, isExternal);
                                                        }
                                                        break selectShader;
                                                    } catch (Exception ex) {
                                                        // falls back to the default shader pair below
                                                    }
                                                }

                                                // Default pair, reached after any branch's loader
                                                // throws. It has no try of its own, so if it fails
                                                // too, the outer catch aborts the surface and
                                                // rethrows, and nothing is stored in the cache.
                                                newShader = resources.loadResourcePairFlagged(2132017223, 2132017222, isExternal);
                                            }

                                            // The drawer is cached only after one of the loads
                                            // succeeds, so a failed build is tried again on the
                                            // next frame with the same key.
                                            programMap.put(cacheKey, newShader);
                                            existingShader = newShader;
                                        }

                                        // Confirms that building or fetching the drawer left no GL
                                        // error before uniforms are bound.
                                        GlErrors.assertNoGlError(decodeString(2123, 2159, -5588));
                                        try {
                                            TextureBounds bounds = texture.bounds;
                                            int textureWidth = bounds.width;
                                            int textureHeight = bounds.height;
                                            // Verbose logging passes texture width and height in
                                            // the first two argument slots and viewport width and
                                            // height in the third and fourth, formatted with a
                                            // decoded pattern under a decoded tag.
                                            if(activeCache.verbose) {
                                                String tag = decodeString(2159, 2177, -5340);
                                                Object[] messageArgs = ArgsFactory.newArgs();
                                                IntArgs.setTwoInts(messageArgs, textureWidth, 0, textureHeight, 1);
                                                ArgSlots.setThird(messageArgs, viewportWidth);
                                                CollectionFactory.setInt(messageArgs, viewportHeight, 3);
                                                MediaLogger.log(tag, String.format(decodeString(2177, 2201, -2598), messageArgs));
                                            }

                                            // The binder belongs to the selected drawer; all
                                            // uniform and texture bindings below go into that
                                            // drawer's program.
                                            UniformBinder binder = existingShader.binder();
                                            String matrixUniformA = decodeString(2201, 2224, -2667);
                                            String matrixUniformB = decodeString(2224, 2244, -7014);
                                            String matrixUniformC = decodeString(2244, 2269, -9274);
                                            String matrixUniformD = decodeString(2269, 2292, -5871);
                                            // The four matrix uniforms receive, in order, the
                                            // frame transform, the target transform, the frame
                                            // texture coordinates and the target texture
                                            // coordinates, each already replaced by identity if it
                                            // was null.
                                            binder.setUniformMatrix4(matrixUniformA, matrix1);
                                            binder.setUniformMatrix4(matrixUniformB, matrix2);
                                            binder.setUniformMatrix4(matrixUniformC, matrix3);
                                            binder.setUniformMatrix4(matrixUniformD, matrix4);
                                            String textureUniformName = decodeString(2292, 2300, -5417);
                                            // Binds the frame's texture to the named sampler
                                            // uniform of the chosen program.
                                            binder.bindTexture(texture, textureUniformName);
                                            ShaderDrawer drawer = binder.glState;
                                            // glGetUniformLocation returns -1 when the program has
                                            // no active uniform of that name, so programs without
                                            // it are skipped instead of receiving a write to an
                                            // invalid location.
                                            if (GLES20.glGetUniformLocation(drawer.programId, resolvedUniform) != -1) {
                                                float scaleValue = 1000.0F;
                                                GLES20.glUniform1f(UniformBinder.getUniformLocation(binder, resolvedUniform), scaleValue);
                                            }

                                            // No draw call is issued in this method; the drawer is
                                            // added to the active cache's queue.
                                            ShaderDrawer.enqueue(activeCache.queue, drawer);
                                        } catch (EglException ex) {
                                            // The rethrown exception keeps the original EGL error
                                            // code, carries a message built from a decoded prefix
                                            // and the caught exception, and chains the original as
                                            // its cause.
                                            int errorCode = ex.mLastErrorCode;
                                            StringBuilder messageBuilder = Util.newStringBuilder();
                                            String detail = ErrorMessageStrings.describe(decodeString(2300, 2318, -3841), messageBuilder, ex);
                                            EglException newEx = new EglException(errorCode, detail);
                                            newEx.initCause(ex);
                                            throw newEx;
                                        }
                                    }

                                    // Runs after the shader block: texture id and unit fill
                                    // argument slots 0 and 1 for the message of the final GL error
                                    // check.
                                    Object[] bindFormatArgs = ArrayFactory.newArray();
                                    CollectionFactory.setInt(bindFormatArgs, texture.id, 0);
                                    CollectionFactory.setInt(bindFormatArgs, texture.unit, 1);
                                    GlErrors.checkGlError(decodeString(2318, 2386, -2431), bindFormatArgs);
                                    // Closes the setup section before finish() so the listener's
                                    // completion step is traced in its own section.
                                    Trace.endSection();
                                    Trace.beginSection(decodeString(2386, 2414, -9096));
                                    listener.finish();
                                    Trace.endSection();
                                } else {
                                    // The logging below reports every problem at once. A null
                                    // frame size with a null target size logs NO_FRAME_SIZE and
                                    // NO_TARGET_SIZE; a present frame size with a null target size
                                    // logs only NO_TARGET_SIZE.
                                    if(frameSize != null) {
                                        if(targetSize == null) {
                                            this.errorReporter.log(ErrorKind.NO_TARGET_SIZE);
                                        }
                                    } else {
                                        this.errorReporter.log(ErrorKind.NO_FRAME_SIZE);
                                        if(targetSize == null) {
                                            this.errorReporter.log(ErrorKind.NO_TARGET_SIZE);
                                        }
                                    }

                                    // Invalid flags can add to the null reports: for example, a
                                    // null frame size and an invalid target size log NO_FRAME_SIZE
                                    // and then INVALID_TARGET_SIZE.
                                    if(frameSizeInvalid) {
                                        this.errorReporter.log(ErrorKind.INVALID_FRAME_SIZE);
                                    }

                                    if(targetSizeInvalid) {
                                        this.errorReporter.log(ErrorKind.INVALID_TARGET_SIZE);
                                    }
                                }
                            }
                        } catch (Throwable t) {
                            // On any failure inside the try, including one from the default shader
                            // load or a rewrapped EGL error, the surface is aborted and the outer
                            // trace section closed before the same throwable is rethrown.
                            surface.abort();
                            Trace.endSection();
                            throw t;
                        }
                        // Reached after a finished draw and also after the pending-error and
                        // bad-size paths, so each of those ends with surface.abort().
                        surface.abort();
                    }

                    // Closes the outer section on every non-throwing path that got past the cache
                    // check, including the missing-texture and hidden-frame cases.
                    Trace.endSection();
                }
            }
        }
    }
}
