/*
 * Accumulates frame statistics in three groups (source, target and output) and, on request, turns
 * them into one formatted log line plus a StatsReport that carries the current label. Each take
 * call builds the report from snapshots first and only then resets the groups, so every report
 * covers exactly the interval since the previous take. The labeled variant also sets the label
 * that the next report will carry.
 */
package app.media;

import com.facebook.common.stringformat.StringFormatUtil;

public class FrameStatsReporter implements StatsSource {
    /**
     * Sliced by decode: entries 0 to 27 yield the log tag and entries 28 to 365 the format string,
     * each slice with its own key.
     */
    private static short[] ENCODED = {-5215, -5228, -5245, -5225, -5218, -5245, -5220, -5232, -5217, -5230, -5228, -5187,
            -5218, -5226, -5226, -5228, -5245, -5188, -5232, -5217, -5232, -5226, -5228, -5245, -5192, -5220, -5247,
            -5219, -1648, -1657, -1642, -1551, -1661, -1612, -1601, -1611, -1612, -1629, -1551, -1659, -1608, -1604,
            -1612, -1551, -1654, -1604, -1630, -1652, -1557, -1551, -1548, -1537, -1565, -1609, -1551, -1542, -1538,
            -1540, -1551, -1548, -1537, -1565, -1609, -1539, -1551, -1648, -1657, -1642, -1551, -1642, -1616, -1631,
            -1551, -1659, -1608, -1604, -1612, -1551, -1654, -1604, -1630, -1652, -1557, -1551, -1548, -1537, -1565,
            -1609, -1551, -1542, -1538, -1540, -1551, -1548, -1537, -1565, -1609, -1539, -1551, -1641, -1629, -1616,
            -1604, -1612, -1551, -1614, -1602, -1628, -1601, -1627, -1557, -1551, -1548, -1611, -1539, -1551, -1634,
            -1628, -1627, -1551, -1602, -1609, -1551, -1634, -1629, -1611, -1612, -1629, -1551, -1548, -1611, -1551,
            -1654, -1556, -1567, -1551, -1608, -1630, -1551, -1625, -1616, -1603, -1608, -1611, -1652, -1573, -1642,
            -1663, -1660, -1557, -1551, -1648, -1657, -1642, -1551, -1661, -1612, -1601, -1611, -1612, -1629, -1551,
            -1659, -1608, -1604, -1612, -1551, -1654, -1604, -1630, -1652, -1557, -1551, -1548, -1537, -1565, -1609,
            -1551, -1542, -1538, -1540, -1551, -1548, -1537, -1565, -1609, -1539, -1551, -1648, -1657, -1642, -1551,
            -1642, -1616, -1631, -1551, -1659, -1608, -1604, -1612, -1551, -1654, -1604, -1630, -1652, -1557, -1551,
            -1548, -1537, -1565, -1609, -1551, -1542, -1538, -1540, -1551, -1548, -1537, -1565, -1609, -1539, -1551,
            -1641, -1629, -1616, -1604, -1612, -1551, -1614, -1602, -1628, -1601, -1627, -1557, -1551, -1548, -1611,
            -1539, -1551, -1634, -1628, -1627, -1551, -1602, -1609, -1551, -1634, -1629, -1611, -1612, -1629, -1551,
            -1548, -1611, -1551, -1654, -1556, -1567, -1551, -1608, -1630, -1551, -1625, -1616, -1603, -1608, -1611,
            -1652, -1573, -1643, -1644, -1635, -1648, -1656, -1557, -1551, -1648, -1657, -1642, -1551, -1643, -1612,
            -1603, -1616, -1624, -1551, -1661, -1612, -1601, -1611, -1612, -1629, -1551, -1659, -1608, -1604, -1612,
            -1551, -1654, -1604, -1630, -1652, -1557, -1551, -1548, -1537, -1565, -1609, -1551, -1542, -1538, -1540,
            -1551, -1548, -1537, -1565, -1609, -1539, -1551, -1641, -1629, -1616, -1604, -1612, -1551, -1614, -1602,
            -1628, -1601, -1627, -1557, -1551, -1548, -1611, -1573, -1644, -1609, -1609, -1612, -1614, -1627, -1551,
            -1640, -1611, -1557, -1551, -1548, -1630, -1539, -1551, -1640, -1630, -1551, -1661, -1612, -1614, -1602,
            -1629, -1611, -1608, -1601, -1610, -1557, -1551, -1548, -1613};
    public final StatsGroup sourceStats = new StatsGroup();
    public final StatsGroup targetStats = new StatsGroup();
    public final StatsGroup outputStats = new StatsGroup();
    /**
     * Volatile so that a label set by takeReportLabeled on one thread is visible to buildReport on
     * another; null leaves the report unlabeled.
     */
    public volatile String label = null;

    // Decodes an XOR-encoded slice of ENCODED.
    private static String decode(int start, int end, int key) {
        // Each output char is the matching short XORed with the key and narrowed to 16 bits; end
        // is exclusive, so the string has end - start chars.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    private StatsReport buildReport() {
        StatsReport report = new StatsReport(0);
        // The volatile label is read once, and that value goes both into the report and into the
        // log arguments, so the two cannot disagree if the label changes mid-build.
        String currentLabel = (report.label = this.label);
        // Each snapshot array is read by position: indices 0 and 1 are logged as floats, index 2
        // as a count and index 3 as a total.
        double[] sourceMain = sourceStats.mainSeries.snapshot();
        double[] sourceExtra = sourceStats.extraSeries.snapshot();
        long sourceCount = (long) sourceMain[2];
        // Both index-3 values are truncated before adding, so 2.7 and 1.6 give 2 + 1 = 3, not 4.
        int sourceTotal = (int) sourceMain[3] + (int) sourceExtra[3];
        float sourceMainFirst = (float) sourceMain[0];
        float sourceMainSecond = (float) sourceMain[1];
        float sourceExtraFirst = (float) sourceExtra[0];
        float sourceExtraSecond = (float) sourceExtra[1];
        double[] targetMain = targetStats.mainSeries.snapshot();
        double[] targetExtra = targetStats.extraSeries.snapshot();
        long targetCount = (long) targetMain[2];
        int targetTotal = (int) targetMain[3] + (int) targetExtra[3];
        float targetMainFirst = (float) targetMain[0];
        float targetMainSecond = (float) targetMain[1];
        float targetExtraFirst = (float) targetExtra[0];
        float targetExtraSecond = (float) targetExtra[1];
        // For output, only the summary series is read, and only its indices 0 to 2.
        double[] outputSummary = outputStats.summarySeries.snapshot();
        long outputCount = (long) outputSummary[2];
        float outputFirst = (float) outputSummary[0];
        float outputSecond = (float) outputSummary[1];
        String tag = decode(0, 28, -5135);
        String format = decode(28, 366, -1583);
        // Seventeen format arguments, whose positions must match the order in which the decoded
        // format string expects them.
        Object[] objArr = new Object[17];
        ArrayFillNeg.putFloat(objArr, sourceMainFirst, 0);
        ArrayFillNeg.putFloat(objArr, sourceMainSecond, 1);
        ArrayFillNeg.putFloat(objArr, sourceExtraFirst, 2);
        ArrayFillNeg.putFloat(objArr, sourceExtraSecond, 3);
        LongArgs.putLong(objArr, sourceCount);
        IntArgs.putInt(objArr, sourceTotal);
        objArr[6] = targetMainFirst;
        objArr[7] = targetMainSecond;
        objArr[8] = targetExtraFirst;
        objArr[9] = targetExtraSecond;
        objArr[10] = targetCount;
        ArrayBuilder.putIntArg(objArr, targetTotal);
        objArr[12] = outputFirst;
        objArr[13] = outputSecond;
        TrailingArgs.putLongAndString(outputCount, currentLabel, objArr);
        objArr[16] = false;
        // Formatting runs only when the logger accepts level 4, so the string work is skipped
        // otherwise; the snapshots above are taken either way.
        if (DebugLog.logger.isLoggable(4)) {
            DebugLog.info(tag, StringFormatUtil.formatStrLocaleSafe(format, objArr));
        }
        return report;
    }

    @Override // StatsSource
    public StatsReport takeReport() {
        StatsReport buildReport = buildReport();
        // Resetting after building means the returned report reflects the interval just ended, and
        // the next report starts from empty groups.
        this.sourceStats.reset();
        this.targetStats.reset();
        this.outputStats.reset();
        // Clearing the label leaves the next interval unlabeled unless takeReportLabeled is
        // called.
        this.label = null;
        return buildReport;
    }

    @Override // StatsSource
    public StatsReport takeReportLabeled(String str) {
        StatsReport buildReport = buildReport();
        this.sourceStats.reset();
        this.targetStats.reset();
        this.outputStats.reset();
        // The label passed here is attached to the next report, not to the one being returned,
        // which still carries the previous label.
        this.label = str;
        return buildReport;
    }
}
