/*
 * Looks up a declared PopupWindow method by reflection through ReflectUtil.findDeclaredMethod,
 * makes it accessible, and returns it. If the lookup throws NoSuchMethodError, it logs and returns
 * null instead. INSTANCE is stateless, so each invoke repeats the lookup; callers must handle a
 * null result.
 */
package app.media;

import android.widget.PopupWindow;

import com.whatsapp.util.Log;

import java.lang.reflect.AccessibleObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PopupMethodAccessor extends Lambda implements Function0 {
    private static short[] encoded = {17463, 17441, 17456, 17424, 17451, 17457, 17447, 17452, 17417, 17451, 17440, 17445,
            17448, 19319, 19304, 19319, 19314, 19319, 19312, 19310, 19305, 19299, 19304, 19312, 19300, 19304, 19306,
            19319, 19302, 19315, 19240, 19316, 19298, 19315, 19315, 19304, 19314, 19300, 19311, 19306, 19304, 19299,
            19302, 19307, 19240, 19305, 19304, 19239, 19316, 19314, 19300, 19311, 19239, 19306, 19298, 19315, 19311,
            19304, 19299};
    public static final PopupMethodAccessor INSTANCE = new PopupMethodAccessor();

    // Decodes an XOR-masked slice of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public PopupMethodAccessor() {
        super(0);
    }

    @Override
    public Object invoke() {
        try {
            Class<PopupWindow> popupClass = PopupWindow.class;
            String methodName = decode(0, 13, 17476);
            // A one-slot parameter-type array; ReflectUtil.findDeclaredMethod receives it together
            // with boolean.class and index 0.
            Class[] paramTypes = new Class[1];
            AccessibleObject declaredMethod = ReflectUtil.findDeclaredMethod(popupClass, boolean.class, methodName, paramTypes, 0);
            // A declared method may be non-public, so setAccessible(true) is needed; without it a
            // later reflective call could throw IllegalAccessException.
            declaredMethod.setAccessible(true);
            return declaredMethod;
        } catch (NoSuchMethodError e) {
            Log.e(decode(13, 59, 19207), e);
            return null;
        }
    }
}
