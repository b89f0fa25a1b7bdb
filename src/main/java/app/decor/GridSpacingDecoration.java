package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Adds bottom spacing under every row of three except the last. For example, with 6 items,
 * positions 3 to 5 are in row 1 = (6 - 1) / 3 and get none.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int space = SizeUtils.dp2px(10.0f);
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        if (itemPosition / 3 == (itemCount - 1) / 3) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
