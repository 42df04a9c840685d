package ch.sbb.swisspass;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and hands the URL to the activity: choice 0 passes true, any other choice passes false.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

	public final CustomTabActivity activity;

	public final int choice;

	public final String url;

	/**
	 * choice is fixed here, so every button of the dialog takes the same branch.
	 */
	public DialogClickListener(final int choice, final CustomTabActivity activity, final String url) {

		super();

		this.choice = choice;
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		switch (this.choice) {
			case 0:
				dialog.dismiss();
				this.activity.handleChromeAction(this.url, true);
				break;
			// Any nonzero choice, including negatives, passes false.
			default:
				dialog.dismiss();
				this.activity.handleChromeAction(this.url, false);
				break;
		}
	}
}
