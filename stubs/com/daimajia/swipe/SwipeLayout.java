// Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe), not served here; written from
// this app's calls.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A row whose last child is the surface and whose earlier children are bottom panels, given to
 * addDrag with their edge. A horizontal swipe slides the surface (translationX): to the left it
 * reveals the Right panel, to the right the Left panel. Released past a third of the panel's
 * width it stays open, otherwise it falls back. Panels are INVISIBLE while covered. There is no
 * animation.
 */
public class SwipeLayout extends FrameLayout {
    public enum ShowMode { PullOut }

    public enum DragEdge { Left, Right }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final Map<DragEdge, View> drags = new LinkedHashMap<>();
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    // The edge whose panel is open, null while closed; offset is the surface's translationX.
    private DragEdge openEdge;
    private float offset;
    private float downX;
    private float downY;
    private long downTime;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    /** PullOut: the panel slides in with the surface. */
    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
    }

    public void addDrag(DragEdge edge, View panel) {
        drags.put(edge, panel);
        setOffset(offset);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void close() {
        if (openEdge == null && offset == 0) {
            return;
        }
        for (SwipeListener l : new ArrayList<>(listeners)) l.onStartClose(this);
        settle(null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each panel sits against its own edge, under the surface.
        for (Map.Entry<DragEdge, View> e : drags.entrySet()) {
            View panel = e.getValue();
            int w = panel.getMeasuredWidth();
            int x = e.getKey() == DragEdge.Right ? right - left - getPaddingRight() - w : getPaddingLeft();
            panel.layout(x, panel.getTop(), x + w, panel.getBottom());
        }
        setOffset(openEdge == null ? 0 : target(openEdge));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /**
     * Follows one gesture. It becomes a drag once it moves sideways past the touch slop (more
     * sideways than up or down); until then the children get the events, so taps still click.
     */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTime = ev.getEventTime();
                startOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    for (SwipeListener l : new ArrayList<>(listeners)) {
                        if (openEdge == null) l.onStartOpen(this); else l.onStartClose(this);
                    }
                }
                if (dragging) {
                    setOffset(Math.max(-target(DragEdge.Right), Math.min(target(DragEdge.Left), startOffset + dx)));
                    for (SwipeListener l : new ArrayList<>(listeners)) l.onUpdate(this, (int) offset, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float seconds = Math.max(1, ev.getEventTime() - downTime) / 1000f;
                    float xvel = (ev.getX() - downX) / seconds;
                    float yvel = (ev.getY() - downY) / seconds;
                    for (SwipeListener l : new ArrayList<>(listeners)) l.onHandRelease(this, xvel, yvel);
                    release();
                }
                break;
        }
        return dragging;
    }

    /** Opens or falls back once the finger lifts: a third of the panel's width decides. */
    private void release() {
        if (openEdge == null) {
            DragEdge edge = offset < 0 ? DragEdge.Right : DragEdge.Left;
            settle(offset != 0 && Math.abs(offset) > target(edge) / 3f ? edge : null);
        } else {
            settle(Math.abs(offset - startOffset) > target(openEdge) / 3f ? null : openEdge);
        }
    }

    private void settle(DragEdge edge) {
        openEdge = edge;
        setOffset(edge == null ? 0 : edge == DragEdge.Right ? -target(edge) : target(edge));
        for (SwipeListener l : new ArrayList<>(listeners)) {
            if (edge == null) l.onClose(this); else l.onOpen(this);
        }
    }

    /** How far the surface moves to open the panel of this edge: the panel's width. */
    private int target(DragEdge edge) {
        View panel = drags.get(edge);
        return panel == null ? 0 : panel.getWidth();
    }

    private void setOffset(float value) {
        offset = value;
        if (getChildCount() > 0) {
            getChildAt(getChildCount() - 1).setTranslationX(value);
        }
        for (Map.Entry<DragEdge, View> e : drags.entrySet()) {
            View panel = e.getValue();
            int side = e.getKey() == DragEdge.Right ? 1 : -1;
            boolean shown = side == 1 ? value < 0 : value > 0;
            panel.setVisibility(shown ? VISIBLE : INVISIBLE);
            panel.setTranslationX(value + side * panel.getWidth());
        }
    }
}
