/*
 * Looks up the offset of the current origin's key in the component key table kept on the origin's
 * state, and fails with the exception from SharedHelpers.illegalState when no table is attached.
 */
package app.media;

public final class OffsetProvider extends RenderContext{
    private static short[] encodedStrings={-4015,-3996,-3996,-3979,-3971,-4000,-3996,-4048,-3996,-3969,-4048,-3995,-3997,-3979,-4048,-3983,-4048,-3998,-3979,-3972,-3979,-3983,-3997,-3979,-3980,-4048,-4030,-3979,-3970,-3980,-3979,-3998,-4029,-3996,-3983,-3996,-3979,-4013,-3969,-3970,-3996,-3979,-3992,-3996};
    private static String decodeString(int start, int end, int xor) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char)(encodedStrings[start + i] ^ xor);
        }
        return new String(chars);
    }

    public final long getOffset(){
        PathOrigin origin = super.origin;
        // The table is read from state on each call, so one attached after construction is still
        // found.
        ComponentKeyTab tab=origin.state.tab;
        if(tab ==null){
            // The message is decoded only on this failure path.
            throw SharedHelpers.illegalState(decodeString(0, 44, -4080));
        }
        return tab.offsetOf(origin.getKey(),0);
    }
    protected OffsetProvider(){super(null);}
}
