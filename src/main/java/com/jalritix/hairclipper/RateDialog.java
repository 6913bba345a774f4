package com.jalritix.hairclipper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Asks the user to rate the app 5 stars. The rate button opens the app's market page; both
 * buttons close the dialog.
 */
public class RateDialog extends Dialog {

	public RateDialog(final Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.ratedialog);
		findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("market://details?id=com.jalritix.hairclipper"));
				context.startActivity(intent);
				dismiss();
			}
		});
		findViewById(R.id.later).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
