/*
 * Reader callback that ignores every action it receives, for callers that must pass one.
 */
package flc.ast.activity;

import com.tencent.smtt.sdk.TbsReaderView;

public final class EmptyReaderCallback implements TbsReaderView.ReaderCallback {
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {}
}
