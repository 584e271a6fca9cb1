/*
 * Fans each lifecycle event out to a fixed set of listeners, held as an immutable copy taken at
 * construction. Every notify method walks the set with its iterator, casts each element to
 * EventBroadcaster and calls the method of the same name on it with the same argument. An
 * Exception from one element is caught, and a message read from the shared table is passed with it
 * to the reporter, then the loop moves on. A failed cast is not caught. The Throwable events use
 * the same pattern as the bundle events.
 */
package app.media;

import com.google.common.collect.ImmutableSet;

import java.util.Iterator;
import java.util.Set;

/**
 * Forwards each event to every listener; a failing listener is reported and does not stop the others.
 */
public final class EventBroadcaster {

    /**
     * Holds the code units of every report message back to back. Each notify method reads its own
     * range with its own key, so the ranges must stay adjacent and match the offsets in the calls
     * below: notifyStart uses 0 to 42, and notifyStop starts where it ends, at 42.
     */
    private static short[] encodedChars = { -13, -36, -39, -43, -34, -60, -4, -39, -61, -60, -43, -34, -43, -62, -30, -33, -59, -60, -43, -62, -98, -33, -34, -15, -59, -60, -40, -43, -34, -60, -39, -45, -47, -60, -43, -30, -43, -63, -59, -43, -61, -60, -6731, -6758, -6753, -6765, -6760, -6782, -6726, -6753, -6779, -6782, -6765, -6760, -6765, -6780, -6748, -6759, -6781, -6782, -6765, -6780, -6696, -6759, -6760, -6729, -6781, -6782, -6754, -6765, -6760, -6782, -6753, -6763, -6761, -6782, -6765, -6748, -6765, -6779, -6781, -6758, -6782, -906, -935, -932, -944, -933, -959, -903, -932, -954, -959, -944, -933, -944, -953, -921, -934, -960, -959, -944, -953, -997, -934, -933, -924, -960, -944, -953, -948, -921, -944, -956, -960, -944, -954, -959, -5718, -5755, -5760, -5748, -5753, -5731, -5723, -5760, -5734, -5731, -5748, -5753, -5748, -5733, -5701, -5754, -5732, -5731, -5748, -5733, -5689, -5754, -5753, -5704, -5732, -5748, -5733, -5744, -5701, -5748, -5734, -5732, -5755, -5731, -7508, -7549, -7546, -7542, -7551, -7525, -7517, -7546, -7524, -7525, -7542, -7551, -7542, -7523, -7491, -7552, -7526, -7525, -7542, -7523, -7487, -7552, -7551, -7491, -7542, -7544, -7546, -7524, -7525, -7542, -7523, -7491, -7542, -7522, -7526, -7542, -7524, -7525, -8961, -9008, -9003, -8999, -9006, -9016, -8976, -9003, -9009, -9016, -8999, -9006, -8999, -9010, -8978, -9005, -9015, -9016, -8999, -9010, -9070, -9005, -9006, -8978, -8999, -8997, -9003, -9009, -9016, -8999, -9010, -8978, -8999, -9009, -9015, -9008, -9016, -718, -739, -744, -748, -737, -763, -707, -744, -766, -763, -748, -737, -748, -765, -733, -738, -764, -763, -748, -765, -673, -738, -737, -734, -763, -752, -765, -763, -733, -748, -768, -764, -748, -766, -763, -10119, -10154, -10157, -10145, -10156, -10162, -10122, -10157, -10167, -10162, -10145, -10156, -10145, -10168, -10136, -10155, -10161, -10162, -10145, -10168, -10220, -10155, -10156, -10135, -10162, -10149, -10168, -10162, -10136, -10145, -10167, -10161, -10154, -10162, -5706, -5735, -5732, -5744, -5733, -5759, -5703, -5732, -5754, -5759, -5744, -5733, -5744, -5753, -5721, -5734, -5760, -5759, -5744, -5753, -5669, -5734, -5733, -5708, -5760, -5759, -5731, -5744, -5733, -5759, -5732, -5738, -5740, -5759, -5744, -5712, -5753, -5753, -5734, -5753, -3102, -3123, -3128, -3132, -3121, -3115, -3091, -3128, -3118, -3115, -3132, -3121, -3132, -3117, -3085, -3122, -3116, -3115, -3132, -3117, -3185, -3122, -3121, -3088, -3116, -3132, -3117, -3112, -3100, -3117, -3117, -3122, -3117, -2848, -2865, -2870, -2874, -2867, -2857, -2833, -2870, -2864, -2857, -2874, -2867, -2874, -2863, -2831, -2868, -2858, -2857, -2874, -2863, -2931, -2868, -2867, -2831, -2874, -2876, -2870, -2864, -2857, -2874, -2863, -2842, -2863, -2863, -2868, -2863, -3559, -3530, -3533, -3521, -3532, -3538, -3562, -3533, -3543, -3538, -3521, -3532, -3521, -3544, -3576, -3531, -3537, -3538, -3521, -3544, -3468, -3531, -3532, -3575, -3538, -3525, -3544, -3538, -3553, -3544, -3544, -3531, -3544 };
    /**
     * Guava's copyOf keeps the source's iteration order and rejects null elements, so a Set
     * holding null fails the constructor. Later changes to the caller's Set do not reach this
     * copy.
     */
    public final ImmutableSet listeners;
    /**
     * Receives each listener's Exception, but not a failed cast or an Error, which escape the
     * loop.
     */
    public final ListenerFailureReporter errorReporter;

    // Decodes an XOR-obfuscated string from the table
    private static String decodeString( int off, int end, int key )
    {
        // The length is end minus off, so equal bounds give an empty string and end below off
        // throws NegativeArraySizeException.
        char[] chars = new char[ end - off ];
        for ( int i = 0; i < end - off; i++ )
        {
            // The short is widened to int and XORed with the key, and the char cast keeps only the
            // low 16 bits of the result.
            chars[ i ] = ( char ) ( ( int ) encodedChars[ off + i ] ^ key );
        }
        return new String( chars );
    }

    public EventBroadcaster( ListenerFailureReporter errorReporter, Set listeners ) {
        // A null Set makes copyOf throw NullPointerException before errorReporter is stored.
        this.listeners = ImmutableSet.copyOf(listeners);
        this.errorReporter = errorReporter;
    }

    public void notifyStart( NestedFlagBundle bundle ) {

        // The field is final and the set is immutable, so every pass over it sees the same
        // elements in the same order.
        ImmutableSet set = this.listeners;

        Iterator it = set.iterator();

        while ( it.hasNext() )
        {
            // The cast sits outside the try. An element that is not an EventBroadcaster throws
            // ClassCastException to the caller and stops the pass.
            EventBroadcaster object = ( EventBroadcaster ) it.next();

            try {
                // Only Exception is caught, so an Error thrown by a listener stops the pass and
                // propagates to the caller.
                object.notifyStart( bundle );
            } catch ( Exception ex ) {

                // The message is decoded only when a listener fails, so a pass without failures
                // does no decoding. The range 0 to 42 gives a 42-character message.
                String key = decodeString( 0, 42, -80 );

                // An exception thrown by the reporter itself is not caught and ends the pass for
                // the remaining listeners.
                errorReporter.report( key, ex );
            }
        }
    }

    public void notifyStop(RequiredBundle event) {

        ImmutableSet set = this.listeners;

        Iterator it = set.iterator();

        while ( it.hasNext() )
        {
            EventBroadcaster object = ( EventBroadcaster ) it.next();

            // s is assigned only inside the catch block and holds the message for that one report.
            String s;
            try
            {
                object.notifyStop( event );
            }
            catch ( Exception e )
            {
                // The range 42 to 83 gives a 41-character message, separate from every other
                // method's range.
                s = decodeString( 42, 83, -6666 );

                errorReporter.report( s, e );
            }
        }
    }

    public void notifyPause(FlagBundle event) {
        ImmutableSet set = this.listeners;

        Iterator it = set.iterator();

        while ( it.hasNext() )
        {
            EventBroadcaster object = ( EventBroadcaster ) it.next();

            String s;
            try
            {
                object.notifyPause( event );
            }
            catch ( Exception ex )
            {

                // The range 83 to 118 gives 35 characters.
                s = decodeString( 83, 118, -971 );

                errorReporter.report( s, ex );
            }
        }
    }

    public void notifyResume(RequiredSettingsBundle event) {
        ImmutableSet set = this.listeners;

        Iterator it = set.iterator();

        while ( it.hasNext() )
        {
            EventBroadcaster object = ( EventBroadcaster ) it.next();

            String s;
            try
            {
                object.notifyResume( event );
            }
            catch ( Exception ex )
            {

                // The range 118 to 152 gives 34 characters.
                s = decodeString( 118, 152, -5655 );

                errorReporter.report( s, ex );
            }
        }
    }

    public void notifyProgress(BundleWithNestedAndFlag event) {
        ImmutableSet set = this.listeners;

        Iterator it = set.iterator();

        while ( it.hasNext() )
        {
            EventBroadcaster object = ( EventBroadcaster ) it.next();

            String s;
            try
            {
                object.notifyProgress( event );
            }
            catch ( Exception ex )
            {

                // The range 152 to 190 gives 38 characters.
                s = decodeString( 152, 190, -7441 );

                errorReporter.report( s, ex );
            }
        }
    }

    public void notifyComplete(RequiredPayloadBundle event) {
        ImmutableSet set = this.listeners;

        Iterator it = set.iterator();

        while ( it.hasNext() )
        {
            EventBroadcaster object = ( EventBroadcaster ) it.next();

            String s;
            try
            {
                object.notifyComplete( event );
            }
            catch ( Exception ex )
            {

                // The range 190 to 227 gives 37 characters.
                s = decodeString( 190, 227, -9028 );

                errorReporter.report( s, ex );
            }
        }
    }

    public void notifyCancel(ByteArrayBundle event) {
        ImmutableSet set = this.listeners;

        Iterator it = set.iterator();

        while ( it.hasNext() )
        {
            EventBroadcaster object = ( EventBroadcaster ) it.next();

            String s;
            try
            {
                object.notifyCancel( event );
            }
            catch ( Exception ex )
            {

                // The range 227 to 262 gives 35 characters.
                s = decodeString( 227, 262, -655 );

                errorReporter.report( s, ex );
            }
        }
    }

    public void notifyUpdate(RequiredStateBundle event) {
        ImmutableSet set = this.listeners;

        Iterator it = set.iterator();

        while ( it.hasNext() )
        {
            EventBroadcaster object = ( EventBroadcaster ) it.next();

            String s;
            try
            {
                object.notifyUpdate( event );
            }
            catch ( Exception ex )
            {

                // The range 262 to 296 gives 34 characters.
                s = decodeString( 262, 296, -10182 );

                errorReporter.report( s, ex );
            }
        }
    }

    /**
     * The Throwable is only forwarded, never thrown here. A listener that throws while handling it
     * is reported like a failure on any bundle event.
     */
    public void notifyError(Throwable event) {
        ImmutableSet set = this.listeners;

        Iterator it = set.iterator();

        while ( it.hasNext() )
        {
            EventBroadcaster object = ( EventBroadcaster ) it.next();

            String s;
            try
            {
                object.notifyError( event );
            }
            catch ( Exception ex )
            {

                // The range 296 to 336 gives 40 characters.
                s = decodeString( 296, 336, -5643 );

                errorReporter.report( s, ex );
            }
        }
    }

    public void notifyWarning(Throwable event) {
        ImmutableSet set = this.listeners;

        Iterator it = set.iterator();

        while ( it.hasNext() )
        {
            EventBroadcaster object = ( EventBroadcaster ) it.next();

            String s;
            try
            {
                object.notifyWarning( event );
            }
            catch ( Exception ex )
            {

                // The range 336 to 369 gives 33 characters.
                s = decodeString( 336, 369, -3167 );

                errorReporter.report( s, ex );
            }
        }
    }

    public void notifyFatal(Throwable event) {
        ImmutableSet set = this.listeners;

        Iterator it = set.iterator();

        while ( it.hasNext() )
        {
            EventBroadcaster object = ( EventBroadcaster ) it.next();

            String s;
            try
            {
                object.notifyFatal( event );
            }
            catch ( Exception ex )
            {

                // The range 369 to 405 gives 36 characters.
                s = decodeString( 369, 405, -2909 );

                errorReporter.report( s, ex );
            }
        }
    }

    public void notifyRecovered(Throwable event) {
        ImmutableSet set = this.listeners;

        Iterator it = set.iterator();

        while ( it.hasNext() )
        {
            EventBroadcaster object = ( EventBroadcaster ) it.next();

            String s;
            try
            {
                object.notifyRecovered( event );
            }
            catch ( Exception ex )
            {

                // The range 405 to 438 gives the last 33 entries of the table, so any new message
                // range would start at 438.
                s = decodeString( 405, 438, -3494 );

                errorReporter.report( s, ex );
            }
        }
    }
}
