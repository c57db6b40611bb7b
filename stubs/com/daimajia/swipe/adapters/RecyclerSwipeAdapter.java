// Stand-in for the AndroidSwipeLayout library (com.daimajia.swipe), not served here; written from
// this app's calls.
package com.daimajia.swipe.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A RecyclerView adapter whose rows are SwipeLayouts; mItemManger keeps track of the open ones. */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final ItemManager mItemManger = new ItemManager();

    /** The id of the SwipeLayout in the row at this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    public class ItemManager {
        private final Map<SwipeLayout, Integer> positions = new HashMap<>();
        private final Set<SwipeLayout> opened = new HashSet<>();

        /**
         * Called from onBindViewHolder. The first time a row's SwipeLayout is seen it gets a
         * listener that notes when it opens and closes; a row recycled for another position
         * starts closed.
         */
        public void bindView(View view, int position) {
            SwipeLayout layout = view.findViewById(getSwipeLayoutResourceId(position));
            if (!positions.containsKey(layout)) {
                layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout l) {
                    }

                    @Override
                    public void onOpen(SwipeLayout l) {
                        opened.add(l);
                    }

                    @Override
                    public void onStartClose(SwipeLayout l) {
                    }

                    @Override
                    public void onClose(SwipeLayout l) {
                        opened.remove(l);
                    }

                    @Override
                    public void onUpdate(SwipeLayout l, int leftOffset, int topOffset) {
                    }

                    @Override
                    public void onHandRelease(SwipeLayout l, float xvel, float yvel) {
                    }
                });
            }
            Integer before = positions.put(layout, position);
            if (before != null && before != position) {
                layout.close();
            }
        }

        /** Closes every open row except this one (null closes them all). */
        public void closeAllExcept(SwipeLayout layout) {
            for (SwipeLayout l : new ArrayList<>(opened)) {
                if (l != layout) {
                    l.close();
                }
            }
        }
    }
}
