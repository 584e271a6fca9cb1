/*
 * Decides whether a query string fuzzily matches a list of entries. invoke scores each entry
 * against the normalized query with an edit-cost table that allows adjacent transpositions and
 * treats characters as equal ignoring case. Three rolling rows of FuzzyMatchCell hold the table.
 * After each query character, the cell for the full entry becomes a (start, length, cost)
 * IntTriple that competes for the entry's best result. The method returns true only when results
 * exist and every one passes a ScorePredicate built from threshold.
 */
package app.media;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function2;

public final class FuzzyMatcher implements Function2 {
    private static short[] encodedStrings = {26440};
    public final MatcherContext context;
    /**
     * Used as the largest cost an entry's best match may have; a higher cost replaces that result
     * with (-1, 0, 0).
     */
    public final int insertCost;
    /**
     * Used as the cost in column 0 of a row whose query character CharFunction rejects; rows for
     * accepted characters start at cost 0.
     */
    public final int deleteCost;
    /**
     * Handed to ScorePredicate, which judges every collected result.
     */
    public final double threshold;
    private static String decrypt(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public FuzzyMatcher(MatcherContext matcherContext, double d, int i, int i2) {
        this.context = matcherContext;
        this.insertCost = i;
        this.deleteCost = i2;
        this.threshold = d;
    }

    /**
     * Compares one character from each string ignoring case; callers treat 0 as a match, so 'a'
     * against 'A' costs nothing.
     */
    public static int compareCharsIgnoreCase(String str, String str2, int i, int i2) {
        return String.valueOf(str.charAt(i)).compareToIgnoreCase(String.valueOf(str2.charAt(i2)));
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z;
        IntTriple bestResult;
        FuzzyMatcher fuzzyMatcher = this;
        MatcherContext matcherContext = fuzzyMatcher.context;
        int i2 = fuzzyMatcher.insertCost;
        int i3 = fuzzyMatcher.deleteCost;
        double d = fuzzyMatcher.threshold;
        String query = (String) obj;
        List<String> entries = (List) obj2;
        matcherContext.provider.get();
        ArrayList<IntTriple> scoredResults;
        // A null query yields an empty list, so the method returns false without scoring anything.
        if (query == null) {
            scoredResults = CollectionFactory.newArrayList(0);
        } else {
            scoredResults = SharedHelpers.newArrayListFrom(entries);
            String normalizedQuery = PatternHolder.pattern.matcher(query).replaceAll(decrypt(0, 1, 26472));
            Iterator<String> iterator = entries.iterator();
            while (iterator.hasNext()) {
                String entry = IteratorHelpers.nextString(iterator);
                CharFunction charFunction = CharFunction.INSTANCE;
                SharedChecks.checkRange(charFunction, 5);
                if (normalizedQuery == null || StringChecks.isBlank(normalizedQuery) || entry == null || StringChecks.isBlank(entry)) {
                    bestResult = new IntTriple(-1, 0, 0);
                } else {
                    // Best approximate match of the query inside the entry, by edit cost with transpositions
                    String normalizedSource = TextNormalizer.normalize(normalizedQuery);
                    String normalizedTarget = TextNormalizer.normalize(entry);
                    int targetLength1 = normalizedTarget.length();
                    // Each cell holds first, the count of query characters consumed, and second,
                    // the running cost; three rows rotate so the transposition move can reach two
                    // rows back.
                    FuzzyMatchCell[] prevRow = new FuzzyMatchCell[targetLength1 + 1];
                    for (int i6 = 0; i6 < targetLength1 + 1; i6++) {
                        prevRow[i6] = IntPairs.EMPTY;
                    }
                    FuzzyMatchCell[] currRow = new FuzzyMatchCell[targetLength1 + 1];
                    for (int i7 = 0; i7 < targetLength1 + 1; i7++) {
                        currRow[i7] = IntPairs.EMPTY;
                    }
                    FuzzyMatchCell[] query2 = new FuzzyMatchCell[targetLength1 + 1];
                    for (int i8 = 0; i8 < targetLength1 + 1; i8++) {
                        query2[i8] = IntPairs.EMPTY;
                    }
                    int queryLength = normalizedSource.length();
                    // Starting best is the whole query at a cost equal to its length, which a
                    // found alignment must beat under the ordering below.
                    bestResult = new IntTriple(0, queryLength, queryLength);
                    FuzzyMatchCell[] buffer = {IntPairs.EMPTY, IntPairs.EMPTY, IntPairs.EMPTY, IntPairs.EMPTY};
                    int j = 0;
                    for (int a = 0; a < targetLength1; a++) { normalizedTarget.charAt(a); prevRow[j] = new FuzzyMatchCell(0, j); currRow[j] = new FuzzyMatchCell(0, j); j++; }
                    int k = targetLength1;
                    prevRow[k] = new FuzzyMatchCell(0, k);
                    currRow[k] = new FuzzyMatchCell(0, k);
                    for (int i12 = 0; i12 < queryLength; i12++) {
                        char charAt = normalizedSource.charAt(i12);
                        boolean z2 = SharedHelpers.isTrue(charFunction.invoke(charAt));
                        int i13 = z2 ? 0 : i3;
                        // Column 0 consumes no query characters and its cost does not accumulate
                        // across rows, so an alignment may begin at any query position.
                        query2[0] = new FuzzyMatchCell(0, i13);
                        for (int i14 = 0; i14 < targetLength1; i14++) {
                            normalizedTarget.charAt(i14);
                            // The move from above consumes a query character at cost 1, the left
                            // move consumes only an entry character at cost 1, and the diagonal
                            // consumes one of each, costing 1 only on a mismatch.
                            FuzzyMatchCell a1 = new FuzzyMatchCell(currRow[i14 + 1].first + 1, currRow[i14 + 1].second + 1);
                            FuzzyMatchCell a2 = new FuzzyMatchCell(query2[i14].first, query2[i14].second + 1);
                            FuzzyMatchCell b1 = currRow[i14];
                            int i15 = SharedHelpers.isZero(compareCharsIgnoreCase(normalizedSource, normalizedTarget, i12, i14)) ? 0 : 1;
                            FuzzyMatchCell b2 = new FuzzyMatchCell(b1.first + 1, b1.second + i15);
                            // Transposition needs a prior character on both sides, else the cell
                            // carries Integer.MAX_VALUE as its cost; when allowed it consumes two
                            // query characters and costs 1 plus the two crossed mismatches, so
                            // 'ab' against 'ba' adds 1.
                            FuzzyMatchCell c = (i14 <= 0 || i12 <= 0) ? new FuzzyMatchCell(0, Integer.MAX_VALUE) : new FuzzyMatchCell(prevRow[i14 - 1].first + 2, prevRow[i14 - 1].second + (SharedHelpers.isZero(compareCharsIgnoreCase(normalizedSource, normalizedTarget, i12, i14 - 1)) ? 0 : 1) + 1 + (SharedHelpers.isZero(compareCharsIgnoreCase(normalizedSource, normalizedTarget, i12 - 1, i14)) ? 0 : 1));
                            buffer[0] = a1;
                            ArrayWriter.putAfterFirst(a2, b2, c, buffer);
                            CostSelector costSelector = CostSelector.INSTANCE;
                            SelectorComparator comparator = new SelectorComparator(costSelector, 16);
                            Object[] sorted = Arrays.copyOf(buffer, 4);
                            SharedChecks.checkNotNull(sorted);
                            if (sorted.length > 1) {
                                // The cell that sorts first under CostSelector's order becomes the
                                // new cell.
                                Arrays.sort(sorted, comparator);
                            }
                            List sortedList = Arrays.asList(sorted);
                            SharedChecks.checkNotNull(sortedList);
                            ((Object[]) query2)[i14 + 1] = ListHelpers.first(sortedList);
                        }
                        FuzzyMatchCell[] temp = currRow;
                        // The last column has consumed the whole entry, and its first counts the
                        // query characters used, so the window started at i12 - first + 1.
                        int third = (i12 - query2[targetLength1].first) + 1;
                        IntTriple bestStats = new IntTriple(third, query2[targetLength1].first, query2[targetLength1].second);
                        // The new triple wins only with a lower cost, then a shorter length, then
                        // a later start; e.g. old (0, 5, 5) loses to (2, 3, 1) on cost, and with
                        // cost and length tied a start of 4 beats 2.
                        if (bestStats.third != bestResult.third ? bestStats.third - bestResult.third >= 0 : (bestStats.second != bestResult.second ? bestStats.second - bestResult.second >= 0 : bestResult.first - bestStats.first >= 0)) {
                            bestStats = bestResult;
                        }
                        bestResult = bestStats;
                        // The filled row becomes current, the oldest row is reused as the next
                        // buffer, and the former current row becomes the previous one.
                        currRow = query2;
                        query2 = prevRow;
                        prevRow = temp;
                    }
                    if (bestResult.third > i2) {
                        bestResult = new IntTriple(-1, 0, 0);
                    }
                }
                if (bestResult.second >= 0) {
                    scoredResults.add(bestResult);
                }
            }
        }
        // The first result failing the predicate returns false, and an empty list returns false as
        // well.
        if (!scoredResults.isEmpty()) {
            ScorePredicate scorePredicate = new ScorePredicate(d);
            if (scoredResults instanceof Collection && scoredResults.isEmpty()) {
                z = true;
            } else {
                z = true;
                Iterator<IntTriple> it = scoredResults.iterator();
                while (it.hasNext()) {
                    if (!SharedHelpers.isTrue(scorePredicate.invoke(it.next()))) {
                        z = false;
                        break;
                    }
                }
            }
            return z;
        }
        return false;
    }
}
