/*
 * Handles one detected main-thread hang each time run() executes. It names and creates a trace
 * file through the detector's file store, then, holding the detector's sessionLock, cancels any
 * active watchdog and starts a new WatchdogThread carrying an AnrRequest for that file; if
 * creation fails it clears uploadEnabled and skips the watchdog. Behind config gates it then
 * serializes the first FlowRecord on the main looper, with device signals, into the file store,
 * writes a class-size map the same way, and ends every registered metric marker with code 404. All
 * log text and JSON keys are slices of the shared table read through decodeString.
 */
package app.media;

import android.os.Looper;
import android.os.SystemClock;

import com.gbwhatsapp.perf.profilo.ProfiloUploadService;
import com.whatsapp.anr.SigquitBasedANRDetector;
import com.whatsapp.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AnrTraceUploadTask implements Runnable {
    
    /**
     * One shared table for every log message and JSON key in this class. Each caller reads a
     * contiguous slice [start, end) and XORs it with its own key, so slices sit back to back.
     * Inserting or removing a value shifts every later slice and changes the text at every caller
     * whose range it touches.
     */
    private static short[] encodedStrings = {-18327, -18349, -18339, -18357, -18353, -18349, -18354, -18312, -18341, -18359, -18337,
            -18338, -18309, -18316, -18328, -18306, -18337, -18354, -18337, -18343, -18354, -18347, -18360, -18411,
            -18358, -18360, -18347, -18343, -18337, -18359, -18359, -18349, -18348, -18339, -18406, -18309, -18316,
            -18328, -18406, -18359, -18354, -18341, -18360, -18354, -22168, -22190, -22180, -22198, -22194, -22190,
            -22193, -22151, -22182, -22200, -22178, -22177, -22150, -22155, -22167, -22145, -22178, -22193, -22178,
            -22184, -22193, -22188, -22199, -22252, -22197, -22178, -22199, -22200, -22190, -22200, -22193, -22190,
            -22187, -22180, -22245, -22150, -22155, -22167, -22245, -22199, -22178, -22197, -22188, -22199, -22193,
            -22245, -22200, -22193, -22182, -22199, -22193, -24087, -24087, -24139, -24087, -24147, -24148, -24131,
            -24148, -24150, -24131, -24148, -24147, -24087, -24132, -24134, -24160, -24153, -24146, -24087, -24166,
            -24160, -24146, -24136, -24132, -24160, -24131, -24087, -24149, -24152, -24134, -24148, -24147, -24087,
            -24147, -24148, -24131, -24148, -24150, -24131, -24154, -24133, -24125, -17732, -17741, -17745, -17699,
            -17767, -17768, -17783, -17768, -17762, -17783, -17768, -17767, -25779, -25737, -25735, -25745, -25749,
            -25737, -25750, -25764, -25729, -25747, -25733, -25734, -25761, -25776, -25780, -25766, -25733, -25750,
            -25733, -25731, -25750, -25743, -25748, -25807, -25767, -25733, -25744, -25733, -25748, -25729, -25750,
            -25737, -25744, -25735, -25794, -25761, -25776, -25780, -25794, -25780, -25733, -25746, -25743, -25748,
            -25750, -21713, -21709, -21713, -21720, -21709, -21716, -21720, -21709, -21723, -21715, -19538, -19564,
            -19558, -19572, -19576, -19564, -19575, -19521, -19556, -19570, -19560, -19559, -19524, -19533, -19537,
            -19527, -19560, -19575, -19560, -19554, -19575, -19566, -19569, -19502, -19524, -19553, -19566, -19576,
            -19575, -19491, -19575, -19566, -19491, -19570, -19575, -19556, -19569, -19575, -19491, -19571, -19569,
            -19566, -19554, -19560, -19570, -19570, -19491, -19556, -19565, -19569, -19491, -19560, -19569, -19569,
            -19566, -19569, -19491, -19568, -19566, -19565, -19564, -19575, -19566, -19569, -22524, -22466, -22480,
            -22490, -22494, -22466, -22493, -22507, -22474, -22492, -22478, -22477, -22506, -22503, -22523, -22509,
            -22478, -22493, -22478, -22476, -22493, -22472, -22491, -22408, -22510, -22491, -22491, -22472, -22491,
            -22409, -22492, -22474, -22495, -22466, -22471, -22480, -22409, -22506, -22503, -22523, -22409, -22491,
            -22478, -22489, -22472, -22491, -22493, -19495, -19485, -19475, -19461, -19457, -19485, -19458, -19512,
            -19477, -19463, -19473, -19474, -19509, -19516, -19496, -19506, -19473, -19458, -19473, -19479, -19458,
            -19483, -19464, -19547, -19479, -19483, -19457, -19482, -19474, -19484, -19539, -19458, -19542, -19459,
            -19464, -19485, -19458, -19473, -19542, -19509, -19516, -19496, -19542, -19458, -19483, -19542, -19476,
            -19485, -19482, -19473, -19546, -19542, -19477, -19480, -19483, -19464, -19458, -19485, -19484, -19475,
            -26616, -26574, -26564, -26582, -26578, -26574, -26577, -26599, -26566, -26584, -26562, -26561, -26598,
            -26603, -26615, -26593, -26562, -26577, -26562, -26568, -26577, -26572, -26583, -26508, -26566, -26567,
            -26572, -26583, -26577, -26598, -26603, -26615, -22891, -22865, -22879, -22857, -22861, -22865, -22862,
            -22908, -22873, -22859, -22877, -22878, -22905, -22904, -22892, -22910, -22877, -22862, -22877, -22875,
            -22862, -22871, -22860, -22807, -22858, -22860, -22871, -22875, -22877, -22859, -22859, -22865, -22872,
            -22879, -22810, -22905, -22904, -22892, -22810, -22880, -22865, -22872, -22865, -22859, -22866, -25055,
            -25050, -25028, -25043, -25030, -25045, -25043, -25032, -25028, -25049, -25030, -25065, -25051, -25049,
            -25044, -25043, -17261, -17262, -17272, -17265, -17260, -17271, -17278, -17244, -17272, -17265, -17254,
            -17271, -17265, -17244, -17266, -17269, -17265, -17262, -17258, -17250, -20891, -20877, -20876, -20876,
            -20893, -20888, -20878, -20903, -20877, -20874, -20878, -20881, -20885, -20893, -20903, -20885, -20875,
            -26338, -26351, -26355, -26336, -26355, -26342, -26340, -26342, -26346, -26359, -26342, -26341, -26336,
            -26358, -26353, -26357, -26346, -26350, -26342, -26336, -26350, -26356, -17470, -17450, -17461, -17463,
            -17413, -17467, -17462, -17450, -17413, -17456, -17459, -17463, -17471, -17413, -17456, -17461, -17413,
            -17465, -17455, -17450, -17450, -17471, -17462, -17456, -17953, -17965, -17966, -17958, -17963, -17957,
            -17949, -17960, -17975, -17970, -17955, -17976, -17963, -17965, -17966, -17949, -17967, -17969, -24325,
            -24329, -24330, -24322, -24335, -24321, -24377, -24340, -24336, -24342, -24323, -24341, -24336, -24329,
            -24332, -24324, -24377, -24331, -24341, -24989, -24985, -24997, -24980, -24979, -24969, -24976, -24981,
            -24970, -24963, -18885, -18911, -18931, -18895, -18905, -18912, -18912, -18889, -18884, -18906, -18882,
            -18901, -18931, -18892, -18891, -18899, -18884, -18884, -18925, -18881, -18888, -18899, -18888, -18887,
            -18881, -18925, -18908, -18907, -18881, -18888, -18909, -18882, -18891, -17504, -17475, -17504, -17498,
            -17510, -17496, -17494, -17493, -17492, -17487, -17494, -17481, -17510, -17487, -17491, -17481, -17504,
            -17482, -17491, -17494, -17495, -17503, -17510, -17496, -17482, -18062, -18061, -18071, -18066, -18059,
            -18072, -18077, -22898, -22896, -22908, -24401, -24399, -24411, -24419, -24395, -24406, -24413, -24394,
            -22894, -22900, -22888, -22880, -22901, -22882, -22899, -22888, -22886, -22901, -20512, -20482, -20502,
            -20526, -20498, -20500, -20511, -20511, -20497, -20500, -20498, -20506, -25008, -25010, -24998, -24990,
            -25006, -24993, -25001, -19967, -19945, -19937, -19966, -19927, -19966, -19937, -19941, -19949, -19927,
            -19941, -19963, -18531, -18557, -18537, -18513, -18557, -18539, -18559, -18555, -18539, -18530, -18541,
            -18539, -20936, -20946, -20951, -20951, -20930, -20939, -20945, -20874, -20931, -20951, -20940, -20938,
            -20988, -20938, -20952, -20988, -20934, -20932, -20940, -17996, -17989, -18002, -17997, -18004, -17985,
            -18038, -17995, -17994, -17994, -18027, -17996, -17991, -17985, -17952, -17992, -17987, -18832, -18817,
            -18838, -18825, -18840, -18821, -18866, -18831, -18830, -18830, -18863, -18832, -18819, -18821, -17309,
            -17291, -17294, -17294, -17307, -17298, -17292, -17363, -17294, -17291, -17298, -17298, -17303, -17298,
            -17305, -17313, -17299, -17293, -19917, -19927, -19929, -19919, -19915, -19927, -19916, -19859, -19918,
            -19915, -19922, -19922, -19927, -19922, -19929, -19937, -19923, -19917, -18583, -18561, -18568, -18568,
            -18577, -18588, -18562, -18649, -18568, -18561, -18588, -18588, -18589, -18588, -18579, -18603, -18583,
            -18566, -18561, -18603, -18585, -18567, -25033, -25043, -25053, -25035, -25039, -25043, -25040, -24983,
            -25054, -25034, -25045, -25047, -25061, -25047, -25033, -25061, -25051, -25053, -25045, -21793, -21810,
            -21815, -21798, -21809, -21806, -21804, -21803, -21788, -21802, -21816, -19766, -19749, -19748, -19761,
            -19750, -19769, -19775, -19776, -19727, -19763, -19746, -19749, -19727, -19773, -19747, -23058, -23063,
            -23044, -23057, -23063, -23102, -23063, -23052, -23056, -23048, -16690, -16695, -16676, -16689, -16695,
            -16670, -16695, -16684, -16688, -16680, -16670, -16679, -16680, -16687, -16676, -16700, -23986, -23981,
            -23977, -23969, -23963, -23991, -23990, -23969, -23980, -23986, -23963, -23981, -23980, -23963, -23975,
            -23973, -23990, -23986, -23985, -23992, -23969, -20039, -20061, -20081, -20045, -20047, -20064, -20060,
            -20059, -20062, -20043, -20081, -20039, -20034, -20060, -20043, -20062, -20062, -20059, -20064, -20060,
            -20043, -20044, -16675, -16678, -16689, -16691, -16699, -16655, -16678, -16676, -16689, -16691, -16693,
            -22991, -22995, -22985, -23008, -23004, -23007, -23014, -22986, -22991, -23004, -22991, -23008, -26263,
            -26248, -26248, -26281, -26245, -26244, -26263, -26244, -26243, -26245, -18743, -18744, -21106, -21102,
            -21112, -21089, -21093, -21090, -21083, -21095, -21110, -21105, -21083, -21105, -21111, -21093, -21091,
            -21089, -17811, -17809, -17806, -17794, -17854, -17794, -17811, -17816, -17854, -17816, -17810, -17796,
            -17798, -17800, -19140, -19168, -19142, -19155, -19159, -19156, -19177, -19141, -19157, -19168, -19155,
            -19156, -19177, -19141, -19140, -19159, -19140, -19378, -19382, -19338, -19382, -19386, -19364, -19385,
            -19363, -25740, -25744, -25780, -25753, -25734, -25730, -25738, -16586, -16589, -17404, -17398, -17399,
            -17403, -17395, -17393, -17400, -17407, -17351, -17407, -17403, -17351, -17403, -17399, -17389, -17400,
            -17390, -16485, -16491, -16490, -16486, -16494, -16496, -16489, -16482, -16474, -16482, -16486, -16474,
            -16499, -16496, -16492, -16484, -22290, -22294, -22314, -22300, -22298, -22297, -22304, -22275, -22298,
            -22277, -22314, -22304, -22297, -22275, -22292, -22277, -22273, -22296, -22299, -26483, -26495, -26472,
            -26433, -26486, -26495, -26474, -26495, -26433, -26488, -26491, -26495, -26480, -26433, -26477, -26487,
            -26470, -26491, -20996, -21014, -21011, -21011, -20998, -21007, -21013, -21056, -21003, -20994, -21015,
            -20994, -21056, -21001, -20998, -20994, -21009, -21056, -21012, -21002, -21019, -20998, -22078, -22059,
            -22078, -22070, -22065, -22078, -22079, -22065, -22074, -22020, -22071, -22078, -22059, -22078, -22020,
            -22069, -22074, -22078, -22061, -17347, -17370, -17347, -17368, -17371, -17386, -17368, -17345, -17368,
            -17376, -17371, -17368, -17365, -17371, -17364, -17386, -17373, -17368, -17345, -17368, -17386, -17375,
            -17364, -17368, -17351, -25708, -25697, -25720, -25697, -25695, -25706, -25701, -25697, -25714, -25695,
            -25717, -25715, -25697, -25703, -25701, -25695, -25714, -25701, -25716, -25699, -25701, -25712, -25718,
            -25697, -25703, -25701, -19752, -19771, -19752, -19746, -19742, -19761, -19752, -19746, -19758, -19761,
            -19751, -21717, -21705, -21726, -21735, -21723, -21719, -21718, -21718, -21725, -21723, -21710, -21719,
            -21708, -21735, -21706, -21719, -21706, -21709, -21718, -21721, -21710, -21725, -21726, -18235, -18215,
            -18228, -18185, -18229, -18233, -18236, -18236, -18227, -18229, -18212, -18233, -18214, -18185, -18229,
            -18214, -18227, -18231, -18212, -18227, -18228, -19855, -19859, -19848, -19901, -19841, -19853, -19856,
            -19856, -19847, -19841, -19864, -19853, -19858, -19901, -19856, -19853, -19853, -19860, -19847, -19858,
            -19901, -19851, -19854, -19851, -19864, -19851, -19843, -19856, -19851, -19866, -19847, -19848, -22559,
            -22531, -22552, -22573, -22555, -22558, -22536, -22551, -22530, -22545, -22551, -22532, -22536, -22557,
            -22530, -22573, -22529, -22536, -22547, -22530, -22536, -22551, -22552, -17123, -17151, -17132, -17105,
            -17152, -17150, -17121, -17133, -17131, -17149, -17149, -17121, -17150, -17105, -17149, -17148, -17135,
            -17150, -17148, -17131, -17132, -24742, -24762, -24749, -24728, -24738, -24743, -24738, -24765, -24738,
            -24746, -24741, -24738, -24755, -24750, -24763, -24728, -24764, -24765, -24746, -24763, -24765, -24750,
            -24749, -16655, -16659, -16648, -16701, -16648, -16651, -16657, -16643, -16642, -16656, -16647, -16648,
            -16811, -16818, -16823, -16813, -16822, -16830, -16775, -16829, -16824, -16825, -16828, -16822, -16829,
            -16775, -16825, -16824, -16812, -16775, -16822, -16823, -16823, -16810, -16829, -16812, -16775, -16818,
            -16817, -16811, -16814, -16823, -16812, -16801, -26393, -26392, -26380, -26407, -26390, -26391, -26391,
            -26378, -26397, -26380, -26407, -26386, -26385, -26379, -26382, -26391, -26380, -26369, -26407, -26395,
            -26380, -26397, -26393, -26382, -26397, -26398, -20184, -20172, -20191, -20198, -20182, -20185, -20170,
            -20192, -20169, -20173, -20192, -20169, -20198, -20186, -20182, -20176, -20181, -20175, -19345, -19387,
            -19387, -19387, -19387, -19387, -19387, -19387, -19387, -19387, -19387, -19387, -19387, -19387, -20668,
            -20648, -20626, -20651, -20648, -20656, -20650, -20641, -20642, -20670, -20667, -20648, -20654, -20670,
            -20626, -21425, -21440, -21412, -21434, -21397, -21406, -21378, -21397, -21380, -21471, -21381, -21401,
            -21469, -21398, -21401, -21393, -21399, -21408, -21407, -21379, -21382, -21401, -21395, -21379, -21471,
            -21400, -21393, -21401, -21406, -21397, -21398, -21469, -21382, -21407, -21469, -21379, -21393, -21384,
            -21397, -21471, -22612, -22650, -22650, -22650, -22650, -22650, -22650, -22650, -22650, -22650, -22650,
            -22650, -22650, -22650, -26286, -26273, -26281, -26280, -26274, -26295, -26270, -26274, -26286, -26296,
            -26285, -26295, -26270, -26279, -26284, -26276, -26278, -26285, -26286, -26290, -26295, -26284, -26274,
            -26290, -26270, -16707, -16718, -16722, -16716, -16743, -16752, -16756, -16743, -16754, -16685, -16749,
            -16738, -16746, -16743, -16737, -16760, -16687, -16737, -16749, -16759, -16750, -16760, -16687, -16744,
            -16747, -16739, -16741, -16750, -16749, -16753, -16760, -16747, -16737, -16753, -16685, -16742, -16739,
            -16747, -16752, -16743, -16744, -16687, -16760, -16749, -16687, -16753, -16739, -16758, -16743, -16685,
            -18572, -18592, -18563, -18561, -21634, -21659, -23040, -23025, -23021, -21497, -21496, -21502, -21484,
            -21495, -21489, -21502, -20306, -20302, -20289, -20310, -20296, -20303, -20308, -20301, -19610, -19616,
            -19609, -19593, -19712, -19701, -19710, -19689, -19668, -19693, -19706, -19699, -19667, -19706, -19708,
            -19710, -19689, -19702, -19691, -19706, -19674, -19685, -19693, -19706, -19695, -19702, -19698, -19706,
            -19699, -19689, -23048, -23041, -23054, -23059, -23045};
    /**
     * Detector whose fileStoreProvider, sessionLock, session, accountState, metricsRegistrations
     * and uploadEnabled flag are all read or written by run().
     */
    public final SigquitBasedANRDetector anrDetector;
    /**
     * Base name for the trace file; every occurrence of placeholder in it is rewritten before use
     * when placeholder is non-null.
     */
    public final String traceName;
    /**
     * Optional substring of traceName; when null the name is used unchanged.
     */
    public final String placeholder;
    /**
     * Passed through unchanged as the third argument of createTraceFile.
     */
    public final String fileTag;
    /**
     * Compared against SystemClock.uptimeMillis() values (currentTime - startTime, startTime -
     * span start), so it must be in the same uptime-millisecond base for those differences to be
     * meaningful.
     */
    public final long startTime;
    /**
     * Nanosecond timestamp used as the end point for marker durations and passed with
     * TimeUnit.NANOSECONDS to timed marker sinks.
     */
    public final long nanoTime;
    
    /**
     * Builds a string of j - i characters, each being encodedStrings[i + l] XOR k cast to char.
     * For example a call with i = 0 and j = 44 yields a 44-character string. j below i makes the
     * array size negative and throws, and a range past the end of the table throws
     * ArrayIndexOutOfBoundsException, so every slice must lie inside the table.
     */
    private static String decodeString(int i, int j, int k) {
        char ac[] = new char[j - i];
        for (int l = 0; l < j - i; l++)
        {
            // The short is sign-extended to int before the XOR with k; the cast to char then keeps
            // only the low 16 bits, which is why the negative table values and negative keys
            // combine into ordinary characters.
            ac[l] = (char)(encodedStrings[i + l] ^ k);
        }

        return new String(ac);
    }

    /**
     * Stores the six arguments as given, with no checks; nothing runs until run() is called, so a
     * task can be built on one thread and executed on another.
     */
    public AnrTraceUploadTask(SigquitBasedANRDetector detector, String traceName, String placeholder, String fileTag, long startTime, long nanoTime)
    {
        anrDetector = detector;
        this.traceName = traceName;
        this.placeholder = placeholder;
        this.fileTag = fileTag;
        this.startTime = startTime;
        this.nanoTime = nanoTime;
    }

    /**
     * Runs in a fixed order: logging, trace-file creation and watchdog restart, the flow report,
     * the class-size report, then marker shutdown. Only the trace-file step has an early exit; the
     * later reports run even when it fails, each behind its own config check.
     */
    @Override
    public final void run()
    {
        // Fields are copied into locals once so the rest of the method works on a stable snapshot
        // of this task's inputs.
        SigquitBasedANRDetector uploadW2KMainThreadANRTraceTask1 = anrDetector;
        String traceName = this.traceName;
        String placeHolder = this.placeholder;
        String fileTag = this.fileTag;
        long startTime = this.startTime;
        long nanoTime = this.nanoTime;
        Log.i(decodeString(0, 44, -18374));
        Log.i(decodeString(44, 95, -22213));
        // String.replace rewrites every occurrence of placeholder, not just the first, with the
        // text SharedHelpers.format builds from the prefix slice and the placeholder itself.
        if (placeHolder != null)
        {
            StringBuilder stringBuilder = SharedHelpers.newBuilder();
            String prefix = decodeString(95, 137, -24119);
            traceName = traceName.replace(placeHolder, SharedHelpers.format(prefix, placeHolder, stringBuilder));
        }
        // The stack of ArrayBuilder.currentThrowable() replaces the new Exception's own stack, so
        // the error log below shows that stack rather than frames from inside this run() method.
        StackTraceElement stackTrace[] = ArrayBuilder.currentThrowable().getStackTrace();
        String message = decodeString(137, 149, -17667);
        Throwable throwable = new Exception(message);
        throwable.setStackTrace(stackTrace);
        String stackMessage = decodeString(149, 194, -25826);
        Log.e(stackMessage, throwable);
        // Labeled block: the IOException path leaves it with break, which skips the watchdog
        // restart entirely and continues at the flow-reporting log line after the block.
        startWatchdog:
        {
            File file;
            try
            {
                // The provider is queried each time a store is needed; the same lookup and cast to
                // TraceFileStore is repeated for the signal and class-size reports further down.
                TraceFileStore anrDetectorFileStore = (TraceFileStore) uploadW2KMainThreadANRTraceTask1.fileStoreProvider.get();
                StringBuilder stringBuilder1 = SharedChecks.startBuilder(traceName);
                String suffix = decodeString(194, 204, -21731);
                stringBuilder1.append(suffix).append('_');
                // The file name is built from LogTags.TAG and a builder holding traceName, a fixed
                // suffix slice and an underscore, in that order.
                String traceFileName = SharedHelpers.buildPath(LogTags.TAG, stringBuilder1);
                // createTraceFile receives the possibly rewritten traceName, the built name and
                // fileTag; an IOException here sends control to the catch below and the file
                // variable stays unassigned.
                file = anrDetectorFileStore.createTraceFile(traceName, traceFileName, fileTag);
            }
            catch (IOException e1)
            {
                // Failure path logs the exception, then two further messages, and clears
                // uploadEnabled on the detector before skipping the watchdog restart.
                String createFailed = decodeString(268, 315, -22441);
                Log.e(createFailed, e1);
                String uploadSkipped = decodeString(315, 375, -19574);
                Log.e(uploadSkipped);
                String uploadDisabled = decodeString(375, 407, -26533);
                Log.i(uploadDisabled);
                uploadW2KMainThreadANRTraceTask1.uploadEnabled = false;
                break startWatchdog;
            }
            SigquitBasedANRDetector anrDetector = uploadW2KMainThreadANRTraceTask1;
            // Locks nest as sessionLock, then the AnrSession monitor, then the WatchdogThread's
            // own lock. Any other code touching these must take them in the same order, or two
            // threads holding them in opposite order can block each other forever.
            synchronized (anrDetector.sessionLock)
            {
                AnrSession anrSession = anrDetector.session;
                int state;
                synchronized (anrSession)
                {
                    // The state is read under the session's monitor so a concurrent writer's value
                    // is seen; zero means no watchdog is considered active.
                    state = anrSession.state;
                }
                // A nonzero state is checked again inside the next synchronized block because it
                // may have changed after the first block released the monitor.
                if (state != 0)
                {
                    // Cancel the watchdog that is still running
                    synchronized (anrSession)
                    {
                        if (anrSession.state != 0)
                        {
                            // This path relies on watchdog being set whenever state is nonzero;
                            // the dereference has no null check.
                            WatchdogThread running = anrSession.watchdog;
                            Object lock = running.lock;
                            synchronized (lock)
                            {
                                // Setting cancelled and calling notifyAll under the same lock
                                // wakes any thread waiting on that lock so it can observe the
                                // flag.
                                running.cancelled = true;
                                lock.notifyAll();
                            }
                        }
                    }
                }
                Log.i(decodeString(204, 268, -19459));
                // The new request binds the detector to the freshly created trace file; it is
                // built before the session monitor is taken so construction happens outside that
                // lock.
                AnrRequest anrRequest = new AnrRequest(anrDetector, file);
                synchronized (anrSession)
                {
                    // A watchdog still present with a nonzero state at this point is cancelled
                    // here as well, so a thread that became active between the two blocks is not
                    // left running next to the new one.
                    WatchdogThread previous = anrSession.watchdog;
                    if (previous != null && anrSession.state != 0)
                    {
                        Object lock = previous.lock;
                        synchronized (lock)
                        {
                            previous.cancelled = true;
                            lock.notifyAll();
                        }
                    }
                    // The counter is incremented before the new thread is built, so each watchdog
                    // gets a larger generation than the one before; a session whose counter is 4
                    // starts its next watchdog with generation 5.
                    long generation = anrSession.counter += 1L;
                    WatchdogContext watchdogContext = anrSession.watchdogContext;
                    // The new thread is stored, state set to 1 and the thread started while still
                    // holding both sessionLock and the session monitor, so other code under those
                    // locks sees the new watchdog and the active state together.
                    WatchdogThread watchdog = anrSession.watchdog = new WatchdogThread(anrSession, anrRequest, watchdogContext, generation);
                    anrSession.state = 1;
                    ((Thread) watchdog).start();
                }
            }
        }
        Log.i(decodeString(407, 452, -22842));
        AccountState accountState = uploadW2KMainThreadANRTraceTask1.accountState;
        ConfigKeys flowTracingKey = ConfigKeys.FLOW_TRACING;
        // The numeric argument selects which setting under FLOW_TRACING is read; the flow report
        // below runs only when it is enabled for this account state.
        boolean flowEnabled = ConfigReader.isEnabled(flowTracingKey, accountState, 7997);
        if (flowEnabled)
        {
            // The registry is looked up by the main Looper; a null result means no flows are
            // registered for the main thread and the whole flow report is skipped.
            FlowRegistry flowsTag = (FlowRegistry) FlowRegistry.BY_LOOPER.get(Looper.getMainLooper());
            if (flowsTag != null)
            {
                // Non-FlowRecord entries are passed over; the break at the end of the FlowRecord
                // branch means only the first FlowRecord in the list is reported.
                for (TraceFlow traceFlow : flowsTag.flows)
                {
                    if (traceFlow instanceof FlowRecord)
                    {
                        FlowRecord flowRecordFlow = (FlowRecord) traceFlow;
                        // Everything for this flow is put into flowJson inside one try; an
                        // exception anywhere ends the remaining puts, but whatever was already
                        // added is still serialized and stored below.
                        JSONObject flowJson = JsonFactory.newObject();
                        try
                        {
                            // A single uptime reading is taken once and used as "now" for every
                            // relative value in this flow, so all ages and offsets share the same
                            // reference point.
                            long currentTime = SystemClock.uptimeMillis();
                            String nameFlow = flowRecordFlow.name;
                            if (nameFlow != null)
                            {
                                flowJson.put(decodeString(452, 468, -25016), nameFlow);
                            }
                            flowJson.put(decodeString(468, 488, -17157), flowRecordFlow.id);
                            flowJson.put(decodeString(488, 505, -20986), currentTime);
                            flowJson.put(decodeString(505, 527, -26241), startTime);
                            // Elapsed time from the task's startTime to now; with currentTime
                            // 10500 and startTime 10000 this stores 500.
                            long diffValue = currentTime - startTime;
                            flowJson.put(decodeString(527, 551, -17500), diffValue);
                            long createdAtFlow = flowRecordFlow.createdAt;
                            flowJson.put(decodeString(551, 569, -17988), createdAtFlow);
                            flowJson.put(decodeString(569, 588, -24424), flowRecordFlow.flags);
                            List eventsList = flowRecordFlow.events;
                            // Each event is either a SampleEvent or is cast to TimestampEvent;
                            // that cast happens before the inner try, so an event of any other
                            // type throws into the outer catch and ends the rest of this flow's
                            // JSON.
                            for (FlowEvent flowEvent : (List<FlowEvent>) eventsList)
                            {
                                if (flowEvent instanceof SampleEvent)
                                {
                                    SampleEvent sampleFlow = (SampleEvent) flowEvent;
                                    long[][] samples = sampleFlow.samples;
                                    int sampleLength = samples.length;
                                    // An empty sample array is skipped because the do-while below
                                    // would index samples[cursor] and the modulo by a zero length
                                    // would throw.
                                    if (sampleLength != 0)
                                    {
                                        try
                                        {
                                            JSONArray sampleArray = ArrayFactory2.newArray();
                                            // The array is attached to flowJson before it is
                                            // filled; since put keeps the array reference, rows
                                            // added afterwards still appear in the output.
                                            flowJson.put(decodeString(588, 598, -25084), sampleArray);
                                            // The cursor is the starting slot of the ring buffer
                                            // and must lie in [0, samples.length) for the first
                                            // read to succeed.
                                            int idxCursor = sampleFlow.cursor;
                                            StringBuilder sbStr = SharedHelpers.newBuilder();
                                            // Only rows whose first value is non-zero and no older
                                            // than 60 seconds are emitted; with currentTime 100000
                                            // the cutoff is 40000, so a row at 39999 is dropped
                                            // and one at 40000 kept.
                                            long cutoff = currentTime - 60000L;
                                            // Walk the ring buffer once, starting at the cursor
                                            int index = idxCursor;
                                            // Visits every slot exactly once, starting at the
                                            // cursor and wrapping: with length 4 and cursor 2 the
                                            // order is 2, 3, 0, 1, and the loop stops when the
                                            // index returns to 2.
                                            do
                                            {
                                                int next = index + 1;
                                                // Each row is read at indexes 0 through 6, so every
                                                // row must hold at least seven values.
                                                long data[] = samples[index];
                                                long t0 = data[0];
                                                if (t0 != 0L && t0 >= cutoff)
                                                {
                                                    // The first six values are written to the builder
                                                    // each followed by a comma, and the seventh is added
                                                    // by appendRecord, giving one comma-separated record
                                                    // per row.
                                                    sbStr.append(t0);
                                                    sbStr.append(',');

                                                    long value1 = data[1];
                                                    sbStr.append(value1);
                                                    sbStr.append(',');

                                                    long value2 = data[2];
                                                    sbStr.append(value2);
                                                    sbStr.append(',');

                                                    long value3 = data[3];
                                                    sbStr.append(value3);
                                                    sbStr.append(',');

                                                    long value4 = data[4];
                                                    sbStr.append(value4);
                                                    sbStr.append(',');

                                                    long value5 = data[5];
                                                    sbStr.append(value5);
                                                    sbStr.append(',');

                                                    sampleArray.put(CollectionFactory.appendRecord(sbStr, data[6]));
                                                    // The builder is cleared after each row because one
                                                    // instance is reused for the whole buffer.
                                                    sbStr.setLength(0);
                                                }
                                                // Computing the modulo after the increment wraps the
                                                // last slot back to 0 instead of running past the
                                                // array end.
                                                index = next % sampleLength;
                                            }
                                            while (index != idxCursor);
                                        }
                                        catch (Throwable ignored)
                                        {
                                        }
                                    }
                                }
                                else
                                {
                                    TimestampEvent tsFlow = (TimestampEvent) flowEvent;
                                    try
                                    {
                                        // The first five entries are copied and the shared counter
                                        // read while holding the times array's monitor, so the
                                        // values are taken under that monitor rather than one by
                                        // one while other code may be updating them.
                                        long times[] = tsFlow.times;
                                        // arraycopy needs times to hold at least five entries; a
                                        // shorter array throws and the inner catch drops this
                                        // event's output.
                                        long timesArr[] = new long[5];
                                        int index;
                                        synchronized (times)
                                        {
                                            flowJson.put(decodeString(598, 613, -18862), FlowStats.INSTANCE.counter.get());
                                            index = 0;
                                            System.arraycopy(times, 0, timesArr, 0, 5);
                                        }

                                        // Sorting puts unused zero entries first and orders the
                                        // rest ascending, so the ages written below come out in
                                        // descending order.
                                        Arrays.sort(timesArr);

                                        JSONArray arrayObj = ArrayFactory2.newArray();
                                        flowJson.put(decodeString(613, 631, -18868), arrayObj);
                                        // Writes currentTime - time for each non-zero entry; with
                                        // times {0, 0, 9000, 9500, 9800} and currentTime 10000 the
                                        // array becomes [1000, 500, 200].
                                        do
                                        {
                                            long time = timesArr[index];
                                            if (time != 0L)
                                            {
                                                arrayObj.put(currentTime - time);
                                            }
                                        }
                                        while (++index < 5);
                                    }
                                    catch (Throwable ignored)
                                    {
                                    }
                                }
                            }
                            flowJson.put(decodeString(631, 656, -17467), flowRecordFlow.endState);
                            JSONArray spanArray = ArrayFactory2.newArray();
                            flowJson.put(decodeString(656, 663, -18150), spanArray);
                            // The spans list is copied and every span's hits is incremented while
                            // holding the list's monitor; the JSON is then built from the copy
                            // without holding the lock.
                            LinkedList spans = flowRecordFlow.spans;
                            AbstractCollection copiedSpans;
                            synchronized (spans)
                            {
                                copiedSpans = ArrayFactory.copyOf(spans);
                                Iterator spanIterator = copiedSpans.iterator();
                                while (spanIterator.hasNext())
                                {
                                    ((FlowSpan) spanIterator.next()).hits++;
                                }
                            }
                            // Each span gets its own try so a failure affects only that span's
                            // object; the object is still appended to spanArray and hit() still
                            // called after the catch.
                            for (FlowSpan span : (AbstractCollection<FlowSpan>) copiedSpans)
                            {
                                JSONObject arrSpan = JsonFactory.newObject();
                                try
                                {
                                    String spanKey = decodeString(663, 666, -22813);
                                    JSONObject j4 = JsonFactory.newObject();
                                    // Marker spans get a fixed class name and method 0; all other
                                    // spans are treated as TimedSpan and report their classes,
                                    // method id and blocking time.
                                    boolean isMarker = span.isMarker;
                                    String methodKey = decodeString(666, 674, -24382);
                                    String classKey = decodeString(674, 684, -22785);
                                    if (!isMarker)
                                    {
                                        Class targetClass = ((TimedSpan) span).targetClass;
                                        if (targetClass != null)
                                        {
                                            j4.put(classKey, targetClass.getName());
                                        }
                                        Class callerClass = ((TimedSpan) span).callerClass;
                                        if (callerClass != null)
                                        {
                                            String callerName = callerClass.getName();
                                            j4.put(decodeString(684, 696, -20595), callerName);
                                        }
                                        j4.put(methodKey, ((TimedSpan) span).methodId);
                                        Class receiverClass = ((TimedSpan) span).receiverClass;
                                        if (receiverClass != null)
                                        {
                                            String receiverName = receiverClass.getName();
                                            j4.put(decodeString(696, 703, -25027), receiverName);
                                        }
                                        // Blocking time is reported only when blockedAt is
                                        // positive and earlier than startedAt; with blockedAt 1000
                                        // and startedAt 1250 the value is 250.
                                        long blockedAt = ((TimedSpan) span).blockedAt;
                                        if (blockedAt > 0L)
                                        {
                                            long blockedFor = ((TimedSpan) span).startedAt - blockedAt;
                                            if (blockedFor > 0L)
                                            {
                                                j4.put(decodeString(703, 715, -19850), blockedFor);
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // The class entry for a marker is one of two fixed strings
                                        // chosen by whether the span's kind is PRIMARY.
                                        j4.put(classKey,
                                                span.kind == SpanKind.PRIMARY ? decodeString(746, 763, -17958) : decodeString(763, 777, -18914));
                                        j4.put(methodKey, 0);
                                    }
                                    long duration = span.duration;
                                    // A duration of -1 is treated as "not set" and left out of the
                                    // object.
                                    if (duration != -1L)
                                    {
                                        j4.put(decodeString(715, 727, -18448), duration);
                                    }
                                    // The inner object is attached before the timing fields are
                                    // read; because the code below casts every span to TimedSpan,
                                    // a marker that is not one throws here and keeps only this
                                    // inner object.
                                    arrSpan.put(spanKey, j4);
                                    // sinceStart is how long ago the span began relative to now;
                                    // diffStart is how long before the task's startTime it began,
                                    // negative when it began later.
                                    long start = ((TimedSpan) span).startedAt;
                                    long sinceStart = currentTime - start;
                                    long diffStart = startTime - start;
                                    long finished = ((TimedSpan) span).finished;
                                    long extraValue = -1L;
                                    String extraKey;
                                    // A finished value of -1 means the span is still running; the
                                    // two branches write different keys for the same quantities
                                    // and a different extra value.
                                    if (finished != -1L)
                                    {
                                        arrSpan.put(decodeString(727, 746, -20901), sinceStart);
                                        // diffStart is written only when startTime falls strictly
                                        // between the span's start and finish; with start 100,
                                        // finish 400 and startTime 250 it writes 150, while
                                        // startTime 400 writes nothing.
                                        if (startTime > ((TimedSpan) span).startedAt && startTime < finished)
                                        {
                                            arrSpan.put(decodeString(835, 854, -25020), diffStart);
                                        }
                                        String totalMs = decodeString(854, 865, -21829);
                                        long endOrNow = ((TimedSpan) span).finished;
                                        if (endOrNow == -1L)
                                        {
                                            endOrNow = SystemClock.uptimeMillis();
                                        }
                                        arrSpan.put(totalMs, endOrNow - ((TimedSpan) span).startedAt);
                                        extraKey = decodeString(865, 880, -19794);
                                        // For a finished span the extra value is queuedAt minus
                                        // startedAtRaw.
                                        extraValue = ((TimedSpan) span).finished != -1L
                                                ? ((TimedSpan) span).queuedAt - ((TimedSpan) span).startedAtRaw : 0L;
                                    }
                                    else
                                    {
                                        // Running span: diffStart is written whenever startTime is
                                        // after the span's start, since there is no finish to
                                        // bound it.
                                        arrSpan.put(decodeString(777, 795, -17408), sinceStart);
                                        if (startTime > ((TimedSpan) span).startedAt)
                                        {
                                            arrSpan.put(decodeString(795, 813, -19904), diffStart);
                                        }
                                        extraKey = decodeString(813, 835, -18678);
                                        // The extra value stays -1 unless a CPU monitor instance
                                        // exists and its read succeeds.
                                        ThreadCpuMonitor cpuMonitor = ThreadCpuMonitor.instance;
                                        if (cpuMonitor != null)
                                        {
                                            CpuTimeReader reader = cpuMonitor.reader;
                                            // The result is the reading minus the baseline,
                                            // converted from nanoseconds to milliseconds by two
                                            // integer divisions; 5,250,000,000 minus 5,000,000,000
                                            // gives 250.
                                            long[] buffer = reader.buffer;
                                            if (CpuTimeReader.read(reader, buffer))
                                            {
                                                // nanoseconds to milliseconds
                                                extraValue = (buffer[0] - reader.baseline) / 1000L / 1000L;
                                            }
                                        }
                                    }
                                    arrSpan.put(extraKey, extraValue);
                                    // Stack samples are kept only when their offset from the span
                                    // start is below the span's length, which is finish minus
                                    // start for finished spans and now minus start otherwise; in a
                                    // 300 ms span a sample at offset 320 is dropped.
                                    if (span.stacks != null)
                                    {
                                        JSONArray stacksArr = ArrayFactory2.newArray();
                                        long finishedAt = ((TimedSpan) span).finished;
                                        long spanLength = finishedAt != -1L
                                                ? finishedAt - ((TimedSpan) span).startedAt
                                                : currentTime - ((TimedSpan) span).startedAt;
                                        for (StackSample stackSample : (List<StackSample>) span.stacks)
                                        {
                                            long startedAtSample = ((TimedSpan) span).startedAt;
                                            if (stackSample.startAt - startedAtSample < spanLength)
                                            {
                                                JSONObject newObj = JsonFactory.newObject();
                                                try
                                                {
                                                    // Offset of the sample from the span start, followed
                                                    // by the thread id and the sample's own length endAt
                                                    // - startAt.
                                                    newObj.put(decodeString(880, 890, -23139), stackSample.startAt - startedAtSample);
                                                    newObj.put(decodeString(890, 906, -16707), stackSample.threadId);
                                                    newObj.put(decodeString(906, 927, -24006), stackSample.endAt - stackSample.startAt);
                                                    newObj.put(decodeString(927, 949, -20016), stackSample.tag);
                                                    if (stackSample.stack != null)
                                                    {
                                                        JSONArray innerArr = ArrayFactory2.newArray();
                                                        StackTraceElement arr2[] = stackSample.stack;
                                                        // Each frame is written as its toString text, in the
                                                        // array's order.
                                                        for (StackTraceElement item : arr2)
                                                        {
                                                            innerArr.put(item.toString());
                                                        }
                                                        newObj.put(decodeString(949, 960, -16722), innerArr);
                                                    }

                                                    String strVal = stackSample.label;
                                                    if (strVal != null)
                                                    {
                                                        newObj.put(decodeString(960, 972, -22971), strVal);
                                                    }

                                                    // The flag is written as one of two fixed
                                                    // two-character strings depending on isAsync.
                                                    newObj.put(decodeString(972, 982, -26360),
                                                            stackSample.isAsync ? decodeString(982, 984, -18769) : decodeString(1046, 1048, -16556));
                                                    ExtraInfo extraInfo = stackSample.extra;
                                                    if (extraInfo != null)
                                                    {
                                                        String title = extraInfo.title;
                                                        if (title != null)
                                                        {
                                                            newObj.put(decodeString(984, 1000, -20998), title);
                                                        }
                                                        String subtitle = extraInfo.subtitle;
                                                        if (subtitle != null)
                                                        {
                                                            newObj.put(decodeString(1000, 1014, -17891), subtitle);
                                                        }
                                                        String detail = extraInfo.detail;
                                                        if (detail != null)
                                                        {
                                                            newObj.put(decodeString(1014, 1031, -19128), detail);
                                                        }

                                                        // Allocation fields need count above zero. Bytes and
                                                        // allocationCount are written when bytesAllocated is
                                                        // non-zero; freed bytes, freeCount and count when
                                                        // bytesFreed is non-zero; count alone when only
                                                        // allocations were seen; nothing when both are zero.
                                                        if (extraInfo.count > 0L)
                                                        {
                                                            long bytesAllocated = extraInfo.bytesAllocated;
                                                            boolean hasAllocated;
                                                            if (bytesAllocated != 0L)
                                                            {
                                                                newObj.put(decodeString(1031, 1039, -19415), bytesAllocated);
                                                                newObj.put(decodeString(1039, 1046, -25837), extraInfo.allocationCount);
                                                                hasAllocated = true;
                                                            }
                                                            else
                                                            {
                                                                hasAllocated = false;
                                                            }
                                                            long bytesFreed = extraInfo.bytesFreed;
                                                            if (bytesFreed != 0L)
                                                            {
                                                                newObj.put(decodeString(1048, 1065, -17306), bytesFreed);
                                                                newObj.put(decodeString(1065, 1081, -16391), extraInfo.freeCount);
                                                                newObj.put(decodeString(1081, 1100, -22391), extraInfo.count);
                                                            }
                                                            else if (hasAllocated)
                                                            {
                                                                newObj.put(decodeString(1081, 1100, -22391), extraInfo.count);
                                                            }
                                                        }

                                                        // A total of -1 means no memory figures; otherwise
                                                        // peak, total, used, peak - total + used, and (total
                                                        // - used) * 100 / total are written.
                                                        if (extraInfo.total != -1L)
                                                        {
                                                            newObj.put(decodeString(1100, 1118, -26400), extraInfo.peak);
                                                            newObj.put(decodeString(1118, 1140, -21089), extraInfo.total);
                                                            newObj.put(decodeString(1140, 1159, -22109), extraInfo.used);
                                                            newObj.put(decodeString(1159, 1184, -17335),
                                                                    extraInfo.peak - extraInfo.total + extraInfo.used);
                                                            String usageKey = decodeString(1184, 1210, -25602);
                                                            long total = extraInfo.total;
                                                            // Integer division floors the percentage: total 200
                                                            // and used 50 give 75. A total of 0 throws
                                                            // ArithmeticException, caught below, so only this
                                                            // last key is lost.
                                                            newObj.put(usageKey, (total - extraInfo.used) * 100L / total);
                                                        }
                                                    }
                                                }
                                                catch (Throwable ignored)
                                                {
                                                }
                                                // The sample object is appended even if filling it
                                                // threw part-way, so it may hold only some of its
                                                // keys.
                                                stacksArr.put(newObj);
                                            }
                                        }
                                        // The stacks key is added only when at least one sample
                                        // passed the length filter.
                                        if (stacksArr.length() > 0)
                                        {
                                            arrSpan.put(decodeString(1210, 1221, -19779), stacksArr);
                                        }
                                    }
                                }
                                catch (Throwable ignored)
                                {
                                }
                                // hit() is called once per span after it is serialized, separately
                                // from the hits increment done under the list lock above.
                                spanArray.put(arrSpan);
                                span.hit();
                            }
                            for (Object event : eventsList)
                            {
                            }
                        }
                        catch (Throwable ignored)
                        {
                        }
                        // The result is checked for null before use so the signal and storage step
                        // runs only when serialization yields text.
                        String flowReport = flowJson.toString();
                        if (flowReport != null)
                        {
                            // Signals hold the current uptime, a fixed -1, device and build
                            // fields, and a fixed false; a failing put ends the rest but keeps
                            // earlier entries.
                            JSONObject signals = JsonFactory.newObject();
                            try
                            {
                                signals.put(decodeString(1221, 1244, -21690), SystemClock.uptimeMillis());
                                signals.put(decodeString(1244, 1265, -18264), -1L);
                                signals.put(decodeString(1265, 1297, -19940), DeviceInfo.MODEL);
                                signals.put(decodeString(1297, 1320, -22644), DeviceInfo.OS_VERSION);
                                signals.put(decodeString(1320, 1341, -17040), DeviceInfo.APP_VERSION);
                                signals.put(decodeString(1341, 1364, -24777), DeviceInfo.DEVICE_NAME);
                                signals.put(decodeString(1364, 1376, -16740), false);
                                signals.put(decodeString(1376, 1408, -16858), DeviceInfo.ABI);
                                signals.put(decodeString(1408, 1434, -26490), DeviceInfo.LOCALE);
                                signals.put(decodeString(1434, 1452, -20155), DeviceInfo.COUNTRY);
                            }
                            catch (Throwable ignored)
                            {
                            }
                            TraceFileStore fileStoreSignals = (TraceFileStore) uploadW2KMainThreadANRTraceTask1.fileStoreProvider.get();
                            String separator = decodeString(1452, 1466, -19355);
                            try
                            {
                                // The stored content is the hash of the flow report and the
                                // signals object, joined with the separator slice by
                                // SharedHelpers.format and the builder; the file path is
                                // LogTags.TAG combined with a fixed name slice.
                                String content = Hasher.hash(SharedHelpers.format(flowReport, separator,
                                        SharedHelpers.builderOf(separator).append(signals).append(separator)));
                                StringBuilder nameBuilder = SharedHelpers.newBuilder().append(decodeString(1466, 1481, -20687));
                                fileStoreSignals.getFile(content, SharedHelpers.buildPath(LogTags.TAG, nameBuilder)).exists();
                            }
                            catch (IOException e)
                            {
                                // Only IOException is caught here; it is logged with LogTags.TAG
                                // and the loop still ends at the break below.
                                StringBuilder errorBuilder = SharedHelpers.newBuilder().append(decodeString(1481, 1521, -21490));
                                ValueUtil.logError(LogTags.TAG, errorBuilder, e);
                            }
                        }
                        // Ends the flow loop after the first FlowRecord, so later FlowRecords on
                        // the main looper are never reported.
                        break;
                    }
                }
            }
        }
        // A second setting under FLOW_TRACING, read with a different numeric argument, must be
        // enabled together with the static ToggleFlags.enabled for the class-size report to run.
        if (ConfigReader.isEnabled(flowTracingKey, accountState, 12361) && ToggleFlags.enabled)
        {
            JSONObject jsonObject = JsonFactory.newObject();
            try
            {
                Class[] nativeTypes = FeatureFlags.INSTANCE.loadKnownClasses();
                long[] memoryUsages = ClassSizes.measure(nativeTypes);
                // The loop reads exactly 134 entries, so both arrays must hold at least that many;
                // a shorter one throws and the catch keeps whatever entries were added.
                for (int index = 0; index < 134; ++index)
                {
                    Class nativeType = nativeTypes[index];
                    // Null classes and sizes above 500000 are left out; a class measured at 600000
                    // does not appear in the map, while one at 500000 does.
                    if (nativeType != null && memoryUsages[index] <= 500000L)
                    {
                        jsonObject.put(nativeType.getName(), memoryUsages[index]);
                    }
                }
            }
            catch (Throwable ignored)
            {
            }

            String featureFlags = jsonObject.toString();
            if (featureFlags != null)
            {
                TraceFileStore fileStoreFeatureFlags = (TraceFileStore) uploadW2KMainThreadANRTraceTask1.fileStoreProvider.get();
                String separator = decodeString(1521, 1535, -22618);
                try
                {
                    // The map text is combined with the separator slice and passed to Bytes.seal
                    // with the same separator; the result is handed to the store under a path
                    // built from a fixed name slice.
                    String sealed = Bytes.seal(separator, ValueUtil.combine(separator, featureFlags));
                    StringBuilder nameBuilder = SharedHelpers.newBuilder().append(decodeString(1535, 1560, -26307));
                    fileStoreFeatureFlags.getFile(sealed, SharedHelpers.buildPath(LogTags.TAG, nameBuilder)).exists();
                }
                catch (IOException e)
                {
                    StringBuilder errorBuilder = SharedHelpers.newBuilder().append(decodeString(1560, 1610, -16644));
                    ValueUtil.logError(LogTags.TAG, errorBuilder, e);
                }
            }
        }

        ConfigKeys metricMarkersKey = ConfigKeys.METRIC_MARKERS;
        // Marker shutdown is gated by a METRIC_MARKERS setting and runs for every registration and
        // every marker entry in each.
        boolean markerMetricsEnabled = ConfigReader.isEnabled(metricMarkersKey, accountState, 8838);
        if (markerMetricsEnabled)
        {
            for (MetricsRegistration metricsRegistration :
                    (Set<MetricsRegistration>) (Set) uploadW2KMainThreadANRTraceTask1.metricsRegistrations.get())
            {
                Iterator iterator = CollectionFactory.entryIterator(metricsRegistration.markers);
                while (iterator.hasNext())
                {
                    Map.Entry entry = CollectionFactory.nextEntry(iterator);
                    // The entry's integer key becomes the marker kind used in the metric event
                    // and, for annotated markers, in the metadata map.
                    int markerKind = Arguments.intKey(entry);
                    TracePoint traceEvent = (TracePoint) entry.getValue();

                    Number startTimeMarker = traceEvent.startNanos;
                    MetricEvent localMetricEvent = new MetricEvent();
                    localMetricEvent.kind = markerKind;
                    if (startTimeMarker != null)
                    {
                        // Duration is nanoTime minus the marker's start, truncated to whole
                        // milliseconds; a difference of 2,500,000 ns records 2. When startNanos is
                        // null the duration is left unset.
                        localMetricEvent.durationMs = TimeUnit.MILLISECONDS.convert(nanoTime - startTimeMarker.longValue(), TimeUnit.NANOSECONDS);
                    }
                    // The event is timestamped with the current time from CollectionFactory and
                    // recorded through the registration's sink provider before the marker itself
                    // is ended.
                    localMetricEvent.timestamp = CollectionFactory.nowNanos();
                    ((MetricsSink) metricsRegistration.sinkProvider.get()).record(localMetricEvent);

                    boolean isSync = traceEvent.isSync;
                    int markerId = traceEvent.markerId;
                    // Sync markers are ended with code 404 unconditionally; other markers are
                    // ended only when their sink reports them active, and then with nanoTime as
                    // the end time.
                    if (isSync)
                    {
                        ((MarkerSink) metricsRegistration.markerProvider.get()).markerEnd(markerId, (short) 404);
                    }
                    else
                    {
                        ObjectSupplier clockHolder = metricsRegistration.clockHolder;
                        if (((TimedMarkerSink) clockHolder.get()).isActive(markerId))
                        {
                            ((TimedMarkerSink) clockHolder.get()).markerEnd(markerId, (short) 404, nanoTime, TimeUnit.NANOSECONDS);
                        }
                    }

                    // Only annotated markers with a trace id get metadata, a flow end, a release
                    // and an upload start; the rest stop after being ended.
                    if (traceEvent.annotated && traceEvent.traceId != null)
                    {
                        // Three pairs are filled by three helper calls and turned into a map; kind
                        // 3 then adds a fourth entry to that map.
                        Pair4[] pairs = new Pair4[3];
                        EqualityUtil2.fillEntry(decodeString(1610, 1614, -18670), String.valueOf(markerKind), pairs);
                        EqualityUtil2.fillEntryKey(decodeString(1614, 1616, -21750), decodeString(1616, 1619, -22943), pairs);
                        String entryValue = decodeString(1619, 1626, -21402);
                        EqualityUtil2.fillEntryValue(decodeString(1626, 1634, -20258), entryValue, pairs);
                        Map metadataMap = MapBuilders.toMap(pairs);
                        if (markerKind == 3)
                        {
                            ConfigReader configReader5 = (ConfigReader) metricsRegistration.configProvider.get();
                            String percentage;
                            if (configReader5 != null)
                            {
                                int reportPercentageUpTo = ConfigReader.getInt(metricMarkersKey, configReader5, 15476);
                                // The percentage string depends on the configured value lying in 1
                                // through 500 inclusive; 0, 501 or a missing config all select the
                                // other string.
                                if (1 <= reportPercentageUpTo && reportPercentageUpTo < 501)
                                {
                                    percentage = decodeString(1634, 1638, -19694);
                                }
                                else
                                {
                                    percentage = decodeString(1664, 1669, -23138);
                                }
                            }
                            else
                            {
                                percentage = decodeString(1664, 1669, -23138);
                            }
                            metadataMap.put(decodeString(1638, 1664, -19613), percentage);
                        }

                        FlowWriter flowWriter1 = traceEvent.writer;
                        if (flowWriter1 != null)
                        {
                            // The flow is ended with the trace id, the metadata map and the marker
                            // id only when the marker carries a writer.
                            flowWriter1.endFlow(traceEvent.traceId, metadataMap, markerId);
                        }

                        ValueReleaser localValueReleaser = traceEvent.releaser;
                        if (localValueReleaser != null)
                        {
                            localValueReleaser.release();
                        }

                        TraceController.logEvent(markerId);
                        // An upload is started with the context from the registration's provider
                        // for each annotated marker processed, so several markers can start
                        // several uploads in one run.
                        ProfiloUploadService.startUpload(((AppContext) metricsRegistration.contextProvider.get()).context);
                    }
                }
            }
        }
    }
}
