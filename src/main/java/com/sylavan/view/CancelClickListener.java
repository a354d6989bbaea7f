/*
 * Click handler for the sheet's cancel button: it plays the slide-out animation on the sheet
 * container and leaves the dismiss to the animation's end.
 */
package com.sylavan.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sylavan.R;

final class CancelClickListener implements View.OnClickListener {

    final ActionSheetDialog sheet;

    CancelClickListener(ActionSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        Animation anim = AnimationUtils.loadAnimation(
                this.sheet.getContext(), R.anim.bottom_out);
        // Waiting for the end of the animation keeps the sheet from vanishing mid-slide.
        anim.setAnimationListener(new DismissAnimationListener(this));
        this.sheet.sheetContainer.startAnimation(anim);
    }
}
