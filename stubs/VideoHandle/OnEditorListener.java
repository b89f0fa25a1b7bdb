// Stand-in for EpMedia's OnEditorListener (library not served): progress from 0 to 1, then success or failure.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
