package androidx.vectordrawable.graphics.drawable;

import android.animation.TypeEvaluator;

import androidx.core.graphics.PathParser;

/**
 * Stand-in for vectordrawable's private AnimatorInflaterCompat.PathDataEvaluator: morphs one path
 * data into another, reusing one node array for the results.
 */
public class PathDataEvaluator implements TypeEvaluator<PathParser.PathDataNode[]> {
    private PathParser.PathDataNode[] nodes;

    @Override
    public PathParser.PathDataNode[] evaluate(float fraction, PathParser.PathDataNode[] from,
            PathParser.PathDataNode[] to) {
        if (!PathParser.canMorph(from, to)) {
            throw new IllegalArgumentException("Can't interpolate between two incompatible pathData");
        }
        if (!PathParser.canMorph(nodes, from)) {
            nodes = PathParser.deepCopyNodes(from);
        }
        for (int i = 0; i < from.length; i++) {
            nodes[i].interpolatePathDataNode(from[i], to[i], fraction);
        }
        return nodes;
    }
}
