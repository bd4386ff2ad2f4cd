/*
 * Forwards callbacks to the last-set listener; with none set, they are dropped.
 */
package com.ct108.plugin;

import java.util.Hashtable;

/**
 * Stand-in for the host framework's listener wrapper: hands each plug-in callback to the listener
 * that the game set.
 */
public class TcyListenerWrapper {

	public interface TcyListener {
		void onCallback(int code, String msg, Hashtable<String, String> data);
	}

	private static final TcyListenerWrapper instance = new TcyListenerWrapper();
	private TcyListener listener;

	public static TcyListenerWrapper getInstance() {
		return instance;
	}

	public void setListener(TcyListener listener) {
		this.listener = listener;
	}

	public void onCallback(int code, String msg, Hashtable<String, String> data) {
		if (listener != null) {
			listener.onCallback(code, msg, data);
		}
	}
}
