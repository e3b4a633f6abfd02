package I;

// Cases 0 to 3 of app.util.StateAction (lazy-list item provider lambdas of the Compose foundation library that R8
// merged into the app's state-setter dispatcher); the served library runs its own. Kept out of the build.
final class k_2LibraryInternals {
    static Object invoke(int k, androidx.compose.runtime.MutableState state) {
        switch (k) {
            case 0:
                return new h((Function1) state.getValue());
            case 1:
                return new J.i_2((Function1) state.getValue());
            case 2:
                // Kind 2 returns the result of the stored function; kind 25 calls it and discards
                // the result.
                return (K.w_2) ((Function0) state.getValue()).a();
            case 3:
                // Kind 3 is the only one that checks state for null, returning null in that case.
                if (state != null) {
                    return (List) state.getValue();
                }
                return null;
            default:
                return null;
        }
    }
}
