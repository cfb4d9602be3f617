/*
 * Snaps a vertical list managed by the custom list layout manager after a drag, reading its scroll
 * offset, item rectangles and last scroll delta.
 */
package app.ui.snap;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolia.banjiapp.functions.layoutManager.BanjiCustomListLayoutManager;

import androidx.recyclerview.widget.LinearSnapHelper;

public class ListSnapHelper extends LinearSnapHelper {
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] mDistances = new int[2];
        BanjiCustomListLayoutManager banjiCustomListLayoutManager = (BanjiCustomListLayoutManager) layoutManager;
        Rect viewportRect = new Rect(0, banjiCustomListLayoutManager.scrollOffset, banjiCustomListLayoutManager.getWidth(),
                banjiCustomListLayoutManager.getHeight() + banjiCustomListLayoutManager.scrollOffset);
        // Only the first call after a drag computes a distance, since the flag is cleared here;
        // later calls return zero offsets.
        if (banjiCustomListLayoutManager.dragging) {
            banjiCustomListLayoutManager.dragging = false;
            int itemCountMinusOne = banjiCustomListLayoutManager.getItemCount();
            for (int i = 0; i < itemCountMinusOne; i++) {
                Rect itemRect = banjiCustomListLayoutManager.itemRects.get(i);
                // Rect.intersect also shrinks viewportRect to the overlap. With offset 250 and
                // items 200 tall at 0, 200 and 400, item 1 overlaps first and the overlap top is
                // 250; scrolling down targets 400, a distance of 150, otherwise 200, a distance of
                // -50.
                if (viewportRect.intersect(itemRect)) {
                    int targetTop;
                    // The decrement runs only when scrolling down, so the next item is used only
                    // if one exists.
                    if (banjiCustomListLayoutManager.lastScrollDelta > 0 && i < --itemCountMinusOne) {
                        targetTop = banjiCustomListLayoutManager.itemRects.get(i + 1).top;
                    } else {
                        targetTop = itemRect.top;
                    }
                    mDistances[1] = targetTop - viewportRect.top;
                    break;
                }
            }
        }
        return mDistances;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        BanjiCustomListLayoutManager banjiCustomListLayoutManager = (BanjiCustomListLayoutManager) layoutManager;
        // The first attached child is the snap view; with no children this is null and nothing
        // snaps.
        if (banjiCustomListLayoutManager.getChildCount() > 0) {
            return banjiCustomListLayoutManager.getChildAt(0);
        } else {
            return null;
        }
    }
}
