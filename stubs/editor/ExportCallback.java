// Stand-in for the video edit library's export callback (library not served): percent progress, then the output file or failure.
package editor;

public interface ExportCallback {
    void onFailure();

    void onProgress(int percent);

    void onSuccess(String outPath);
}
