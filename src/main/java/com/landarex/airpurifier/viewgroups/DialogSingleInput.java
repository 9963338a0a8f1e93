/*
 * Builds a non-cancelable dialog around an inflated layout with a title, one text field and two
 * buttons, and creates the AlertDialog inside the constructor. The overridden setView looks up the
 * child views and attaches click and text listeners. After that, setTitle and setMessage edit the
 * same view that the created dialog shows. Button clicks go to the DialogPosNegListener set
 * through addListener, so a listener must be added before either button can be pressed. display
 * and close act on that single dialog.
 */
package com.landarex.airpurifier.viewgroups;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.landarex.airpurifier.R;

public class DialogSingleInput extends AlertDialog.Builder {

    private final Context context;
    private final View viewNew;
    private TextView tv_dialog_title;
    private EditText ed_dialog_message;
    private Button btnNegative;
    private Button btnPositive;
    private AlertDialog alertDialog;
    private DialogPosNegListener listener;

    public DialogSingleInput(Context context) {
        super(context);
        this.context = context;
        // The layout is inflated before setView runs because the overridden setView looks views up
        // in viewNew, not in its argument.
        this.viewNew = (LayoutInflater.from(context).inflate(R.layout.dialog_single_inp, null));
        setView(this.viewNew);
        if (alertDialog == null) {
            build();
        }
    }

    public DialogSingleInput addListener(DialogPosNegListener listener) {
        this.listener = listener;
        return this;
    }

    public void setTitle(String title) {
        tv_dialog_title.setText(title);
    }

    public void setMessage(String message) {
        // A null message throws NullPointerException. Setting text fires the watcher, so a blank
        // message disables the positive button.
        ed_dialog_message.setText(message.trim());
    }

    /**
     * Leading and trailing whitespace is removed, so input made only of spaces comes back as an
     * empty string.
     */
    public String getMessage() {
        return ed_dialog_message.getText().toString().trim();
    }

    @Override
    public AlertDialog.Builder setView(View view) {
        super.setView(view);
        setCancelable(false);

        tv_dialog_title = viewNew.findViewById(R.id.tv_dialog_title);
        ed_dialog_message = viewNew.findViewById(R.id.ed_dialog_message);
        btnNegative = viewNew.findViewById(R.id.btnNegative);
        btnPositive = viewNew.findViewById(R.id.btnPositive);

        listeners();
        return this;
    }

    private DialogSingleInput build() {
        // The dialog is created once, from the builder state at this point. Later builder calls do
        // not change it, but edits made directly to the found views still show.
        alertDialog = create();
        return this;
    }

    public void display() {
        // show is skipped when the dialog is already visible, so a repeated display call is
        // harmless.
        if (context != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public void close() {
        if (context != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    private void listeners() {
        // The listener is called without a null check.
        btnNegative.setOnClickListener(v ->
                listener.onNegativeBtnClick());

        btnPositive.setOnClickListener(v ->
                listener.onPositiveBtnClick());

        // positive button is only enabled while the input is not blank
        ed_dialog_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The watcher runs only on edits. Until the text first changes, the positive
                // button keeps the state it has in the layout.
                if (TextUtils.isEmpty(ed_dialog_message.getText().toString().trim())) {
                    btnPositive.setAlpha(0.5f);
                    btnPositive.setClickable(false);
                    btnPositive.setEnabled(false);
                } else {
                    btnPositive.setAlpha(1f);
                    btnPositive.setClickable(true);
                    btnPositive.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    public interface DialogPosNegListener {
        void onPositiveBtnClick();

        void onNegativeBtnClick();
    }
}
