/*
 * An OnCountChangedListener that ignores every count it receives.
 */
package flc.ast.activity;

public final class EmptyProgressCallback implements flc.ast.util.OnCountChangedListener {
    @Override
    public final void onCountChanged(int count) {
    }
}
