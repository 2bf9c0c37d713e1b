package androidx.vectordrawable.graphics.drawable;

/**
 * Not a stand-in: hands the app the animator attribute arrays of vectordrawable's own
 * AndroidResources, which is package-private there.
 */
public final class AnimatorResources {
    public static final int[] STYLEABLE_ANIMATOR = AndroidResources.STYLEABLE_ANIMATOR;
    public static final int[] STYLEABLE_ANIMATOR_SET = AndroidResources.STYLEABLE_ANIMATOR_SET;
    public static final int[] STYLEABLE_PROPERTY_VALUES_HOLDER = AndroidResources.STYLEABLE_PROPERTY_VALUES_HOLDER;
    public static final int[] STYLEABLE_KEYFRAME = AndroidResources.STYLEABLE_KEYFRAME;
    public static final int[] STYLEABLE_PROPERTY_ANIMATOR = AndroidResources.STYLEABLE_PROPERTY_ANIMATOR;

    private AnimatorResources() {
    }
}
