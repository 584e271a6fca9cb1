package com.clevertap.android.sdk.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import garteto.callbacks2.CardAttachListener;
import garteto.callbacks2.IdleScrollListener;
import garteto.player.VideoPlayer;

/**
 * The inbox's list of messages (shrunk to a): one player plays the video of the message most in view.
 */
public class a extends RecyclerView {
    /** The list's one player. */
    public final VideoPlayer a;
    /** The holder whose message the player plays, or null. */
    public RecyclerView.ViewHolder e;

    public a(Context context, VideoPlayer player) {
        super(context);
        this.a = player;
        // Once scrolling settles the message most in view plays; the played message's leaving pauses it.
        addOnScrollListener(new IdleScrollListener(this));
        addOnChildAttachStateChangeListener(new CardAttachListener(this));
    }

    /** Keeps the message that shows most of its height in e and resumes the player; with none in view, pauses. */
    public void c() {
        RecyclerView.ViewHolder best = null;
        int bestHeight = 0;
        Rect visible = new Rect();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getLocalVisibleRect(visible) && visible.height() > bestHeight) {
                bestHeight = visible.height();
                best = getChildViewHolder(child);
            }
        }
        if (best == null) {
            a.pause();
            e = null;
            return;
        }
        e = best;
        a.play();
    }
}
