/*
 * Fans logging calls out to an ordered list of loggers, built from a Set at construction with null
 * entries dropped. Each log method reads the list size once, walks the list by index, casts each
 * entry to LoggerGroup and repeats the same call with the same arguments. An Exception from one
 * entry is caught and passed to FailureLogger.reportError with two messages read from the shared
 * table, and the walk continues. isEnabledFor works differently: it returns true at the first
 * entry that reports enabled and false only when none does, which includes an empty list.
 */
package app.media;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Forwards each call to every logger of the group; a failing logger is reported and does not stop the others.
 */
public class LoggerGroup {

    /**
     * Each log method reads two adjacent ranges, first its message and then the first argument for
     * reportError. logObject, for example, uses 0 to 44 and then 44 to 69, and the second range is
     * 25 entries long in every method.
     */
    private static short[] encodedChars = { -9117, -9148, -9122, -9137, -9128, -9148, -9141, -9146, -9114, -9149, -9127, -9122, -9137, -9148, -9137, -9128, -9206, -9137, -9134, -9143, -9137, -9126, -9122, -9149, -9147, -9148, -9206, -9149, -9148, -9206, -9147, -9148, -9096, -9137, -9125, -9121, -9137, -9127, -9122, -9095, -9122, -9141, -9128, -9122, -2791, -2768, -2771, -2776, -2754, -2771, -2757, -2762, -2767, -2760, -2803, -2758, -2770, -2774, -2758, -2772, -2773, -2797, -2762, -2772, -2773, -2758, -2767, -2758, -2771, -9309, -9340, -9314, -9329, -9320, -9340, -9333, -9338, -9306, -9341, -9319, -9314, -9329, -9340, -9329, -9320, -9270, -9329, -9326, -9335, -9329, -9318, -9314, -9341, -9339, -9340, -9270, -9341, -9340, -9270, -9339, -9340, -9288, -9329, -9317, -9313, -9329, -9319, -9314, -9300, -9333, -9341, -9338, -9313, -9320, -9329, -8451, -8492, -8503, -8500, -8486, -8503, -8481, -8494, -8491, -8484, -8471, -8482, -8502, -8498, -8482, -8504, -8497, -8457, -8494, -8504, -8497, -8482, -8491, -8482, -8503, -9295, -9322, -9332, -9315, -9334, -9322, -9319, -9324, -9292, -9327, -9333, -9332, -9315, -9322, -9315, -9334, -9256, -9315, -9344, -9317, -9315, -9336, -9332, -9327, -9321, -9322, -9256, -9327, -9322, -9256, -9321, -9322, -9302, -9315, -9335, -9331, -9315, -9333, -9332, -9301, -9331, -9317, -9317, -9315, -9333, -9333, -1258, -1217, -1246, -1241, -1231, -1246, -1228, -1223, -1218, -1225, -1278, -1227, -1247, -1243, -1227, -1245, -1244, -1252, -1223, -1245, -1244, -1227, -1218, -1227, -1246, -1285, -1316, -1338, -1321, -1344, -1316, -1325, -1314, -1282, -1317, -1343, -1338, -1321, -1316, -1321, -1344, -1390, -1321, -1334, -1327, -1321, -1342, -1338, -1317, -1315, -1316, -1390, -1317, -1316, -1390, -1315, -1316, -1285, -1316, -1338, -1321, -1344, -1313, -1321, -1322, -1317, -1325, -1338, -1321, -1295, -1318, -1337, -1316, -1319, -1311, -1338, -1325, -1344, -1338, -3756, -3715, -3744, -3739, -3725, -3744, -3722, -3717, -3716, -3723, -3776, -3721, -3741, -3737, -3721, -3743, -3738, -3746, -3717, -3743, -3738, -3721, -3716, -3721, -3744, -7053, -7084, -7090, -7073, -7096, -7084, -7077, -7082, -7050, -7085, -7095, -7090, -7073, -7084, -7073, -7096, -7142, -7073, -7102, -7079, -7073, -7094, -7090, -7085, -7083, -7084, -7142, -7085, -7084, -7142, -7083, -7084, -7064, -7073, -7093, -7089, -7073, -7095, -7090, -7047, -7077, -7084, -7079, -7073, -7082, -7082, -7077, -7090, -7085, -7083, -7084, -790, -829, -802, -805, -819, -802, -824, -827, -830, -821, -770, -823, -803, -807, -823, -801, -808, -800, -827, -801, -808, -823, -830, -823, -802, -8579, -8614, -8640, -8623, -8634, -8614, -8619, -8616, -8584, -8611, -8633, -8640, -8623, -8614, -8623, -8634, -8684, -8623, -8628, -8617, -8623, -8636, -8640, -8611, -8613, -8614, -8684, -8611, -8614, -8684, -8613, -8614, -8604, -8634, -8613, -8624, -8639, -8617, -8623, -8634, -8590, -8611, -8614, -8611, -8633, -8612, -8605, -8611, -8640, -8612, -8585, -8619, -8614, -8617, -8623, -8616, -8616, -8619, -8640, -8611, -8613, -8614, -2564, -2603, -2616, -2611, -2597, -2616, -2594, -2605, -2604, -2595, -2584, -2593, -2613, -2609, -2593, -2615, -2610, -2570, -2605, -2615, -2610, -2593, -2604, -2593, -2616, -9932, -9965, -9975, -9960, -9969, -9965, -9956, -9967, -9935, -9964, -9970, -9975, -9960, -9965, -9960, -9969, -9891, -9960, -9979, -9954, -9960, -9971, -9975, -9964, -9966, -9965, -9891, -9964, -9965, -9891, -9966, -9965, -9939, -9969, -9966, -9959, -9976, -9954, -9960, -9969, -9938, -9975, -9956, -9969, -9975, -10240, -10199, -10188, -10191, -10201, -10188, -10206, -10193, -10200, -10207, -10220, -10205, -10185, -10189, -10205, -10187, -10190, -10230, -10193, -10187, -10190, -10205, -10200, -10205, -10188, -6648, -6609, -6603, -6620, -6605, -6609, -6624, -6611, -6643, -6616, -6606, -6603, -6620, -6609, -6620, -6605, -6559, -6620, -6599, -6622, -6620, -6607, -6603, -6616, -6610, -6609, -6559, -6616, -6609, -6559, -6610, -6609, -6639, -6605, -6610, -6619, -6604, -6622, -6620, -6605, -6649, -6616, -6609, -6616, -6606, -6615, -6634, -6616, -6603, -6615, -6649, -6624, -6616, -6611, -6604, -6605, -6620, -3501, -3462, -3481, -3486, -3468, -3481, -3471, -3460, -3461, -3470, -3513, -3472, -3484, -3488, -3472, -3482, -3487, -3495, -3460, -3482, -3487, -3472, -3461, -3472, -3481, -2488, -2449, -2443, -2460, -2445, -2449, -2464, -2451, -2483, -2456, -2446, -2443, -2460, -2449, -2460, -2445, -2527, -2460, -2439, -2462, -2460, -2447, -2443, -2456, -2450, -2449, -2527, -2456, -2449, -2527, -2450, -2449, -2479, -2445, -2450, -2459, -2444, -2462, -2460, -2445, -2489, -2456, -2449, -2456, -2446, -2455, -2474, -2456, -2443, -2455, -2478, -2444, -2462, -2462, -2460, -2446, -2446, -6881, -6858, -6869, -6866, -6856, -6869, -6851, -6864, -6857, -6850, -6901, -6852, -6872, -6868, -6852, -6870, -6867, -6891, -6864, -6870, -6867, -6852, -6857, -6852, -6869, -2175, -2138, -2116, -2131, -2118, -2138, -2135, -2140, -2172, -2143, -2117, -2116, -2131, -2138, -2131, -2118, -2072, -2131, -2128, -2133, -2131, -2120, -2116, -2143, -2137, -2138, -2072, -2143, -2138, -2072, -2137, -2138, -2152, -2118, -2137, -2132, -2115, -2133, -2131, -2118, -2162, -2143, -2138, -2143, -2117, -2144, -2145, -2143, -2116, -2144, -2149, -2115, -2133, -2133, -2131, -2117, -2117, -7335, -7312, -7315, -7320, -7298, -7315, -7301, -7306, -7311, -7304, -7347, -7302, -7314, -7318, -7302, -7316, -7317, -7341, -7306, -7316, -7317, -7302, -7311, -7302, -7315 };
    /**
     * The final field fixes the reference but not the contents. Its order follows the Set's
     * iteration order at construction.
     */
    public final List loggers;

    // Decodes an XOR-obfuscated string from the table
    private static String decodeString( int off, int end, int key )
    {
        // The length is end minus off, so equal bounds give an empty string and end below off
        // throws NegativeArraySizeException.
        char[] chars = new char[ end - off ];
        for ( int i = 0; i < end - off; i++ )
        {
            // The short is widened to int and XORed with the key, and the char cast keeps only the
            // low 16 bits.
            chars[ i ] = ( char ) ( ( int ) encodedChars[ off + i ] ^ key );
        }
        return new String( chars );
    }

    public LoggerGroup(Set loggers) {
        // A null Set throws NullPointerException at size() before any field is set.
        this.loggers = ArrayFactory.newArrayList( loggers.size() );
        for (Object logger : loggers) {
            // Null entries are skipped, so the loops below never call a method on null. A Set of
            // {a, null} gives a one-entry list.
            if ( logger != null )
            {
                this.loggers.add(logger);
            }
        }
    }

    public void logObject( UriImageSource servicesSessionServiceSub, Object object, String name, boolean strict) {
        List loggers = this.loggers;
        // The size is read once, and the walk uses get(i) in list order.
        int n = loggers.size();
        for ( int i = 0; i < n; i++ )
        {
            // The cast sits outside the try, so an entry that is not a LoggerGroup throws
            // ClassCastException to the caller and skips the remaining loggers.
            LoggerGroup logger = ( LoggerGroup ) loggers.get( i );
            String s;
            try
            {
                // Only Exception is caught, so an Error from a logger ends the walk and reaches
                // the caller.
                logger.logObject( servicesSessionServiceSub, object, name, strict);
            }
            catch ( Exception ex )
            {
                // The range 0 to 44 gives a 44-character message, decoded only on failure.
                s = decodeString( 0, 44, -9174 );

                // Both strings are decoded only when a logger fails. An exception thrown by
                // reportError itself is not caught and ends the walk.
                FailureLogger.reportError( decodeString( 44, 69, -2721 ), s, ex );
            }
        }
    }

    public void logException( UriImageSource arrayUtil, String message, Throwable cause, boolean strict ) {
        List loggers = this.loggers;

        int n = loggers.size();

        for ( int i = 0; i < n; i++ )
        {
            LoggerGroup LOGGER = ( LoggerGroup ) loggers.get( i );

            String s;
            try
            {
                LOGGER.logException( arrayUtil, message, cause, strict );
            }
            catch ( Exception ex )
            {
                // The range 69 to 115 gives 46 characters, followed by the 25-entry range 115 to
                // 140 for the first argument.
                s = decodeString( 69, 115, -9238 );

                FailureLogger.reportError( decodeString( 115, 140, -8517 ), s, ex );
            }
        }
    }

    public void logMessage( UriImageSource servicesSessionServiceSub, String message, boolean strict) {
        List list = this.loggers;

        int n = list.size();

        // The index is declared outside the for header, but the loop visits the same entries in
        // the same order as the other methods.
        int i = 0;

        for (; i < n; ++i) {
            LoggerGroup logger = (LoggerGroup)list.get(i);

            try {
                logger.logMessage( servicesSessionServiceSub, message, strict );
            } catch ( Exception ex ) {
                // The range 140 to 186 gives 46 characters, and the first argument comes from 186
                // to 211.
                String key = decodeString(140, 186, -9224);

                FailureLogger.reportError(decodeString(186, 211, -1200), key, ex );
            }
        }
    }

    public void logDebug(String object) {
        List loggers = this.loggers;
        int n = loggers.size();
        for ( int i = 0; i < n; i++ )
        {
            LoggerGroup logger = ( LoggerGroup ) loggers.get( i );
            String s;
            try
            {
                logger.logDebug( object );
            }
            catch ( Exception ex )
            {
                // The range 211 to 265 gives 54 characters, and the first argument comes from 265
                // to 290.
                s = decodeString( 211, 265, -1358 );
                FailureLogger.reportError( decodeString( 265, 290, -3822 ), s, ex );
            }
        }
    }

    public void logTrace(String message) {
        List loggers = this.loggers;

        int n = loggers.size();

        for ( int i = 0; i < n; i++ )
        {
            LoggerGroup logger = ( LoggerGroup ) loggers.get( i );

            String s;
            try
            {
                logger.logTrace( message );
            }
            catch ( Exception e )
            {
                // The range 290 to 341 gives 51 characters, and the first argument comes from 341
                // to 366.
                s = decodeString( 290, 341, -7110 );

                FailureLogger.reportError( decodeString( 341, 366, -852 ), s, e );
            }
        }
    }

    public void logNamed(String name, String key) {
        List list = this.loggers;

        int n = list.size();

        for ( int i = 0; i < n; i++ )
        {
            // The local named loggers holds one entry, not the list, which is the local named list
            // here.
            LoggerGroup loggers = ( LoggerGroup ) list.get( i );

            String s1;
            try
            {
                loggers.logNamed( name, key );
            }
            catch ( Exception e )
            {
                // The range 366 to 428 gives 62 characters, the longest message in this table, and
                // the first argument comes from 428 to 453.
                s1 = decodeString( 366, 428, -8652 );

                FailureLogger.reportError( decodeString( 428, 453, -2630 ), s1, e );
            }
        }
    }

    public void logPair(String objectType, String object) {
        List list = this.loggers;

        int n = list.size();

        for ( int i = 0; i < n; i++ )
        {
            LoggerGroup logger = ( LoggerGroup ) list.get( i );

            String s;
            try
            {
                logger.logPair( objectType, object );
            }
            catch ( Exception ex )
            {
                // The range 453 to 498 gives 45 characters, and the first argument comes from 498
                // to 523.
                s = decodeString( 453, 498, -9859 );

                FailureLogger.reportError( decodeString( 498, 523, -10170 ), s, ex );
            }
        }
    }

    public void logFailure(String message, String operation, Throwable cause, Map responseParams) {
        List loggers = this.loggers;
        int n = loggers.size();
        for ( int i = 0; i < n; i++ )
        {
            LoggerGroup logger = ( LoggerGroup ) loggers.get( i );
            String s;
            try
            {
                // The same Throwable and Map instances go to every logger in turn.
                logger.logFailure( message, operation, cause, responseParams );
            }
            catch ( Exception e )
            {
                // The range 523 to 580 gives 57 characters, and the first argument comes from 580
                // to 605.
                s = decodeString( 523, 580, -6591 );
                FailureLogger.reportError( decodeString( 580, 605, -3563 ), s, e );
            }
        }
    }

    public void logDetails( String message, String action, Map data) {
        List list = this.loggers;

        int n = list.size();

        for ( int i = 0; i < n; i++ )
        {
            LoggerGroup logger = ( LoggerGroup ) list.get( i );

            String s;
            try
            {
                logger.logDetails( message, action, data );
            }
            catch ( Exception ex )
            {
                // The range 605 to 662 gives 57 characters, and the first argument comes from 662
                // to 687.
                s = decodeString( 605, 662, -2559 );

                FailureLogger.reportError( decodeString( 662, 687, -6823 ), s, ex );
            }
        }
    }

    public void logFlagged(String name, String key, boolean val)
    {
        List list = this.loggers;

        int n = list.size();

        for ( int i = 0; i < n; i++ )
        {
            LoggerGroup logger = ( LoggerGroup ) list.get( i );

            String s;
            try
            {
                logger.logFlagged( name, key, val );
            }
            catch ( Exception e )
            {
                // The range 687 to 744 gives 57 characters, and the first argument comes from the
                // last 25 entries, 744 to 769.
                s = decodeString( 687, 744, -2104 );

                FailureLogger.reportError( decodeString( 744, 769, -7393 ), s, e );
            }
        }
    }

    /**
     * Short-circuits on the first true: with loggers a, b and c where b returns true, c is never
     * asked. An empty list returns false.
     */
    public boolean isEnabledFor( String message ) {
        List loggers = this.loggers;
        int n = loggers.size();
        for ( int i = 0; i < n; i++ )
        {
            LoggerGroup logger = ( LoggerGroup ) loggers.get( i );
            // Unlike the log methods, this call has no try, so an exception from one logger's
            // check propagates to the caller and ends the search.
            if ( logger.isEnabledFor( message ) )
            {
                return true;
            }
        }
        return false;
    }
}
