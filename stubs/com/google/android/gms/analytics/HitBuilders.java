// Stand-in for Google Play services analytics: hit builders that give a map of the fields set.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
	public static class HitBuilder {
		protected final Map<String, String> fields = new HashMap<String, String>();

		HitBuilder(String hitType) {
			// Uses plain key names such as hitType, where the library's builders use parameter
			// keys like &t.
			fields.put("hitType", hitType);
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(fields);
		}
	}

	public static class EventBuilder extends HitBuilder {
		public EventBuilder() {
			super("event");
		}

		public EventBuilder setCategory(String category) {
			fields.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			fields.put("action", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			fields.put("label", label);
			return this;
		}
	}

	public static class AppViewBuilder extends HitBuilder {
		public AppViewBuilder() {
			super("screenview");
		}
	}

	public static class SocialBuilder extends HitBuilder {
		public SocialBuilder() {
			super("social");
		}

		public SocialBuilder setNetwork(String network) {
			fields.put("network", network);
			return this;
		}

		public SocialBuilder setAction(String action) {
			fields.put("action", action);
			return this;
		}

		public SocialBuilder setTarget(String target) {
			fields.put("target", target);
			return this;
		}
	}
}
