/*
 * Adds a single dex file to a class loader's dex path list by reflection. install reads the
 * loader's path-list object, collects the File held by each existing dex element, and returns at
 * once if the target file is already among them. Otherwise, when optimizeDex is false, the
 * DexOptimizer must succeed first. A reflected path-list method then builds new elements, which
 * are appended to the elements array. IOExceptions that this method collects are logged, attached
 * to a zzbh, appended to a path-list array field, and then the zzbh is thrown.
 */
package garteto.splitservice;

import android.util.Log;

import com.google.android.play.core.splitinstall.internal.zzbh;
import com.google.android.play.core.splitinstall.internal.zzbl;

import garteto.analytics.CardAnalytics;
import garteto.reflect.FieldAccessor;
import garteto.util.BooleanUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class DexInstaller implements DexPathInstaller {
    /**
     * Masked character table read by decode in slices, each with its own XOR key.
     */
    private static short[] encoded = {1154, 1229, 1228, 1154, 1229, 1216, 1224, 1223, 1217, 1238, 1154, 1229, 1220, 1154,
            1238, 1243, 1234, 1223, 1154, 8823, 8760, 8753, 8823, 8739, 8750, 8743, 8754, 8823, 5328, 5367, 5375, 5370,
            5363, 5362, 5302, 5346, 5369, 5302, 5361, 5363, 5346, 5302, 5344, 5367, 5370, 5347, 5363, 5302, 5369, 5360,
            5302, 5360, 5375, 5363, 5370, 5362, 5302, 6013, 5996, 6009, 5989, 5953, 5988, 6014, 6009, 6882, 6883, 6910,
            6851, 6890, 6883, 6891, 6883, 6888, 6898, 6901, 9137, 9106, 9102, 9099, 9110, 9121, 9101, 9103, 9106, 9091,
            9110, 7679, 7620, 7619, 7641, 7616, 7624, 7564, 7630, 7625, 7564, 7619, 7644, 7640, 7621, 7617, 7621, 7638,
            7625, 7624, 7564, 1502, 1490, 1496, 1494, 1507, 1490, 1479, 1499, 1526, 1503, 1494, 1502, 1494, 1501, 1479,
            1472, 6824, 6793, 6804, 6844, 6797, 6808, 6788, 6816, 6789, 6815, 6808, 6850, 6785, 6797, 6791, 6793, 6824,
            6793, 6804, 6825, 6784, 6793, 6785, 6793, 6786, 6808, 6860, 6794, 6797, 6789, 6784, 6793, 6792, 15, 10, 10,
            61, 27, 30, 30, 28, 11, 29, 29, 11, 10, 4751, 4750, 4755, 4782, 4743, 4750, 4742, 4750, 4741, 4767, 4760,
            4792, 4766, 4763, 4763, 4761, 4750, 4760, 4760, 4750, 4751, 4782, 4755, 4744, 4750, 4763, 4767, 4738, 4740,
            4741, 4760};

    // Decodes an XOR-masked string from the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns true when dexFile is already loaded or has been appended, and false when
     * optimization fails. A failed reflective field read throws zzbl. Any collected IOException
     * throws zzbh, after the new elements have already been added. dexListField names the File
     * field inside each dex element.
     */
    public static boolean install(ClassLoader copiedPathList, File optimizedDirectory2, File dexFile, boolean optimizeDex, CardAnalytics analytics, String dexListField, DexOptimizer errorHandler) {
        // These fragments are joined with the field name, the owner class and the expected type to
        // build the message thrown when a reflective read fails.
        String fieldErrorEnd = decode(0, 19, 1186);
        String fieldErrorMiddle = decode(19, 28, 8791);
        String fieldErrorStart = decode(28, 57, 5270);
        ArrayList suppressedExceptions = new ArrayList<>();
        Field loaderField = BooleanUtils.findField(copiedPathList, decode(57, 65, 5901));
        Object originalPathList;
        try {
            originalPathList = Object.class.cast(loaderField.get(copiedPathList));
        } catch (Exception e) {
            String fieldName = loaderField.getName();
            String ownerName = copiedPathList.getClass().getName();
            String typeName = Object.class.getName();
            String message = com.facebook.appevents.t.p(fieldErrorStart, fieldName, fieldErrorMiddle, ownerName, fieldErrorEnd).append(typeName).toString();
            throw new zzbl(message, e);
        }

        // The accessor reads the current elements array, and later the newly built elements are
        // passed to its extend.
        ArrayFieldAccessor elementsAccessor = BooleanUtils.arrayField(Object.class, originalPathList, decode(65, 76, 6790));
        List dexElements = Arrays.asList((Object[]) ((FieldAccessor) elementsAccessor).get());
        ArrayList dexFiles = new ArrayList<>();
        for (Object dexElement : dexElements) {
            Field field = BooleanUtils.findField(dexElement, dexListField);
            Object value;
            try {
                value = File.class.cast(field.get(dexElement));
            } catch (Exception e) {
                String fieldName = field.getName();
                String ownerName = dexElement.getClass().getName();
                String typeName = File.class.getName();
                String message = com.facebook.appevents.t.p(fieldErrorStart, fieldName, fieldErrorMiddle, ownerName, fieldErrorEnd).append(typeName).toString();
                throw new zzbl(message, e);
            }
            dexFiles.add((File) value);
        }

        // File.equals compares path strings, so the same file reached through a different path is
        // not seen as present.
        if (dexFiles.contains(dexFile)) {
            return true;
        }

        String logTag = decode(76, 87, 9186);
        // When optimizeDex is true, the optimizer is not called at all.
        if (!optimizeDex && !errorHandler.optimize(originalPathList, dexFile, optimizedDirectory2)) {
            String path = String.valueOf(dexFile.getPath());
            Log.w(logTag, decode(87, 107, 7596).concat(path));
            return false;
        }

        Set singleton = Collections.singleton(dexFile);
        ArrayList newDexFiles = new ArrayList<>(singleton);
        analytics.getClass();
        // The reflected call gets a one-file list, the optimized directory and
        // suppressedExceptions, which the callee fills with any IOExceptions.
        elementsAccessor.extend((List) Arrays.asList((Object[]) BooleanUtils.invokeMethod(originalPathList, decode(107, 123, 1459), List.class, newDexFiles, optimizedDirectory2,
                List.class, suppressedExceptions)));
        if (!suppressedExceptions.isEmpty()) {
            String errorMessage = decode(123, 156, 6892);
            zzbh error = new zzbh(errorMessage);
            int size = suppressedExceptions.size();
            for (int i = 0; i < size; i++) {
                IOException e = (IOException) suppressedExceptions.get(i);
                Log.e(logTag, errorMessage, e);
                try {
                    // Attaches each IOException to the error through a reflected Throwable method
                    // that takes one Throwable. Failures are ignored so the rest are still logged
                    // and attached.
                    String methodName = decode(156, 169, 110);
                    Class[] parameterTypes = new Class[1];
                    Class<Throwable> throwableClass = Throwable.class;
                    parameterTypes[0] = Throwable.class;
                    throwableClass.getDeclaredMethod(methodName, parameterTypes).invoke(error, e);
                } catch (Exception ignored) {}
            }
            // The exceptions are also appended to an IOException array field on the path list
            // before the error is thrown.
            BooleanUtils.arrayField(IOException.class, originalPathList, decode(169, 200, 4843)).extend(suppressedExceptions);
            throw error;
        }
        return true;
    }
}
