package app.callbacks2;

public final class FragmentAuthListener {
    /**
     * Holds the fragment for the auth state listener.
     */
    public final SignInFragment fragment;

    public FragmentAuthListener(SignInFragment fragment) {
        this.fragment = fragment;
    }
}
