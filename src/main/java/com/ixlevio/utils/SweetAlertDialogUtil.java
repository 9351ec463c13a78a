/*
 * Builds and reshapes SweetAlertDialog instances with a fixed title and a fixed close label. A
 * typical flow shows a non-cancelable progress dialog and keeps the returned instance. The caller
 * later hands it to changeErrorAlertType or changeSuccessAlertType, which dismiss it and show a
 * fresh result dialog. showConfirmDialog and changeProgressType instead change an existing dialog
 * in place without calling show.
 */
package com.ixlevio.utils;

import android.content.Context;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

public class SweetAlertDialogUtil {

    public static void showConfirmDialog(SweetAlertDialog dialog, int alertType, String contentText) {
        // Passing a null listener means the confirm button only dismisses the dialog.
        showConfirmDialog(dialog, alertType, contentText, null);
    }

    /**
     * Only changes the type, texts and confirm action of the given dialog, so it must already be
     * showing or be shown by the caller.
     */
    public static void showConfirmDialog(SweetAlertDialog dialog, int alertType, String contentText, final IConfirmClickListener listener) {
        dialog.changeAlertType(alertType);
        dialog.setTitleText("提示");
        dialog.setContentText(contentText);
        dialog.setConfirmText("关闭");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The listener runs before the dismiss, while the dialog is still on screen.
                if (listener != null) {
                    listener.call();
                }
                sweetAlertDialog.dismiss();
            }
        });
    }

    /**
     * 显示加载框
     */
    public static SweetAlertDialog showProgressDialog(Context context, String contextText) {
        SweetAlertDialog pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pd.setTitleText(contextText);
        // Back and outside taps cannot close it, so the caller must dismiss it or hand it to a
        // change method.
        pd.setCancelable(false);
        pd.show();
        return pd;
    }

    /**
     * 显示加载框
     */
    public static SweetAlertDialog showProgressDialog(Context context) {
        return showProgressDialog(context, "正在提交");
    }

    public static void changeErrorAlertType(SweetAlertDialog dialog, Context context, String errStr) {
        // The progress dialog is closed and a new error dialog replaces it, so the passed instance
        // is not reused.
        dialog.dismiss();
        SweetAlertDialog confirmErrorDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        confirmErrorDialog.setTitleText("提示");
        confirmErrorDialog.setContentText(errStr);
        confirmErrorDialog.showCancelButton(false);
        confirmErrorDialog.setConfirmText("关闭");
        confirmErrorDialog.show();
    }

    public static void showTip(Context context, String errStr) {
        SweetAlertDialog confirmErrorDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
        confirmErrorDialog.setTitleText("提示");
        confirmErrorDialog.setContentText(errStr);
        confirmErrorDialog.showCancelButton(false);
        confirmErrorDialog.setConfirmText("关闭");
        confirmErrorDialog.show();
    }

    /**
     * okStr becomes the title and no content text is set, unlike the error variant.
     */
    public static void changeSuccessAlertType(SweetAlertDialog dialog, Context context, String okStr) {
        dialog.dismiss();
        SweetAlertDialog confirmSuccessDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        confirmSuccessDialog.setTitleText(okStr);
        confirmSuccessDialog.showCancelButton(false);
        confirmSuccessDialog.setConfirmText("关闭");
        confirmSuccessDialog.show();
    }

    public static void changeProgressType(SweetAlertDialog dialog, String dialogHeaderMsg) {
        dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(dialogHeaderMsg);
        // Clears text left over from an earlier confirm or error state.
        dialog.setContentText("");
        dialog.showCancelButton(false);
        dialog.setCancelable(false);
    }

    public interface IConfirmClickListener {
        void call();
    }
}
