/*
 * Lays out a vertical list where each item has a fixed slot, computed each layout pass from a
 * height cached per view type. Scrolling is one pixel offset kept between zero and a computed
 * maximum. onLayoutChildren builds itemRects and maxScrollOffset, then attaches only the views
 * whose slot meets the visible window. scrollVerticallyBy moves the offset, recycles views that
 * left the window and adds missing neighbours through addItem. layoutItem places each view
 * relative to the offset and shrinks and fades an item as it scrolls off the top. laidOut marks
 * which positions currently have an attached view.
 */
package com.welnolia.banjiapp.functions.layoutManager;

import android.graphics.Rect;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.snap.ListSnapHelper;

public class BanjiCustomListLayoutManager extends
        RecyclerView.LayoutManager {

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * Pixels scrolled from the top of the content; the visible window is [scrollOffset,
     * scrollOffset + getHeight()) in content coordinates.
     */
    public int scrollOffset = 0;

    //cached item bounds, keyed by adapter position
    public SparseArray<Rect> itemRects = new SparseArray<>();
    /**
     * Saved in onLayoutChildren; addItem and the recycling in scrollVerticallyBy use this stored
     * instance.
     */
    public RecyclerView.Recycler recycler;
    public SparseBooleanArray laidOut = new SparseBooleanArray();
    /**
     * Stays -1 until the first real layout pass sets it.
     */
    public int maxScrollOffset = -1;
    /**
     * Measured once per view type and kept across passes, so all items of one type take the first
     * measured height even if later items of that type differ.
     */
    public ArrayMap<Integer, Integer> itemHeightsByType = new ArrayMap<>();
    public RecyclerView.Adapter adapter;
    public boolean dragging = false;
    /**
     * Holds the requested dy before clamping, not the delta actually applied.
     */
    public int lastScrollDelta = 0;

    /**
     * With skipSetup true the adapter stays null and auto-measure stays off until onAdapterChanged
     * supplies one; onLayoutChildren needs the adapter for view types.
     */
    public BanjiCustomListLayoutManager(RecyclerView.Adapter adapter, boolean skipSetup) {
        if (skipSetup) {
            return;
        }
        this.adapter = adapter;
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        try {
            // SnapHelper.attachToRecyclerView throws IllegalStateException when a fling listener
            // is already set, so any existing one is removed first.
            view.setOnFlingListener(null);
            new ListSnapHelper().attachToRecyclerView(view);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.recycler = recycler;

        // Pre-layout passes are skipped entirely, so no predictive item animations are laid out.
        if (state.isPreLayout()) {
            return;
        }

        itemRects.clear();
        laidOut.clear();

        int childCount = 0;
        int childTop = getPaddingTop();
        int childBottom;
        childCount = getItemCount();


        // For example, types A, B, A with heights 100 and 60 and zero top padding give slots
        // 0–100, 100–160 and 160–260; only the first A and the B are measured, and both are
        // scrapped again below.
        for (int i = 0; i < childCount; i++) {
            int viewType = adapter.getItemViewType(i);
            int height = 0;

            if (itemHeightsByType.containsKey(viewType)) {
                height = itemHeightsByType.get(viewType);
            } else {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                height = getDecoratedMeasuredHeight(child);
                itemHeightsByType.put(viewType, height);
            }

            childBottom = childTop + height;
            Rect rect = new Rect();
            rect.left = getPaddingLeft();
            rect.top = childTop;
            rect.right = getWidth() - getPaddingRight();
            rect.bottom = childBottom;
            itemRects.put(i, rect);
            laidOut.put(i, false);
            childTop = childBottom;
        }

        if (childCount == 0) {
            maxScrollOffset = 0;
        } else {
            // Starts as content bottom minus view height, then adds the gap left under the last
            // items that fit. Example: view 500, five items of 200, content 1000 gives 500.
            // Walking back, the sum passes 500 at item 2 (600), so add 500 − 400 = 100, giving
            // 600. At the end, item 3's top sits at the window top with 100 px empty below.
            maxScrollOffset = itemRects.get(itemRects.size() - 1).bottom - getHeight();
            if (maxScrollOffset >= 0) {
                int sum = 0;
                for (int i = getItemCount() - 1; i >= 0; i--) {
                    Rect currRect = itemRects.get(i);
                    sum += currRect.bottom - currRect.top;
                    if (sum > getHeight()) {
                        int firstVisibleRectHeight = currRect.bottom - currRect.top;
                        maxScrollOffset += getHeight() - (sum - firstVisibleRectHeight);
                        break;
                    }
                }
            } else {
                // Content shorter than the view cannot scroll at all.
                maxScrollOffset = 0;
            }
        }

        // All views are scrapped and only those meeting the window are re-added, using the slots
        // just computed.
        detachAndScrapAttachedViews(recycler);
        childCount = getItemCount();

        Rect scrollBounds = new Rect(0, scrollOffset, getWidth(), getHeight() + scrollOffset);
        for (int i = 0; i < childCount; i++) {
            //Heights and offsets are already cached, assume they won't change
            Rect rect = itemRects.get(i);
            if(Rect.intersects(scrollBounds, rect)) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                layoutItem(child, itemRects.get(i));
                laidOut.put(i, true);
                // A top-centre pivot makes the scaling in layoutItem shrink the item toward its
                // top edge.
                child.setPivotY(0);
                child.setPivotX(child.getMeasuredWidth() / 2);

                if (rect.top - scrollOffset > getHeight()) {
                    // all items left are invisible
                    break;
                }
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy,
                                  RecyclerView.Recycler recycler,
                                  RecyclerView.State state) {

        if (getItemCount() == 0 || dy == 0) {
            return 0;
        }

        //Calculate bounds for scroll
        int delta = dy;

        // Clamped to [0, maxScrollOffset]; e.g. offset 580, max 600, dy 50 gives delta 20, which
        // is returned so RecyclerView knows only part of the scroll was used.
        if (scrollOffset + delta < 0) {
            delta = -scrollOffset;
        } else if (scrollOffset + delta > maxScrollOffset) {
            delta = maxScrollOffset - scrollOffset;
        }

        scrollOffset += delta;
        lastScrollDelta = dy;
        if (state.isPreLayout() || getChildCount() <= 0) {
            return delta;
        }

        int childCount = getChildCount();
        int itemCount = getItemCount();
        Rect scrollBounds = new Rect(0, scrollOffset, getWidth(), getHeight() + scrollOffset);

        int firstLaidOutPos = -1;
        int lastLaidOutPos = -1;
        // Walks children from the end because removeAndRecycleView shifts lower indices; the first
        // child kept sets lastLaidOutPos, and firstLaidOutPos tracks the smallest kept position.
        for (int i = childCount-1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            int pos = getPosition(child);
            Rect rect = itemRects.get(pos);
            if(!Rect.intersects(scrollBounds, rect)) {
                removeAndRecycleView(child, this.recycler);
                laidOut.put(pos, false);
                continue;
            }

            //Recompute places
            if (lastLaidOutPos < 0) {
                lastLaidOutPos = pos;
            }
            if (firstLaidOutPos < 0) {
                firstLaidOutPos = pos;
            } else {
                firstLaidOutPos = Math.min(firstLaidOutPos, pos);
            }
            layoutItem(child, itemRects.get(pos));
        }
        // If no view survived (a jump past the whole window), start filling just before the first
        // slot that meets the window; firstLaidOutPos stays -1, so the upward fill is skipped.
        if (lastLaidOutPos < 0) {
            for (int i = 0; i < itemCount; i++) {
                if (Rect.intersects(scrollBounds, itemRects.get(i))) {
                    lastLaidOutPos = i - 1;
                    break;
                }
            }
        }
        //Add possibly missing items at top and bottom
        if (firstLaidOutPos > 0) {
            for (int i = firstLaidOutPos - 1; i >= 0; i--) {
                Rect rect = itemRects.get(i);
                if(!Rect.intersects(scrollBounds, rect) || laidOut.get(i)) {
                    break;
                }
                addItem(i, true);
            }
        }
        // Fills downward the same way from just after the last kept position.
        for (int i = lastLaidOutPos + 1; i < itemCount; i++) {
            Rect rect = itemRects.get(i);
            if(!Rect.intersects(scrollBounds, rect) || laidOut.get(i)) {
                break;
            }
            addItem(i, false);
        }
        return delta;
    }

    /**
     * Passing first as true inserts the view at child index 0, keeping child order equal to
     * position order, which the backward scan in scrollVerticallyBy depends on.
     */
    public final void addItem(int position, boolean first) {
        View child = recycler.getViewForPosition(position);
        measureChildWithMargins(child, 0, 0);
        child.setPivotY(0);
        child.setPivotX(child.getMeasuredWidth() / 2);
        if (first) {
            addView(child, 0);
        } else {
            addView(child);
        }
        layoutItem(child, itemRects.get(position));
        laidOut.put(position, true);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            dragging = true;
        }
        super.onScrollStateChanged(state);
    }

    /**
     * Returns the lowest position that meets the window and has an attached view, or 0 when none
     * does, including for an empty list.
     */
    public int findFirstVisibleItemPosition() {

        int itemCount = itemRects.size();
        Rect scrollBounds = new Rect(0, scrollOffset, getWidth(), getHeight() + scrollOffset);
        for (int i=0; i<itemCount; i++) {
            Rect currRect = itemRects.get(i);
            if (Rect.intersects(scrollBounds, currRect) && laidOut.get(i)) {
                return i;
            }
        }
        return 0;
    }

    public final void layoutItem(View child, Rect frame) {

        int top;
        int bottom;

        // Matches an item whose top has scrolled above the window while its bottom is still
        // inside. It is pinned at top 0 with r = hidden fraction, scale 1 − r²/3 and alpha 1 − r².
        // Example: height 200 with 100 hidden gives r 0.5, scale about 0.917 and alpha 0.75.
        if (scrollOffset - frame.top < frame.bottom - frame.top &&
                scrollOffset - frame.top > 0
        ) {
            float ratio = ((float) (scrollOffset - frame.top)) / ((float) (frame.bottom - frame.top));
            float ratioSquared = ratio * ratio;
            float s = 1.0f - ratioSquared / 3.0f;
            child.setScaleX(s);
            child.setScaleY(s);
            float alpha = 1.0f - ratioSquared;
            child.setAlpha(alpha);
            top = 0;
            bottom = top + frame.bottom - frame.top;


        } else {
            // Every other item is reset to full size and opacity and placed at its content
            // position shifted up by the scroll offset.
            child.setScaleX(1f);
            child.setScaleY(1f);
            child.setAlpha(1f);
            top = frame.top - scrollOffset;
            bottom = frame.bottom - scrollOffset;
        }

        int left = frame.left;
        int right = frame.right;


        layoutDecorated(child, left, top, right, bottom);


    }
}
