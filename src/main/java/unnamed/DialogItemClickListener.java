package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertParams dialogParams;
    public final DialogRef dialogRef;

    public DialogItemClickListener(AlertParams alertParams, DialogRef dialogRef) {
        this.dialogParams = alertParams;
        this.dialogRef = dialogRef;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        AlertParams alertParams = this.dialogParams;
        DialogInterface.OnClickListener onClickListener = alertParams.itemListener;
        DialogRef dialogRef = this.dialogRef;
        // The clicked row's position is passed as the which argument; itemListener must be set.
        onClickListener.onClick(dialogRef.dialog, position);
        // The dialog is dismissed only when singleChoice is false; otherwise it stays open after the
        // click.
        if (alertParams.singleChoice) {
            return;
        }
        dialogRef.dialog.dismiss();
    }
}
