package b.t.a.a;

/**
 * Stand-in for the attribute arrays of vectordrawable's package-private AndroidResources
 * (STYLEABLE_ANIMATOR, _ANIMATOR_SET, _PROPERTY_VALUES_HOLDER, _KEYFRAME, _PROPERTY_ANIMATOR), which
 * app code cannot reach. Same entries, in the same order, so the callers' indices hold.
 */
public class a_2 {
    public static final int[] g = {android.R.attr.interpolator, android.R.attr.duration,
            android.R.attr.startOffset, android.R.attr.repeatCount, android.R.attr.repeatMode,
            android.R.attr.valueFrom, android.R.attr.valueTo, android.R.attr.valueType};
    public static final int[] h = {android.R.attr.ordering};
    public static final int[] i = {android.R.attr.valueFrom, android.R.attr.valueTo,
            android.R.attr.valueType, android.R.attr.propertyName};
    public static final int[] j = {android.R.attr.value, android.R.attr.interpolator,
            android.R.attr.valueType, android.R.attr.fraction};
    public static final int[] k = {android.R.attr.propertyName, android.R.attr.pathData,
            android.R.attr.propertyXName, android.R.attr.propertyYName};
}
