/*
 * Helpers for payment dialogs. One builds a themed, content-sized Dialog that copies the host's
 * fullscreen flag, and one fills a TextView looked up by resource name.
 */
package com.ct108.sdk.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ct108.sdk.common.PackageUtils;

public class PayUtility {

	public static Dialog createAlertDialog(Context context, View view) {
		Dialog dialog;
		// The style id is resolved by name at run time.
		int themeID = PackageUtils.getIdByName(context, "style", "Ct108DialogTheme");
		dialog = new Dialog(context, themeID);

		Window win = dialog.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(lp);
		boolean isFullScreen = PayUtility.getIsFullScreen(context);
		if (isFullScreen) {
			win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		dialog.setContentView(view);
		// Taps outside the dialog do not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public static void setPayUIInfo(Context context, View dialogView, String id, String res) {
		int viewId = PackageUtils.getIdByName(context, "id", id);
		TextView tv = dialogView.findViewById(viewId);
		// Does nothing when no view with that name exists.
		if (tv != null) {
			tv.setText(res);
		}
	}
	public static boolean getIsFullScreen(Context context) {
		// A null context counts as fullscreen. Any other context must be an Activity for the cast
		// below to succeed.
		boolean isFullScreen = true;
		
		if (context != null) {
			Activity activity = (Activity) context;
			int flag = activity.getWindow().getAttributes().flags;
			if ((flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN ) {
				isFullScreen = false;
			}
		}
		return isFullScreen;
	}
}
