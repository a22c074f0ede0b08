/*
 * Builds and shows a one-button alert with the given title and message. The OK button does nothing
 * beyond closing the dialog.
 */
package com.example.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.clickapps.frasesfeliznatal.R;

public class AlertDialogManager {

	public void showAlertDialog(Context context, String title, String message, Boolean status) {

		final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		// A null status leaves the dialog without an icon; true picks the success drawable and
		// false the fail drawable.
		if (status != null)
			alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
		alertDialog.setButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		alertDialog.show();
	}
}
