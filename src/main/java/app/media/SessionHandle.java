/*
 * Mutable holder for a session, a context, a state and a timestamp, with equality and hashing over
 * all four fields. releaseSession releases the held session and then removes the given id from the
 * pool. toString joins labels read from the table with each field in turn.
 */
package app.media;

public final class SessionHandle {

    /**
     * Holds the labels for toString in four adjacent ranges: 0 to 19, 19 to 37, 37 to 46 and 46 to
     * 53.
     */
    private static short[] encodedChars = { 22983, 23025, 23010, 23028, 22995, 23010, 23025, 23010, 23022, 23024, 22955, 23015, 23014, 23021, 23024, 23018, 23031, 23034, 22974, 21437, 21425, 21501, 21488, 21480, 21502, 21476, 21477, 21461, 21496, 21475, 21492, 21490, 21477, 21496, 21502, 21503, 21420, 24002, 24014, 23949, 23951, 23936, 23960, 23951, 23965, 24019, 29750, 29754, 29801, 29811, 29792, 29823, 29735 };
    public long timestamp;
    public CarHostCall session;
    public Context2 context;
    public State2 state;

    // Decodes an XOR-obfuscated string from the table
    private static String decodeString( int off, int end, int key )
    {
        char[] chars = new char[ end - off ];
        for ( int i = 0; i < end - off; i++ )
        {
            chars[ i ] = ( char ) ( ( int ) encodedChars[ off + i ] ^ key );
        }
        return new String( chars );
    }

    public static void releaseSession(SessionHandle handle, Scheduler sessionPool, long sessionId) {

        // A null handle or a null session throws NullPointerException before the pool is touched.
        CarHostCall session = handle.session;

        session.release();

        // Runs after release, so if release throws, the id stays in the pool.
        sessionPool.remove(sessionId);
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final CarHostCall getSession() {
        return this.session;
    }

    public final Context2 getContext() {
        return this.context;
    }

    public final State2 getState() {
        return this.state;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setSession(CarHostCall session) {
        this.session = session;
    }

    public final void setContext(Context2 context) {
        this.context = context;
    }

    public final void setState(State2 state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once, without comparing fields.
        if (this != other) {
            if (other instanceof SessionHandle) {
                SessionHandle handle = (SessionHandle) other;
                // state is compared with ==, context and session through EqualityUtil, and
                // timestamp by value. All four must match.
                if (EqualityUtil.areEqual(this.context, handle.context) && this.state == handle.state
                        && EqualityUtil.areEqual(this.session, handle.session) && this.timestamp == handle.timestamp) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order context, state, session, timestamp, the same four fields
        // that equals compares.
        return SharedHelpers.combineLongHash( this.timestamp,
                SharedHelpers.combineHash( this.session,
                        SharedHelpers.combineHash( this.state,
                                SharedHelpers.hashOf( this.context ) ) ) );
    }

    @Override
    public String toString() {
        // Appends each label before its field, in the order context, state, session, and then the
        // closing label.
        StringBuilder builder = SharedHelpers.newStringBuilder().append( decodeString( 0, 19, 22915 ) ).append( this.context ).append( decodeString( 19, 37, 21393 ) ).append( this.state ).append( decodeString( 37, 46, 24046 ) ).append( this.session ).append( decodeString( 46, 53, 29722 ) );
        long time = this.timestamp;
        // The timestamp is formatted by LongUtil and passed with the builder to finishString,
        // which returns the final text.
        return ComposeChanges.finishString( LongUtil.format( time ), builder );
    }

}
