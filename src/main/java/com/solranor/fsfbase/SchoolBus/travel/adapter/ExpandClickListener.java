/*
 * Toggles a travel card between expanded and collapsed by flipping the holder's expanded flag,
 * swapping the arrow icon and animating the card height over 300 ms through ExpandAnimatorUpdater.
 */
package com.solranor.fsfbase.schoolbus.travel.adapter;

import android.animation.ValueAnimator;
import android.view.View;

import com.solranor.fsfmaplebearcampogrande.R;

class ExpandClickListener implements View.OnClickListener {

    final TravelCardAdapter.TravelViewHolder holder;
    final TravelCardAdapter adapter;


    ExpandClickListener(TravelCardAdapter.TravelViewHolder holder, TravelCardAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        int to;

        if(!holder.expanded){
            holder.expanded = true;
            // Target heights are dp converted to pixels with rounding: at density 2.0, 360 dp
            // gives 720.5, truncated to 720, and 215 dp gives 430.
            to = (int) (360 * adapter.density + 0.5f);
            holder.expandButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_keyboard_arrow_up_black_24dp, 0);
        }else{
            holder.expanded = false;
            to = (int) (215 * adapter.density + 0.5f);
            // Only collapsing touches the extra area, hiding it before the card starts to shrink.
            holder.expandArea.setVisibility(View.GONE);
            holder.expandButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.ic_keyboard_arrow_down_black_24dp, 0);
        }

        // Starting from the measured height means a click during a running animation resizes from
        // the card's current size.
        ValueAnimator valueAnimator =
                ValueAnimator.ofInt(holder.card.getMeasuredHeight(), to);
        valueAnimator.addUpdateListener(new ExpandAnimatorUpdater(this));

        valueAnimator.addListener(new ExpandAnimatorListener(this));

        valueAnimator.setDuration(300);

        valueAnimator.start();
    }
}
