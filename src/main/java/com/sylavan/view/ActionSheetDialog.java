/*
 * Bottom action sheet dialog. The constructor inflates the sheet layout, keeps its title and five
 * buttons, and wires the cancel button to a listener that slides the sheet out before dismissing
 * it. Callers use the getters to set the text and click handlers of the OK and custom buttons. The
 * content view is inflated in the constructor but attached only in onCreate. The sheet container
 * slides in on start and slides out on stop.
 */
package com.sylavan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavan.R;

public final class ActionSheetDialog extends Dialog {

    private TextView titleView;
    private View contentView;
    private Button okButton;
    private Button customButton;
    private Button custom1Button;
    private Button custom2Button;
    private Button cancelButton;

    /**
     * Package-visible so CancelClickListener can animate the container before the sheet is
     * dismissed.
     */
    LinearLayout sheetContainer;

    public ActionSheetDialog(Context context) {
        super(context, R.style.UIActionSheet);
        getWindow().setWindowAnimations(R.style.MyDialogAnimationBttom);

        this.contentView = LayoutInflater.from(context).inflate(
                R.layout.uiactionsheet, null);
        // Views are looked up on the inflated layout rather than on the dialog, so they exist as
        // soon as the constructor returns, before onCreate attaches the layout.
        this.sheetContainer = (LinearLayout) this.contentView.findViewById(R.id.sheetContent);
        this.titleView = (TextView) this.contentView.findViewById(R.id.title);
        // The title starts hidden, and no code in this class shows it again.
        this.titleView.setVisibility(View.GONE);
        this.okButton = (Button) this.contentView.findViewById(R.id.OK);
        this.customButton = (Button) this.contentView.findViewById(R.id.Custom);
        this.custom1Button = (Button) this.contentView.findViewById(R.id.Custom1);
        this.custom2Button = (Button) this.contentView.findViewById(R.id.Custom2);
        this.cancelButton = (Button) this.contentView.findViewById(R.id.Cancel);
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    public final Button getCustom1Button() {
        return custom1Button;
    }

    public final Button getCustom2Button() {
        return custom2Button;
    }

    public final Button getOkButton() {
        return okButton;
    }

    public final Button getCustomButton() {
        return customButton;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.contentView);

        // The back key and outside touches do not close the sheet, so within this class only the
        // cancel button's slide-out path dismisses it.
        setCancelable(false);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        this.sheetContainer.startAnimation(anim);
    }

    @Override
    protected final void onStop() {
        super.onStop();
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        this.sheetContainer.startAnimation(anim);
    }
}
