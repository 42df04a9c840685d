/*
 * Holds the selector style for the wheel picker in final fields: an enabled flag, a shape, a color
 * packed in a long and a border stroke. Each SelectorProperties accessor ignores its changed flag
 * and delegates to a helper. The helper opens a Compose replace group under its own fixed key,
 * wraps its field with rememberUpdatedState and closes the group. Callers therefore get State
 * objects whose values follow this instance on each recomposition.
 */
package com.ralderex.wheel_picker_compose.core;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Shape;

/**
 * Style values of the wheel picker, each exposed as remembered state.
 */
public final class DefaultSelectorProperties implements d0, SelectorProperties {
    public final boolean a;
    public final Shape b;
    public final long c;
    public final BorderStroke d;

    public DefaultSelectorProperties(boolean a, Shape b, long c, BorderStroke d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /**
     * Returns State for border stroke d. Key 1884988965 differs from the other three helpers, so
     * each remembered slot stays in its own group.
     */
    public final State a(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Every startReplaceGroup call is paired with endReplaceGroup before returning; keep them balanced.
        composerImpl.startReplaceGroup(1884988965);
        State state = SnapshotStateKt.rememberUpdatedState(d, composerImpl, 0);
        composerImpl.endReplaceGroup();
        return state;
    }

    public final State b(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(798129962);
        // The long c is boxed as a Color before it is remembered, unlike the other fields.
        State state = SnapshotStateKt.rememberUpdatedState(ColorBox.boxColor(c), composerImpl, 0);
        composerImpl.endReplaceGroup();
        return state;
    }

    public final State c(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(62798220);
        // The boolean a is autoboxed to Boolean before being remembered, giving the State used by
        // enabled().
        State state = SnapshotStateKt.rememberUpdatedState(a, composerImpl, 0);
        composerImpl.endReplaceGroup();
        return state;
    }

    public final State d(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(1215179948);
        State state = SnapshotStateKt.rememberUpdatedState(b, composerImpl, 0);
        composerImpl.endReplaceGroup();
        return state;
    }

    /**
     * The accessors map to helpers as enabled to c, shape to d, color to b and border to a.
     * Swapping these would hand callers the wrong style value.
     */
    @Override
    public final State enabled(Composer composer, int changed) {
        return c(composer);
    }

    @Override
    public final State shape(Composer composer, int changed) {
        return d(composer);
    }

    @Override
    public final State color(Composer composer, int changed) {
        return b(composer);
    }

    @Override
    public final State border(Composer composer, int changed) {
        return a(composer);
    }
}
