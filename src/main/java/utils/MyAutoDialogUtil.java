/*
 * Shows a modal logout dialog that ignores the back key and outside touches. Its confirm button
 * dismisses the dialog and then passes the caller's context to the shared exit instance, which
 * clears the login preferences and returns to the login screen.
 */
package utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.calrovex.xian.biyingnetwork.R;

public class MyAutoDialogUtil {
    private static AlertDialog dialog;

    private static exit exit = new exit();

    public static void showScanNumberDialog(final Context context) {
        AlertDialog.Builder dialog_builder = new AlertDialog.Builder(context);
        // The static field is overwritten on each call, so only the newest dialog stays
        // referenced.
        dialog = dialog_builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // Clearing these flags lets the dialog window take focus and input, and the next line asks
        // for the soft keyboard to show.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = dialog.getWindow();
        // The custom layout is set on the window only after show(), replacing the builder's
        // default content.
        window.setContentView(R.layout.exit_login);
        Button btn_hint_yes = (Button) window.findViewById(R.id.staff_dialog_sure);
        btn_hint_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (null != exit) {
                    exit.exitlogin(context);
                }
            }
        });
    }

}
