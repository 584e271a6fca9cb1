/*
 * Builds a result through the view model's LinkBuilder for the current user, using the context, a
 * fixed string, -1.0f and a pixel size read from a dimension resource. The user store is loaded
 * first, and a missing current user throws with a fixed message, so build never receives a null
 * user.
 */
package app.media;

import android.content.Context;

import com.gbwhatsapp.profile.viewmodel.UsernameSetSuccessDialogViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UsernameDialogProvider extends Lambda implements Function0 {
    /**
     * Two slices are used: codes 0 to 64 decode with key 26083 into the null-check message, and
     * codes 64 to 97 decode with key 18293 into the string passed to build.
     */
    private static short[] encodedChars = {25997, 26006, 25999, 25999, 26051, 25984, 25986, 25997, 25997, 25996, 26007, 26051,
            25985, 25990, 26051, 25984, 25986, 26000, 26007, 26051, 26007, 25996, 26051, 25997, 25996, 25997, 26062,
            25997, 26006, 25999, 25999, 26051, 26007, 26010, 26003, 25990, 26051, 25984, 25996, 25998, 26061, 26004,
            25995, 25986, 26007, 26000, 25986, 26003, 26003, 26061, 25991, 25986, 26007, 25986, 26061, 26036, 26018,
            26016, 25996, 25997, 26007, 25986, 25984, 26007, 18208, 18182, 18192, 18183, 18203, 18196, 18200, 18192,
            18214, 18192, 18177, 18214, 18176, 18198, 18198, 18192, 18182, 18182, 18225, 18204, 18196, 18201, 18202,
            18194, 18211, 18204, 18192, 18178, 18232, 18202, 18193, 18192, 18201};
    public final UsernameSetSuccessDialogViewModel viewModel;

    // Decodes the characters [start, end) of encodedChars with the given XOR key.
    private static String decode(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ xorKey);
        }
        return new String(chars);
    }

    public UsernameDialogProvider(UsernameSetSuccessDialogViewModel usernameSetSuccessDialogViewModel) {
        super(0);
        this.viewModel = usernameSetSuccessDialogViewModel;
    }

    @Override
    public final Object invoke() {
        UsernameSetSuccessDialogViewModel usernameSetSuccessDialogViewModel = this.viewModel;
        LinkBuilder linkBuilder = usernameSetSuccessDialogViewModel.linkBuilder;
        Context context = usernameSetSuccessDialogViewModel.contextProvider.context;
        UserStore userStore = usernameSetSuccessDialogViewModel.userStore;
        // Loading runs before currentUser is read, so the field is read only after the store has
        // loaded.
        userStore.ensureLoaded();
        UserRecord currentUser = userStore.currentUser;
        // If no user is present, this throws with the decoded message, and nothing below runs.
        NullChecks.checkNotNullWithMessage(currentUser, decode(0, 64, 26083));
        // The same context used above is reached again through the view model to read this
        // dimension in pixels.
        int dimensionPixelSize = this.viewModel.contextProvider.context.getResources().getDimensionPixelSize(2131168485);
        // The second decoded slice and the values -1.0f and dimensionPixelSize are passed straight
        // to build, whose result is returned.
        return linkBuilder.build(context, currentUser, decode(64, 97, 18293), -1.0f, dimensionPixelSize);
    }
}
