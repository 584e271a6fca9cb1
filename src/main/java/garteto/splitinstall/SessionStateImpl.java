/*
 * Holds one snapshot of an install session in final fields and gives it value semantics. equals
 * compares the five numbers and then the four reference fields, treating two nulls as equal.
 * hashCode mixes the same nine fields, so equal states hash alike. toString lists every field
 * between labels rebuilt from the table.
 */
package garteto.splitinstall;

import android.app.PendingIntent;

import java.util.List;

public final class SessionStateImpl extends SessionState
{
    public final int sessionId;
    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    /**
     * The lists and the intent are kept as the references passed in, not as copies. If a caller
     * later changes a list, this state, its equality and its hash change too.
     */
    public final List moduleNames;
    public final List languages;
    public final PendingIntent resolutionIntent;
    public final List details;
    private static short[] encoded = { 21623, 21588, 21576, 21581, 21584, 21613, 21578, 21591, 21584, 21573, 21576, 21576, 21623, 21569, 21591, 21591, 21581, 21579, 21578, 21623, 21584, 21573, 21584, 21569, 21599, 21591, 21569, 21591, 21591, 21581, 21579, 21578, 21613, 21568, 21529, 23551, 23539, 23456, 23463, 23474, 23463, 23462, 23456, 23534, 17933, 17921, 17988, 18003, 18003, 17998, 18003, 18018, 17998, 17989, 17988, 17948, 24395, 24391, 24325, 24350, 24339, 24322, 24340, 24355, 24328, 24336, 24329, 24331, 24328, 24326, 24323, 24322, 24323, 24410, 17278, 17266, 17190, 17213, 17190, 17203, 17214, 17168, 17195, 17190, 17207, 17185, 17158, 17213, 17174, 17213, 17189, 17212, 17214, 17213, 17203, 17206, 17263, 28720, 28732, 28785, 28787, 28792, 28777, 28784, 28793, 28754, 28797, 28785, 28793, 28783, 28754, 28777, 28784, 28784, 28797, 28798, 28784, 28793, 28705, 21601, 21613, 21537, 21548, 21539, 21546, 21560, 21548, 21546, 21544, 21566, 21507, 21560, 21537, 21537, 21548, 21551, 21537, 21544, 21616, 23815, 23819, 23897, 23886, 23896, 23876, 23879, 23902, 23903, 23874, 23876, 23877, 23906, 23877, 23903, 23886, 23877, 23903, 23830, 16462, 16450, 16401, 16402, 16398, 16395, 16406, 16420, 16395, 16398, 16391, 16427, 16396, 16406, 16391, 16396, 16406, 16401, 16479, 16985 };
    
    /**
     * Builds the text at encoded positions n up to n2, each entry XOR-ed with n3. toString calls
     * it once for each label.
     */
    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(SessionStateImpl.encoded[n + i] ^ n3);
        }
        return new String(array);
    }
    
    /**
     * Stores all nine values as given, with no checks. SessionState.create and fromBundle both
     * call it.
     */
    public SessionStateImpl(final int sessionId, final int status, final int errorCode, final long bytesDownloaded, final long totalBytesToDownload, final List moduleNames, final List languages, final PendingIntent resolutionIntent, final List details) {
        this.sessionId = sessionId;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.moduleNames = moduleNames;
        this.languages = languages;
        this.resolutionIntent = resolutionIntent;
        this.details = details;
    }
    
    @Override
    public final long getBytesDownloaded() {
        return this.bytesDownloaded;
    }
    
    @Override
    public final int getErrorCode() {
        return this.errorCode;
    }
    
    @Override
    @Deprecated
    public final PendingIntent getResolutionIntent() {
        return this.resolutionIntent;
    }
    
    @Override
    public final int getSessionId() {
        return this.sessionId;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Any SessionState qualifies, not only this class, because the other side is read through
        // its getters. A null argument fails the instanceof test and ends in false.
        if (o instanceof SessionState) {
            final SessionState sessionState = (SessionState)o;
            final int sessionId = sessionState.getSessionId();
            // A difference in any of the five numbers skips the list checks and falls through to
            // return false.
            if (this.sessionId == sessionId && this.status == sessionState.getStatus() && this.errorCode == sessionState.getErrorCode() && this.bytesDownloaded == sessionState.getBytesDownloaded() && this.totalBytesToDownload == sessionState.getTotalBytesToDownload()) {
                // Each labelled block leaves by break when the two values match, meaning both are
                // null or they are equal by equals. Otherwise it returns false at its end, so a
                // null here against a non-null value there is a mismatch.
                moduleNamesMatch: {
                    if (this.moduleNames == null) {
                        if (sessionState.getModuleNames() == null) {
                            break moduleNamesMatch;
                        }
                    }
                    else if (this.moduleNames.equals(sessionState.getModuleNames())) {
                        break moduleNamesMatch;
                    }
                    return false;
                }
                languagesMatch: {
                    if (this.languages == null) {
                        if (sessionState.getLanguages() == null) {
                            break languagesMatch;
                        }
                    }
                    else if (this.languages.equals(sessionState.getLanguages())) {
                        break languagesMatch;
                    }
                    return false;
                }
                resolutionIntentMatch: {
                    if (this.resolutionIntent == null) {
                        if (sessionState.getResolutionIntent() == null) {
                            break resolutionIntentMatch;
                        }
                    }
                    else if (this.resolutionIntent.equals(sessionState.getResolutionIntent())) {
                        break resolutionIntentMatch;
                    }
                    return false;
                }
                // The other side's details are read through getSplitDetails, the getter that
                // returns this class's details field.
                detailsMatch: {
                    if (this.details == null) {
                        if (sessionState.getSplitDetails() == null) {
                            break detailsMatch;
                        }
                    }
                    else if (this.details.equals(sessionState.getSplitDetails())) {
                        break detailsMatch;
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int getStatus() {
        return this.status;
    }
    
    @Override
    public final long getTotalBytesToDownload() {
        return this.totalBytesToDownload;
    }
    
    @Override
    public final List getLanguages() {
        return this.languages;
    }
    
    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003, the multiplier used at every later step, so a session id of 0 starts
        // the hash at 1000003.
        final int n = this.sessionId ^ 0xF4243;
        final int n2 = this.errorCode ^ (n * 1000003 ^ this.status) * 1000003;
        final long bytesDownloaded = this.bytesDownloaded;
        // Folds the 64-bit count into 32 bits by XOR-ing its high and low halves. For example,
        // 4294967301 (2 to the 32 plus 5) gives 1 XOR 5, which is 4.
        final int n3 = (n2 * 1000003 ^ (int)(bytesDownloaded ^ bytesDownloaded >>> 32)) * 1000003;
        final long totalBytesToDownload = this.totalBytesToDownload;
        // A null list contributes 0, which matches equals treating two null fields as equal.
        int hashCode = ((n3 ^ (int)(totalBytesToDownload >>> 32 ^ totalBytesToDownload)) * 1000003 ^ ((this.moduleNames == null) ? 0 : this.moduleNames.hashCode())) * 1000003;
        int hashCode2;
        if (this.languages == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = this.languages.hashCode();
        }
        final int n4 = (hashCode ^ hashCode2) * 1000003;
        int hashCode3;
        if (this.resolutionIntent == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = this.resolutionIntent.hashCode();
        }
        final int n5 = (n4 ^ hashCode3) * 1000003;
        int hashCode4;
        if (this.details == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = this.details.hashCode();
        }
        // The int multiplications overflow and wrap, which does not matter for a hash value.
        return n5 ^ hashCode4;
    }
    
    @Override
    public final List getModuleNames() {
        return this.moduleNames;
    }
    
    @Override
    public final List getSplitDetails() {
        return this.details;
    }
    
    @Override
    public final String toString() {
        // String.valueOf turns a null field into the text null, so toString also works on states
        // built by fromBundle with keys missing.
        final String value = String.valueOf(this.moduleNames);
        final String value2 = String.valueOf(this.languages);
        final String value3 = String.valueOf(this.resolutionIntent);
        final String value4 = String.valueOf(this.details);
        // The capacity adds the four variable parts to 178, the combined length of all fixed label
        // fragments at encoded positions 0 to 178. The numbers are not counted, so the builder may
        // still grow.
        return new StringBuilder(value.length() + 178 + value2.length() + value3.length() + value4.length()).append(decode(0, 35, 21540)).append(this.sessionId).append(decode(35, 44, 23507)).append(this.status).append(decode(44, 56, 17953)).append(this.errorCode).append(decode(56, 74, 24423)).append(this.bytesDownloaded).append(decode(74, 97, 17234)).append(this.totalBytesToDownload).append(decode(97, 119, 28700)).append(value).append(decode(119, 139, 21581)).append(value2).append(decode(139, 158, 23851)).append(value3).append(decode(158, 177, 16482)).append(value4).append(decode(177, 178, 16932)).toString();
    }
}
