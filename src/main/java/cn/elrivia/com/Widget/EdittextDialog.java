/*
 * Single-field text input dialog that can only be obtained through its Builder. The Builder writes
 * the title, hint text and listener straight into one dialog instance, and create() hands back
 * that same instance. When onCreate runs on the first show(), the title goes to tv_title and the
 * message becomes the input's hint. Both buttons dismiss first and then notify the listener.
 */
package cn.elrivia.com.Widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrivia.com.R;

/**
 * One-line text input. OK hands the trimmed text to DialogListener.getname, cancel calls close;
 * both dismiss. The message is shown as the field's hint.
 */
public class EdittextDialog extends Dialog {
    private String title;
    private String message;
    private DialogListener listener;

    /**
     * Private, so Builder is the only way to create the dialog and set its fields.
     */
    private EdittextDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_edittext);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        final EditText etInput = findViewById(R.id.et_input);
        // The message is a hint, so it disappears once the user types and never reaches getname.
        etInput.setHint(message);
        findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback still leaves etInput holding its text, so reading
                // it on the next line works. A handler that opens another dialog also finds this
                // one already closed.
                dismiss();
                if (listener != null) {
                    // Trims surrounding whitespace, so "  Li " arrives as "Li". An empty or blank
                    // field arrives as "", never null.
                    listener.getname(etInput.getText().toString().trim());
                }
            }
        });
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.close();
                }
            }
        });
    }

    public interface DialogListener {
        void getname(String name);

        void close();
    }

    public static class Builder {
        /**
         * Created in the Builder's constructor. Each setter writes to this one instance, and
         * create() returns it, so setters called after create() still change the dialog until it
         * is shown.
         */
        private final EdittextDialog dialog;

        public Builder(Context context) {
            dialog = new EdittextDialog(context);
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setButton(DialogListener listener) {
            dialog.listener = listener;
            return this;
        }

        public EdittextDialog create() {
            return dialog;
        }
    }
}
