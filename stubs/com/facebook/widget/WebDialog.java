// Stand-in for the Facebook SDK web dialogs: a feed dialog showing the story with Share and Cancel (Back closes it), keeping the stories posted.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.List;

public class WebDialog extends Dialog {
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static final List<Bundle> posted = new ArrayList<Bundle>();

	private final Session session;
	private final Bundle parameters;
	private final OnCompleteListener listener;

	private WebDialog(Context context, Session session, Bundle parameters, OnCompleteListener listener) {
		super(context);
		this.session = session;
		this.parameters = parameters;
		this.listener = listener;
		// Builds native views for name, link, Share and Cancel, where the SDK dialog loads
		// Facebook's feed page in a WebView.
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		for (String key : new String[] { "name", "link" }) {
			TextView text = new TextView(context);
			text.setText(parameters.getString(key, ""));
			box.addView(text);
		}
		box.addView(button(context, "Share", true));
		box.addView(button(context, "Cancel", false));
		setContentView(box);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				complete(null, new FacebookOperationCanceledException("User canceled the dialog"));
			}
		});
	}

	private Button button(Context context, String label, final boolean share) {
		Button b = new Button(context);
		b.setText(label);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Share only copies the parameters into posted and returns a numbered post_id;
				// nothing reaches Facebook.
				dismiss();
				Bundle values = new Bundle();
				if (share) {
					synchronized (posted) {
						posted.add(new Bundle(parameters));
						values.putString("post_id", "stand-in_" + posted.size());
					}
				}
				complete(values, null);
			}
		});
		return b;
	}

	private void complete(Bundle values, FacebookException error) {
		if (listener != null) {
			listener.onComplete(values, error);
		}
	}

	@Override
	public void show() {
		if (session == null || !session.isOpened()) {
			complete(null, new FacebookException("Session is not open"));
			return;
		}
		super.show();
	}

	public static class FeedDialogBuilder {
		private final Context context;
		private final Session session;
		private final Bundle parameters;
		private OnCompleteListener listener = null;

		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			this.context = context;
			this.session = session;
			this.parameters = parameters == null ? new Bundle() : parameters;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, session, parameters, listener);
		}
	}
}
